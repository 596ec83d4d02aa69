/*
 * Sends signed password-change and verification-code requests through one ChangePasswordModel and
 * turns each reply into a view call or a toast. Both change methods build a map with the phone
 * number, a type flag, the new password as an MD5 digest, the current time and a signature, then
 * handle the reply the same way. The type flag is "0" when the old password is supplied and "1"
 * when a verification code is. getCode gives only a toast on success and never calls the view.
 */
package com.solreno.testpaper.ui.mine.presenter;

import com.solreno.testpaper.App;
import com.solreno.testpaper.base.api.callback.ApiCallBack;
import com.solreno.testpaper.base.api.entity.BaseEntity;
import com.solreno.testpaper.base.mvp.BasePresenter;
import com.solreno.testpaper.base.utils.MD5Utils;
import com.solreno.testpaper.base.utils.ToastUtils;
import com.solreno.testpaper.ui.mine.contract.ChangePasswordContract;
import com.solreno.testpaper.ui.mine.model.ChangePasswordModel;

import java.util.HashMap;
import java.util.Map;

public class ChangePasswordPresenter extends BasePresenter<ChangePasswordContract.View> implements ChangePasswordContract.Presenter {
    /**
     * One model instance is created with the presenter and reused for every request.
     */
    private ChangePasswordModel changePasswordModel = new ChangePasswordModel();

    @Override
    public void changePasswordByOriginalPassword(String phoneNumber,  String oldPassword, String newPassword) {
        HashMap<String, String> map = new HashMap<>();
        map.put("phoneNumber", phoneNumber);
        map.put("type", "0");
        // Passwords are sent only as MD5 digests, while the verification code in
        // changePasswordByCode is sent as typed.
        map.put("oldPassword", MD5Utils.getMd5(oldPassword));
        map.put("newPassword", MD5Utils.getMd5(newPassword));
        long nowTime = System.currentTimeMillis();
        map.put("timeStamp", String.valueOf(nowTime));
        // The signature covers only the phone number and the time with a fixed key. For example,
        // phone "555" at time 1234 hashes "5551234" followed by the key, so timeStamp must carry
        // the same nowTime.
        map.put("signature", MD5Utils.getMd5(phoneNumber + nowTime + "YOUR_SIGN_KEY"));
        changePasswordModel.changePassword(new ApiCallBack<BaseEntity<String>>() {
            @Override
            public void onSucc(BaseEntity<String> entity) {
                // Success reaches the view only while mView is non-null; otherwise it is dropped
                // without notice.
                if (mView != null) mView.changePasswordSuccess();
            }

            @Override
            public void onFail() {
                // Transport failures show a fixed retry text through the application context, so
                // the toast does not depend on the view.
                ToastUtils.show(App.context, "请求数据出错，请稍后重试");
            }

            @Override
            public void onMessage(int code, String message) {
                // Server rejections show the server's own message text instead of a fixed one.
                ToastUtils.show(App.context, message);
            }
        }, map);

    }

    @Override
    public void changePasswordByCode(String phoneNumber, String newPassword, String verificationCode) {
        HashMap<String, String> map = new HashMap<>();
        map.put("phoneNumber", phoneNumber);
        // Type "1" marks the code-based change, and no oldPassword is sent in this mode.
        map.put("type", "1");
        map.put("newPassword", MD5Utils.getMd5(newPassword));
        map.put("verificationCode", verificationCode);
        long nowTime = System.currentTimeMillis();
        map.put("timeStamp", String.valueOf(nowTime));
        map.put("signature", MD5Utils.getMd5(phoneNumber + nowTime + "YOUR_SIGN_KEY"));
        changePasswordModel.changePassword(new ApiCallBack<BaseEntity<String>>() {
            @Override
            public void onSucc(BaseEntity<String> entity) {
                if (mView != null) mView.changePasswordSuccess();

            }

            @Override
            public void onFail() {
                ToastUtils.show(App.context, "请求数据出错，请稍后重试");
            }

            @Override
            public void onMessage(int code, String message) {
                ToastUtils.show(App.context, message);

            }
        }, map);
    }

    @Override
    public void getCode(String phoneNumber) {
        HashMap<String, String> map = new HashMap<>();
        map.put("phoneNumber", phoneNumber);
        // The success toast is the only feedback for a code request; the view receives no callback
        // in any outcome.
        map.put("codeType", "1");
        long nowTime = System.currentTimeMillis();
        map.put("timeStamp", String.valueOf(nowTime));
        map.put("signature", MD5Utils.getMd5(phoneNumber + nowTime + "YOUR_SIGN_KEY"));
        changePasswordModel.getCode(new ApiCallBack<BaseEntity<String>>() {
            @Override
            public void onSucc(BaseEntity<String> entity) {
                ToastUtils.show(App.context, "验证码已发送，请注意查收");

            }

            @Override
            public void onFail() {
                ToastUtils.show(App.context, "请求数据出错，请稍后重试");
            }

            @Override
            public void onMessage(int code, String message) {
                ToastUtils.show(App.context, message);
            }
        }, map);
    }


}
