/*
 * Decides where the launch screen goes next from the stored login state and two signed server
 * calls. A logged-in user is first checked with checkLogin; a result code of 0 leads to
 * updateUser, while any other outcome sends the view toward the main page with logout handling. A
 * logged-out user skips the network and, after a short delay, goes to the permission page if it
 * has not been shown yet, otherwise to the main page. Each outcome either navigates at once or,
 * when the splash is showing, only sets the view's jump type.
 */
package com.solreno.testpaper.ui.welcome;

import android.os.Handler;

import com.solreno.testpaper.base.api.callback.ApiCallBack;
import com.solreno.testpaper.base.api.entity.BaseEntity;
import com.solreno.testpaper.base.bean.LocalUser;
import com.solreno.testpaper.base.mannger.AppStateManager;
import com.solreno.testpaper.base.mannger.DeviceManager;
import com.solreno.testpaper.base.mvp.BasePresenter;
import com.solreno.testpaper.base.utils.MD5Utils;
import com.solreno.testpaper.ui.welcome.model.WelcomeModel;

import java.util.HashMap;

public class WelcomePresenter extends BasePresenter<WelcomeContract.View> implements WelcomeContract.Presenter {
    private WelcomeModel welcomeModel;

    public WelcomePresenter() {
        welcomeModel = new WelcomeModel();
    }

    @Override
    public void checkLogin(final boolean isShowSplash) {
        if (AppStateManager.getInstance().isLoginStatus()) {
            HashMap<String, String> params = new HashMap<>();
            params.put("phoneNumber", AppStateManager.getInstance().getLocalUser().getPhoneNumber());
            params.put("deviceId", DeviceManager.getInstance().getDeviceId());
            long time = System.currentTimeMillis();
            params.put("timeStamp", String.valueOf(time));
            // The signature is the MD5 of the phone number, device id, the same millisecond value
            // sent as timeStamp, and a fixed suffix, concatenated in that order.
            params.put("signature", MD5Utils.getMd5(AppStateManager.getInstance().getLocalUser().getPhoneNumber() + DeviceManager.getInstance().getDeviceId() + time + "YOUR_SIGN_SALT"));
            welcomeModel.checkLogin(new ApiCallBack<BaseEntity<String>>() {
                @Override
                public void onSucc(BaseEntity<String> entity) {
                    if (entity.getCode() == 0) {
                        updateUser(isShowSplash);
                    } else {
                        // Non-zero codes, failures and messages all end the same way: jump type 2,
                        // or toMain(false), which clears the local user when the network is up.
                        // The result is dropped when mView is null.
                        if (mView != null) {
                            if (isShowSplash) {
                                mView.setJumpType(2);
                            } else {
                                mView.toMain(false);
                            }
                        }
                    }
                }

                @Override
                public void onFail() {
                    if (mView != null) {
                        if (isShowSplash) {
                            mView.setJumpType(2);
                        } else {
                            mView.toMain(false);
                        }
                    }
                }

                @Override
                public void onMessage(int type, String message) {
                    if (mView != null) {
                        if (isShowSplash) {
                            mView.setJumpType(2);
                        } else {
                            mView.toMain(false);
                        }
                    }
                }
            }, params);
        } else {
            // The 200 ms delay posts to a Handler on the calling thread's Looper, so the decision
            // runs after the current call has returned.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The permission page is chosen until AppStateManager reports it as shown.
                    // With the splash up, 3 or 1 is stored for the countdown instead of
                    // navigating.
                    if (!AppStateManager.getInstance().getIsShowPermission()) {
                        if (mView != null) {
                            if (isShowSplash) {
                                mView.setJumpType(3);
                            } else {
                                mView.toPermission();
                            }
                        }
                    } else {
                        if (mView != null) {
                            if (isShowSplash) {
                                mView.setJumpType(1);
                            } else {
                                mView.toMain(true);
                            }
                        }
                    }
                }
            }, 200);
        }
    }

    @Override
    public void updateUser(final boolean isShowSplash) {
        HashMap<String, String> params = new HashMap<>();
        String phoneNumber;
        if (AppStateManager.getInstance().isLoginStatus()) {
            phoneNumber = AppStateManager.getInstance().getLocalUser().getPhoneNumber();
        } else {
            // Without a login, a fixed string is sent as the phone number, and it is also the text
            // that gets signed.
            phoneNumber = "kbbk951STB";
        }
        params.put("phoneNumber", phoneNumber);
        params.put("deviceId", DeviceManager.getInstance().getDeviceId());
        long time = System.currentTimeMillis();
        params.put("timeStamp", String.valueOf(time));
        params.put("signature", MD5Utils.getMd5(phoneNumber + DeviceManager.getInstance().getDeviceId() + time + "YOUR_SIGN_SALT"));
        welcomeModel.updateUser(new ApiCallBack<BaseEntity<LocalUser>>() {
            @Override
            public void onSucc(BaseEntity<LocalUser> entity) {
                // The returned data goes to AppStateManager.updateUser before choosing between the
                // permission page and the main page.
                AppStateManager.getInstance().updateUser(entity.getData());
                if (!AppStateManager.getInstance().getIsShowPermission()) {
                    if (mView != null) {
                        if (isShowSplash) {
                            mView.setJumpType(3);
                        } else {
                            mView.toPermission();
                        }
                    }
                } else {
                    if (mView != null) {
                        if (isShowSplash) {
                            mView.setJumpType(1);
                        } else {
                            mView.toMain(true);
                        }
                    }
                }
            }

            @Override
            public void onFail() {
                // A failed refresh keeps the existing local user and goes to the main page with
                // true, skipping the permission check.
                if (mView != null) {
                    if (isShowSplash) {
                        mView.setJumpType(1);
                    } else {
                        mView.toMain(true);
                    }
                }
            }

            @Override
            public void onMessage(int type, String message) {
                if (mView != null) {
                    if (isShowSplash) {
                        mView.setJumpType(1);
                    } else {
                        mView.toMain(true);
                    }
                }
            }
        }, params);
    }
}
