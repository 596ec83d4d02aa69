package com.solreno.testpaper.video;

import static com.solreno.testpaper.video.VideoRun.*;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.solreno.testpaper.AppRun;
import com.solreno.testpaper.R;
import com.solreno.testpaper.base.greenModel.VideoContentModel;
import com.solreno.testpaper.base.mannger.AppStateManager;
import com.solreno.testpaper.ui.MainActivity;
import com.solreno.testpaper.ui.padUi.activity.VideoPadActivity;
import com.solreno.testpaper.ui.padUi.activity.VideoPlayPadActivity;
import com.solreno.testpaper.ui.padUi.fragment.VideoPadFragment;
import com.solreno.testpaper.ui.vip.activity.VipActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** Junior micro-lessons on a tablet: the lessons page and its player (a JVM of its own: a finished lesson stays finished). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-xlarge-land-mdpi")
public class PadVideoTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppRun.server();
    }

    /** Closes the screens a test opened, so that they no longer answer the app's events. */
    @After
    public void closeScreens() {
        VideoRun.closeScreens();
    }

    /**
     * A tablet: the lessons page (as the activity tab opens it) shows the math book's lessons
     * beside its chapters; the section tests and the first lesson open by touch, and the finished
     * lesson's test entry, unpaid, leads to the membership page.
     */
    @Test
    public void padLessonsAndTheFinishedLessonsTestTakeTouches() throws Exception {
        signIn(7);
        Activity page = start(VideoPadActivity.class, new Intent(RuntimeEnvironment.getApplication(), VideoPadActivity.class));
        RecyclerView lessons = page.findViewById(R.id.list_video_show);
        AppRun.settle(8000, () -> lessons.isShown() && lessons.getChildCount() > 0);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        View screen = page.getWindow().getDecorView();

        AppRun.tap(screen, page.findViewById(R.id.rl_video_test));
        AppRun.settle(1000, null);
        Dialog tests = ShadowDialog.getLatestDialog();
        assertTrue(AppRun.texts(tests.getWindow().getDecorView()).contains("未测试"));
        tests.dismiss();

        List<View> rows = new ArrayList<>();
        find(lessons, R.id.cs_video, rows);
        AppRun.tap(screen, rows.get(0));
        Activity player = next();
        assertTrue(String.valueOf(player), player instanceof VideoPlayPadActivity);
        VideoView video = findVideo(player.getWindow().getDecorView());
        shadowOf(video).getOnPreparedListener().onPrepared(null);
        AppRun.settle(500, null);
        shadowOf(video).getOnCompletionListener().onCompletion(null);
        AppRun.settle(500, null);
        // The one-time survey comes first; skipped, the finished view shows its entries.
        Dialog survey = ShadowDialog.getLatestDialog();
        AppRun.tap(survey.getWindow().getDecorView(), survey.findViewById(R.id.tv_skip));
        assertTrue(player.findViewById(R.id.cs_video_finished_view).isShown());
        AppRun.tap(player.getWindow().getDecorView(), player.findViewById(R.id.ll_video_test));
        Activity offer = next();
        assertTrue(String.valueOf(offer), offer instanceof VipActivity);
    }

    /**
     * Without a 数学 textbook (the stand-in's junior 数学 books taken away), the 数学 tab shows no
     * other subject's book, and the last tab, 语文, loads its own.
     */
    @Test
    public void padSubjectTabsTakeTheirOwnTextbooks() throws Exception {
        Field field = AppRun.server().getClass().getDeclaredField("store");
        field.setAccessible(true);
        Object store = field.get(AppRun.server());
        field = store.getClass().getDeclaredField("materials");
        field.setAccessible(true);
        JsonArray materials = (JsonArray) field.get(store);
        JsonArray all = materials.deepCopy();
        materials.asList().removeIf(m -> m.getAsJsonObject().get("_category").getAsInt() == 1002 && m.getAsJsonObject().get("subjectId").getAsInt() == 2);
        try {
            signIn(7);
            Activity page = start(VideoPadActivity.class, new Intent(RuntimeEnvironment.getApplication(), VideoPadActivity.class));
            TextView book = page.findViewById(R.id.tv_textbook_name);
            RecyclerView subjects = page.findViewById(R.id.tl_subject);
            View screen = page.getWindow().getDecorView();
            AppRun.settle(8000, () -> subjects.getChildCount() == 9 && (AppRun.texts(screen).contains("重新加载") || !book.getText().toString().equals("教材名称")));
            assertEquals("教材名称", book.getText().toString());
            AppRun.settle(1000, null);
            AppRun.tap(screen, subjects.getChildAt(8));
            assertTrue(AppRun.settle(8000, () -> String.join("|", AppRun.texts(screen)).contains("语文 第1单元")));

            // The pad home's video tab sorts the same selections.
            ShadowChoreographer.setPaused(true);
            MainActivity main = start(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
            AppRun.settle(3000, null);
            AppRun.tap(main.getWindow().getDecorView(), main.findViewById(R.id.tab_video));
            View tab = main.getSupportFragmentManager().getFragments().stream()
                    .filter(f -> f instanceof VideoPadFragment).findFirst().get().getView();
            RecyclerView tabSubjects = tab.findViewById(R.id.tl_subject);
            AppRun.settle(8000, () -> tabSubjects.getChildCount() == 9);
            assertEquals("教材名称", ((TextView) tab.findViewById(R.id.tv_textbook_name)).getText().toString());
            AppRun.tap(main.getWindow().getDecorView(), tabSubjects.getChildAt(8));
            assertTrue(AppRun.settle(8000, () -> String.join("|", AppRun.texts(tab)).contains("语文 第1单元")));
        } finally {
            materials.asList().clear();
            materials.addAll(all);
        }
    }

    /**
     * With the local video catalogue empty, 语文's book tree ends in the error view with 重新加载,
     * not in endless loading, on the lessons page and on the pad home's video tab.
     */
    @Test
    public void padLanguageTabWithoutLocalCatalogueShowsTheErrorView() throws Exception {
        try {
            signIn(7);
            Activity page = start(VideoPadActivity.class, new Intent(RuntimeEnvironment.getApplication(), VideoPadActivity.class));
            RecyclerView lessons = page.findViewById(R.id.list_video_show);
            AppRun.settle(8000, () -> lessons.isShown() && lessons.getChildCount() > 0 && AppStateManager.getInstance().getVideoVersion() > 0);
            VideoContentModel.updateVideo(page, new ArrayList<>());
            AppRun.tap(page.getWindow().getDecorView(), ((RecyclerView) page.findViewById(R.id.tl_subject)).getChildAt(8));
            AppRun.settle(3000, null);
            assertFalse(page.findViewById(R.id.us_right).isShown());
            assertTrue(AppRun.texts(page.getWindow().getDecorView()).contains("重新加载"));

            ShadowChoreographer.setPaused(true);
            MainActivity main = start(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
            AppRun.settle(3000, null);
            AppRun.tap(main.getWindow().getDecorView(), main.findViewById(R.id.tab_video));
            View tab = main.getSupportFragmentManager().getFragments().stream()
                    .filter(f -> f instanceof VideoPadFragment).findFirst().get().getView();
            RecyclerView tabSubjects = tab.findViewById(R.id.tl_subject);
            AppRun.settle(8000, () -> tabSubjects.getChildCount() == 9 && !((TextView) tab.findViewById(R.id.tv_textbook_name)).getText().toString().equals("教材名称"));
            AppRun.tap(main.getWindow().getDecorView(), tabSubjects.getChildAt(8));
            AppRun.settle(3000, null);
            assertFalse(tab.findViewById(R.id.us_right).isShown());
            assertTrue(AppRun.texts(tab).contains("重新加载"));
        } finally {
            // The next screen fetches the catalogue again.
            AppStateManager.getInstance().setVideoVersion(0);
        }
    }
}
