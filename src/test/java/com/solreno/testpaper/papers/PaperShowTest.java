package com.solreno.testpaper.papers;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.solreno.testpaper.AppRun;
import com.solreno.testpaper.R;
import com.solreno.testpaper.ui.folder.activity.SearchPaperActivity;
import com.solreno.testpaper.ui.testpaper.activity.TestPaperShowActivity;
import com.solreno.testpaper.ui.testpaper.activity.WholePaperShowActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Showing one paper: its page with the server's details, collecting it, the whole-paper view. */
@RunWith(RobolectricTestRunner.class)
public class PaperShowTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppRun.server();
    }

    @Test
    public void openAPaperFromSearchAndCollectIt() throws Exception {
        PaperTabTest.register(null);
        Activity search = Robolectric.buildActivity(SearchPaperActivity.class, new Intent().putExtra("type", 0)).setup().get();
        AppRun.settle(2000, null);
        ((EditText) search.findViewById(R.id.et_search)).setText("北京");
        search.findViewById(R.id.iv_search).performClick();
        RecyclerView results = search.findViewById(R.id.rv_search_data);
        AppRun.settle(5000, () -> results.getVisibility() == View.VISIBLE && results.getChildCount() > 1);
        // The first paper row, after the row of sets.
        results.getChildAt(1).performClick();
        Intent shown = org.robolectric.Shadows.shadowOf(search).peekNextStartedActivity();
        Activity paper = AppRun.follow();
        assertTrue(paper instanceof TestPaperShowActivity);
        AppRun.settle(4000, null);
        List<String> texts = AppRun.texts(paper.getWindow().getDecorView());
        assertTrue(texts.contains("2022年北京七年级数学上学期期中试卷"));
        assertTrue(texts.contains("试卷共18题"));
        assertTrue(texts.contains("未做过"));

        View collect = paper.findViewById(R.id.iv_collect);
        assertFalse(collect.isSelected());
        collect.performClick();
        AppRun.settle(5000, collect::isSelected);
        assertTrue(collect.isSelected());

        // Opened again, the page reads the collected state from the server.
        Activity again = Robolectric.buildActivity(TestPaperShowActivity.class, shown).setup().get();
        View collectAgain = again.findViewById(R.id.iv_collect);
        AppRun.settle(4000, collectAgain::isSelected);
        assertTrue(collectAgain.isSelected());
        collectAgain.performClick();
        AppRun.settle(5000, () -> !collectAgain.isSelected());
        assertFalse(collectAgain.isSelected());
    }

    @Test
    public void wholePaperViewOfAPaperKnownById() throws Exception {
        PaperTabTest.register(null);
        Intent intent = new Intent().putExtra("paperId", "1002").putExtra("source", 1);
        Activity whole = Robolectric.buildActivity(WholePaperShowActivity.class, intent).setup().get();
        AppRun.settle(4000, null);
        List<String> texts = AppRun.texts(whole.getWindow().getDecorView());
        // Known only by id, the paper's title and size come from the server.
        assertTrue(texts.contains("2023年上海七年级数学下学期期末试卷"));
        assertTrue(texts.contains("试卷共20题"));
    }
}
