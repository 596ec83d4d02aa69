/*
 * Handles the entry step of login. checkRegister asks the server whether a phone number is
 * registered and routes the view to register or login. quickLogin exchanges a one-tap token for a
 * user. The activity from the constructor is used only to read the channel metadata and the
 * version name for quickLogin. A successful quick login replaces the app-wide local user before
 * completeQuickLogin is called; failures and server messages show toasts.
 */
package com.solreno.testpaper.ui.login.presenter;

import android.app.Activity;

import com.solreno.testpaper.App;
import com.solreno.testpaper.base.api.callback.ApiCallBack;
import com.solreno.testpaper.base.api.entity.BaseEntity;
import com.solreno.testpaper.base.bean.LocalUser;
import com.solreno.testpaper.base.mannger.AppStateManager;
import com.solreno.testpaper.base.mannger.DeviceManager;
import com.solreno.testpaper.base.mvp.BasePresenter;
import com.solreno.testpaper.base.utils.AppUtils;
import com.solreno.testpaper.base.utils.MD5Utils;
import com.solreno.testpaper.base.utils.ToastUtils;
import com.solreno.testpaper.ui.login.contract.LoginRegisterContract;
import com.solreno.testpaper.ui.login.model.LoginRegisterModel;

import java.util.HashMap;

public class LoginRegisterPresenter extends BasePresenter<LoginRegisterContract.View> implements LoginRegisterContract.Presenter {
    private Activity activity;

    private LoginRegisterModel model;

    public LoginRegisterPresenter(Activity activity) {
        this.activity = activity;
        model = new LoginRegisterModel();
    }

    @Override
    public void checkRegister(final String phoneNumber) {
        long timeStamp = System.currentTimeMillis();
        HashMap map = new HashMap<String, String>();
        map.put("phoneNumber", phoneNumber);
        map.put("timeStamp", String.valueOf(timeStamp));
        String signatureOrigin = phoneNumber + timeStamp + "YOUR_SIGN_SECRET";
        map.put("signature", MD5Utils.getMd5(signatureOrigin));

        // The answer is read from the response code inside a successful callback. 40000 routes to
        // register, 41001 passes the Boolean payload to login, and any other code makes no view
        // call.
        model.checkRegister(new ApiCallBack<BaseEntity<Boolean>>() {
            @Override
            public void onSucc(BaseEntity<Boolean> info) {
                //未注册
                if (info.getCode() == 40000) {
                    if (mView != null) {
                        mView.register(phoneNumber);
                    }
                } else if (info.getCode() == 41001) {
                    //账号已注册
                    if (mView != null) {
                        mView.login(phoneNumber, info.getData());
                    }
                }
            }

            @Override
            public void onFail() {
                ToastUtils.show(App.context, "请求数据出错，请稍后重试");
            }

            @Override
            public void onMessage(int errorCode, String message) {
                ToastUtils.show(App.context, message);
            }
        }, map);

    }

    @Override
    public void quickLogin(String token) {
        long timeStamp = System.currentTimeMillis();
        HashMap map = new HashMap<String, String>();
        // This signature includes the device id, unlike the one in QuickLoginPresenter. The
        // deviceId put in the map and the one signed come from two separate reads of the same
        // getter.
        map.put("token", token);
        map.put("deviceId", DeviceManager.getInstance().getDeviceId());
        map.put("timeStamp", String.valueOf(timeStamp));
        map.put("appId", "YOUR_APP_ID");
        //signature: md5(token+deviceId+timeStamp+secret)
        String signatureOrigin = token + DeviceManager.getInstance().getDeviceId() + timeStamp + "YOUR_SIGN_SECRET";
        map.put("signature", MD5Utils.getMd5(signatureOrigin));
        // Channel, version and OAID are sent as extra fields but are not signed. A null result
        // from any lookup is still stored, since HashMap accepts null values.
        String channel=AppUtils.getMeteDate(activity,"UMENG_CHANNEL");
        String versionNum=AppUtils.getVersionNameNum(activity);

        map.put("oaid",AppStateManager.getInstance().getOAID());
        map.put("channel",channel);
        map.put("appVersion",versionNum);

        model.flashLogin(new ApiCallBack<BaseEntity<LocalUser>>() {
            @Override
            public void onSucc(BaseEntity<LocalUser> info) {
                // The returned user is stored before the view is notified, so completeQuickLogin
                // runs with the new local user in place.
                AppStateManager.getInstance().setLocalUser(info.getData());

                if (mView != null) {
                    mView.completeQuickLogin();
                }
            }

            @Override
            public void onFail() {
                ToastUtils.show(App.context, "一键登录错误，请稍后重试");
            }

            @Override
            public void onMessage(int errorCode, String message) {
                ToastUtils.show(App.context, message);
            }
        }, map);
    }
}
