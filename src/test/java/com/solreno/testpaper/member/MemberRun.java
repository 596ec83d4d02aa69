/*
 * Gives the membership tests two helpers. login registers a new account through the app's register
 * model, waits for the callback, and leaves the account stored as the signed-in user. js calls a
 * method of the web view's script bridge by reflection. login takes each phone number from a
 * counter that every call in the test run shares.
 */
package com.solreno.testpaper.member;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.solreno.testpaper.AppRun;
import com.solreno.testpaper.base.api.callback.ApiCallBack;
import com.solreno.testpaper.base.api.entity.BaseEntity;
import com.solreno.testpaper.base.bean.LocalUser;
import com.solreno.testpaper.base.mannger.AppStateManager;
import com.solreno.testpaper.base.mannger.DeviceManager;
import com.solreno.testpaper.base.utils.MD5Utils;
import com.solreno.testpaper.ui.login.model.RegisterModel;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicInteger;

/** Test support of the membership tests: a signed-in user, and the calls of a page's script. */
final class MemberRun {

    /**
     * Seeded from the clock so that separate runs start at different numbers, and raised by one on
     * each login. Example: a seed of 42317 makes the first phone "137" plus "00042318", which is
     * 13700042318.
     */
    private static final AtomicInteger NEXT = new AtomicInteger((int) (System.nanoTime() % 100000));

    private MemberRun() {
    }

    /** Registers a fresh user through the app's register model and stores it as the app does. */
    static LocalUser login() {
        String phone = "137" + String.format("%08d", NEXT.incrementAndGet());
        HashMap<String, String> map = new HashMap<>();
        map.put("phoneNumber", phone);
        map.put("deviceId", DeviceManager.getInstance().getDeviceId());
        map.put("password", MD5Utils.getMd5("secret1"));
        map.put("registerType", "0");
        map.put("timeStamp", String.valueOf(System.currentTimeMillis()));
        // A one-element holder, because the anonymous callback can only capture an effectively
        // final variable. It stays null until onSucc runs.
        LocalUser[] user = new LocalUser[1];
        new RegisterModel().register(new ApiCallBack<BaseEntity<LocalUser>>() {
            @Override
            public void onSucc(BaseEntity<LocalUser> entity) {
                AppStateManager.getInstance().setLocalUser(entity.getData());
                user[0] = entity.getData();
            }

            @Override
            public void onFail() {
            }

            @Override
            public void onMessage(int code, String message) {
            }
        }, map);
        // onFail and onMessage record nothing, so a refused registration shows only as the null
        // that the assertion below catches.
        AppRun.settle(5000, () -> user[0] != null);
        assertNotNull("registered", user[0]);
        // Clears any QR order number kept from an earlier test, so an order number read later
        // belongs to the current test.
        AppStateManager.getInstance().setUserQROrderNO("");
        return user[0];
    }

    /** What the page's script calls on the object the screen put in its web view. */
    static void js(WebView web, String name, Object... args) throws Exception {
        Object bridge = shadowOf(web).getJavascriptInterface("SolreNoVip");
        assertNotNull("SolreNoVip bridge", bridge);
        for (Method m : bridge.getClass().getDeclaredMethods()) {
            // Matches by name and argument count only, taking the first declared method that fits.
            // The arguments must already have the parameter types, or invoke throws. An exception
            // inside the bridge method reaches the test wrapped by invoke.
            if (m.getName().equals(name) && m.getParameterCount() == args.length) {
                m.setAccessible(true);
                m.invoke(bridge, args);
                return;
            }
        }
        throw new AssertionError("no " + name);
    }
}
