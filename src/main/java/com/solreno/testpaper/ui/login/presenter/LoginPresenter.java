/*
 * Logs a user in by password or by verification code, and requests such codes. login picks the
 * credential field from loginType, then adds the device id and a signed timestamp. On success it
 * stores the returned user as the app-wide local user before telling the view through finishLogin.
 * Failures and server messages only produce toasts, so the view gets no callback in those cases.
 */
package com.solreno.testpaper.ui.login.presenter;

import com.solreno.testpaper.App;
import com.solreno.testpaper.base.api.callback.ApiCallBack;
import com.solreno.testpaper.base.api.entity.BaseEntity;
import com.solreno.testpaper.base.bean.LocalUser;
import com.solreno.testpaper.base.mannger.AppStateManager;
import com.solreno.testpaper.base.mannger.DeviceManager;
import com.solreno.testpaper.base.mvp.BasePresenter;
import com.solreno.testpaper.base.utils.MD5Utils;
import com.solreno.testpaper.base.utils.ToastUtils;
import com.solreno.testpaper.ui.login.contract.LoginContract;
import com.solreno.testpaper.ui.login.model.LoginModel;

import java.util.HashMap;

public class LoginPresenter extends BasePresenter<LoginContract.View> implements LoginContract.Presenter {
    private LoginModel loginModel;

    public LoginPresenter() {
        loginModel = new LoginModel();
    }

    @Override
    public void login(final String phoneNumber, String credential, final String loginType) {
        HashMap params = new HashMap();
        params.put("phoneNumber", phoneNumber);
        // Only the exact string "1" selects code login. Any other value, including null, sends the
        // MD5 hash of the credential as the password.
        if ("1".equals(loginType)) {
            //验证码登录
            params.put("verificationCode", credential);
        } else {
            //密码登录
            params.put("password", MD5Utils.getMd5(credential));
        }
        params.put("deviceId", DeviceManager.getInstance().getDeviceId());
        params.put("loginType", loginType);
        long timeStamp = System.currentTimeMillis();
        params.put("timeStamp", String.valueOf(timeStamp));
        // The signature is MD5 of phone + device id + timeStamp + a fixed suffix; the credential
        // is not included. The device id is read twice, so the signed id and the sent id match
        // only if both reads return the same value.
        String signatureOrigin = phoneNumber + DeviceManager.getInstance().getDeviceId() + timeStamp + "YOUR_SIGN_SECRET";
        params.put("signature", MD5Utils.getMd5(signatureOrigin));
        loginModel.login(new ApiCallBack<BaseEntity<LocalUser>>() {
            @Override
            public void onSucc(BaseEntity<LocalUser> info) {
                // The local user is set before finishLogin, so the view already sees the logged-in
                // state when it reacts.
                AppStateManager.getInstance().setLocalUser(info.getData());
                if (mView != null) {
                    mView.finishLogin(phoneNumber,loginType);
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
        }, params);
    }

    @Override
    public void getCode(final String phoneNumber) {
        HashMap map = new HashMap<String, String>();
        map.put("phoneNumber", phoneNumber);
        // "2" is the codeType sent here; the password-reset and registration presenters send "0"
        // and "3".
        map.put("codeType", "2");
        long timeStamp = System.currentTimeMillis();
        map.put("timeStamp", String.valueOf(timeStamp));
        String signatureOrigin = phoneNumber + timeStamp + "YOUR_SIGN_SECRET";
        map.put("signature", MD5Utils.getMd5(signatureOrigin));

        loginModel.getCode(new ApiCallBack<BaseEntity<String>>() {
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
