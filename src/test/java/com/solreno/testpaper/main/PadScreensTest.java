package com.solreno.testpaper.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.solreno.testpaper.AppRun;
import com.solreno.testpaper.R;
import com.solreno.testpaper.ui.MainActivity;
import com.solreno.testpaper.ui.padUi.activity.FamousSchoolPaperPadActivity;
import com.solreno.testpaper.ui.padUi.activity.LocalStudioPaperPadActivity;
import com.solreno.testpaper.ui.padUi.activity.PaperShowDetailPadActivity;
import com.solreno.testpaper.ui.padUi.activity.VideoPlayPadActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The tablet pages open their own tablet screens. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-xlarge-land-mdpi")
public class PadScreensTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppRun.server();
    }

    @Test
    public void padHomeAndVideoOpenTheirScreens() throws Exception {
        MainTabsTest.registerUser();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppRun.settle(3000, null);

        assertOpens(main, R.id.ll_to_question, PaperShowDetailPadActivity.class);
        assertOpens(main, R.id.view_top_school, FamousSchoolPaperPadActivity.class);
        assertOpens(main, R.id.ll_studio, LocalStudioPaperPadActivity.class);

        main.findViewById(R.id.tab_video).performClick();
        AppRun.settle(2000, null);
        assertOpens(main, R.id.cl_free_video, VideoPlayPadActivity.class);
    }

    /** Taps the view and opens the screen the app asks for, as the system would. */
    private static void assertOpens(MainActivity main, int view, Class<? extends Activity> screen) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        main.findViewById(view).performClick();
        AppRun.settle(300, null);
        Activity next = AppRun.follow();
        assertNotNull(main.getResources().getResourceEntryName(view) + " opens nothing", next);
        assertEquals(screen, next.getClass());
        AppRun.settle(1500, null);
        assertFalse(next.isFinishing());
        next.finish();
    }
}
