package com.solreno.testpaper.papers;

import static org.junit.Assert.assertEquals;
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
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** The question bank's paper lists: one per paper tag, for the user's grade and subject. */
@RunWith(RobolectricTestRunner.class)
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
        AppRun.settle(5000, null);
        View list = shownList(activity);
        RecyclerView papers = list.findViewById(R.id.rv_paper_content);
        layOut(papers);
        // 期中, grade 7, 数学: one paper.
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

    @Test
    public void filterWithNoMatchingPaperOffersToResetTheFilter() throws Exception {
        PaperTabTest.register(null, 2);
        Activity activity = Robolectric.buildActivity(QuestionBankActivity.class, new Intent()).setup().get();
        AppRun.settle(5000, null);
        shownList(activity).findViewById(R.id.tv_screen).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        View content = dialog.getWindow().getDecorView();
        TextView sure = content.findViewById(R.id.tv_sure);
        AppRun.settle(5000, () -> sure.getText().toString().startsWith("查看"));
        layOut(content);
        assertEquals("查看1份试卷", sure.getText().toString());

        // No 期中 数学 paper of grade 7 from 2024: the server answers code 1.
        withText(content.findViewById(R.id.rv_year), "2024").performClick();
        AppRun.settle(5000, () -> sure.getText().toString().startsWith("重置"));
        assertEquals("重置筛选条件(当前条件0份试卷)", sure.getText().toString());

        // Resetting clears every choice, the grade too: the junior-school 数学 期中 papers.
        content.findViewById(R.id.fl_sure).performClick();
        AppRun.settle(5000, () -> sure.getText().toString().startsWith("查看"));
        assertEquals("查看3份试卷", sure.getText().toString());
    }

    @Test
    public void filterCountWithNoSubjectChosenIsThePapersListed() throws Exception {
        PaperTabTest.register(null, 2);
        Activity activity = Robolectric.buildActivity(QuestionBankActivity.class, new Intent()).setup().get();
        AppRun.settle(5000, null);
        View list = shownList(activity);
        list.findViewById(R.id.tv_screen).performClick();
        View content = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        TextView sure = content.findViewById(R.id.tv_sure);
        AppRun.settle(5000, () -> sure.getText().toString().startsWith("查看"));
        layOut(content);

        // Tapping the chosen subject (数学) again leaves no subject chosen: grade 7's 期中 papers
        // of every subject, 数学 and 英语.
        withText(content.findViewById(R.id.rv_subject), "数学").performClick();
        AppRun.settle(5000, () -> sure.getVisibility() == View.VISIBLE);
        assertEquals("查看2份试卷", sure.getText().toString());

        content.findViewById(R.id.fl_sure).performClick();
        RecyclerView papers = list.findViewById(R.id.rv_paper_content);
        AppRun.settle(5000, () -> {
            layOut(papers);
            return AppRun.texts(papers).size() > 1;
        });
        List<String> shown = AppRun.texts(papers);
        assertEquals(shown.toString(), 2, shown.size());
        assertTrue(shown.containsAll(List.of("2022年北京七年级数学上学期期中试卷", "2023年北京七年级英语上学期期中试卷")));
    }
}
