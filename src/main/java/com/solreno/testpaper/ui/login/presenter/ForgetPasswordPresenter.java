/*
 * Drives the password-reset flow. getCode asks the server to send a verification code, and
 * forgetPassword submits the phone number, the new password and that code. Both methods build a
 * timestamped parameter map with an MD5 signature and hand it to the model along with a callback.
 * Only a successful reset reaches the view, through finishWork; every other outcome is shown as a
 * toast.
 */
package com.solreno.testpaper.ui.login.presenter;

import com.solreno.testpaper.App;
import com.solreno.testpaper.base.api.callback.ApiCallBack;
import com.solreno.testpaper.base.api.entity.BaseEntity;
import com.solreno.testpaper.base.mvp.BasePresenter;
import com.solreno.testpaper.base.utils.MD5Utils;
import com.solreno.testpaper.base.utils.ToastUtils;
import com.solreno.testpaper.ui.login.contract.ForgetPasswordContract;
import com.solreno.testpaper.ui.login.model.ForgetPasswordModel;

import java.util.HashMap;

public class ForgetPasswordPresenter extends BasePresenter<ForgetPasswordContract.View> implements ForgetPasswordContract.Presenter {
    ForgetPasswordModel model;

    public ForgetPasswordPresenter() {
        this.model = new ForgetPasswordModel();
    }

    @Override
    public void forgetPassword(final String phoneNumber, String password, String verificationCode) {
        // The password is sent as its MD5 hash. The signature covers phone + that same hash +
        // timeStamp + a fixed suffix, so both places use the identical hash. The verification code
        // is sent but not signed.
        HashMap map = new HashMap<String, String>();
        map.put("phoneNumber", phoneNumber);
        map.put("password", MD5Utils.getMd5(password));
        map.put("verificationCode", verificationCode);
        long timeStamp = System.currentTimeMillis();
        map.put("timeStamp", String.valueOf(timeStamp));
        String signatureOrigin = phoneNumber + MD5Utils.getMd5(password) + timeStamp + "YOUR_SIGN_SECRET";
        map.put("signature", MD5Utils.getMd5(signatureOrigin));
        model.forgetPassword(new ApiCallBack<BaseEntity<String>>() {
            @Override
            public void onSucc(BaseEntity<String> info) {
                if (mView != null) {
                    mView.finishWork();
                }

            }

            @Override
            public void onFail() {
                ToastUtils.show(App.context, "重置密码失败，请检查网络后重试");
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
        // "0" is the codeType this presenter sends; the login and registration presenters send "2"
        // and "3" with the same phone + timeStamp + suffix signature.
        map.put("codeType", "0");
        long timeStamp = System.currentTimeMillis();
        map.put("timeStamp", String.valueOf(timeStamp));
        String signatureOrigin = phoneNumber + timeStamp + "YOUR_SIGN_SECRET";
        map.put("signature", MD5Utils.getMd5(signatureOrigin));

        model.getCode(new ApiCallBack<BaseEntity<String>>() {
            @Override
            public void onSucc(BaseEntity<String> info) {
                ToastUtils.show(App.context, "验证码已发送，请注意查收");
            }

            @Override
            public void onFail() {
                ToastUtils.show(App.context, "验证码发送失败，请检查网络后重试");
            }

            @Override
            public void onMessage(int errorCode, String message) {
                ToastUtils.show(App.context, message);
            }
        }, map);
    }
}
