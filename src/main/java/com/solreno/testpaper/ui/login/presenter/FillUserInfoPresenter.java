/*
 * Sends a user's profile fields to the server and, on success, copies the submitted values into
 * the app-wide local user record. The activity given to the constructor is kept only to build a
 * loading dialog. The dialog is created on the first upload, reused afterwards, and dismissed in
 * each of the three callbacks. A successful or failed upload reaches the view through
 * uploadSuccess or uploadFail, while server messages are only shown as a toast.
 */
package com.solreno.testpaper.ui.login.presenter;

import android.app.Activity;

import com.solreno.testpaper.App;
import com.solreno.testpaper.base.api.callback.ApiCallBack;
import com.solreno.testpaper.base.api.entity.BaseEntity;
import com.solreno.testpaper.base.bean.LocalUser;
import com.solreno.testpaper.base.mannger.AppStateManager;
import com.solreno.testpaper.base.mvp.BasePresenter;
import com.solreno.testpaper.base.utils.MD5Utils;
import com.solreno.testpaper.base.utils.ToastUtils;
import com.solreno.testpaper.base.view.LoadingDialog;
import com.solreno.testpaper.ui.login.contract.FillUserInfoContact;
import com.solreno.testpaper.ui.login.model.FillUserInfoModel;

import java.util.HashMap;

public class FillUserInfoPresenter extends BasePresenter<FillUserInfoContact.View> implements FillUserInfoContact.Presenter {
    private FillUserInfoModel model;

    Activity activity;
    /**
     * Created lazily by uploadInfo and reused on later uploads, so repeated calls share one dialog
     * instance.
     */
    LoadingDialog loadingDialog;

    public FillUserInfoPresenter(Activity activity) {
        this.activity = activity;
        model = new FillUserInfoModel();
    }

    @Override
    public void uploadInfo(final String phoneNumber, final String nickName, final String avatar, final String grade, final String area) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(activity);
        }
        loadingDialog.show();

        // Every field is sent, but the MD5 signature covers only phoneNumber + timeStamp + a fixed
        // suffix. For example, phone 138 at time 1700 signs the string "1381700" followed by the
        // suffix.
        HashMap map = new HashMap<String, String>();
        map.put("phoneNumber", phoneNumber);
        map.put("nickName", nickName);
        map.put("avatar", avatar);
        map.put("grade", grade);
        map.put("area", area);
        long timeStamp = System.currentTimeMillis();
        map.put("timeStamp", String.valueOf(timeStamp));
        String signatureOrigin = phoneNumber + timeStamp + "YOUR_SIGN_SECRET";
        map.put("signature", MD5Utils.getMd5(signatureOrigin));

        model.uploadInfo(new ApiCallBack<BaseEntity<String>>() {
            @Override
            public void onSucc(BaseEntity<String> info) {
                // The cached user is updated in place with the submitted values rather than with
                // data from the response, then stored again. grade must be a decimal integer
                // string for Integer.valueOf.
                LocalUser userInfo=AppStateManager.getInstance().getLocalUser();
                userInfo.setNickName(nickName);
                userInfo.setGrade(Integer.valueOf(grade));
                userInfo.setArea(area);
                userInfo.setAvatar(avatar);
                AppStateManager.getInstance().setLocalUser(userInfo);
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                if (mView != null) {
                    mView.uploadSuccess();
                }
                ToastUtils.show(App.context,"欢迎使用考霸刷题宝");

            }

            @Override
            public void onFail() {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                if (mView != null) {
                    mView.uploadFail();
                }
            }

            @Override
            public void onMessage(int errorCode, String message) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                ToastUtils.show(App.context, message);
            }
        }, map);
    }
}
