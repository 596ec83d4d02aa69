package com.solreno.testpaper.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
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
@Config(qualifiers = "w360dp-h3000dp")
public class VideoTabTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppRun.server();
    }

    private static final List<ActivityController<? extends Activity>> OPENED = new ArrayList<>();

    /** Closes the screens a test opened, so that they no longer answer the app's events. */
    @After
    public void closeScreens() {
        for (int i = OPENED.size() - 1; i >= 0; i--) {
            OPENED.get(i).pause().stop().destroy();
        }
        OPENED.clear();
    }

    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        OPENED.add(screen);
        return screen.get();
    }

    /** Starts the screen the app last asked for, as AppRun.follow() does, keeping it to close. */
    @SuppressWarnings("unchecked")
    private static Activity next() throws ClassNotFoundException {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return intent == null ? null : start((Class<Activity>) Class.forName(intent.getComponent().getClassName()), intent);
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
        layOut(list);
        List<View> rows = new ArrayList<>();
        find(list, R.id.cs_video, rows);
        assertEquals(4, rows.size());

        rows.get(0).performClick();
        Activity player = next();
        assertTrue(String.valueOf(player), player instanceof VideoPlayActivity);
        shadowOf(findVideo(player.getWindow().getDecorView())).getOnPreparedListener().onPrepared(null);
        AppRun.settle(1500, null);
        List<String> shown = AppRun.texts(player.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("试听课程中，了解更多课程内容"));
        VideoView video = findVideo(player.getWindow().getDecorView());
        assertEquals("http://video.cdn.example/Act-ss-mp4-sd/v00001.mp4", shadowOf(video).getVideoURIString());
        player.findViewById(R.id.iv_video_close).performClick();
        assertTrue(player.isFinishing());
        Activity offer = next();
        assertTrue(String.valueOf(offer), offer instanceof VipActivity);

        rows.get(1).performClick();
        Activity next = next();
        assertTrue(String.valueOf(next), next instanceof VipActivity);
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

        tab.findViewById(R.id.tv_reload).performClick();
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

    /** The fragment the subject pager currently holds at the index. */
    private static Fragment page(VideoFragment tab, int index) {
        ViewPager pager = tab.getView().findViewById(R.id.video_vp_paper);
        return pager.getAdapter() == null || pager.getAdapter().getCount() <= index ? null : ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(index);
    }

    /** Registers a new user, gives them a grade and logs in, through the app's account models. */
    @SuppressWarnings("unchecked")
    private static void signIn(int grade) {
        AppRun.settle(5000, () -> OnlineParamUtil.getString("video_version", null) != null);
        String phone = "13" + String.format("%09d", (System.nanoTime() / 1000) % 1_000_000_000L);
        HashMap<String, String> m = new HashMap<>();
        m.put("phoneNumber", phone);
        m.put("password", MD5Utils.getMd5("pw123456"));
        m.put("registerType", "0");
        call(cb -> new RegisterModel().register(cb, m));
        HashMap<String, String> g = new HashMap<>();
        g.put("phoneNumber", phone);
        g.put("grade", String.valueOf(grade));
        call(cb -> new UpdateGradeModel().modifyGrade((ApiCallBack) cb, g));
        HashMap<String, String> l = new HashMap<>();
        l.put("phoneNumber", phone);
        l.put("password", MD5Utils.getMd5("pw123456"));
        l.put("loginType", "0");
        Object user = call(cb -> new LoginModel().login(cb, l));
        AppStateManager.getInstance().setLocalUser(((BaseEntity<LocalUser>) user).getData());
    }

    private static Object call(java.util.function.Consumer<ApiCallBack<BaseEntity<LocalUser>>> request) {
        AtomicReference<Object> out = new AtomicReference<>();
        request.accept(new ApiCallBack<BaseEntity<LocalUser>>() {
            public void onSucc(BaseEntity<LocalUser> e) { out.set(e); }
            public void onFail() { out.set("fail"); }
            public void onMessage(int code, String msg) { out.set(code + " " + msg); }
        });
        AppRun.settle(5000, () -> out.get() != null);
        assertTrue(String.valueOf(out.get()), out.get() instanceof BaseEntity);
        return out.get();
    }

    /** Gives a list its room, as a phone screen would, so its rows are bound. */
    private static void layOut(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 6000);
    }

    private static void find(View v, int id, List<View> out) {
        if (v.getId() == id) out.add(v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) find(((ViewGroup) v).getChildAt(i), id, out);
    }

    private static VideoView findVideo(View v) {
        if (v instanceof VideoView) return (VideoView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                VideoView found = findVideo(((ViewGroup) v).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
