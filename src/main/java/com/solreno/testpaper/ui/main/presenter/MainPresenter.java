/*
 * Each request builds a parameter map with the phone number, a millisecond timestamp and an MD5
 * signature over those values plus a fixed suffix, then hands the map to one of three models along
 * with a callback. Results leave in two ways: through the bound view, which is null-checked, and
 * through EventBus messages such as UpdateUserMessage and SignRewardMessage that other pages
 * listen for. checkLogin chains into refreshUser when the login is still valid and into a logout
 * otherwise. Shared user state lives in AppStateManager, which callbacks re-read because replies
 * can arrive after the login state has changed.
 */
package com.solreno.testpaper.ui.main.presenter;

import android.app.Activity;

import com.solreno.testpaper.base.api.callback.ApiCallBack;
import com.solreno.testpaper.base.api.entity.BaseEntity;
import com.solreno.testpaper.base.bean.LocalUser;
import com.solreno.testpaper.base.mannger.AppStateManager;
import com.solreno.testpaper.base.mannger.DeviceManager;
import com.solreno.testpaper.base.mvp.BasePresenter;
import com.solreno.testpaper.base.utils.MD5Utils;
import com.solreno.testpaper.base.utils.ToastUtils;
import com.solreno.testpaper.ui.main.MainContract;
import com.solreno.testpaper.ui.mine.message.SignRewardMessage;
import com.solreno.testpaper.ui.mine.model.CoinModel;
import com.solreno.testpaper.ui.vip.MemberState;
import com.solreno.testpaper.ui.vip.VipModel;
import com.solreno.testpaper.ui.vip.message.UpdateUserMessage;
import com.solreno.testpaper.ui.welcome.model.WelcomeModel;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * 首页：登录状态检查、会员状态、订单查询、用户信息刷新、签到
 */
public class MainPresenter extends BasePresenter<MainContract.View> implements MainContract.Presenter {

    /**
     * Used only as the context for the logout toast.
     */
    private Activity mActivity;
    private WelcomeModel welcomeModel;
    private VipModel vipModel;
    private CoinModel coinModel;

    public MainPresenter(Activity activity) {
        this.mActivity = activity;
        welcomeModel = new WelcomeModel();
        vipModel = new VipModel();
        coinModel = new CoinModel();
    }

    /**
     * 检查登录是否有效：有效则刷新用户信息，无效（如在其他设备登录）则退出登录
     */
    @Override
    public void checkLogin() {
        // Without a login there is no phone number to check, and the lines below read the local
        // user directly.
        if (!AppStateManager.getInstance().isLoginStatus()) {
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        String phoneNumber = AppStateManager.getInstance().getLocalUser().getPhoneNumber();
        params.put("phoneNumber", phoneNumber);
        params.put("deviceId", DeviceManager.getInstance().getDeviceId());
        long time = System.currentTimeMillis();
        params.put("timeStamp", String.valueOf(time));
        // The signature joins phone, device id and time before the suffix: phone 123, device ab
        // and time 5 hash "123ab5" followed by the suffix, so the server can rebuild it from the
        // same parameters.
        params.put("signature", MD5Utils.getMd5(phoneNumber + DeviceManager.getInstance().getDeviceId() + time + "YOUR_SIGN_SALT"));
        welcomeModel.checkLogin(new ApiCallBack<BaseEntity<String>>() {
            @Override
            public void onSucc(BaseEntity<String> entity) {
                // Code 0 means this device still holds the login; any other code ends the session
                // here.
                if (entity.getCode() == 0) {
                    refreshUser();
                } else {
                    loginInvalid();
                }
            }

            // A network failure leaves the session untouched, so being offline never logs the user
            // out.
            @Override
            public void onFail() {

            }

            // A server message is treated like an invalid login.
            @Override
            public void onMessage(int type, String message) {
                loginInvalid();
            }
        }, params);
    }

    private void loginInvalid() {
        // Checked again because the user may already be logged out, so the toast appears once and
        // only a live session is cleared.
        if (AppStateManager.getInstance().isLoginStatus()) {
            ToastUtils.show(mActivity, "账户已退出,请重新登录");
            // A null user logs out and posts LoginOutMessage.
            AppStateManager.getInstance().setLocalUser(null);
        }
    }

    private void refreshUser() {
        HashMap<String, String> params = new HashMap<>();
        String phoneNumber = AppStateManager.getInstance().getLocalUser().getPhoneNumber();
        params.put("phoneNumber", phoneNumber);
        params.put("deviceId", DeviceManager.getInstance().getDeviceId());
        long time = System.currentTimeMillis();
        params.put("timeStamp", String.valueOf(time));
        params.put("signature", MD5Utils.getMd5(phoneNumber + DeviceManager.getInstance().getDeviceId() + time + "YOUR_SIGN_SALT"));
        welcomeModel.updateUser(new ApiCallBack<BaseEntity<LocalUser>>() {
            @Override
            public void onSucc(BaseEntity<LocalUser> entity) {
                // The reply can arrive after a logout; without this check it would bring back the
                // old user.
                if (AppStateManager.getInstance().isLoginStatus()) {
                    AppStateManager.getInstance().updateUser(entity.getData());
                    EventBus.getDefault().post(new UpdateUserMessage());
                }
            }

            @Override
            public void onFail() {

            }

            @Override
            public void onMessage(int type, String message) {

            }
        }, params);
    }

    /**
     * 支付成功后刷新用户信息（会员状态）
     */
    @Override
    public void updateUser(final String orderNo) {
        // The local user is read without a login check, so this is only meant to be called while
        // logged in.
        HashMap<String, String> params = new HashMap<>();
        String phoneNumber = AppStateManager.getInstance().getLocalUser().getPhoneNumber();
        params.put("phoneNumber", phoneNumber);
        params.put("deviceId", DeviceManager.getInstance().getDeviceId());
        long timeStamp = System.currentTimeMillis();
        params.put("timeStamp", String.valueOf(timeStamp));
        params.put("signature", MD5Utils.getMd5(phoneNumber + DeviceManager.getInstance().getDeviceId() + timeStamp + "YOUR_SIGN_SALT"));
        vipModel.updateUser(new ApiCallBack<BaseEntity<LocalUser>>() {
            @Override
            public void onSucc(BaseEntity<LocalUser> val) {
                // Replaces the local user with the server copy and then tells listening pages to
                // redraw.
                AppStateManager.getInstance().setLocalUser(val.getData());
                EventBus.getDefault().post(new UpdateUserMessage());
                // Only order numbers holding the vip or member marker reach the view, for example
                // "solreno.stb.vip.1"; any other order only refreshes the user quietly.
                if (orderNo.contains("solreno.stb.vip") || orderNo.contains("solreno.stb.member")) {
                    if (mView != null)
                        mView.updateUserSuccess(val.getData());
                }
            }

            @Override
            public void onFail() {

            }

            @Override
            public void onMessage(int code, String message) {

            }
        }, params);
    }

    /**
     * 查询订单是否支付成功；结果以商品id回传（buySuccess/buyFail）
     */
    @Override
    public void checkOrder(final String orderNo, final String merchandiseId) {
        HashMap<String, String> params = new HashMap<>();
        long timestamp = System.currentTimeMillis();
        String phoneNumber = AppStateManager.getInstance().getLocalUser().getPhoneNumber();
        params.put("phoneNumber", phoneNumber);
        params.put("orderNo", orderNo);
        params.put("timeStamp", String.valueOf(timestamp));
        // Unlike the other requests, this signature covers phone, order number and time, without
        // the device id.
        params.put("signature", MD5Utils.getMd5(phoneNumber + orderNo + timestamp + "YOUR_SIGN_SALT"));
        vipModel.checkOrder(new ApiCallBack<BaseEntity<String>>() {
            @Override
            public void onSucc(BaseEntity<String> val) {
                // Any reply that reaches onSucc counts as paid; a transport failure and a server
                // message both report failure.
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
        }, params);
    }

    /**
     * 查询会员状态（优惠券弹窗：首购/续费）
     */
    @Override
    public void checkMember(final boolean isRenew) {
        HashMap<String, String> params = new HashMap<>();
        long timestamp = System.currentTimeMillis();
        // Guests send this fixed id in place of a phone number, so the member query still runs for
        // them.
        String phoneNumber = "kbbk951STB";
        if (AppStateManager.getInstance().isLoginStatus()) {
            phoneNumber = AppStateManager.getInstance().getLocalUser().getPhoneNumber();
        }
        params.put("phoneNumber", phoneNumber);
        params.put("timeStamp", String.valueOf(timestamp));
        params.put("signature", MD5Utils.getMd5(phoneNumber + timestamp + "YOUR_SIGN_SALT"));
        vipModel.checkMember(new ApiCallBack<BaseEntity<MemberState>>() {
            @Override
            public void onSucc(BaseEntity<MemberState> val) {
                // A reply without data is ignored, so the view never receives a null state.
                if (mView != null && val.getData() != null)
                    mView.checkMemberSuccess(isRenew, val.getData());
            }

            @Override
            public void onFail() {

            }

            @Override
            public void onMessage(int code, String message) {

            }
        }, params);
    }

    /**
     * 签到
     */
    @Override
    public void sign() {
        // Skipped when logged out or already signed, so a second call the same day sends nothing.
        if (AppStateManager.getInstance().isLoginStatus() && !AppStateManager.getInstance().getLocalUser().isSigned()) {
            String phoneNumber = AppStateManager.getInstance().getLocalUser().getPhoneNumber();
            HashMap<String, String> map = new HashMap<>();
            map.put("phoneNumber", phoneNumber);
            long nowTime = System.currentTimeMillis();
            map.put("timeStamp", String.valueOf(nowTime));
            map.put("signature", MD5Utils.getMd5(phoneNumber + nowTime + "YOUR_SIGN_KEY"));
            coinModel.sign(new ApiCallBack<BaseEntity<String>>() {
                @Override
                public void onSucc(BaseEntity<String> entity) {
                    // Updates the local copy instead of fetching again: a streak of 3 becomes 4
                    // and the user is marked as signed.
                    LocalUser localUser = AppStateManager.getInstance().getLocalUser();
                    localUser.setSigned(true);
                    localUser.setContinueDay(localUser.getContinueDay() + 1);
                    AppStateManager.getInstance().updateUser(localUser);
                    // ProfileFragment listens for this message and redraws its user block with the
                    // new streak.
                    EventBus.getDefault().post(new SignRewardMessage());
                }

                @Override
                public void onFail() {

                }

                @Override
                public void onMessage(int code, String message) {

                }
            }, map);
        }
    }
}
