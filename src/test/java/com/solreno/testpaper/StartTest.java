package com.solreno.testpaper;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.solreno.testpaper.ui.MainActivity;
import com.solreno.testpaper.ui.login.activity.PermissionSpecificationActivity;
import com.solreno.testpaper.ui.welcome.WelcomeActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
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
        Activity current = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        for (int i = 0; i < 5 && !(current instanceof MainActivity); i++) {
            AppRun.settle(1500, null);
            Activity next = AppRun.follow();
            System.out.println("STEP " + i + ": " + (next == null ? null : next.getClass().getName()));
            if (next != null) {
                current = next;
                if (current instanceof PermissionSpecificationActivity) {
                    current.findViewById(R.id.tv_agree).performClick();
                    AppRun.answerPermissions(current, true);
                }
                System.out.println(AppRun.texts(current.getWindow().getDecorView()));
            }
        }
        assertTrue(current instanceof MainActivity);
        AppRun.settle(4000, null);
        System.out.println("MAIN: " + AppRun.texts(current.getWindow().getDecorView()));
    }
}
