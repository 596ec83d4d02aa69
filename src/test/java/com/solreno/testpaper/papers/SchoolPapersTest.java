package com.solreno.testpaper.papers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.solreno.testpaper.AppRun;
import com.solreno.testpaper.R;
import com.solreno.testpaper.ui.folder.dialog.AddPaperDialog;
import com.solreno.testpaper.ui.padUi.activity.FamousSchoolPaperPadActivity;
import com.solreno.testpaper.ui.padUi.activity.LocalStudioPaperPadActivity;
import com.solreno.testpaper.ui.testpaper.activity.FamousSchoolPaperActivity;
import com.solreno.testpaper.ui.testpaper.activity.LocalStudioPaperActivity;
import com.solreno.testpaper.ui.testpaper.activity.TestPaperShowActivity;
import com.solreno.testpaper.ui.testpaper.bean.PaperSetAreaInfo;
import com.solreno.testpaper.ui.testpaper.dialog.FamousSchoolDialog;
import com.solreno.testpaper.ui.testpaper.utils.FamousSchoolUtils;
import com.solreno.testpaper.ui.vip.dialog.SinglePaperPurchaseDialog;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.IntStream;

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

    /**
     * At phone size a school's papers fill the page under the tabs: one is chosen and the bar for
     * the chosen papers adds it to a folder; another touch opens the paper.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void famousSchoolPapersOfTheUsersArea() throws Exception {
        PaperTabTest.register("北京");
        Activity activity = Robolectric.buildActivity(FamousSchoolPaperActivity.class, new Intent()).setup().get();
        View root = activity.getWindow().getDecorView();
        ViewPager pager = activity.findViewById(R.id.vp_paper);
        // The tab shown first, 百强名校, has one grade-7 paper.
        AppRun.settle(8000, () -> pager.getCurrentItem() == 1 && paperRows(pager.getChildAt(1)) == 1);
        RecyclerView papers = shownPage(activity).findViewById(R.id.rv_paper);
        assertEquals(1, paperRows(papers));
        // The area's schools run in the marquee.
        List<String> texts = AppRun.texts(root);
        assertTrue(texts.toString(), texts.containsAll(List.of("北京四中", "人大附中", "北京", "百强名校")));
        assertTrue(papers.getHeight() > 200 * root.getResources().getDisplayMetrics().density);
        AppRun.tap(root, papers.getChildAt(0).findViewById(R.id.iv_check));
        View bar = shownPage(activity).findViewById(R.id.cl_bottom);
        assertEquals(View.VISIBLE, bar.getVisibility());
        AppRun.tap(root, bar.findViewById(R.id.tv_add_folder));
        assertTrue(ShadowDialog.getLatestDialog() instanceof AddPaperDialog);
        ShadowDialog.getLatestDialog().dismiss();
        AppRun.tap(root, bar.findViewById(R.id.tv_cancel));
        assertEquals(View.GONE, bar.getVisibility());

        AppRun.tap(root, papers.getChildAt(0).findViewById(R.id.cl_root));
        assertTrue(AppRun.follow() instanceof TestPaperShowActivity);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void teachingResearchOfficePapers() throws Exception {
        PaperTabTest.register("北京");
        Intent intent = new Intent().putExtra("labelType", 5);
        Activity activity = Robolectric.buildActivity(LocalStudioPaperActivity.class, intent).setup().get();
        AppRun.settle(20000, () -> AppRun.texts(activity.getWindow().getDecorView()).contains("共2份"));
        List<String> texts = AppRun.texts(activity.getWindow().getDecorView());
        // The office's grade-7 papers of the area: two.
        assertTrue(texts.contains("教研室出题与考试息息相关，值得练习"));
        assertTrue(texts.contains("共2份"));
    }

    /**
     * On the tablet the school pages show their papers under the header (the pager had no room
     * at the window's foot), a paper touched shows in the pane beside them, and a touch on
     * another tab or on print mode reaches its control.
     */
    @Test
    @Config(qualifiers = "w1280dp-h800dp-xlarge-land-mdpi")
    public void padSchoolPagesShowTheirPapers() throws Exception {
        PaperTabTest.register("北京");
        Activity famous = Robolectric.buildActivity(FamousSchoolPaperPadActivity.class, new Intent()).setup().get();
        View root = famous.getWindow().getDecorView();
        AppRun.settle(20000, () -> famous.<ViewPager>findViewById(R.id.vp_paper).getChildCount() == 4 && IntStream.range(0, 4).allMatch(i -> famous.<ViewPager>findViewById(R.id.vp_paper).getChildAt(i).findViewById(R.id.rv_paper).getVisibility() != View.INVISIBLE));
        assertTrue(famous.<ViewPager>findViewById(R.id.vp_paper).getHeight() > 400);
        AppRun.tap(root, famous.findViewById(R.id.fl_other_famous));
        AppRun.settle(3000, null);
        View page = shownPage(famous);
        RecyclerView papers = page.findViewById(R.id.rv_paper);
        assertEquals(2, paperRows(papers));
        // The pane beside the pages showed the first paper on loading; the second, touched, replaces it.
        View touched = papers.getChildAt(1);
        String title = ((TextView) touched.findViewById(R.id.tv_title)).getText().toString();
        AppRun.tap(root, touched.findViewById(R.id.cl_root));
        AppRun.settle(500, null);
        View pane = famous.findViewById(R.id.fl_pad);
        assertEquals(title, ((TextView) pane.findViewById(R.id.tv_paper_title)).getText().toString());
        AppRun.tap(root, page.findViewById(R.id.tv_print_model));
        // The mode's slider moves over, then the choice starts afresh.
        AppRun.settle(500, null);
        AppRun.tap(root, papers.getChildAt(0).findViewById(R.id.iv_check));
        assertEquals(View.VISIBLE, page.findViewById(R.id.tv_print).getVisibility());
        AppRun.tap(root, page.findViewById(R.id.tv_print));
        // Without membership, printing a paper not bought offers it for sale.
        assertTrue(ShadowDialog.getLatestDialog() instanceof SinglePaperPurchaseDialog);

        Intent intent = new Intent().putExtra("labelType", 6);
        Activity union = Robolectric.buildActivity(LocalStudioPaperPadActivity.class, intent).setup().get();
        AppRun.settle(8000, () -> paperRows(union.getWindow().getDecorView()) > 0);
        RecyclerView unionPapers = union.findViewById(R.id.rv_paper);
        List<String> texts = AppRun.texts(union.getWindow().getDecorView());
        // The union's one grade-7 paper of the area.
        assertTrue(texts.toString(), texts.containsAll(List.of("名校联盟联考·精华试卷", "共1份")));
        assertTrue(paperRows(unionPapers) == 1 && unionPapers.getHeight() > 400);
    }

    /** The schools dialog shut with the back key while its card still swings stops there. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void schoolDialogShutDuringItsSwingStaysShut() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PaperSetAreaInfo info = new PaperSetAreaInfo(1L, "北京", "1002", FamousSchoolUtils.getSchoolTeacher(), new ArrayList<>());
        FamousSchoolDialog dialog = new FamousSchoolDialog(activity, true, info, "北京");
        dialog.show();
        dialog.onBackPressed();
        AppRun.settle(5000, null);
        // Nothing is left queued, such as a teacher scroll that posts itself again and again.
        assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
    }

    /** The paper rows that a page of the school pager lists. */
    private static int paperRows(View view) {
        RecyclerView list = view == null ? null : view.findViewById(R.id.rv_paper);
        int rows = 0;
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            rows += list.getChildAt(i).findViewById(R.id.cl_root) != null ? 1 : 0;
        }
        return rows;
    }

    /** The page that the school pager shows, once it has slid into place as frames are drawn. */
    private static View shownPage(Activity activity) {
        ViewPager pager = activity.findViewById(R.id.vp_paper);
        View root = activity.getWindow().getDecorView();
        for (int i = 0; i < 40 && pager.getScrollX() != pager.getCurrentItem() * pager.getWidth(); i++) {
            root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
            AppRun.settle(50, null);
        }
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (page.getLeft() - pager.getScrollX() == 0) {
                return page;
            }
        }
        throw new AssertionError("no page shown");
    }
}
