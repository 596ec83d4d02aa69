/*
 * Robolectric tests drive the paper display pages at phone size against the server that AppRun
 * starts once for the class. Each test first stores a fresh grade-7 account through
 * PaperTabTest.register. It then reaches a page by tapping through search or the set lists, or
 * builds the activity straight from an intent, and waits for server-loaded text before asserting.
 * The collect test relies on call order: the intent taken from the search tap is reused to rebuild
 * the page, which must read the collected state back, and the test then uncollects. The video test
 * marks a paper done by calling the practice page's JavaScript bridge through reflection.
 */
package com.solreno.testpaper.papers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solreno.testpaper.AppRun;
import com.solreno.testpaper.R;
import com.solreno.testpaper.ui.folder.activity.SearchPaperActivity;
import com.solreno.testpaper.ui.testpaper.activity.PapersActivity;
import com.solreno.testpaper.ui.testpaper.activity.TestActivity;
import com.solreno.testpaper.ui.testpaper.activity.TestPaperShowActivity;
import com.solreno.testpaper.ui.testpaper.activity.WholePaperShowActivity;
import com.solreno.testpaper.ui.video.PaperVideoPlayActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Method;
import java.util.List;

/** Showing one paper: its page with the server's details, collecting it, the whole-paper view. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class PaperShowTest {

    /**
     * Runs once before any test, so every test in the class talks to the same server.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        AppRun.server();
    }

    @Test
    public void openAPaperFromSearchAndCollectIt() throws Exception {
        // A null area leaves the account without a region; register also picks subject 2.
        PaperTabTest.register(null);
        Activity search = Robolectric.buildActivity(SearchPaperActivity.class, new Intent().putExtra("type", 0)).setup().get();
        AppRun.settle(2000, null);
        ((EditText) search.findViewById(R.id.et_search)).setText("北京");
        AppRun.tap(search.getWindow().getDecorView(), search.findViewById(R.id.iv_search));
        RecyclerView results = search.findViewById(R.id.rv_search_data);
        // Child 0 is the row of sets, so more than one child means at least one paper row has been
        // bound.
        AppRun.settle(5000, () -> results.getVisibility() == View.VISIBLE && results.getChildCount() > 1);
        // The first paper row, after the row of sets.
        AppRun.tap(search.getWindow().getDecorView(), results.getChildAt(1));
        // Peeking leaves the intent queued for AppRun.follow below, and the test keeps it to open
        // the same paper again later.
        Intent shown = org.robolectric.Shadows.shadowOf(search).peekNextStartedActivity();
        Activity paper = AppRun.follow();
        assertTrue(paper instanceof TestPaperShowActivity);
        // The missed-count text starting with 错过 is taken as the sign that the server's paper
        // details have filled the page.
        AppRun.settle(20000, () -> ((TextView) paper.findViewById(R.id.tv_error_num)).getText().toString().startsWith("错过"));
        List<String> texts = AppRun.texts(paper.getWindow().getDecorView());
        assertTrue(texts.contains("2022年北京七年级数学上学期期中试卷"));
        assertTrue(texts.contains("试卷共18题"));
        assertTrue(texts.contains("未做过"));

        View collect = paper.findViewById(R.id.iv_collect);
        // A fresh account starts uncollected; without this check, the selected state after the tap
        // would prove nothing.
        assertFalse(collect.isSelected());
        AppRun.tap(paper.getWindow().getDecorView(), collect);
        AppRun.settle(5000, collect::isSelected);
        assertTrue(collect.isSelected());

        // Opened again, the page reads the collected state from the server.
        Activity again = Robolectric.buildActivity(TestPaperShowActivity.class, shown).setup().get();
        View collectAgain = again.findViewById(R.id.iv_collect);
        // The new page starts unselected until its own server request returns, hence the wait.
        AppRun.settle(4000, collectAgain::isSelected);
        assertTrue(collectAgain.isSelected());
        AppRun.tap(again.getWindow().getDecorView(), collectAgain);
        // Tapping again uncollects, which leaves the shared server account as it started.
        AppRun.settle(5000, () -> !collectAgain.isSelected());
        assertFalse(collectAgain.isSelected());
    }

    @Test
    public void wholePaperViewOfAPaperKnownById() throws Exception {
        PaperTabTest.register(null);
        // Only an id and a source are given, so every assertion below checks data the page had to
        // fetch.
        Intent intent = new Intent().putExtra("paperId", "1002").putExtra("source", 1);
        Activity whole = Robolectric.buildActivity(WholePaperShowActivity.class, intent).setup().get();
        AppRun.settle(20000, () -> AppRun.texts(whole.getWindow().getDecorView()).contains("试卷共20题"));
        List<String> texts = AppRun.texts(whole.getWindow().getDecorView());
        // Known only by id, the paper's title and size come from the server.
        assertTrue(texts.contains("2023年上海七年级数学下学期期末试卷"));
        assertTrue(texts.contains("试卷共20题"));
    }

    /**
     * At phone size the paper page of a set with videos scrolls: 手机做题 at its foot takes a tap,
     * and once the practice page reports the paper done, its videos list in rows of their own
     * height, and the row tapped plays.
     */
    @Test
    public void donePaperOfAVideoSetPlaysTheTappedVideoAtPhoneSize() throws Exception {
        PaperTabTest.register(null);
        Activity papers = Robolectric.buildActivity(PapersActivity.class).setup().get();
        RecyclerView sets = papers.findViewById(R.id.rv_first);
        // Three children are the rows of sets, three sets to a row, plus the footer, as
        // PaperTabTest shows for grade 7.
        AppRun.settle(5000, () -> sets.getChildCount() == 3);
        // The third set: 中考真题集, whose papers have videos; its first paper, 1019.
        AppRun.tap(papers.getWindow().getDecorView(), sets.getChildAt(0).findViewById(R.id.iv_book_three));
        Activity detail = AppRun.follow();
        RecyclerView list = detail.findViewById(R.id.rv_paper);
        AppRun.settle(5000, () -> list.getChildCount() > 0);
        AppRun.tap(detail.getWindow().getDecorView(), list.getChildAt(0).findViewById(R.id.cl_root));
        Activity paper = AppRun.follow();
        assertTrue(paper instanceof TestPaperShowActivity);
        // The video strip turns visible only once the paper's details have loaded.
        AppRun.settle(20000, () -> paper.findViewById(R.id.ll_paper_video).getVisibility() == View.VISIBLE);
        View root = paper.getWindow().getDecorView();

        AppRun.tap(root, paper.findViewById(R.id.ll_phone_exercise));
        // The phone-exercise tap opens a dialog for choosing a mode; tapping its paper-model entry
        // starts TestActivity.
        View model = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        AppRun.tap(model, model.findViewById(R.id.tv_test_paper_model));
        Activity test = AppRun.follow();
        assertTrue(test instanceof TestActivity);
        // The practice page's script reports the paper of the set done.
        Object bridge = shadowOf((WebView) test.findViewById(R.id.wb_test)).getJavascriptInterface("SolreNoTest");
        // The method is looked up among the bridge's declared methods and made accessible, so it
        // can be called whatever its visibility.
        Method done = bridge.getClass().getDeclaredMethod("paperSetToResult", int.class, int.class);
        done.setAccessible(true);
        // The arguments are set 3 and paper 1019, the paper opened above.
        done.invoke(bridge, 3, 1019);
        AppRun.settle(500, null);

        RecyclerView videos = paper.findViewById(R.id.rv_paper_video_list);
        // Four videos are bound, even if fewer rows are laid out yet.
        assertEquals(4, videos.getAdapter().getItemCount());
        // Drawing the window into an off-screen bitmap gives the list a draw pass, so its rows
        // have real heights before the next check.
        root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
        assertTrue(videos.getChildCount() > 1 && videos.getChildAt(1).getHeight() > 0);
        AppRun.tap(root, videos.getChildAt(1).findViewById(R.id.cs_paper_video));
        // Unlike a peek, this takes the intent off the queue, so it is the one the tap on the
        // video row started.
        Intent play = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PaperVideoPlayActivity.class.getName(), play.getComponent().getClassName());
        // Index 1 matches the second row tapped above; -1 would mean the extra was never set.
        assertEquals(1, play.getIntExtra("currentIndex", -1));
    }
}
