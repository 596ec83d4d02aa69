/*
 * Routes the user to login, profile completion, the main screen or the VIP screen. login picks
 * one-key login only when the SDK is initialized, the online switch is on and the stored auth
 * status is true; otherwise it opens AccountActivity. The one-key flow opens the SDK auth page and
 * records in AppStateManager whether it opened, for the next login call. On a token it exchanges
 * the token through LoginRegisterModel.flashLogin for a stored user, then goes to
 * FillUserInfoActivity or MainActivity. One LoadingDialog is shown and cancelled around each step.
 */
package com.solreno.testpaper.base.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.sdk.android.tbrest.utils.StringUtils;
import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.chuanglan.shanyan_sdk.listener.OneKeyLoginListener;
import com.chuanglan.shanyan_sdk.listener.OpenLoginAuthListener;
import com.solreno.testpaper.App;
import com.solreno.testpaper.base.api.callback.ApiCallBack;
import com.solreno.testpaper.base.api.entity.BaseEntity;
import com.solreno.testpaper.base.bean.LocalUser;
import com.solreno.testpaper.base.mannger.AppStateManager;
import com.solreno.testpaper.base.mannger.DeviceManager;
import com.solreno.testpaper.base.view.LoadingDialog;
import com.solreno.testpaper.ui.MainActivity;
import com.solreno.testpaper.ui.login.AccountActivity;
import com.solreno.testpaper.ui.login.activity.FillUserInfoActivity;
import com.solreno.testpaper.ui.login.model.LoginRegisterModel;
import com.solreno.testpaper.ui.vip.activity.VipActivity;
import com.kb.onlineparamlibrary.utils.OnlineParamUtil;

import java.util.HashMap;
import java.util.Map;

public class JumpActivityUtils {

    public static void login(final Activity mContext,String url){
        EventUtils.onEvent(mContext, "sign_entrance_count",url);
        // All three conditions must hold; a failed auth-page open sets the SY auth status false,
        // so later calls go to AccountActivity until something sets it true again.
        if ((AppStateManager.getInstance().getSYInitStatus() && OnlineParamUtil.getSwitch("login_oneclick_switch")) && AppStateManager.getInstance().getSYAuthStatus()) {
            shanyanOpenLoginAuth(mContext);
        } else {
            mContext.startActivity(new Intent(mContext, AccountActivity.class));
        }
    }
    public static void shanyanOpenLoginAuth( final Activity mContext) {
        // The dialog covers the wait for the auth page, is cancelled when either listener fires,
        // and is shown again while flashLogin runs.
        final LoadingDialog finalDialog = new LoadingDialog(mContext);
        finalDialog.show();
        OneKeyLoginManager.getInstance().setAuthThemeConfig(ShanYanConfigUtils.getCJSConfig(mContext));
        OneKeyLoginManager.getInstance().openLoginAuth(true, new OpenLoginAuthListener() {
            @Override
            public void getOpenLoginAuthStatus(int code, String msg) {
                if (finalDialog != null) {
                    finalDialog.cancel();
                }
                Log.d("ShanYan授权页调起监听", "getOpenLoginAuthStatus: " + "code=" + code + ";result=" + msg);
                // Code 1000 means the page opened; any other code marks the SY auth status false,
                // which makes login skip one-key login next time.
                if (code != 1000) {//失败
                    EventUtils.onEvent(mContext, "shanyanOpenLoginAuthFail", "闪验授权页调起监听: code=" + code + ";result=" + msg);
                    AppStateManager.getInstance().setSYAuthStatus(false);
                } else {
                    EventUtils.onEvent(mContext, "shanyanOpenLoginAuthSuccess", "闪验授权页调起监听成功");
                    AppStateManager.getInstance().setSYAuthStatus(true);
                }
            }
        }, new OneKeyLoginListener() {
            @Override
            public void getOneKeyLoginStatus(int code, String msg) {
                if (finalDialog != null) {
                    finalDialog.cancel();
                }
                // msg carries the login token, so only the code is logged
                Log.d("ShanYan点击授权页登录按钮及返回键监听", "getOpenLoginAuthStatus: " + "code=" + code);
                EventUtils.onEvent(mContext, "oneclick_btn_click");
                // On 1000, msg is JSON whose token field is exchanged for a user; a blank token
                // falls back to AccountActivity with a toast.
                if (code == 1000) {
                    EventUtils.onEvent(mContext, "shanyanLoginSuccess", "点击授权页登录按钮成功");
                    JSONObject jsonObject = JSONObject.parseObject(msg);
                    String token = jsonObject.getString("token");
                    if (StringUtils.isBlank(token)) {
                        EventUtils.onEvent(mContext, "oneclick_initialization_getnums", "2.失败次数");
                        ToastUtils.showToastCustomize(mContext, "快捷登录异常，请使用手机号登录");
                        EventUtils.onEvent(mContext, "shanyanLoginTokenIsBlank");
                        Intent intent = new Intent(mContext, AccountActivity.class);
                        mContext.startActivity(intent);
                    } else {
                        EventUtils.onEvent(mContext, "oneclick_initialization_getnums", "1.成功次数");
                        // The same dialog, already cancelled when this listener fired, is shown
                        // again for the network call.
                        finalDialog.show();
                        LoginRegisterModel model = new LoginRegisterModel();
                        // The signature is the MD5 of token, device id, this timestamp and a fixed
                        // salt, in that order; token, deviceId and timeStamp are also sent as
                        // plain params, so all of them come from the same values.
                        long timeStamp = System.currentTimeMillis();
                        HashMap<String, String> params = new HashMap<String, String>();
                        String channel = AppUtils.getMeteDate(mContext, "UMENG_CHANNEL");
                        String appVersion = AppUtils.getVersionNameNum(mContext);
                        params.put("token", token);
                        params.put("deviceId", DeviceManager.getInstance().getDeviceId());
                        params.put("timeStamp", String.valueOf(timeStamp));
                        params.put("appId", "1231");
                        params.put("signature", MD5Utils.getMd5(token + DeviceManager.getInstance().getDeviceId() + timeStamp + "SIGNATURE_SALT_PLACEHOLDER"));
                        params.put("oaid", AppStateManager.getInstance().getOAID());
                        params.put("channel", channel);
                        params.put("appVersion", appVersion);
                        //一键登录接口
                        model.flashLogin(new ApiCallBack<BaseEntity<LocalUser>>() {


                            @Override
                            public void onSucc(BaseEntity<LocalUser> callback) {
                                //保存用户数据到本地
                                AppStateManager.getInstance().setLocalUser(callback.getData());
                                EventUtils.onEvent(mContext, "sign_signup_counts", "一键登录");
                                // The login check runs after the new user is stored; a logged-in
                                // user without a grade goes to FillUserInfoActivity, and any other
                                // outcome goes to MainActivity.
                                if (AppStateManager.getInstance().isLoginStatus()) {
                                    if (AppStateManager.getInstance().getLocalUser().getGrade() == null) {
                                        //跳转到完善年级页面
                                        JumpActivityUtils.toFillInfo(mContext,"");
                                    } else {
                                        JumpActivityUtils.toMain(mContext);
                                    }
                                } else {
                                    JumpActivityUtils.toMain(mContext);
                                }
                                // The dialog is closed only after navigation has been started.
                                finalDialog.cancel();
                            }

                            // Both failure callbacks show a toast through the application context
                            // and close the dialog; onMessage shows desc as passed in.
                            @Override
                            public void onFail() {
                                ToastUtils.show(App.context, "一键登录错误，请稍后重试");
                                finalDialog.cancel();
                            }

                            @Override
                            public void onMessage(int code, String desc) {
                                ToastUtils.show(App.context, desc);
                                finalDialog.cancel();
                            }
                        }, params);
                    }
                } else if (code != 1011) {
                    EventUtils.onEvent(mContext, "shanyanOpenLoginAuthFail", "闪验授权页调起监听: code=" + code + ";result=" + msg);
                    Intent intent = new Intent(mContext, AccountActivity.class);
                    mContext.startActivity(intent);
                }
            }
        });
    }




    /**
     * 跳转到完善资料页面
     */
    public static void toFillInfo(Context mContext,String clickId) {
        Intent intent=new Intent(mContext, FillUserInfoActivity.class);
        mContext.startActivity(intent);
    }




    /**
     * 跳转到主页面
     */
    public static void toMain(Context mContext) {
        Intent intent=new Intent(mContext, MainActivity.class);
        mContext.startActivity(intent);
    }


    /**
     * 跳转到VIP
     */
    public static void toVip(Context mContext,String clickId) {
        EventUtils.onEvent(mContext, "pur_resources_counts", clickId);
        Intent intent=new Intent(mContext, VipActivity.class);
        mContext.startActivity(intent);
    }

    /**
     * 跳转到VIP
     */
    public static void toVip(Context mContext, String clickId, boolean goodsType) {
        EventUtils.onEvent(mContext, "pur_resources_counts", clickId);
        Intent intent=new Intent(mContext, VipActivity.class);
        // Adds a dp extra of 0 to the launch made by the two-argument overload.
        intent.putExtra("dp",0);
        mContext.startActivity(intent);
    }


    /**
     *
     * @param follow 是否跟随 0 不跟随一直是原来的标题 1 跟随dou app
     * @param goodsName 购买再发现界面传过来的标题
     * @param dataType 购买再发现过来的数据类型 0 跳转到vip页  1 会员 区分跳转支付 2 积分
     * @param goodsConver  数据展示类型 0表示dou 1表示红包
     * @param vipNum 积分专属 会员数字
     * @param customNum 积分专属 积分数量
     */
    public static void toVip(Context mContext, String clickId, int follow, String goodsName, int dataType, String goodsConver, int vipNum, int customNum) {
        EventUtils.onEvent(mContext, "pur_resources_counts", clickId);
        Intent intent=new Intent(mContext, VipActivity.class);
        // follow travels under the type extra and goodsConver under conver; these and the other
        // extras are set on every call.
        intent.putExtra("type",follow);
        intent.putExtra("title",goodsName);
        intent.putExtra("conver",goodsConver);
        intent.putExtra("vipNum",vipNum);
        intent.putExtra("customNum",customNum);
        // needCoupon is added only when follow is 1 and dataType is 0 or 1, e.g. follow 1 with
        // dataType 2, or follow 0 with any dataType, sends none.
        if (follow == 1) {
            if (dataType == 1 || dataType == 0) {
                intent.putExtra("needCoupon",dataType);
            }
        }
        mContext.startActivity(intent);
    }
}
