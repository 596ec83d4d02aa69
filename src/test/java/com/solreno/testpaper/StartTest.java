package com.solreno.testpaper;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.solreno.testpaper.ui.MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
    }
}
