/*
 * Builds a signed one-tap login request from a token, device id, app id, OAID, channel and app
 * version, and passes it to the model with a callback. The activity is kept only to read the
 * channel metadata and the version name.
 */
package com.solreno.testpaper.ui.login.presenter;

import android.app.Activity;

import com.solreno.testpaper.base.api.callback.ApiCallBack;
import com.solreno.testpaper.base.api.entity.BaseEntity;
import com.solreno.testpaper.base.bean.LocalUser;
import com.solreno.testpaper.base.mannger.AppStateManager;
import com.solreno.testpaper.base.mannger.DeviceManager;
import com.solreno.testpaper.base.mvp.BasePresenter;
import com.solreno.testpaper.base.utils.AppUtils;
import com.solreno.testpaper.base.utils.MD5Utils;
import com.solreno.testpaper.ui.login.contract.QuickLoginContract;
import com.solreno.testpaper.ui.login.model.QuickLoginModel;

import java.util.HashMap;

public class QuickLoginPresenter extends BasePresenter<QuickLoginContract.View> implements QuickLoginContract.Presenter {
   private QuickLoginModel quickLoginModel;
   private Activity activity;
    public QuickLoginPresenter( Activity activity) {
        this.activity=activity;
        quickLoginModel=new QuickLoginModel();
    }

    @Override
    public void quickLogin(String token) {
        long timeStamp = System.currentTimeMillis();
        HashMap map = new HashMap<String, String>();
        map.put("token",token);
        map.put("deviceId", DeviceManager.getInstance().getDeviceId());
        map.put("timeStamp", String.valueOf(timeStamp));
        // The signature here is MD5 of token + timeStamp + a fixed suffix. It leaves out the
        // device id that LoginRegisterPresenter.quickLogin signs, so the two quick-login requests
        // are signed differently for the same token.
        map.put("appId", "YOUR_APP_ID");
        //signature: md5(token+timeStamp+secret)
        String signatureOrigin = token + timeStamp + "YOUR_SIGN_SECRET";
        map.put("signature", MD5Utils.getMd5(signatureOrigin));
        String channel=AppUtils.getMeteDate(activity,"UMENG_CHANNEL");
        String versionNum=AppUtils.getVersionNameNum(activity);

        // OAID, channel and version are sent but not signed; null lookups are stored as null
        // values.
        map.put("oaid",AppStateManager.getInstance().getOAID());
        map.put("channel",channel);
        map.put("appVersion",versionNum);
        quickLoginModel.flashLogin(new ApiCallBack<BaseEntity<LocalUser>>() {
            @Override
            public void onSucc(BaseEntity<LocalUser> info) {

            }

            @Override
            public void onFail() {

            }

            @Override
            public void onMessage(int errorCode, String message) {

            }
        },map);
    }
}
