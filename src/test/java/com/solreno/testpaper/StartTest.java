package com.solreno.testpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.solreno.testpaper.ui.MainActivity;
import com.solreno.testpaper.ui.testpaper.adapter.PapersAdapter;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** A new user opens the app and reaches the main screen with the paper tab showing papers. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppRun.server();
    }

    @Test
    public void newUserReachesPaperTab() throws Exception {
        Activity current = AppRun.openApp();
        assertTrue(current instanceof MainActivity);
        // The paper tab lists the junior stage's paper sets of the server: covers with their paper
        // counts, three a row, and the footer that shows after the server's reply.
        RecyclerView sets = current.findViewById(R.id.rv_papers);
        AppRun.settle(6000, () -> sets.getChildCount() == 3);
        assertTrue(sets.getAdapter() instanceof PapersAdapter);
        assertEquals(Arrays.asList("9份", "9份", "9份", "7份", "查看初中学段\n所有试卷合集", "试卷合集全部加载完毕"),
                AppRun.texts(sets));
    }
}
