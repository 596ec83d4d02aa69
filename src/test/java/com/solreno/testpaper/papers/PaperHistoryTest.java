/*
 * Checks the profile's reading-history and print-list pages at phone size and at tablet size,
 * against the shared server. Each test registers with the region "北京" and opens a paper so that it
 * is recorded as read. The phone test also puts the paper on the print list, then finds the paper
 * on each page, opens it again from the history, and deletes it by touch until the empty view
 * shows. The tablet test checks where the history's detail pane sits beside the list, then selects
 * all, adds to a folder and deletes. Choreographer frames are paused before each test so that
 * waits can end.
 */
package com.solreno.testpaper.papers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solreno.testpaper.AppRun;
import com.solreno.testpaper.R;
import com.solreno.testpaper.base.greenModel.PaperGreenModel;
import com.solreno.testpaper.ui.folder.dialog.AddPaperDialog;
import com.solreno.testpaper.ui.mine.activity.PaperHistoryActivity;
import com.solreno.testpaper.ui.mine.activity.PaperReadingPrintActivity;
import com.solreno.testpaper.ui.padUi.activity.PaperShowDetailPadActivity;
import com.solreno.testpaper.ui.testpaper.activity.LocalStudioPaperActivity;
import com.solreno.testpaper.ui.testpaper.activity.TestPaperShowActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

/** The profile's pages of the papers read (浏览记录) and of the papers put on the print list (待打印试卷). */
@RunWith(RobolectricTestRunner.class)
public class PaperHistoryTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppRun.server();
    }

    /** The school marquee runs without end; frames follow the clock so the looper idles. */
    @Before
    public void framesFollowTheClock() {
        ShadowChoreographer.setPaused(true);
    }

    /**
     * At phone size a paper read, and put on the print list from its page, is listed on both
     * pages; the history opens it again, and each page deletes it by touch.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void readPaperIsListedOpenedAndDeleted() throws Exception {
        PaperTabTest.register("北京");
        Activity office = Robolectric.buildActivity(LocalStudioPaperActivity.class, new Intent().putExtra("labelType", 5)).setup().get();
        // The first check guards the second: findViewById may return null before the list is
        // inflated, and && stops before getChildCount is called.
        AppRun.settle(8000, () -> office.findViewById(R.id.rv_paper) != null && office.<RecyclerView>findViewById(R.id.rv_paper).getChildCount() > 1);
        RecyclerView papers = office.findViewById(R.id.rv_paper);
        AppRun.tap(office.getWindow().getDecorView(), papers.getChildAt(0).findViewById(R.id.cl_root));
        // AppRun.follow yields the activity the tap started, the paper's page whose title is read
        // next.
        Activity paper = AppRun.follow();
        AppRun.settle(2000, null);
        String title = ((TextView) paper.findViewById(R.id.tv_paper_title)).getText().toString();
        // Tapping this puts the paper on the print list that is checked further down.
        AppRun.tap(paper.getWindow().getDecorView(), paper.findViewById(R.id.ll_reading_print));

        Activity history = Robolectric.buildActivity(PaperHistoryActivity.class).setup().get();
        View root = history.getWindow().getDecorView();
        RecyclerView read = history.findViewById(R.id.rv_paper);
        // Gives the history list time to fill from storage before its texts are read.
        AppRun.settle(500, null);
        assertTrue(AppRun.texts(read).contains(title));
        AppRun.tap(root, read.getChildAt(0).findViewById(R.id.cl_paper));
        Activity again = AppRun.follow();
        assertTrue(again instanceof TestPaperShowActivity);
        assertEquals(title, ((TextView) again.findViewById(R.id.tv_paper_title)).getText().toString());
        // After selecting all and deleting, the page swaps its content for the empty view.
        AppRun.tap(root, history.findViewById(R.id.tv_select_all));
        AppRun.tap(root, history.findViewById(R.id.tv_delete));
        assertEquals(View.VISIBLE, history.findViewById(R.id.us_view).getVisibility());
        assertEquals(View.GONE, history.findViewById(R.id.cl_content).getVisibility());

        Activity print = Robolectric.buildActivity(PaperReadingPrintActivity.class).setup().get();
        View printRoot = print.getWindow().getDecorView();
        RecyclerView toPrint = print.findViewById(R.id.rv_paper);
        AppRun.settle(500, null);
        assertTrue(AppRun.texts(toPrint).contains(title));
        AppRun.tap(printRoot, toPrint.getChildAt(0).findViewById(R.id.iv_check));
        TextView delete = print.findViewById(R.id.tv_delete);
        // The delete button's label counts the checked papers, here the one just ticked.
        assertEquals("删除(1)", delete.getText().toString());
        AppRun.tap(printRoot, print.findViewById(R.id.tv_add_folder));
        assertTrue(ShadowDialog.getLatestDialog() instanceof AddPaperDialog);
        // The folder dialog is closed so that the next tap reaches the page and not the dialog.
        ShadowDialog.getLatestDialog().dismiss();
        AppRun.tap(printRoot, delete);
        assertEquals(View.VISIBLE, print.findViewById(R.id.us_view).getVisibility());
    }

    /**
     * On the tablet the history lists the papers at the left and shows the newest in the pane
     * beside it, the window's full height; all are chosen, added to a folder and deleted by touch.
     */
    @Test
    @Config(qualifiers = "w1280dp-h800dp-xlarge-land-mdpi")
    public void padHistoryShowsThePaperBesideTheList() throws Exception {
        PaperTabTest.register("北京");
        // The tablet's paper page shows its first paper in its pane, which records it as read.
        Activity pad = Robolectric.buildActivity(PaperShowDetailPadActivity.class, new Intent()).setup().get();
        // Waits until the pad page has recorded a paper in the stored history, since the history
        // page lists only what was recorded.
        AppRun.settle(20000, () -> !PaperGreenModel.getAllPaperHistory(pad).isEmpty());

        Activity history = Robolectric.buildActivity(PaperHistoryActivity.class).setup().get();
        View root = history.getWindow().getDecorView();
        // Looks the list up again on each check, and waits until it has at least one row.
        AppRun.settle(20000, () -> history.<RecyclerView>findViewById(R.id.rv_paper).getChildCount() > 0);
        RecyclerView read = history.findViewById(R.id.rv_paper);
        View pane = history.findViewById(R.id.fl_pad);
        String title = ((TextView) read.getChildAt(0).findViewById(R.id.tv_title)).getText().toString();
        // The pane's texts are the assertion message, so a failure shows what the pane held.
        assertTrue(AppRun.texts(pane).toString(), AppRun.texts(pane).contains(title));
        int[] list = new int[2];
        int[] at = new int[2];
        // getLocationInWindow fills x at index 0 and y at index 1. Example: a list at x 0 and 400
        // wide needs the pane at x 400 or more, at y 0, as tall as the decor view.
        read.getLocationInWindow(list);
        pane.getLocationInWindow(at);
        assertTrue(at[0] >= list[0] + read.getWidth() && at[1] == 0 && pane.getHeight() == root.getHeight());

        AppRun.tap(root, history.findViewById(R.id.tv_all_select_pad));
        AppRun.tap(root, history.findViewById(R.id.tv_batch_add));
        assertTrue(ShadowDialog.getLatestDialog() instanceof AddPaperDialog);
        ShadowDialog.getLatestDialog().dismiss();
        AppRun.tap(root, history.findViewById(R.id.tv_delete_pad));
        assertEquals(View.VISIBLE, history.findViewById(R.id.us_view).getVisibility());
        // Once everything is deleted, the pane is hidden along with the list's content.
        assertEquals(View.GONE, pane.getVisibility());
    }
}
