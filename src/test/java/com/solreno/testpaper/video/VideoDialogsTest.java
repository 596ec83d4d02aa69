/*
 * Robolectric tests of the two dialogs on the video tab's first subject page, for a new
 * seventh-grade user: the section test list and the homework list. Each test first goes through
 * openVideoTab, which signs up and logs in a fresh user, opens the main screen on the video tab
 * and returns the page view once its list shows. Tests tap views, read the newest dialog from
 * ShadowDialog and start the screen the app asked for with next(). next() records each screen in
 * VideoRun's shared list, which closeScreens empties after every test. Tests also share the
 * signed-in user in AppStateManager and the testpaper.server system property.
 */
package com.solreno.testpaper.video;

import static com.solreno.testpaper.video.VideoRun.*;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.VideoView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;
import com.kb.onlineparamlibrary.utils.OnlineParamUtil;
import com.solreno.testpaper.AppRun;
import com.solreno.testpaper.R;
import com.solreno.testpaper.base.api.callback.ApiCallBack;
import com.solreno.testpaper.base.api.entity.BaseEntity;
import com.solreno.testpaper.base.bean.LocalUser;
import com.solreno.testpaper.base.mannger.AppStateManager;
import com.solreno.testpaper.base.utils.MD5Utils;
import com.solreno.testpaper.ui.MainActivity;
import com.solreno.testpaper.ui.error.activity.ErrorExerciseActivity;
import com.solreno.testpaper.ui.login.model.LoginModel;
import com.solreno.testpaper.ui.login.model.RegisterModel;
import com.solreno.testpaper.ui.testpaper.model.UpdateGradeModel;
import com.solreno.testpaper.ui.video.dialog.VideoLockDialog;
import com.solreno.testpaper.ui.video.fragment.VideoFragment;
import com.solreno.testpaper.ui.vip.activity.VipActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

/** Junior micro-lessons: the section test list and the homework list of the math page. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class VideoDialogsTest {

    /**
     * Runs once for the class, before any test, because every test signs up, logs in and loads its
     * lists through AppRun.server().
     */
    @BeforeClass
    public static void startServer() throws Exception {
        AppRun.server();
    }

    /** Closes the screens a test opened, so that they no longer answer the app's events. */
    @After
    public void closeScreens() {
        VideoRun.closeScreens();
    }

    /** Unpaid: the homework list shows each section's practice paper, and taking one leads to the membership page. */
    @Test
    public void homeworkListIsForMembers() throws Exception {
        View math = openVideoTab(7);
        AppRun.tap(math.getRootView(), math.findViewById(R.id.rl_sync_download));
        // The second of waiting lets the dialog open, so that getLatestDialog returns it rather
        // than an older one.
        AppRun.settle(1000, null);
        Dialog homework = ShadowDialog.getLatestDialog();
        List<String> texts = AppRun.texts(homework.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("《第1节》同步练习卷") && texts.contains("未下载"));
        List<View> take = new ArrayList<>();
        // find walks the view tree depth-first, so take.get(0) is the first row's state label.
        find(homework.getWindow().getDecorView(), R.id.tv_download_state, take);
        AppRun.tap(homework.getWindow().getDecorView(), take.get(0));
        // next() consumes the start request the tap queued; openVideoTab cleared older requests,
        // so only this tap's request can be there.
        Activity next = next();
        assertTrue(String.valueOf(next), next instanceof VipActivity);
    }

    /**
     * The section test list: unpaid users are sent to the membership page; a member (set by the
     * test) finds the test locked until the section's video is watched, then gets five of the
     * section's questions from the server.
     */
    @Test
    public void sectionTestOpensAfterItsVideo() throws Exception {
        View math = openVideoTab(7);
        Dialog tests = openTests(math);
        List<String> texts = AppRun.texts(tests.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("测试知识点：知识点1｜知识点2") && texts.contains("未测试"));
        clickFirstTest(tests);
        Activity offer = next();
        assertTrue(String.valueOf(offer), offer instanceof VipActivity);
        // The member flag goes through updateUser, so the dialogs opened after this see a member.
        LocalUser user = AppStateManager.getInstance().getLocalUser();
        user.setVideoVip(true);
        AppStateManager.getInstance().updateUser(user);

        tests = openTests(math);
        clickFirstTest(tests);
        // The lock dialog opens over the test list and is now the newest dialog.
        Dialog lock = ShadowDialog.getLatestDialog();
        assertTrue(String.valueOf(lock), lock instanceof VideoLockDialog);
        assertTrue(AppRun.texts(lock.getWindow().getDecorView()).contains("本节测试还未解锁"));
        // Both dialogs are dismissed so that the touch on the lesson list below reaches the list.
        lock.dismiss();
        tests.dismiss();

        VideoView video = openFirstLesson(math.findViewById(R.id.rv_video_show));
        // Calling the completion listener by hand counts as watching the video to its end; the
        // settle gives the app time to record it.
        shadowOf(video).getOnCompletionListener().onCompletion(null);
        AppRun.settle(500, null);
        ((Activity) video.getContext()).finish();

        tests = openTests(math);
        clickFirstTest(tests);
        // Fetching the questions is asynchronous, so the wait lasts until a start request is
        // queued, for at most 3 s.
        AppRun.settle(3000, () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Activity exercise = next();
        assertTrue(String.valueOf(exercise), exercise instanceof ErrorExerciseActivity);
        // The "pointId" extra holds a JSON array; Gson parses it into a List so that its size can
        // be checked.
        assertEquals(5, new com.google.gson.Gson().fromJson(exercise.getIntent().getStringExtra("pointId"), List.class).size());
    }

    /**
     * A member finishes the last lesson (第2章 第2节) and takes its test, which the list scrolls to,
     * while the server can't be reached: a toast tells of the network error.
     */
    @Test
    public void sectionTestWithoutNetworkTellsOfTheError() throws Exception {
        View math = openVideoTab(7);
        LocalUser user = AppStateManager.getInstance().getLocalUser();
        user.setVideoVip(true);
        AppStateManager.getInstance().updateUser(user);
        View list = math.findViewById(R.id.rv_video_show);
        List<View> lessons = new ArrayList<>();
        // The last match in depth-first order is the list's last lesson.
        find(list, R.id.cs_video, lessons);
        AppRun.tap(math.getRootView(), lessons.get(lessons.size() - 1));
        VideoView video = findVideo(next().getWindow().getDecorView());
        // Unlike openFirstLesson, no duration is set here; only the prepared and completion
        // callbacks run.
        shadowOf(video).getOnPreparedListener().onPrepared(null);
        AppRun.settle(500, null);
        shadowOf(video).getOnCompletionListener().onCompletion(null);
        AppRun.settle(500, null);
        ((Activity) video.getContext()).finish();
        Dialog tests = openTests(math);
        List<View> take = new ArrayList<>();
        find(tests.getWindow().getDecorView(), R.id.ll_undo_test, take);
        // The server address is saved so that the finally block can restore it even if the tap or
        // the wait throws, and later tests reach the server again.
        String server = System.getProperty("testpaper.server");
        try {
            // With the app pointed at a port where nothing answers, the test request fails and the
            // app shows its network-error toast.
            System.setProperty("testpaper.server", "http://127.0.0.1:1");
            AppRun.tap(tests.getWindow().getDecorView(), take.get(take.size() - 1));
            AppRun.settle(5000, () -> ShadowToast.getTextOfLatestToast() != null);
        } finally {
            System.setProperty("testpaper.server", server);
        }
        assertEquals("网络异常,请检查您的网络!", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Returns the dialog shown last, which is an older one if the tap opened none, so callers
     * check its type or texts.
     */
    private static Dialog openTests(View math) {
        AppRun.tap(math.getRootView(), math.findViewById(R.id.rl_video_test));
        AppRun.settle(1000, null);
        return ShadowDialog.getLatestDialog();
    }

    /**
     * take.get(0) throws if the dialog holds no test rows.
     */
    private static void clickFirstTest(Dialog tests) {
        List<View> take = new ArrayList<>();
        find(tests.getWindow().getDecorView(), R.id.ll_undo_test, take);
        AppRun.tap(tests.getWindow().getDecorView(), take.get(0));
    }

    private static View openVideoTab(int grade) throws Exception {
        signIn(grade);
        MainActivity main = start(MainActivity.class, null);
        AppRun.settle(1500, null);
        ((BottomNavigationViewEx) main.findViewById(R.id.bnve)).setSelectedItemId(R.id.tab_video);
        // If there are several VideoFragment instances, the loop keeps the last one.
        VideoFragment video = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof VideoFragment) video = (VideoFragment) f;
        }
        assertNotNull(video);
        // The copy is needed because the lambda below needs an effectively final variable.
        VideoFragment tab = video;
        // The subjects may be rebuilt once more when the user's data arrives late: wait for the page in place.
        BooleanSupplier listed = () -> page(tab, 0) != null && page(tab, 0).getView() != null
                && page(tab, 0).getView().isShown() && AppRun.texts(page(tab, 0).getView()).contains("/4");
        AppRun.settle(8000, listed);
        // The pause gives a late rebuild time to start, so that the second wait checks the page
        // that replaced the first one.
        AppRun.settle(1500, null);
        AppRun.settle(8000, listed);
        // Clears start requests queued while the tab loaded, so that next() in a test only starts
        // screens the test itself caused.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        return page(tab, 0).getView();
    }

}
