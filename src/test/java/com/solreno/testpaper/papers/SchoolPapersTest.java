package com.solreno.testpaper.papers;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.solreno.testpaper.AppRun;
import com.solreno.testpaper.ui.testpaper.activity.FamousSchoolPaperActivity;
import com.solreno.testpaper.ui.testpaper.activity.LocalStudioPaperActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

import java.util.List;

/** Papers of the schools and the teaching-research office of the user's area. */
@RunWith(RobolectricTestRunner.class)
public class SchoolPapersTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppRun.server();
    }

    /**
     * The school marquee adds its rows again and again; frames must not move the clock by
     * themselves, or the looper never idles.
     */
    @Before
    public void framesFollowTheClock() {
        ShadowChoreographer.setPaused(true);
    }

    @Test
    public void famousSchoolPapersOfTheUsersArea() throws Exception {
        PaperTabTest.register("北京");
        Activity activity = Robolectric.buildActivity(FamousSchoolPaperActivity.class, new Intent()).setup().get();
        AppRun.settle(4000, null);
        List<String> texts = AppRun.texts(activity.getWindow().getDecorView());
        // The area's schools run in the marquee; the first tab (famous schools) has one grade-7 paper.
        assertTrue(texts.containsAll(List.of("北京四中", "人大附中", "北京")));
        assertTrue(texts.contains("共1份"));
    }

    @Test
    public void teachingResearchOfficePapers() throws Exception {
        PaperTabTest.register("北京");
        Intent intent = new Intent().putExtra("labelType", 5);
        Activity activity = Robolectric.buildActivity(LocalStudioPaperActivity.class, intent).setup().get();
        AppRun.settle(4000, null);
        List<String> texts = AppRun.texts(activity.getWindow().getDecorView());
        // The office's grade-7 papers of the area: two.
        assertTrue(texts.contains("教研室出题与考试息息相关，值得练习"));
        assertTrue(texts.contains("共2份"));
    }
}
