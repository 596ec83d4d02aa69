/*
 * Loads textbook versions for a subject and saves the user's chosen status, subject and version
 * through SelectCharacterActivityModel. Saving is two requests in sequence.
 * updateUserCharacterStatus sends the status and, only on success, calls updateSubjectMaterial.
 * That call sends the subject and version, updates the local user, posts
 * UpdateCharacterStatusMessage and moves to MainActivity. Every request reads the phone number
 * from AppStateManager's local user and is signed with MD5 over selected values, the timestamp and
 * a fixed key string.
 */
package com.solreno.testpaper.ui.mine.presenter;

import android.app.Activity;
import android.content.Intent;

import com.solreno.testpaper.base.api.callback.ApiCallBack;
import com.solreno.testpaper.base.api.entity.BaseEntity;
import com.solreno.testpaper.base.bean.LocalUser;
import com.solreno.testpaper.base.mannger.AppStateManager;
import com.solreno.testpaper.base.mvp.BasePresenter;
import com.solreno.testpaper.base.utils.MD5Utils;
import com.solreno.testpaper.base.utils.ToastUtils;
import com.solreno.testpaper.base.view.LoadingDialog;
import com.solreno.testpaper.ui.MainActivity;
import com.solreno.testpaper.ui.mine.contract.SelectCharacterContract;
import com.solreno.testpaper.ui.mine.message.UpdateCharacterStatusMessage;
import com.solreno.testpaper.ui.mine.model.SelectCharacterActivityModel;
import com.solreno.testpaper.ui.testpaper.bean.PaperVersion;
import com.kb.onlineparamlibrary.utils.OnlineParamUtil;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SelectCharacterPresenter extends BasePresenter<SelectCharacterContract.View>
        implements SelectCharacterContract.Presenter {
    SelectCharacterActivityModel model;
    Activity activity;
    /**
     * Created lazily on first use and reused afterwards, so both loading operations show and
     * dismiss the same dialog on each of their callback paths.
     */
    LoadingDialog loadingDialog;

    public SelectCharacterPresenter(Activity activity) {
        this.activity = activity;
        model = new SelectCharacterActivityModel();
    }

    @Override
    public void getSubjectMaterials(String subjectId, String bookType) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(activity);
        }
        loadingDialog.show();

        HashMap<String, String> params = new HashMap<>();

        String phoneNumber = AppStateManager.getInstance().getLocalUser().getPhoneNumber();
        String grade = String.valueOf(OnlineParamUtil.getInt("co_visitsdefaultid_setting", 7));
        if (AppStateManager.getInstance().isLoginStatus() && AppStateManager.getInstance().getLocalUser().getGrade() != null) {
            grade = AppStateManager.getInstance().getLocalUser().getGrade() + "";
        }
        long timestamp = System.currentTimeMillis();

        params.put("phoneNumber", phoneNumber);
        params.put("grade", grade);
        params.put("subjectId", subjectId);
        params.put("bookType", bookType);
        params.put("timeStamp", String.valueOf(timestamp));
        params.put("signature", MD5Utils.getMd5(phoneNumber + grade + subjectId  + timestamp + "SIGN_KEY_PLACEHOLDER"));

        model.getSubjectMaterials(new ApiCallBack<BaseEntity<List<PaperVersion>>>() {
            @Override
            public void onSucc(BaseEntity<List<PaperVersion>> entity) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                if (mView!=null){
                    // The dialog is dismissed before the view is updated. On the failure paths the
                    // dialog is dismissed, but the view gets no call and no toast is shown.
                    mView.showMaterials(entity.getData());
                }
            }

            @Override
            public void onFail() {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
            }

            @Override
            public void onMessage(int code, String msg) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
            }
        }, params);
    }

    @Override
    public void updateUserCharacterStatus(int status, String category, String subjectId, String versionId, String versionName) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(activity);
        }
        loadingDialog.show();
        String phoneNumber = AppStateManager.getInstance().getLocalUser().getPhoneNumber();
        HashMap<String, String> params = new HashMap<>();
        params.put("phoneNumber", phoneNumber);
        params.put("status", String.valueOf(status));

        long timestamp = System.currentTimeMillis();
        params.put("timeStamp", String.valueOf(timestamp));
        params.put("signature", MD5Utils.getMd5(phoneNumber + timestamp + "SIGN_KEY_PLACEHOLDER"));
        model.updateUserCharacterStatus(new ApiCallBack<BaseEntity<String>>() {
            @Override
            public void onSucc(BaseEntity<String> entity) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                // The second request starts only after the status is saved. The dialog is already
                // dismissed by then, and updateSubjectMaterial shows no dialog of its own.
                updateSubjectMaterial(status, category, subjectId, versionId, versionName);
            }

            @Override
            public void onFail() {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                ToastUtils.show(activity, "提交失败,请稍后再试");
            }

            @Override
            public void onMessage(int code, String msg) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                ToastUtils.show(activity, "提交失败,请稍后再试");
            }
        }, params);
    }

    @Override
    public void updateSubjectMaterial(int status, String category, String subjectId, String versionId, String versionName) {
        HashMap<String, String> params = new HashMap<>();

        String phoneNumber = AppStateManager.getInstance().getLocalUser().getPhoneNumber();
        String userId = AppStateManager.getInstance().getLocalUser().getUserId() ;
        long timestamp = System.currentTimeMillis();

        params.put("phoneNumber", phoneNumber);
        params.put("userId", userId);
        params.put("category", category);
        params.put("subjectId", subjectId);
        params.put("versionId", versionId);
        params.put("versionName", versionName);
        params.put("timeStamp", String.valueOf(timestamp));
        params.put("signature", MD5Utils.getMd5(phoneNumber + userId + timestamp + "SIGN_KEY_PLACEHOLDER"));

        model.updateMaterial(new ApiCallBack<BaseEntity<String>>() {
            @Override
            public void onSucc(BaseEntity<String> entity) {
                // The local user is changed and saved only when logged in. The posted event
                // carries the status as a string, so status 2 posts "2".
                if (AppStateManager.getInstance().isLoginStatus()){
                    LocalUser localUser = AppStateManager.getInstance().getLocalUser();
                    localUser.setStatus(status);
                    localUser.setCurrentSubject(Integer.parseInt(subjectId));
                    localUser.setCurrentVersionId(Integer.parseInt(versionId));
                    localUser.setCurrentVersionName(versionName);
                    AppStateManager.getInstance().updateUser(localUser);
                    EventBus.getDefault().post(new UpdateCharacterStatusMessage(String.valueOf(status)));
                }
                // Navigation happens whether or not the user is logged in. finish() removes this
                // screen from the back stack, so going back does not return to it.
                Intent intent = new Intent(activity,MainActivity.class);
                activity.startActivity(intent);
                activity.finish();
            }

            @Override
            public void onFail() {
                // Failures show a toast and leave both the local user and the current screen
                // unchanged.
                ToastUtils.show(activity, "提交失败,请稍后再试");
            }

            @Override
            public void onMessage(int code, String msg) {
                ToastUtils.show(activity, "提交失败,请稍后再试");
            }
        }, params);
    }
}
