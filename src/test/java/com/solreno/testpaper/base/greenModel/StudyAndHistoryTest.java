/*
 * Checks the local database helpers on a Robolectric activity's context. Study marks are kept per
 * paper set and user id, and video marks are kept per paper. The reading history takes a paper and
 * gives it back until it is deleted.
 */
package com.solreno.testpaper.base.greenModel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.solreno.testpaper.ui.testpaper.bean.Paper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The local database rules that a paper set's study marks and the reading history rest on. */
@RunWith(RobolectricTestRunner.class)
public class StudyAndHistoryTest {

    /**
     * JUnit builds a new instance for each test method, so each test gets its own set-up activity
     * as the context for every database call.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void studyMarksBelongToTheSetAndItsUser() {
        PaperSetStudyGreenModel.setPaperState(activity, 7L, "u1", 11);
        PaperSetStudyGreenModel.setPaperState(activity, 7L, "u1", 12);
        // The list must hold 11 and 12 in that order. The two lookups below, with user u2 or set
        // 8, must find none of them.
        assertEquals(Arrays.asList(11, 12), PaperSetStudyGreenModel.getStudyPaperId(activity, 7L, "u1"));
        assertTrue(PaperSetStudyGreenModel.getStudyPaperId(activity, 7L, "u2").isEmpty());
        assertTrue(PaperSetStudyGreenModel.getStudyPaperId(activity, 8L, "u1").isEmpty());

        // A watched video is counted once per paper, and the set's trained papers stay.
        PaperSetStudyGreenModel.setPaperVideoState(activity, 7L, "u1", 11, "v1");
        // Repeating v1 and then adding v2 must leave exactly two entries, [v1, v2].
        PaperSetStudyGreenModel.setPaperVideoState(activity, 7L, "u1", 11, "v1");
        PaperSetStudyGreenModel.setPaperVideoState(activity, 7L, "u1", 11, "v2");
        assertEquals(Arrays.asList("v1", "v2"),
                PaperSetStudyGreenModel.getPaperVideoStudy(activity, 7L, "u1", 11).getVideoNum());
        assertEquals(Arrays.asList(11, 12), PaperSetStudyGreenModel.getStudyPaperId(activity, 7L, "u1"));
    }

    @Test
    public void readPapersStayInHistoryUntilDeleted() {
        Paper paper = new Paper();
        paper.setPaperId(1001L);
        paper.setTitle("期中试卷");
        PaperGreenModel.updatePaperHistory(activity, paper);
        List<Paper> history = PaperGreenModel.getAllPaperHistory(activity);
        assertEquals(1, history.size());
        assertEquals("期中试卷", history.get(0).getTitle());

        // Deletion is given the Paper objects as read back from the history, not the one built
        // above. Afterwards no entry with the title may remain.
        PaperGreenModel.deletePaperHistory(activity, Collections.singletonList(history.get(0)));
        assertFalse(PaperGreenModel.getAllPaperHistory(activity).stream().anyMatch(p -> "期中试卷".equals(p.getTitle())));
    }
}
