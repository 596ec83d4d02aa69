/*
 * Robolectric tests drive the paper search screen through its search box and search icon, against
 * a server started once for the class. Each test registers a user through PaperTabTest, opens
 * SearchPaperActivity with type 0 and lets it settle. It then searches a word and polls with
 * AppRun.settle until the result list reaches the expected state, and reads the shown texts from
 * the window's decor view.
 */
package com.solreno.testpaper.papers;

import static org.junit.Assert.assertEquals;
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

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/** The global search of the paper tab: papers and paper sets of the user's stage. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class SearchTest {

    /**
     * Runs once before any test in the class, so every search here goes to the same server.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        AppRun.server();
    }

    /**
     * The text is set before the tap so that the icon's handler reads the new word; the tap is a
     * touch routed through the decor view, as a finger would give it.
     */
    private static void search(Activity activity, String text) {
        ((EditText) activity.findViewById(R.id.et_search)).setText(text);
        AppRun.tap(activity.getWindow().getDecorView(), activity.findViewById(R.id.iv_search));
    }

    @Test
    public void searchFindsPapersAndSetsThenNothingForAnUnknownWord() throws Exception {
        PaperTabTest.register(null);
        Intent intent = new Intent().putExtra("type", 0);
        Activity activity = Robolectric.buildActivity(SearchPaperActivity.class, intent).setup().get();
        AppRun.settle(2000, null);
        RecyclerView results = activity.findViewById(R.id.rv_search_data);

        search(activity, "北京");
        // Polls for up to 5000 ms until the list is visible and has more than three rows, so the
        // assertions below read loaded results.
        AppRun.settle(5000, () -> results.getVisibility() == View.VISIBLE && results.getChildCount() > 3);
        List<String> texts = AppRun.texts(activity.getWindow().getDecorView());
        // Junior-school papers with 北京 in their title, and the one set named so.
        assertTrue(texts.contains("2022年北京七年级数学上学期期中试卷"));
        assertTrue(texts.contains("2023年北京七年级英语上学期期中试卷"));
        assertTrue(texts.contains("7份"));
        assertTrue(texts.contains("全部加载完毕"));
        // The filter check: no shown text names 上海.
        assertTrue(texts.stream().noneMatch(t -> t.contains("上海")));

        search(activity, "火星");
        // The list leaving VISIBLE ends the wait; the next line pins it to GONE rather than
        // INVISIBLE.
        AppRun.settle(5000, () -> results.getVisibility() != View.VISIBLE);
        assertEquals(View.GONE, results.getVisibility());
        // The empty-result page of this screen names the folder search whatever the search was.
        assertTrue(AppRun.texts(activity.getWindow().getDecorView()).contains("在您的文件夹中搜索不到相关内容"));
    }

    @Test
    public void searchFindingOnlySetsShowsTheSets() throws Exception {
        PaperTabTest.register(null);
        Activity activity = Robolectric.buildActivity(SearchPaperActivity.class, new Intent().putExtra("type", 0)).setup().get();
        AppRun.settle(2000, null);
        RecyclerView results = activity.findViewById(R.id.rv_search_data);

        // No junior-school paper has 冲刺 in its title; one set of 9 papers has.
        search(activity, "冲刺");
        // Only the list's own texts are polled, since no paper rows appear for this word.
        AppRun.settle(5000, () -> AppRun.texts(results).contains("9份"));
        assertTrue(AppRun.texts(activity.getWindow().getDecorView()).contains("9份"));
    }
}
