package com.solreno.testpaper.papers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.solreno.testpaper.AppRun;
import com.solreno.testpaper.R;
import com.solreno.testpaper.ui.testpaper.activity.QuestionBankActivity;
import com.solreno.testpaper.ui.testpaper.fragment.PaperListFragment;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** The question bank's paper lists: one per paper tag, for the user's grade and subject. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class PaperListTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppRun.server();
    }

    @Before
    public void framesFollowTheClock() {
        ShadowChoreographer.setPaused(true);
    }

    /** The list fragment of the tab the user sees first. */
    private static View shownList(Activity activity) {
        for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (f instanceof PaperListFragment && f.getUserVisibleHint()) {
                return f.getView();
            }
        }
        return null;
    }

    /** Lays a list out on a tall screen, as the user scrolls it into view. */
    private static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 320, 2000);
    }

    @Test
    public void firstTagListsThePapersOfTheUsersSubject() throws Exception {
        PaperTabTest.register(null, 2);
        Activity activity = Robolectric.buildActivity(QuestionBankActivity.class, new Intent()).setup().get();
        AppRun.settle(20000, () -> shownList(activity) != null && shownList(activity).findViewById(R.id.rv_paper_content).getVisibility() == View.VISIBLE);
        View list = shownList(activity);
        RecyclerView papers = list.findViewById(R.id.rv_paper_content);
        layOut(papers);
        // 期中试题, grade 7, 数学: one paper.
        assertEquals(List.of("2022年北京七年级数学上学期期中试卷"), AppRun.texts(papers));
    }

    /** The text view under a view that shows the text. */
    private static TextView withText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Opens the list's filter with a touch on 筛选 and waits for its count. */
    private static View openFilter(Activity activity, View list) {
        Dialog before = ShadowDialog.getLatestDialog();
        AppRun.tap(activity.getWindow().getDecorView(), list.findViewById(R.id.tv_screen));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog != before && dialog.isShowing());
        View content = dialog.getWindow().getDecorView();
        TextView sure = content.findViewById(R.id.tv_sure);
        AppRun.settle(5000, () -> sure.getVisibility() == View.VISIBLE && sure.getText().toString().startsWith("查看"));
        return content;
    }

    @Test
    public void filterWithNoMatchingPaperOffersToResetTheFilter() throws Exception {
        PaperTabTest.register(null, 2);
        Activity activity = Robolectric.buildActivity(QuestionBankActivity.class, new Intent()).setup().get();
        AppRun.settle(20000, () -> shownList(activity) != null && shownList(activity).findViewById(R.id.rv_paper_content).getVisibility() == View.VISIBLE);
        View content = openFilter(activity, shownList(activity));
        TextView sure = content.findViewById(R.id.tv_sure);
        assertEquals("查看1份试卷", sure.getText().toString());

        // No 期中试题 数学 paper of grade 7 from 2024: the server answers code 1.
        AppRun.tap(content, withText(content.findViewById(R.id.rv_year), "2024"));
        AppRun.settle(5000, () -> sure.getText().toString().startsWith("重置"));
        assertEquals("重置筛选条件(当前条件0份试卷)", sure.getText().toString());

        // Resetting clears every choice, the grade too: the junior-school 数学 期中试题 papers.
        AppRun.tap(content, content.findViewById(R.id.fl_sure));
        AppRun.settle(5000, () -> sure.getText().toString().startsWith("查看"));
        assertEquals("查看3份试卷", sure.getText().toString());
    }

    /**
     * With no subject chosen the filter counts and lists every subject's papers; confirmed with a
     * touch on 确定 and reopened, it still has no subject chosen, and confirming it again keeps
     * the list.
     */
    @Test
    public void filterWithNoSubjectChosenListsAllSubjectsAndKeepsThemOnReopening() throws Exception {
        PaperTabTest.register(null, 2);
        Activity activity = Robolectric.buildActivity(QuestionBankActivity.class, new Intent()).setup().get();
        AppRun.settle(20000, () -> shownList(activity) != null && shownList(activity).findViewById(R.id.rv_paper_content).getVisibility() == View.VISIBLE);
        View list = shownList(activity);
        View content = openFilter(activity, list);
        TextView sure = content.findViewById(R.id.tv_sure);

        // Tapping the chosen subject (数学) again leaves no subject chosen: grade 7's 期中试题 papers
        // of every subject, 数学 and 英语.
        AppRun.tap(content, withText(content.findViewById(R.id.rv_subject), "数学"));
        AppRun.settle(5000, () -> sure.getVisibility() == View.VISIBLE);
        assertEquals("查看2份试卷", sure.getText().toString());

        AppRun.tap(content, content.findViewById(R.id.fl_sure));
        RecyclerView papers = list.findViewById(R.id.rv_paper_content);
        List<String> all = List.of("2022年北京七年级数学上学期期中试卷", "2023年北京七年级英语上学期期中试卷");
        assertEquals(all, listed(papers));

        // Reopened: no subject chosen, the same count; confirmed unchanged, the same list.
        content = openFilter(activity, list);
        assertEquals("查看2份试卷", ((TextView) content.findViewById(R.id.tv_sure)).getText().toString());
        RecyclerView subjects = content.findViewById(R.id.rv_subject);
        for (int i = 0; i < subjects.getChildCount(); i++) {
            assertFalse(AppRun.texts(subjects.getChildAt(i)).toString(), subjects.getChildAt(i).isSelected());
        }
        AppRun.tap(content, content.findViewById(R.id.fl_sure));
        assertEquals(all, listed(papers));
    }

    /** The papers the list shows once it has more than one, sorted; the screen lays out again. */
    private static List<String> listed(RecyclerView papers) {
        AppRun.settle(5000, () -> {
            layOut(papers);
            return AppRun.texts(papers).size() > 1;
        });
        List<String> shown = AppRun.texts(papers).stream().sorted().collect(java.util.stream.Collectors.toList());
        papers.requestLayout();
        AppRun.settle(300, null);
        return shown;
    }
}
