/*
 * Claims a coin reward for a task by sending a signed request through TaskModel, but only when
 * AppStateManager reports the user as logged in. Each outcome calls the view's awardCoinTaskResult
 * with the task id and coin amount, so the view can match the result to the task it claimed;
 * failures also show a toast through the activity.
 */
package com.solreno.testpaper.ui.mine.presenter;

import android.app.Activity;

import com.solreno.testpaper.base.api.callback.ApiCallBack;
import com.solreno.testpaper.base.api.entity.BaseEntity;
import com.solreno.testpaper.base.mannger.AppStateManager;
import com.solreno.testpaper.base.mvp.BasePresenter;
import com.solreno.testpaper.base.utils.MD5Utils;
import com.solreno.testpaper.base.utils.ToastUtils;
import com.solreno.testpaper.ui.mine.contract.TaskContract;
import com.solreno.testpaper.ui.mine.model.TaskModel;

import java.util.HashMap;

public class TaskPresenter extends BasePresenter<TaskContract.View> implements TaskContract.Presenter {

    /**
     * Used as the context for the failure toasts.
     */
    Activity mActivity;
    TaskModel model;
    public TaskPresenter(Activity activity){
        this.mActivity = activity;
        model = new TaskModel();
    }

    @Override
    public void awardCoinTask(int taskId, int awardCoin) {
        // Copies captured by the anonymous callback and echoed back in every result call.
        final int mTaskId = taskId;
        final int mAwardCoin = awardCoin;
        // When not logged in nothing is sent and no callback runs, so the view never receives a
        // result for this task.
        if (AppStateManager.getInstance().isLoginStatus()) {
            HashMap<String, String> params = new HashMap<>();
            String phoneNumber = AppStateManager.getInstance().getLocalUser().getPhoneNumber();
            params.put("phoneNumber", phoneNumber);
            params.put("taskId", String.valueOf(taskId));
            params.put("awardCoin", String.valueOf(awardCoin));

            long timeStamp = System.currentTimeMillis();
            params.put("timeStamp", String.valueOf(timeStamp));
            // The digest covers phoneNumber + taskId + timeStamp + suffix; the coin amount is sent
            // but not part of the signature.
            params.put("signature", MD5Utils.getMd5(phoneNumber + taskId + timeStamp + "YOUR_SIGN_SALT"));

            model.awardCoinTask(new ApiCallBack<BaseEntity<String>>() {
                @Override
                public void onSucc(BaseEntity<String> entity) {
                    if (mView != null) {
                        mView.awardCoinTaskResult(true, mTaskId, mAwardCoin);
                    }
                }

                @Override
                public void onFail() {
                    if (mView != null) {
                        mView.awardCoinTaskResult(false, mTaskId, mAwardCoin);
                    }
                    // The toast is shown even when the view is detached, since it only needs the
                    // activity.
                    ToastUtils.show(mActivity, "网络出错，请稍后重试");
                }

                @Override
                public void onMessage(int code, String message) {
                    if (mView != null) {
                        mView.awardCoinTaskResult(false, mTaskId, mAwardCoin);
                    }
                    // The toast includes the raw code and message, for example code 500 with
                    // message "x" yields the prefix followed by "500,message:x".
                    ToastUtils.show(mActivity, "请求出错：" + code + ",message:" + message);
                }
            }, params);
        }
    }
}
