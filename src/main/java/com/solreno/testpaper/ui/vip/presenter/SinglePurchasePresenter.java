/*
 * Asks the server to confirm an order for the logged-in user and reports the outcome to the
 * attached view. The request is signed with an MD5 of phone, order number, timestamp and a fixed
 * salt. Both a server message and a transport failure map to buyFail, so the view only ever sees
 * success or failure.
 */
package com.solreno.testpaper.ui.vip.presenter;

import com.solreno.testpaper.base.api.callback.ApiCallBack;
import com.solreno.testpaper.base.api.entity.BaseEntity;
import com.solreno.testpaper.base.mannger.AppStateManager;
import com.solreno.testpaper.base.mvp.BasePresenter;
import com.solreno.testpaper.base.utils.MD5Utils;
import com.solreno.testpaper.ui.vip.VipModel;
import com.solreno.testpaper.ui.vip.contract.SinglePurchaseContract;

import java.util.HashMap;

public class SinglePurchasePresenter extends BasePresenter<SinglePurchaseContract.View>
        implements SinglePurchaseContract.Presenter {
    VipModel model = new VipModel();


    @Override
    public void checkOrder(String orderNo, final String merchandiseId) {
        HashMap map = new HashMap<>();
        long timestamp = System.currentTimeMillis();
        // Assumes a local user exists, because it is dereferenced directly.
        String phone = AppStateManager.getInstance().getLocalUser().getPhoneNumber();
        map.put("phoneNumber",phone);
        map.put("orderNo",orderNo);
        map.put("timeStamp",String.valueOf(timestamp));
        // The timestamp hashed here is the same value sent as timeStamp, so the two fields always
        // agree.
        map.put("signature", MD5Utils.getMd5(phone + orderNo + timestamp + "SIGNATURE_SALT"));
        model.checkOrder(new ApiCallBack<BaseEntity<String>>() {
            @Override
            public void onSucc(BaseEntity<String> o) {
                if (mView != null)
                    mView.buySuccess();
            }

            @Override
            public void onFail() {
                if (mView != null)
                    mView.buyFail();
            }

            @Override
            public void onMessage(int code, String message) {
                // A non-zero server code is treated the same as a network failure.
                if (mView != null)
                    mView.buyFail();
            }
        },map);
    }
}
