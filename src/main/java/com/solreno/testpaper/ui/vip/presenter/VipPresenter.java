/*
 * Drives the VIP screen's server calls through VipModel: membership status, order confirmation and
 * a user refresh. Each call builds a form map with a millisecond timestamp and an MD5 signature
 * over the other fields plus a fixed salt. Results reach the view only while one is attached.
 * updateUser also replaces the stored local user and posts EventBus messages, so other listeners
 * learn of the change even when no view is attached.
 */
package com.solreno.testpaper.ui.vip.presenter;

import com.solreno.testpaper.base.api.callback.ApiCallBack;
import com.solreno.testpaper.base.api.entity.BaseEntity;
import com.solreno.testpaper.base.bean.LocalUser;
import com.solreno.testpaper.base.mannger.AppStateManager;
import com.solreno.testpaper.base.mannger.DeviceManager;
import com.solreno.testpaper.base.mvp.BasePresenter;
import com.solreno.testpaper.base.utils.MD5Utils;
import com.solreno.testpaper.ui.vip.MemberState;
import com.solreno.testpaper.ui.vip.VipModel;
import com.solreno.testpaper.ui.vip.contract.VipContract;
import com.solreno.testpaper.ui.vip.message.BuyVipSuccessMessage;
import com.solreno.testpaper.ui.vip.message.UpdateUserMessage;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class VipPresenter extends BasePresenter<VipContract.View> implements VipContract.Presenter {
    VipModel model = new VipModel();

    @Override
    public void checkMember() {
        HashMap map = new HashMap<>();
        long timestamp = System.currentTimeMillis();
        String phone;
        // Membership can be checked without a login, which is why the phone is chosen here instead
        // of read unconditionally.
        if (AppStateManager.getInstance().isLoginStatus()) {
            phone = AppStateManager.getInstance().getLocalUser().getPhoneNumber();
        } else {
            //未登录情况下。传虚假phoneNumber
            phone = "kbbk951STB";
        }
        map.put("phoneNumber", phone);
        map.put("timeStamp", String.valueOf(timestamp));
        // The signature covers phone then timestamp then salt, using whichever phone was chosen
        // above.
        map.put("signature", MD5Utils.getMd5(phone + timestamp + "SIGNATURE_SALT"));
        model.checkMember(new ApiCallBack<BaseEntity<MemberState>>() {
            @Override
            public void onSucc(BaseEntity<MemberState> o) {
                if (mView != null) {
                    mView.checkMemberSuccess(o.getData());
                }

            }

            @Override
            public void onFail() {
                if (mView != null) {
                    mView.checkMemberFail();
                }
            }

            @Override
            public void onMessage(int code, String message) {
                // A server message with a non-zero code is reported as a failed check, and its
                // text is dropped.
                if (mView != null)
                    mView.checkMemberFail();
            }
        }, map);
    }

    @Override
    public void checkOrder(String orderNo, final String merchandiseId) {
        HashMap map = new HashMap<>();
        long timestamp = System.currentTimeMillis();
        // Unlike checkMember, this path requires a logged-in local user.
        String phone = AppStateManager.getInstance().getLocalUser().getPhoneNumber();
        map.put("phoneNumber", phone);
        map.put("orderNo", orderNo);
        map.put("timeStamp", String.valueOf(timestamp));
        map.put("signature", MD5Utils.getMd5(phone + orderNo + timestamp + "SIGNATURE_SALT"));
        model.checkOrder(new ApiCallBack<BaseEntity<String>>() {
            @Override
            public void onSucc(BaseEntity<String> o) {
                // merchandiseId is captured so the view knows which item the asynchronous result
                // belongs to.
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
        }, map);
    }

    @Override
    public void updateUser(final String merchandiseId) {
        HashMap map = new HashMap<>();
        // Phone and device id are read twice, once for the map and once for the signature, so both
        // must return the same values between the reads.
        map.put("phoneNumber", AppStateManager.getInstance().getLocalUser().getPhoneNumber());
        map.put("deviceId", DeviceManager.getInstance().getDeviceId());
        long timestamp = System.currentTimeMillis();
        map.put("timeStamp", String.valueOf(timestamp));
        map.put("signature", MD5Utils.getMd5(AppStateManager.getInstance().getLocalUser().getPhoneNumber()
                + DeviceManager.getInstance().getDeviceId() + timestamp + "SIGNATURE_SALT"));
        model.updateUser(new ApiCallBack<BaseEntity<LocalUser>>() {
            @Override
            public void onSucc(BaseEntity<LocalUser> o) {
                // The stored user is replaced before UpdateUserMessage is posted, so listeners
                // reading AppStateManager see the new data.
                AppStateManager.getInstance().setLocalUser(o.getData());
                EventBus.getDefault().post(new UpdateUserMessage());
                // merchandiseId must be non-null. Only ids containing one of these two substrings
                // trigger the view callback and BuyVipSuccessMessage, while every success still
                // updates the user and posts UpdateUserMessage.
                if (merchandiseId.contains("solreno.stb.vip") || merchandiseId.contains("solreno.stb.member")) {
                    if (mView != null)
                        mView.updateUserSuccess(o.getData());
                    // Posted even when no view is attached, since it sits outside the null check.
                    EventBus.getDefault().post(new BuyVipSuccessMessage());
                }
            }

            // Failures and server messages are ignored, leaving the previously stored user in
            // place.
            @Override
            public void onFail() {

            }

            @Override
            public void onMessage(int code, String message) {

            }
        }, map);
    }


}
