package com.solreno.testpaper.main;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.solreno.testpaper.AppRun;
import com.solreno.testpaper.R;
import com.solreno.testpaper.base.api.callback.ApiCallBack;
import com.solreno.testpaper.base.api.entity.BaseEntity;
import com.solreno.testpaper.base.bean.LocalUser;
import com.solreno.testpaper.base.mannger.AppStateManager;
import com.solreno.testpaper.base.utils.MD5Utils;
import com.solreno.testpaper.ui.MainActivity;
import com.solreno.testpaper.ui.login.model.RegisterModel;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppRun.server();
    }

    private static void registerUser() {
        HashMap<String, String> map = new HashMap<>();
        map.put("phoneNumber", "139" + String.format("%08d", System.nanoTime() % 100000000L));
        map.put("password", MD5Utils.getMd5("secret12"));
        map.put("registerType", "0");
        map.put("deviceId", "test-device");
        LocalUser[] user = new LocalUser[1];
        new RegisterModel().register(new ApiCallBack<BaseEntity<LocalUser>>() {
            @Override public void onSucc(BaseEntity<LocalUser> e) { user[0] = e.getData(); }
            @Override public void onFail() { }
            @Override public void onMessage(int code, String msg) { throw new AssertionError(msg); }
        }, map);
        AppRun.settle(5000, () -> user[0] != null);
        AppStateManager.getInstance().setLocalUser(user[0]);
    }

    private static List<String> showTab(MainActivity main, int tabId) {
        main.findViewById(tabId).performClick();
        AppRun.settle(2500, null);
        ViewPager pager = main.findViewById(R.id.vp_main);
        Fragment f = main.getSupportFragmentManager().getFragments().stream()
                .filter(x -> x.getView() != null && x.getView().getParent() == pager
                        && pager.indexOfChild(x.getView()) >= 0 && x.isMenuVisible()).findFirst().orElse(null);
        System.out.println("TAB " + main.getResources().getResourceEntryName(tabId) + " item " + pager.getCurrentItem() + " -> " + (f == null ? null : f.getClass().getSimpleName()));
        List<String> texts = AppRun.texts(f.getView());
        System.out.println("   " + texts);
        return texts;
    }

    @Test
    public void phoneTabs() throws Exception {
        registerUser();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppRun.settle(3000, null);
        for (int id : new int[]{R.id.tab_video, R.id.tab_vip, R.id.tab_error, R.id.tab_mine, R.id.tab_learn}) {
            showTab(main, id);
        }
    }

    @Test
    @Config(qualifiers = "w1280dp-h800dp-xlarge-land-mdpi")
    public void padTabs() throws Exception {
        registerUser();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppRun.settle(3000, null);
        for (int id : new int[]{R.id.tab_video, R.id.tab_vip, R.id.tab_error, R.id.tab_mine, R.id.tab_learn}) {
            showTab(main, id);
        }
    }
}
