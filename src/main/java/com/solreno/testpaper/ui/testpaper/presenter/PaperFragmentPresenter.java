/*
 * Requests paper bank totals through ProfileModel.testPaperDetail and shows the returned
 * BankDetail on the attached view. Guests and logged-in users without a grade are sent a fixed
 * user id and grade 0.
 */
package com.solreno.testpaper.ui.testpaper.presenter;

import android.app.Activity;

import com.solreno.testpaper.base.api.callback.ApiCallBack;
import com.solreno.testpaper.base.api.entity.BaseEntity;
import com.solreno.testpaper.base.mannger.AppStateManager;
import com.solreno.testpaper.base.mvp.BasePresenter;
import com.solreno.testpaper.base.utils.MD5Utils;
import com.solreno.testpaper.ui.mine.bean.BankDetail;
import com.solreno.testpaper.ui.mine.model.ProfileModel;
import com.solreno.testpaper.ui.testpaper.contract.PaperFragmentContract;

import java.util.HashMap;
import java.util.Map;

public class PaperFragmentPresenter extends BasePresenter<PaperFragmentContract.View> implements PaperFragmentContract.Presenter {

    private ProfileModel model;
    Activity activity;

    public PaperFragmentPresenter(Activity activity) {
        this.activity = activity;
        model = new ProfileModel();
    }

    @Override
    public void getPaperTotal() {
        HashMap<String, String> testPaperDetail = new HashMap<>();
        String userId = "kbbk951STB";
        String grade = "0";
        // Real values need both login and a non-null grade; a logged-in user whose grade is null
        // is sent the default user id as well as grade 0.
        if (AppStateManager.getInstance().isLoginStatus()
                && AppStateManager.getInstance().getLocalUser().getGrade() != null) {
            // Appending an empty string turns the grade into its text form, so grade 7 is sent as
            // 7.
            grade = AppStateManager.getInstance().getLocalUser().getGrade() + "";
            userId = AppStateManager.getInstance().getLocalUser().getUserId();
        }
        long timeStamp = System.currentTimeMillis();
        testPaperDetail.put("userId", userId);
        testPaperDetail.put("grade", grade);
        testPaperDetail.put("timeStamp", String.valueOf(timeStamp));
        // Only user id and timestamp are signed; the grade is sent unsigned.
        testPaperDetail.put("signature", MD5Utils.getMd5(userId + timeStamp + "YOUR_SIGN_SALT"));
        model.testPaperDetail(new ApiCallBack<BaseEntity<BankDetail>>() {
            @Override
            public void onSucc(BaseEntity<BankDetail> val) {
                if (mView != null)
                    mView.showPaperTotal(val.getData());
            }

            // Errors are swallowed, so showPaperTotal is simply not called and the view gets no
            // failure signal.
            @Override
            public void onFail() {

            }

            @Override
            public void onMessage(int code, String message) {

            }
        }, testPaperDetail);
    }
}
