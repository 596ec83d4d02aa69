package com.solreno.testpaper.video;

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
import com.kb.onlineparamlibrary.utils.OnlineParamUtil;
import com.solreno.testpaper.AppRun;
import com.solreno.testpaper.R;
import com.solreno.testpaper.base.api.callback.ApiCallBack;
import com.solreno.testpaper.base.api.entity.BaseEntity;
import com.solreno.testpaper.base.bean.LocalUser;
import com.solreno.testpaper.base.mannger.AppStateManager;
import com.solreno.testpaper.base.utils.MD5Utils;
import com.solreno.testpaper.ui.login.model.LoginModel;
import com.solreno.testpaper.ui.login.model.RegisterModel;
import com.solreno.testpaper.ui.testpaper.model.UpdateGradeModel;
import com.solreno.testpaper.ui.video.VideoPlayActivity;
import com.solreno.testpaper.ui.video.fragment.VideoFragment;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Test support of the video tests: the screens a test opens, a signed-in user, the video tab. */
final class VideoRun {

    private VideoRun() {
    }

    static final List<ActivityController<? extends Activity>> OPENED = new ArrayList<>();

    /** Closes the screens a test opened, so that they no longer answer the app's events. */
    static void closeScreens() {
        for (int i = OPENED.size() - 1; i >= 0; i--) {
            OPENED.get(i).pause().stop().destroy();
        }
        OPENED.clear();
    }

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        OPENED.add(screen);
        return screen.get();
    }

    /** Starts the screen the app last asked for, as AppRun.follow() does, keeping it to close. */
    @SuppressWarnings("unchecked")
    static Activity next() throws ClassNotFoundException {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return intent == null ? null : start((Class<Activity>) Class.forName(intent.getComponent().getClassName()), intent);
    }

    /** The fragment the subject pager currently holds at the index. */
    static Fragment page(VideoFragment tab, int index) {
        ViewPager pager = tab.getView().findViewById(R.id.video_vp_paper);
        return pager.getAdapter() == null || pager.getAdapter().getCount() <= index ? null : ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(index);
    }

    /** Registers a new user, gives them a grade and logs in, through the app's account models. */
    @SuppressWarnings("unchecked")
    static void signIn(int grade) {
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

    static Object call(java.util.function.Consumer<ApiCallBack<BaseEntity<LocalUser>>> request) {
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

    /** Opens the list's first lesson by a touch and lets its 8:10 video get ready. */
    static VideoView openFirstLesson(View list) throws Exception {
        // Laid out again as the screen lays it out, after any layOut() for reading its texts.
        list.requestLayout();
        AppRun.settle(300, null);
        List<View> rows = new ArrayList<>();
        find(list, R.id.cs_video, rows);
        AppRun.tap(list.getRootView(), rows.get(0));
        Activity player = next();
        assertTrue(String.valueOf(player), player instanceof VideoPlayActivity);
        VideoView video = findVideo(player.getWindow().getDecorView());
        shadowOf(video).setDuration(490_000);
        shadowOf(video).getOnPreparedListener().onPrepared(null);
        AppRun.settle(500, null);
        return video;
    }

    /** Gives a list its room, so that all its rows are bound for reading their texts (not for touches). */
    static void layOut(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 6000);
    }

    static void find(View v, int id, List<View> out) {
        if (v.getId() == id) out.add(v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) find(((ViewGroup) v).getChildAt(i), id, out);
    }

    static VideoView findVideo(View v) {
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
