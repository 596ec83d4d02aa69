/*
 * Fetches test-paper detail for a user and the member state for the current phone number through
 * ProfileModel, passing each result to the attached view. Both requests carry a timeStamp and an
 * MD5 signature over a few of their values plus a fixed key string. Both read the login state from
 * AppStateManager at the moment they are called.
 */
package com.solreno.testpaper.ui.mine.presenter;

import com.solreno.testpaper.base.api.callback.ApiCallBack;
import com.solreno.testpaper.base.api.entity.BaseEntity;
import com.solreno.testpaper.base.mannger.AppStateManager;
import com.solreno.testpaper.base.mvp.BasePresenter;
import com.solreno.testpaper.base.utils.MD5Utils;
import com.solreno.testpaper.ui.mine.bean.BankDetail;
import com.solreno.testpaper.ui.mine.contract.ProfileContract;
import com.solreno.testpaper.ui.mine.model.ProfileModel;
import com.solreno.testpaper.ui.vip.MemberState;

import java.util.HashMap;

public class ProfilePresenter extends BasePresenter<ProfileContract.View> implements ProfileContract.Presenter {


    private ProfileModel model = new ProfileModel();

    @Override
    public void getTestPaperDetail(String userId) {

        HashMap<String, String> params = new HashMap<>();
        String grade = "0";
        if (AppStateManager.getInstance().isLoginStatus() &&
                AppStateManager.getInstance().getLocalUser().getGrade() != null){
            grade = AppStateManager.getInstance().getLocalUser().getGrade() + "";
        }
        long timestamp = System.currentTimeMillis();
        params.put("userId", userId);
        params.put("grade", grade);
        params.put("timeStamp", String.valueOf(timestamp));
        params.put("signature", MD5Utils.getMd5(userId + timestamp + "SIGN_KEY_PLACEHOLDER"));
        model.testPaperDetail(new ApiCallBack<BaseEntity<BankDetail>>() {
            @Override
            public void onSucc(BaseEntity<BankDetail> entity) {
                if (mView != null) {
                    // Only success reaches the view. Failure and server-message replies do
                    // nothing, so the view keeps whatever it showed before.
                    mView.showTestPaperDetail(entity.getData());
                }
            }

            @Override
            public void onFail() {
            }

            @Override
            public void onMessage(int code, String msg) {
            }
        }, params);
    }

    @Override
    public void checkMember() {
        HashMap<String, String> params = new HashMap<>();
        long timestamp = System.currentTimeMillis();
        String phoneNumber = "kbbk951STB";
        if (AppStateManager.getInstance().isLoginStatus()) {
            phoneNumber = AppStateManager.getInstance().getLocalUser().getPhoneNumber();
        }
        params.put("phoneNumber", phoneNumber);
        params.put("timeStamp", String.valueOf(timestamp));
        params.put("signature", MD5Utils.getMd5(phoneNumber + timestamp + "SIGN_KEY_PLACEHOLDER"));
        model.checkMember(new ApiCallBack<BaseEntity<MemberState>>() {
            @Override
            public void onSucc(BaseEntity<MemberState> entity) {
                if (mView != null) {
                    mView.checkMemberResult(true, entity.getData());
                }

            }

            @Override
            public void onFail() {
                if (mView != null) {
                    mView.checkMemberResult(false, null);
                }
            }

            @Override
            public void onMessage(int code, String msg) {
                if (mView != null) {
                    mView.checkMemberResult(false, null);
                }
            }
        }, params);
    }

}
