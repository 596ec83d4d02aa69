/*
 * Registers a new account either by password alone or by password plus verification code, and
 * requests such codes. Both register methods send phone, device id, hashed password, registerType,
 * app id, timestamp, signature, OAID, channel and app version to the same model call. They differ
 * only in the code field and the type value. On success the returned user becomes the app-wide
 * local user, a toast confirms, and finishRegister passes the phone and the type used to the view;
 * other outcomes only toast.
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
import com.solreno.testpaper.ui.login.contract.RegisterContract;
import com.solreno.testpaper.ui.login.model.RegisterModel;

import java.util.HashMap;

public class RegisterPresenter extends BasePresenter<RegisterContract.View> implements RegisterContract.Presenter {
    private Activity activity;
    private RegisterModel registerModel;

    public RegisterPresenter(Activity activity) {
        this.activity = activity;
        registerModel = new RegisterModel();
    }

    @Override
    public void registerByPassword(final String phoneNumber, String password) {

        // The password is hashed with MD5 before sending. It is not part of the signature, which
        // is phone + device id + timeStamp + a fixed suffix.
        HashMap map = new HashMap<String, String>();
        map.put("phoneNumber", phoneNumber);
        map.put("deviceId", DeviceManager.getInstance().getDeviceId());
        map.put("password", MD5Utils.getMd5(password));
        //0:密码注册 1：验证码注册
        map.put("registerType", "0");
        long timeStamp = System.currentTimeMillis();
        map.put("appId", "YOUR_APP_ID");
        map.put("timeStamp", String.valueOf(timeStamp));
        String signatureOrigin = phoneNumber + DeviceManager.getInstance().getDeviceId() + timeStamp + "YOUR_SIGN_SECRET";
        map.put("signature", MD5Utils.getMd5(signatureOrigin));

        // The activity is needed only for these two lookups, the channel metadata and the version
        // name.
        String channel=AppUtils.getMeteDate(activity,"UMENG_CHANNEL");
        String versionNum=AppUtils.getVersionNameNum(activity);

        map.put("oaid",AppStateManager.getInstance().getOAID());
        map.put("channel",channel);
        map.put("appVersion",versionNum);
        registerModel.register(new ApiCallBack<BaseEntity<LocalUser>>() {
            @Override
            public void onSucc(BaseEntity<LocalUser> info) {
                ToastUtils.show(App.context,"注册成功");
                // The toast is shown before the user is stored, but both happen before
                // finishRegister, so the view already sees the new local user.
                AppStateManager.getInstance().setLocalUser(info.getData());
                if(mView!=null){
                    mView.finishRegister(phoneNumber,"0");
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
    public void registerByCode(final String phoneNumber, String password, String verificationCode) {

        // Same request as registerByPassword plus verificationCode. The code is sent but not
        // signed, so for the same phone, device and time the signature string equals the one on
        // the password path.
        HashMap map = new HashMap<String, String>();
        map.put("phoneNumber", phoneNumber);
        map.put("deviceId", DeviceManager.getInstance().getDeviceId());
        map.put("password", MD5Utils.getMd5(password));
        map.put("verificationCode", verificationCode);
        //0:密码注册 1：验证码注册
        map.put("registerType", "1");
        long timeStamp = System.currentTimeMillis();
        map.put("appId", "YOUR_APP_ID");
        map.put("timeStamp", String.valueOf(timeStamp));
        String signatureOrigin = phoneNumber + DeviceManager.getInstance().getDeviceId() + timeStamp + "YOUR_SIGN_SECRET";
        map.put("signature", MD5Utils.getMd5(signatureOrigin));
        String channel=AppUtils.getMeteDate(activity,"UMENG_CHANNEL");
        String versionNum=AppUtils.getVersionNameNum(activity);

        map.put("oaid",AppStateManager.getInstance().getOAID());
        map.put("channel",channel);
        map.put("appVersion",versionNum);
        registerModel.register(new ApiCallBack<BaseEntity<LocalUser>>() {
            @Override
            public void onSucc(BaseEntity<LocalUser> info) {
                ToastUtils.show(App.context,"注册成功");
                AppStateManager.getInstance().setLocalUser(info.getData());
                if(mView!=null){
                    // Passes "1" to match the registerType sent in this request.
                    mView.finishRegister(phoneNumber,"1");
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
    public void getCode(final String phoneNumber) {
        HashMap map = new HashMap<String, String>();
        map.put("phoneNumber", phoneNumber);
        // "3" is the codeType for registration; login and password reset send "2" and "0". The
        // signature is again phone + timeStamp + a fixed suffix.
        map.put("codeType", "3");
        long timeStamp = System.currentTimeMillis();
        map.put("timeStamp", String.valueOf(timeStamp));
        String signatureOrigin = phoneNumber + timeStamp + "YOUR_SIGN_SECRET";
        map.put("signature", MD5Utils.getMd5(signatureOrigin));


        // Every outcome here is only a toast; the view is never told whether the code was sent.
        registerModel.getCode(new ApiCallBack<BaseEntity<String>>() {
            @Override
            public void onSucc(BaseEntity<String> info) {
                ToastUtils.show(App.context, "验证码已发送，请注意查收");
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
}
