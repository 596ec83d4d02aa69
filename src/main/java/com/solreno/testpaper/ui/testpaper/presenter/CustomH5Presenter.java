/*
 * Sends three signed requests through CustomH5Model: a membership check, an order check after a
 * purchase, and a refresh of the stored user. Each method builds a string map of request fields, a
 * millisecond timestamp and an MD5 signature, then hands the map and a callback to the model. The
 * signature is taken over selected fields, the timestamp and a constant salt. Callbacks reach the
 * view held by BasePresenter only while mView is non-null, so a detached view is skipped.
 * updateUser also writes the returned user into the AppStateManager singleton and posts EventBus
 * messages for other screens.
 */
package com.solreno.testpaper.ui.testpaper.presenter;

import android.app.Activity;

import com.solreno.testpaper.base.api.callback.ApiCallBack;
import com.solreno.testpaper.base.api.entity.BaseEntity;
import com.solreno.testpaper.base.bean.LocalUser;
import com.solreno.testpaper.base.mannger.AppStateManager;
import com.solreno.testpaper.base.mannger.DeviceManager;
import com.solreno.testpaper.base.mvp.BasePresenter;
import com.solreno.testpaper.base.utils.MD5Utils;
import com.solreno.testpaper.ui.testpaper.contract.CustomH5Contract;
import com.solreno.testpaper.ui.testpaper.model.CustomH5Model;
import com.solreno.testpaper.ui.vip.MemberState;
import com.solreno.testpaper.ui.vip.message.BuyVipSuccessMessage;
import com.solreno.testpaper.ui.vip.message.UpdateUserMessage;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class CustomH5Presenter extends BasePresenter<CustomH5Contract.View> implements CustomH5Contract.Presenter {

    /**
     * Performs every network call; created once in the constructor and reused for each request.
     */
    private CustomH5Model model;
    private Activity activity;

    public CustomH5Presenter(Activity activity) {
        this.activity = activity;
        model = new CustomH5Model();
    }

    @Override
    public void checkMember() {
        HashMap<String, String> checkMember = new HashMap<>();
        // This single read is sent as timeStamp and also folded into the signature, so both fields
        // carry the same value.
        long timestamp = System.currentTimeMillis();
        // Fixed value sent when nobody is logged in; after login it is replaced by the local
        // user's phone number.
        String phoneNumber = "kbbk951STB";
        if (AppStateManager.getInstance().isLoginStatus()) {
            phoneNumber = AppStateManager.getInstance().getLocalUser().getPhoneNumber();
        }
        checkMember.put("phoneNumber", phoneNumber);
        checkMember.put("timeStamp", String.valueOf(timestamp));
        // The signature input is phone number, then timestamp digits, then the salt, with no
        // separators; for phone abc at time 1000 it hashes abc1000 followed by the salt.
        checkMember.put("signature", MD5Utils.getMd5(phoneNumber + timestamp + "YOUR_SIGN_SALT"));
        model.checkMember(new ApiCallBack<BaseEntity<MemberState>>() {
            @Override
            public void onSucc(BaseEntity<MemberState> val) {
                if (mView != null)
                    mView.checkMemberSuccess(val.getData());
            }

            @Override
            public void onFail() {
                if (mView != null)
                    mView.checkMemberFail();
            }

            // A server message code is handled like a transport failure, so the view only learns
            // that the check failed.
            @Override
            public void onMessage(int code, String message) {
                if (mView != null)
                    mView.checkMemberFail();
            }
        }, checkMember);
    }

    @Override
    public void checkOrder(final String orderId, final String merchandiseId) {
        HashMap<String, String> checkNo = new HashMap<>();
        long timestamp = System.currentTimeMillis();
        // Reads the local user without a login check, so a user must already be stored before this
        // is called.
        String phoneNumber = AppStateManager.getInstance().getLocalUser().getPhoneNumber();
        checkNo.put("phoneNumber", phoneNumber);
        checkNo.put("orderNo", orderId);
        checkNo.put("timeStamp", String.valueOf(timestamp));
        // The order number sits between the phone number and the timestamp in the signed string.
        checkNo.put("signature", MD5Utils.getMd5(phoneNumber + orderId + timestamp + "YOUR_SIGN_SALT"));
        model.checkOrder(new ApiCallBack<BaseEntity<String>>() {
            @Override
            public void onSucc(BaseEntity<String> val) {
                // Reports the merchandise id passed in by the caller; the String payload of the
                // response is not read.
                if (mView != null)
                    mView.buySuccess(merchandiseId);
            }

            @Override
            public void onFail() {
                if (mView != null)
                    mView.buyFail(merchandiseId);
            }

            @Override
            public void onMessage(int code, String message) {
                if (mView != null)
                    mView.buyFail(merchandiseId);
            }
        }, checkNo);
    }

    @Override
    public void updateUser(final String merchandiseId) {
        HashMap<String, String> updateUser = new HashMap<>();
        updateUser.put("phoneNumber", AppStateManager.getInstance().getLocalUser().getPhoneNumber());
        updateUser.put("deviceId", DeviceManager.getInstance().getDeviceId());
        long timeStamp = System.currentTimeMillis();
        updateUser.put("timeStamp", String.valueOf(timeStamp));
        // Concatenates phone number, device id, timestamp and salt in that order, re-reading both
        // singletons instead of reusing the values put above.
        updateUser.put("signature", MD5Utils.getMd5(AppStateManager.getInstance().getLocalUser().getPhoneNumber() + DeviceManager.getInstance().getDeviceId() + timeStamp + "YOUR_SIGN_SALT"));
        model.updateUser(new ApiCallBack<BaseEntity<LocalUser>>() {
            @Override
            public void onSucc(BaseEntity<LocalUser> val) {
                // The refreshed user is stored before UpdateUserMessage is posted, so subscribers
                // read the new data.
                AppStateManager.getInstance().setLocalUser(val.getData());
                EventBus.getDefault().post(new UpdateUserMessage());
                // Only ids containing one of these two substrings count as membership purchases;
                // other ids refresh the user without notifying the view. BuyVipSuccessMessage is
                // posted even when no view is attached.
                if (merchandiseId.contains("solreno.stb.vip") || merchandiseId.contains("solreno.stb.member")) {
                    if (mView != null)
                        mView.updateUserSuccess(val.getData());
                    EventBus.getDefault().post(new BuyVipSuccessMessage());
                }
            }

            // Failures are dropped: the stored user stays unchanged and neither the view nor
            // EventBus hears of it.
            @Override
            public void onFail() {

            }

            @Override
            public void onMessage(int code, String message) {

            }
        }, updateUser);
    }
}
