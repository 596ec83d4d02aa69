/*
 * Activates a member card by its number for the current user through ExchangeModel. The view gets
 * a success flag, an error code and, on success, the card's title, user and description. The
 * request carries the phone number, card number, app id and device id, signed over card number,
 * phone number, time and a fixed key.
 */
package com.solreno.testpaper.ui.mine.presenter;

import android.app.Activity;

import com.solreno.testpaper.base.api.callback.ApiCallBack;
import com.solreno.testpaper.base.api.entity.BaseResultEntity;
import com.solreno.testpaper.base.bean.MemberCardActiveVO;
import com.solreno.testpaper.base.mannger.AppStateManager;
import com.solreno.testpaper.base.mannger.DeviceManager;
import com.solreno.testpaper.base.mvp.BasePresenter;
import com.solreno.testpaper.base.utils.MD5Utils;
import com.solreno.testpaper.base.utils.StringUtil;
import com.solreno.testpaper.ui.mine.contract.ExchangeContract;
import com.solreno.testpaper.ui.mine.model.ExchangeModel;

import java.util.HashMap;
import java.util.Map;

public class ExchangePresenter extends BasePresenter<ExchangeContract.View> implements ExchangeContract.Presenter {
    Activity mActivity;
    private ExchangeModel model;

    public ExchangePresenter(Activity activity) {
        this.mActivity = activity;
        model = new ExchangeModel();
    }

    @Override
    public void memberCareActive(String cardNo) {
        HashMap<String, String> map = new HashMap<>();
        String phoneNumber = AppStateManager.getInstance().getLocalUser().getPhoneNumber();
        map.put("phoneNumber", phoneNumber);
        map.put("cardNo", cardNo);
        map.put("appId","YOUR_APP_ID");
        map.put("deviceId",DeviceManager.getInstance().getDeviceId());
        long nowTime = System.currentTimeMillis();
        map.put("timeStamp", String.valueOf(nowTime));
        map.put("signature", MD5Utils.getMd5(cardNo + phoneNumber + nowTime + "YOUR_SIGN_KEY"));
        model.memberCardActive(new ApiCallBack<BaseResultEntity<MemberCardActiveVO>>() {
            @Override
            public void onSucc(BaseResultEntity<MemberCardActiveVO> entity) {
                if (mView != null) {
                    // A success reply counts only when its data has a non-blank title and
                    // description and a non-null user; the code passed is then 0. Any other
                    // success reply becomes a failure that carries the reply's errorCode.
                    if (entity.getData() != null &&
                            !StringUtil.isBlank(entity.getData().getDescription()) &&
                            entity.getData().getUser()!=null &&
                            !StringUtil.isBlank(entity.getData().getTitle())) {
                        mView.careActive(true, 0,entity.getData().getTitle(),entity.getData().getUser(),entity.getData().getDescription());
                    } else {
                        mView.careActive(false, entity.getErrorCode(),null, null, null);
                    }
                }
            }

            @Override
            public void onFail() {
                // A transport failure is reported with the fixed code 1, while server rejections
                // pass their own errorCode.
                if (mView != null) mView.careActive(false, 1,null, null, null);

            }

            @Override
            public void onMessage(int errorCode, String message) {
                if (mView != null) mView.careActive(false, errorCode,null, null, null);
            }
        }, map);
    }
}
