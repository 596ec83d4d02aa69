/*
 * Robolectric tests of MainActivity's membership tab, the coupon dialog, and the activity tab that
 * an online parameter turns on. Tests log in through MemberRun, open MainActivity and drive its
 * web views through MemberRun.js, acting as the page's script bridge. They check toasts, dialogs,
 * the current pager index and the URLs loaded into the web views. onlineParam swaps
 * OnlineParamUtil's static parameter map by reflection and returns the old map, which
 * restoreParams puts back in a finally block. fromPage runs a bridge call on a separate thread,
 * the way a web view calls back.
 */
package com.solreno.testpaper.member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.kb.onlineparamlibrary.utils.OnlineParamUtil;
import com.solreno.testpaper.AppRun;
import com.solreno.testpaper.R;
import com.solreno.testpaper.base.bean.LocalUser;
import com.solreno.testpaper.base.mannger.AppStateManager;
import com.solreno.testpaper.ui.MainActivity;
import com.solreno.testpaper.ui.mine.dialog.ToOtherAppTipsDialog;
import com.solreno.testpaper.ui.vip.ActiveFragment;
import com.solreno.testpaper.ui.vip.VipFragment;
import com.solreno.testpaper.ui.vip.activity.VipActivity;
import com.solreno.testpaper.ui.vip.dialog.BuyVipSuccessDialog;
import com.solreno.testpaper.ui.vip.dialog.CouponDialog;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

/** The main screen's membership tab, its coupon offer, and the activity tab behind its switch. */
@RunWith(RobolectricTestRunner.class)
public class MainVipTabTest {


    @BeforeClass
    public static void startServer() throws Exception {
        AppRun.server();
    }

    /** AppStateManager keeps its preferences across tests: the next test starts logged out. */
    @After
    public void logOut() {
        AppStateManager.getInstance().setLoginStatus(false);
    }



    /** Sets one online parameter as if the server had sent it; returns the parameters before. */
    @SuppressWarnings("unchecked")
    private static Map<String, String> onlineParam(String key, String value) throws Exception {
        // Reads the private static "params" map of OnlineParamUtil by reflection; null is passed
        // because the field is static.
        Field field = OnlineParamUtil.class.getDeclaredField("params");
        field.setAccessible(true);
        Map<String, String> before = (Map<String, String>) field.get(null);
        // Changes a copy, so the original map object stays untouched and can be put back as it
        // was.
        Map<String, String> changed = new HashMap<>(before);
        changed.put(key, value);
        field.set(null, changed);
        return before;
    }

    private static void restoreParams(Map<String, String> before) throws Exception {
        Field field = OnlineParamUtil.class.getDeclaredField("params");
        field.setAccessible(true);
        // Puts back the exact map object that onlineParam returned.
        field.set(null, before);
    }

    private static MainActivity openMain() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A fixed 2 s wait lets MainActivity's startup requests finish before a test acts.
        AppRun.settle(2000, null);
        return main;
    }

    @Test
    public void vipTabPaymentEndsUnpaid() throws Exception {
        MemberRun.login();
        MainActivity main = openMain();
        ((BottomNavigationView) main.findViewById(R.id.bnve)).setSelectedItemId(R.id.tab_vip);
        AppRun.settle(1000, null);
        ViewPager pager = main.findViewById(R.id.vp_main);
        // Index 2 of the main pager is the membership tab.
        assertEquals(2, pager.getCurrentItem());
        VipFragment vip = null;
        // If more than one VipFragment is attached, the last one in the manager's list is used.
        for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof VipFragment) vip = (VipFragment) f;
        }
        assertNotNull(vip);
        WebView web = vip.getView().findViewById(R.id.wb_vip);
        // The privacy flag is set through the bridge before the payment call.
        MemberRun.js(web, "isReadPrivacy", "true");
        MemberRun.js(web, "getFullPayMessage", "888010", "98", "solreno.stb.vip.y1", "0", "wx");
        // Ping++ answers the main screen "fail".
        AppRun.settle(5000, () -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertFalse(AppStateManager.getInstance().getLocalUser().isVip());
    }

    @Test
    public void couponOfferLeadsToVipTab() throws Exception {
        MemberRun.login();
        MainActivity main = openMain();
        // As MainActivity.checkMemberSuccess shows it to a user who never bought membership.
        CouponDialog coupon = new CouponDialog(main, false);
        coupon.show();
        AppRun.settle(300, null);
        assertTrue(AppRun.texts(coupon.getWindow().getDecorView()).contains("新人专属福利送给你"));
        // Accepting closes the dialog and switches the main pager to index 2.
        tap(coupon, R.id.tv_accept);
        AppRun.settle(1000, null);
        assertFalse(coupon.isShowing());
        assertEquals(2, ((ViewPager) main.findViewById(R.id.vp_main)).getCurrentItem());
    }

    @Test
    public void couponOfferNamesTheAmountTheVipPageTakesOff() throws Exception {
        MemberRun.login();
        MainActivity main = openMain();
        CouponDialog coupon = new CouponDialog(main, false);
        coupon.show();
        assertEquals("年度会员优惠券", ((TextView) coupon.findViewById(R.id.tv_coupon_name)).getText().toString());
        // The coupon's amount is read before the membership page loads, so the two can be
        // compared.
        String offer = ((TextView) coupon.findViewById(R.id.tv_money_num)).getText().toString();
        // The membership page is told the user's coupon for each package (half year@year@three
        // years) and takes it off that package's price.
        VipActivity vip = Robolectric.buildActivity(VipActivity.class).setup().get();
        WebView web = vip.findViewById(R.id.wb_vip);
        // String.valueOf turns a not-yet-loaded null URL into "null", so the wait does not throw.
        assertTrue(AppRun.settle(5000, () -> String.valueOf(shadowOf(web).getLastLoadedUrl()).contains("discount=")));
        String discount = Uri.parse(shadowOf(web).getLastLoadedUrl()).getQueryParameter("discount");
        // The annual coupon must match field 1 of the discount value, which is the year package.
        assertEquals(discount.split("@")[1], offer);
    }

    @Test
    public void activityTabBehindItsSwitch() throws Exception {
        LocalUser user = MemberRun.login();
        // The switch's last '@' field is the page the activity tab loads. The try/finally puts the
        // old parameters back even when an assertion fails.
        Map<String, String> before = onlineParam("bottombar_active_switch_v2",
                "on@http://img.example/u.png@http://img.example/c.json@http://active.example/index.html");
        try {
            MainActivity main = openMain();
            View tab = main.findViewById(R.id.iv_temp);
            assertEquals(View.VISIBLE, tab.getVisibility());
            AppRun.tap(main.getWindow().getDecorView(), tab);
            AppRun.settle(1000, null);
            assertEquals(2, ((ViewPager) main.findViewById(R.id.vp_main)).getCurrentItem());
            ActiveFragment active = null;
            for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (f instanceof ActiveFragment) active = (ActiveFragment) f;
            }
            assertNotNull(active);
            WebView web = active.getView().findViewById(R.id.wb_active);
            String url = shadowOf(web).getLastLoadedUrl();
            // The page URL carries the logged-in phone number and isVip=N for a user without
            // membership.
            assertTrue(url, url.startsWith("http://active.example/index.html?&p=" + user.getPhoneNumber()));
            assertTrue(url, url.contains("&isVip=N"));
            // The page's script calls the bridge on a thread of its own; its dialogs still show.
            user.setExpireDate(System.currentTimeMillis());
            AppStateManager.getInstance().setLocalUser(user);
            fromPage(web, "qrPaySuccess");
            assertTrue(AppRun.settle(2000, () -> ShadowDialog.getLatestDialog() instanceof BuyVipSuccessDialog));
            fromPage(web, "toAppStore", main.getPackageName());
            assertTrue(AppRun.settle(2000, () -> ShadowDialog.getLatestDialog() instanceof ToOtherAppTipsDialog));

            // Back on the membership page, which the video slot opens in this mode, goes to the page.
            AppRun.tap(main.getWindow().getDecorView(), main.findViewById(R.id.tab_video));
            AppRun.settle(1000, null);
            WebView vipWeb = main.findViewById(R.id.wb_vip);
            // Sets the page's back flag through the bridge. The back key then makes the web view
            // load javascript:showResourceBack() instead of leaving the page.
            MemberRun.js(vipWeb, "toBack", true);
            main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            assertEquals("javascript:showResourceBack()", shadowOf(vipWeb).getLastLoadedUrl());
            fromPage(vipWeb, "qrPaySuccess");
            assertTrue(AppRun.settle(2000, () -> ShadowDialog.getLatestDialog() instanceof BuyVipSuccessDialog
                    && ShadowDialog.getLatestDialog().isShowing()));
        } finally {
            restoreParams(before);
        }
    }

    /** Calls the page's bridge from another thread, as the web view does. */
    private static void fromPage(WebView web, String name, Object... args) throws Exception {
        Throwable[] failed = new Throwable[1];
        Thread page = new Thread(() -> {
            try {
                MemberRun.js(web, name, args);
            } catch (Throwable t) {
                failed[0] = t.getCause() != null ? t.getCause() : t;
            }
        });
        page.start();
        page.join();
        assertNull(String.valueOf(failed[0]), failed[0]);
    }

    /** Taps the view of the id in the dialog, as the user does. */
    private static void tap(Dialog dialog, int id) {
        // Taps through the dialog's own window, as in the coin tests.
        AppRun.tap(dialog.getWindow().getDecorView(), dialog.findViewById(id));
    }
}
