package com.solreno.testpaper.video;

import android.app.Activity;
import android.view.View;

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

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(qualifiers = "w360dp-h3000dp")
public class ExploreTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppRun.server();
    }

    private static final class Cb<T> implements ApiCallBack<BaseEntity<T>> {
        final AtomicReference<Object> out = new AtomicReference<>();
        public void onSucc(BaseEntity<T> e) { out.set(e); }
        public void onFail() { out.set("fail"); }
        public void onMessage(int code, String msg) { out.set(code + " " + msg); }
    }

    private static String phone() {
        return "13" + String.format("%09d", (System.nanoTime() / 1000) % 1_000_000_000L);
    }

    @SuppressWarnings("unchecked")
    static LocalUser signIn(int grade) {
        AppRun.settle(5000, () -> OnlineParamUtil.getString("video_version", null) != null);
        String phone = phone();
        HashMap<String, String> m = new HashMap<>();
        m.put("phoneNumber", phone);
        m.put("password", MD5Utils.getMd5("pw123456"));
        m.put("registerType", "0");
        Cb<LocalUser> reg = new Cb<>();
        new RegisterModel().register(reg, m);
        AppRun.settle(5000, () -> reg.out.get() != null);
        HashMap<String, String> g = new HashMap<>();
        g.put("phoneNumber", phone);
        g.put("grade", String.valueOf(grade));
        Cb<String> gr = new Cb<>();
        new UpdateGradeModel().modifyGrade(gr, g);
        AppRun.settle(5000, () -> gr.out.get() != null);
        HashMap<String, String> l = new HashMap<>();
        l.put("phoneNumber", phone);
        l.put("password", MD5Utils.getMd5("pw123456"));
        l.put("loginType", "0");
        Cb<LocalUser> li = new Cb<>();
        new LoginModel().login(li, l);
        AppRun.settle(5000, () -> li.out.get() != null);
        LocalUser u = ((BaseEntity<LocalUser>) li.out.get()).getData();
        AppStateManager.getInstance().setLocalUser(u);
        return u;
    }

    static void lay(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 6000);
    }

    static void find(View v, int id, java.util.List<View> out) {
        if (v.getId() == id) out.add(v);
        if (v instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) find(((android.view.ViewGroup) v).getChildAt(i), id, out);
    }

    @Test
    public void explore() throws Exception {
        signIn(7);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppRun.settle(2000, null);
        com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx bnve = main.findViewById(R.id.bnve);
        bnve.setSelectedItemId(R.id.tab_video);
        AppRun.settle(5000, null);
        System.out.println("VIDEO: " + AppRun.texts(main.getWindow().getDecorView()));
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        com.solreno.testpaper.ui.video.fragment.VideoFragment vf = null;
        for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof com.solreno.testpaper.ui.video.fragment.VideoFragment) vf = (com.solreno.testpaper.ui.video.fragment.VideoFragment) f;
        View math = vf.getChildFragmentManager().getFragments().get(0).getView();
        androidx.recyclerview.widget.RecyclerView rv = math.findViewById(R.id.rv_video_show);
        lay(rv);
        System.out.println("RV: " + rv.getHeight() + " items " + (rv.getAdapter()==null?null:rv.getAdapter().getItemCount()) + " " + AppRun.texts(rv));
        java.util.List<View> rows = new java.util.ArrayList<>();
        find(rv, R.id.cs_video, rows);
        System.out.println("ROWS " + rows.size());
        rows.get(0).performClick();
        AppRun.settle(500, null);
        Activity next = AppRun.follow();
        System.out.println("NEXT: " + next + " " + (next == null ? "" : AppRun.texts(next.getWindow().getDecorView())));
        AppRun.settle(2000, null);
        if (next != null) System.out.println("NEXT2: " + AppRun.texts(next.getWindow().getDecorView()));
        rows.get(1).performClick();
        AppRun.settle(500, null);
        next = AppRun.follow();
        System.out.println("NEXT3: " + next);
    }
}
