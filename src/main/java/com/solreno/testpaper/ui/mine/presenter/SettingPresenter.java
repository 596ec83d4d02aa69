/*
 * Sends a signed account-cancellation request through CancelAccountModel and reacts with toasts.
 * On success it clears the stored local user, marks the app signed out and then asks an attached
 * view to finish; failures only show a toast.
 */
package com.solreno.testpaper.ui.mine.presenter;

import com.solreno.testpaper.App;
import com.solreno.testpaper.base.api.callback.ApiCallBack;
import com.solreno.testpaper.base.api.entity.BaseEntity;
import com.solreno.testpaper.base.mannger.AppStateManager;
import com.solreno.testpaper.base.mvp.BasePresenter;
import com.solreno.testpaper.base.utils.MD5Utils;
import com.solreno.testpaper.base.utils.ToastUtils;
import com.solreno.testpaper.ui.mine.contract.SettingContract;
import com.solreno.testpaper.ui.mine.model.CancelAccountModel;

import java.util.HashMap;

public class SettingPresenter extends BasePresenter<SettingContract.View> implements SettingContract.Presenter {

    /**
     * Created with the presenter and reused for every cancellation request.
     */
    private CancelAccountModel cancelAccountModel = new CancelAccountModel();

    @Override
    public void cancelAccount(String phoneNumber, String userId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("phoneNumber", phoneNumber);
        long timeStamp = System.currentTimeMillis();
        params.put("userId", userId);
        params.put("timeStamp", String.valueOf(timeStamp));
        // The digest covers phoneNumber + userId + timeStamp + suffix in that order.
        params.put("signature", MD5Utils.getMd5(phoneNumber + userId + timeStamp + "YOUR_SIGN_SALT"));
        cancelAccountModel.cancelAccount(new ApiCallBack<BaseEntity<String>>() {
            @Override
            public void onSucc(BaseEntity<String> entity) {
                ToastUtils.show(App.context, "注销账号成功");
                // Local sign-out happens even when no view is attached, so the user is logged out
                // regardless of screen state.
                AppStateManager.getInstance().setLocalUser(null);
                AppStateManager.getInstance().setSignOut();
                if (mView != null) {
                    mView.finishWork();
                }
            }

            @Override
            public void onFail() {
                ToastUtils.show(App.context, "请求数据出错，请稍后重试");
            }

            @Override
            public void onMessage(int code, String message) {
                // The server message is shown when it is non-empty; a null or empty message falls
                // back to the generic error text.
                ToastUtils.show(App.context, message != null && !message.isEmpty() ? message : "请求数据出错，请稍后重试");

            }
        }, params);
    }
}
