// Stand-in for ShanYan one-key login (com.chuanglan.shanyan_sdk.OneKeyLoginManager), which no
// registry here serves. One-key login through the carrier is not available: every request is
// answered, on the main thread, with the failure code CODE_UNAVAILABLE, so the app falls back to
// its own password and SMS login.
package com.chuanglan.shanyan_sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.CheckBox;

import com.chuanglan.shanyan_sdk.listener.ActionListener;
import com.chuanglan.shanyan_sdk.listener.GetPhoneInfoListener;
import com.chuanglan.shanyan_sdk.listener.InitListener;
import com.chuanglan.shanyan_sdk.listener.OneKeyLoginListener;
import com.chuanglan.shanyan_sdk.listener.OpenLoginAuthListener;
import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig;

public class OneKeyLoginManager {
    /**
     * The code every request is answered with: neither the success code the app looks for (1022
     * for init and phone info, 1000 for the authorization page) nor the back-press code (1011).
     */
    private static final int CODE_UNAVAILABLE = 1023;
    private static final String MESSAGE_UNAVAILABLE = "one-key login is not available";

    private static OneKeyLoginManager instance;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private OneKeyLoginManager() {
    }

    public static synchronized OneKeyLoginManager getInstance() {
        if (instance == null) {
            instance = new OneKeyLoginManager();
        }
        return instance;
    }

    public void init(Context context, String appId, InitListener listener) {
        mainHandler.post(() -> listener.getInitStatus(CODE_UNAVAILABLE, MESSAGE_UNAVAILABLE));
    }

    public void getPhoneInfo(GetPhoneInfoListener listener) {
        mainHandler.post(() -> listener.getPhoneInfoStatus(CODE_UNAVAILABLE, MESSAGE_UNAVAILABLE));
    }

    public void setAuthThemeConfig(ShanYanUIConfig config) {
    }

    /**
     * The page does not open, so only openListener is told; loginListener, which hears the page's
     * login button and back key, is never called.
     */
    public void openLoginAuth(boolean finishOnLogin, OpenLoginAuthListener openListener, OneKeyLoginListener loginListener) {
        mainHandler.post(() -> openListener.getOpenLoginAuthStatus(CODE_UNAVAILABLE, MESSAGE_UNAVAILABLE));
    }

    /**
     * Actions come from the authorization page, which never opens, so the listener is not called.
     */
    public void setActionListener(ActionListener listener) {
    }

    public void finishAuthActivity() {
    }

    /**
     * The privacy check box of the authorization page. No page is open, so there is none: null.
     */
    public CheckBox getPrivacyCheckBox() {
        return null;
    }
}
