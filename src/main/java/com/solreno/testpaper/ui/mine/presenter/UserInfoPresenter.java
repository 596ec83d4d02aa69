/*
 * Uploads edited profile fields through FillUserInfoModel while a loading dialog is shown, and on
 * success writes the same values into the locally stored user. Success also updates the stored
 * paper-set category and local grade from the grade, then notifies an attached view and shows a
 * toast. Each of the three callbacks dismisses the dialog, so the dialog is closed whatever the
 * outcome.
 */
package com.solreno.testpaper.ui.mine.presenter;

import android.app.Activity;

import com.solreno.testpaper.App;
import com.solreno.testpaper.base.api.callback.ApiCallBack;
import com.solreno.testpaper.base.api.entity.BaseEntity;
import com.solreno.testpaper.base.bean.LocalUser;
import com.solreno.testpaper.base.mannger.AppStateManager;
import com.solreno.testpaper.base.mvp.BasePresenter;
import com.solreno.testpaper.base.utils.MD5Utils;
import com.solreno.testpaper.base.utils.SubjectIdUtils;
import com.solreno.testpaper.base.utils.ToastUtils;
import com.solreno.testpaper.base.view.LoadingDialog;
import com.solreno.testpaper.ui.login.model.FillUserInfoModel;
import com.solreno.testpaper.ui.mine.contract.UserInfoContract;

import java.util.HashMap;

public class UserInfoPresenter extends BasePresenter<UserInfoContract.View> implements UserInfoContract.Presenter {

    /**
     * Created on first upload and reused afterwards, so repeated uploads show the same dialog.
     */
    LoadingDialog loadingDialog;
    private FillUserInfoModel model;
    Activity activity;

    public UserInfoPresenter(Activity activity) {
        this.activity = activity;
        model = new FillUserInfoModel();
    }

    @Override
    public void uploadInfo(String phoneNumber, final String nickName, final String avatar, final String grade, final String area) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(activity);
        }
        loadingDialog.show();
        HashMap<String, String> params = new HashMap<>();
        params.put("phoneNumber", phoneNumber);
        params.put("nickName", nickName);
        params.put("avatar", avatar);
        params.put("grade", grade);
        params.put("area", area);
        long timeStamp = System.currentTimeMillis();
        params.put("timeStamp", String.valueOf(timeStamp));
        // Only phoneNumber + timeStamp + suffix is signed; the profile fields themselves are sent
        // unsigned.
        params.put("signature", MD5Utils.getMd5(phoneNumber + timeStamp + "YOUR_SIGN_SALT"));

        model.uploadInfo(new ApiCallBack<BaseEntity<String>>() {
            @Override
            public void onSucc(BaseEntity<String> entity) {
                // grade must be decimal integer text, as it is parsed here and twice more; the
                // category text comes from SubjectIdUtils' mapping of that number.
                AppStateManager.getInstance().setLocalPapersetCategory(SubjectIdUtils.gradeNumber2Text(Integer.parseInt(grade)));
                // The stored user is read, changed in place and written back so the new values
                // persist through AppStateManager.
                LocalUser localUser = AppStateManager.getInstance().getLocalUser();
                localUser.setNickName(nickName);
                localUser.setGrade(Integer.parseInt(grade));
                localUser.setArea(area);
                localUser.setAvatar(avatar);
                AppStateManager.getInstance().setLocalUser(localUser);
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                // The local grade is stored separately from the user's grade field, so both are
                // updated.
                AppStateManager.getInstance().setLocalGrade(Integer.parseInt(grade));
                if (mView != null) {
                    mView.modifyUserInfoSuccess();

                }
                ToastUtils.show(App.context, "修改成功");
            }

            @Override
            public void onFail() {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                ToastUtils.show(App.context, "请求数据出错，请稍后重试");
            }

            @Override
            public void onMessage(int code, String message) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                // The server message is shown as it is, with no fallback text when it is null or
                // empty.
                ToastUtils.show(App.context, message);
            }
        }, params);
    }
}
