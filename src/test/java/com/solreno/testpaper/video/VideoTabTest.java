package com.solreno.testpaper.video;

import static com.solreno.testpaper.video.VideoRun.*;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.SeekBar;
import android.widget.VideoView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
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
import com.solreno.testpaper.ui.login.model.LoginModel;
import com.solreno.testpaper.ui.login.model.RegisterModel;
import com.solreno.testpaper.ui.testpaper.model.UpdateGradeModel;
import com.solreno.testpaper.ui.video.VideoPlayActivity;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

/** Junior micro-lessons: the video tab's subject pages and the player, for an unpaid user. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class VideoTabTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppRun.server();
    }

    /** Closes the screens a test opened, so that they no longer answer the app's events. */
    @After
    public void closeScreens() {
        VideoRun.closeScreens();
    }

    /** A seventh-grader opens the video tab: the math page shows the chosen book and its videos from the server. */
    @Test
    public void videoTabShowsMathBookVideos() throws Exception {
        View math = openVideoTab(7);
        List<String> texts = AppRun.texts(math);
        assertTrue(texts.toString(), texts.contains("人教版"));
        assertTrue(texts.toString(), texts.contains("七年级上册"));
        assertTrue(texts.toString(), texts.contains("/4"));
        assertEquals(View.GONE, math.findViewById(R.id.ll_no_data).getVisibility());
        View list = math.findViewById(R.id.rv_video_show);
        layOut(list);
        String rows = AppRun.texts(list).toString();
        assertTrue(rows, rows.contains("数学 第1单元 视频1") && rows.contains("数学 第2单元 视频2"));
        assertTrue(rows, rows.contains("第1章") && rows.contains("第2章"));
    }

    /**
     * Unpaid: the first math video is a trial that plays the server's video; leaving it, or
     * opening any other video, leads to the membership page.
     */
    @Test
    public void unpaidUserPlaysOnlyTheTrialVideo() throws Exception {
        View math = openVideoTab(7);
        View list = math.findViewById(R.id.rv_video_show);
        VideoView video = openFirstLesson(list);
        Activity player = (Activity) video.getContext();
        AppRun.settle(1500, null);
        List<String> shown = AppRun.texts(player.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("试听课程中，了解更多课程内容"));
        assertEquals("http://video.cdn.example/Act-ss-mp4-sd/v00001.mp4", shadowOf(video).getVideoURIString());
        AppRun.tap(player.getWindow().getDecorView(), player.findViewById(R.id.iv_video_close));
        assertTrue(player.isFinishing());
        Activity offer = next();
        assertTrue(String.valueOf(offer), offer instanceof VipActivity);

        List<View> rows = new ArrayList<>();
        find(list, R.id.cs_video, rows);
        AppRun.tap(math.getRootView(), rows.get(1));
        Activity next = next();
        assertTrue(String.valueOf(next), next instanceof VipActivity);
    }

    /** Changing the math textbook to 北师大版 七年级上册: the page shows that book's catalogue and videos from the server. */
    @Test
    public void textbookChangeShowsTheNewBooksCatalogue() throws Exception {
        View math = openVideoTab(7);
        chooseBook(math, "北师大版", "七年级上册");

        AppRun.settle(8000, () -> AppRun.texts(math).contains("北师大版") && AppRun.texts(math).contains("/4"));
        List<String> texts = AppRun.texts(math);
        assertTrue(texts.toString(), texts.contains("北师大版") && texts.contains("七年级上册") && texts.contains("/4"));
        assertEquals(View.GONE, math.findViewById(R.id.ll_no_data).getVisibility());
        View list = math.findViewById(R.id.rv_video_show);
        layOut(list);
        String rows = AppRun.texts(list).toString();
        assertTrue(rows, rows.contains("第1章") && rows.contains("第2章") && rows.contains("数学 第1单元 视频1"));
    }

    /**
     * A book without videos (七年级下册) shows only the no-data view, not the last book's lessons;
     * back on 七年级上册 the lessons lie over it again, and a touch on the first one opens it.
     */
    @Test
    public void bookWithoutVideosShowsOnlyNoData() throws Exception {
        View math = openVideoTab(7);
        View noData = math.findViewById(R.id.ll_no_data);
        View lessons = math.findViewById(R.id.cs_list_show);
        chooseBook(math, "人教版", "七年级下册");
        AppRun.settle(8000, noData::isShown);
        assertTrue(noData.isShown());
        assertTrue(!math.findViewById(R.id.rv_video_show).isShown() && !math.findViewById(R.id.rv_video_chapter).isShown());
        assertTrue(!math.findViewById(R.id.us_video).isShown());

        chooseBook(math, "人教版", "七年级上册");
        AppRun.settle(8000, lessons::isShown);
        AppRun.settle(500, null);
        assertTrue(lessons.isShown());
        // What a user sees where the no-data view lies is the list.
        noData.requestRectangleOnScreen(new Rect(0, 0, noData.getWidth(), noData.getHeight()), true);
        AppRun.settle(300, null);
        assertTrue(isUnder(topAt(math, noData), lessons));
        List<View> rows = new ArrayList<>();
        find(lessons, R.id.cs_video, rows);
        AppRun.tap(math.getRootView(), rows.get(0));
        Activity player = next();
        assertTrue(String.valueOf(player), player instanceof VideoPlayActivity);
    }

    /**
     * Math changed to 北师大版, then the physics page (人教版) opened: back on math, a lesson left at
     * 95 s shows 19 % 已学 in the math list.
     */
    @Test
    public void mathLessonAfterPhysicsPageKeepsItsProgress() throws Exception {
        View math = openVideoTab(7);
        chooseBook(math, "北师大版", "七年级上册");
        AppRun.settle(8000, () -> AppRun.texts(math).contains("北师大版") && AppRun.texts(math).contains("/4"));
        TabLayout subjects = math.getRootView().findViewById(R.id.tl_subject);
        AppRun.tap(math.getRootView(), subjects.getTabAt(1).view);
        AppRun.settle(8000, () -> AppRun.texts(math.getRootView()).contains("物理 第1单元 视频1"));
        AppRun.tap(math.getRootView(), subjects.getTabAt(0).view);
        AppRun.settle(1000, null);
        View list = math.findViewById(R.id.rv_video_show);
        VideoView video = openFirstLesson(list);
        SeekBar bar = seekBar(video.getRootView());
        AppRun.tap(video.getRootView(), ((ViewGroup) bar.getParent()).getChildAt(0));
        bar.setProgress(95_000);
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        AppRun.tap(video.getRootView(), video.getRootView().findViewById(R.id.iv_video_close));
        OPENED.remove(OPENED.size() - 1).pause().stop().destroy();
        AppRun.settle(500, null);
        layOut(list);
        String rows = AppRun.texts(list).toString();
        assertTrue(rows, rows.contains("08:10, 19%, 已学"));
    }

    /** Chooses the math book on the textbook screen, as a user does, and confirms it. */
    private static void chooseBook(View math, String version, String book) throws Exception {
        AppRun.tap(math.getRootView(), math.findViewById(R.id.cs_choose_textbook));
        Activity select = next();
        View screen = select.getWindow().getDecorView();
        AppRun.settle(5000, () -> textView(screen, "数学") != null);
        AppRun.tap(screen, textView(screen, "数学"));
        AppRun.settle(5000, () -> textView(screen, version) != null);
        AppRun.tap(screen, textView(screen, version));
        AppRun.settle(5000, () -> textView(screen, book) != null);
        AppRun.tap(screen, textView(screen, book));
        AppRun.tap(screen, select.findViewById(R.id.tv_change));
    }

    /** The topmost shown view at the middle of the view, as drawn: what a finger there touches. */
    private static View topAt(View root, View at) {
        int[] p = new int[2];
        at.getLocationInWindow(p);
        return topAt(root, p[0] + at.getWidth() / 2, p[1] + at.getHeight() / 2);
    }

    private static View topAt(View v, int x, int y) {
        if (v instanceof ViewGroup) {
            for (int i = ((ViewGroup) v).getChildCount() - 1; i >= 0; i--) {
                View c = ((ViewGroup) v).getChildAt(i);
                int[] p = new int[2];
                c.getLocationInWindow(p);
                if (c.getVisibility() == View.VISIBLE && x >= p[0] && y >= p[1] && x < p[0] + c.getWidth() && y < p[1] + c.getHeight()) {
                    return topAt(c, x, y);
                }
            }
        }
        return v;
    }

    private static boolean isUnder(View v, View ancestor) {
        for (; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v == ancestor) return true;
        }
        return false;
    }

    /** The text view under a view that shows the text, or null. */
    private static TextView textView(View v, String text) {
        if (v instanceof TextView && v.isShown() && text.equals(((TextView) v).getText().toString())) return (TextView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView found = textView(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Without the server the tab shows the network error; once the server answers, reloading shows the subjects. */
    @Test
    public void unreachableServerShowsErrorThenReloads() throws Exception {
        signIn(7);
        MainActivity main = start(MainActivity.class, null);
        AppRun.settle(1500, null);
        String server = System.getProperty("testpaper.server");
        View tab;
        try {
            System.setProperty("testpaper.server", "http://127.0.0.1:1");
            ((BottomNavigationViewEx) main.findViewById(R.id.bnve)).setSelectedItemId(R.id.tab_video);
            tab = videoFragment(main).getView();
            AppRun.settle(5000, () -> AppRun.texts(tab).contains("网络不给力，请稍后再试"));
        } finally {
            System.setProperty("testpaper.server", server);
        }
        assertTrue(AppRun.texts(tab).toString(), AppRun.texts(tab).contains("网络不给力，请稍后再试"));
        assertEquals(View.GONE, tab.findViewById(R.id.tl_subject).getVisibility());

        AppRun.tap(main.getWindow().getDecorView(), tab.findViewById(R.id.tv_reload));
        AppRun.settle(8000, () -> tab.findViewById(R.id.tl_subject).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, tab.findViewById(R.id.tl_subject).getVisibility());
        assertEquals(9, videoFragment(main).getChildFragmentManager().getFragments().size());
    }

    private static VideoFragment videoFragment(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof VideoFragment) return (VideoFragment) f;
        }
        return null;
    }

    private static View openVideoTab(int grade) throws Exception {
        signIn(grade);
        MainActivity main = start(MainActivity.class, null);
        AppRun.settle(1500, null);
        ((BottomNavigationViewEx) main.findViewById(R.id.bnve)).setSelectedItemId(R.id.tab_video);
        VideoFragment tab = videoFragment(main);
        assertNotNull(tab);
        // The subjects may be rebuilt once more when the user's data arrives late: wait for the page in place.
        BooleanSupplier listed = () -> page(tab, 0) != null && page(tab, 0).getView() != null
                && page(tab, 0).getView().isShown() && AppRun.texts(page(tab, 0).getView()).contains("/4");
        AppRun.settle(8000, listed);
        AppRun.settle(1500, null);
        AppRun.settle(8000, listed);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        return page(tab, 0).getView();
    }

    /**
     * A lesson paused and moved on to 95 s (the progress bar takes touches only while paused), then
     * left: the list shows 19 % 已学, and the lesson opened again goes on from 95 s.
     */
    @Test
    public void reopenedLessonResumesWhereItWasLeft() throws Exception {
        View list = openVideoTab(7).findViewById(R.id.rv_video_show);
        VideoView video = openFirstLesson(list);
        SeekBar bar = seekBar(video.getRootView());
        assertTrue(video.isPlaying());
        // The player's pause button, beside its progress bar.
        AppRun.tap(video.getRootView(), ((ViewGroup) bar.getParent()).getChildAt(0));
        assertTrue(!video.isPlaying());
        bar.setProgress(95_000);
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        AppRun.settle(500, null);
        AppRun.tap(video.getRootView(), video.getRootView().findViewById(R.id.iv_video_close));
        // Left as the system leaves a finished screen; the membership page it asked for is not opened.
        OPENED.remove(OPENED.size() - 1).pause().stop().destroy();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        AppRun.settle(500, null);
        layOut(list);
        String rows = AppRun.texts(list).toString();
        assertTrue(rows, rows.contains("08:10, 19%, 已学"));

        assertEquals(95_000, openFirstLesson(list).getCurrentPosition());
    }


    private static SeekBar seekBar(View v) {
        if (v instanceof SeekBar) return (SeekBar) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                SeekBar found = seekBar(((ViewGroup) v).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
