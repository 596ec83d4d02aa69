/*
 * The constructor takes all order data. onCreate renders the QR bitmap and the price, stores the
 * order number and merchandise id in AppStateManager, and wires the two buttons. check and update
 * run in sequence: check clears the stored order once the server confirms payment and then calls
 * update. update fetches the user again, and only if that succeeds does it close the dialogs,
 * store the user, post UpdateUserMessage and, for VIP or member merchandise, show
 * BuyVipSuccessDialog. Each request builds its own parameter map with a fresh timestamp and an MD5
 * signature over those values.
 */
package com.solreno.testpaper.ui.vip.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solreno.testpaper.R;
import com.solreno.testpaper.base.api.callback.ApiCallBack;
import com.solreno.testpaper.base.api.entity.BaseEntity;
import com.solreno.testpaper.base.bean.LocalUser;
import com.solreno.testpaper.base.mannger.AppStateManager;
import com.solreno.testpaper.base.mannger.DeviceManager;
import com.solreno.testpaper.base.utils.MD5Utils;
import com.solreno.testpaper.base.utils.ToastUtils;
import com.solreno.testpaper.ui.vip.MemberState;
import com.solreno.testpaper.ui.vip.VipModel;
import com.solreno.testpaper.ui.vip.message.BuyVipSuccessMessage;
import com.solreno.testpaper.ui.vip.message.UpdateUserMessage;
import com.solreno.testpaper.ui.vip.utils.QRUtils;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * Shows the WeChat scan-to-pay QR code of an order made from PurchaseVipDialog. The order is
 * remembered (AppStateManager user QR order) so that the next purchase first checks it. "我已支付"
 * asks the server whether the order is paid; only a paid order refreshes the user and closes both
 * dialogs.
 */
public class QRShowDialog extends AlertDialog {
    private Activity mActivity;
    private MemberState memberState;
    private String merchandiseId;
    /**
     * Prices are strings of whole numbers; getOrderPrice parses them with Integer.parseInt.
     */
    private String originalPrice;
    private String couponPrice;
    private String timeLimitCouponPrice;
    private String data;
    private String orderNo;
    /**
     * May be null; update checks it before dismissing.
     */
    private PurchaseVipDialog purchaseVipDialog;
    private VipModel model;

    private ImageView ivQr;
    private TextView tvPrice;
    private TextView tvPaid;
    private TextView tvClose;

    /**
     * data is the content of the QR code (the payment code URL) and orderNo the order it pays.
     */
    public QRShowDialog(Activity activity, MemberState memberState, String merchandiseId, String originalPrice, String couponPrice,
                        String timeLimitCouponPrice, String data, String orderNo, PurchaseVipDialog purchaseVipDialog) {
        super(activity);
        this.mActivity = activity;
        this.memberState = memberState;
        this.merchandiseId = merchandiseId;
        this.originalPrice = originalPrice;
        this.couponPrice = couponPrice;
        this.timeLimitCouponPrice = timeLimitCouponPrice;
        this.data = data;
        this.orderNo = orderNo;
        this.purchaseVipDialog = purchaseVipDialog;
        model = new VipModel();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A transparent window background lets the layout's own shape show instead of the default
        // dialog frame.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.dialog_qr_show);
        // A tap outside does not dismiss; the close button does.
        setCanceledOnTouchOutside(false);
        ivQr = findViewById(R.id.iv_qr);
        tvPrice = findViewById(R.id.tv_price);
        tvPaid = findViewById(R.id.tv_paid);
        tvClose = findViewById(R.id.tv_close);

        // A null bitmap leaves the image view as the layout defines it.
        Bitmap qr = QRUtils.createQRImage(mActivity, data, null);
        if (qr != null) {
            ivQr.setImageBitmap(qr);
        }
        // Example: originalPrice "98", couponPrice "20" and not a renewing member give 78, shown
        // as "支付金额：78元".
        tvPrice.setText("支付金额：" + getOrderPrice() + "元");
        // The next tap on QR payment checks this order before a new one is made.
        AppStateManager.getInstance().setUserQROrderNO(orderNo);
        AppStateManager.getInstance().setUserQROrderType(merchandiseId);

        tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tvPaid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                check();
            }
        });
    }

    /**
     * Original price less the coupon; a member renewing gets no coupon (as in PurchaseVipDialog).
     */
    private int getOrderPrice() {
        int price = Integer.parseInt(originalPrice);
        // The null checks guard the boxed value before it is compared with 1.
        if (memberState != null && memberState.getMemberPurchased() != null && memberState.getMemberPurchased() == 1) {
            return price;
        }
        // An empty or null coupon means no discount.
        if (!TextUtils.isEmpty(couponPrice)) {
            price = price - Integer.parseInt(couponPrice);
        }
        return price;
    }

    private void check() {
        HashMap<String, String> map = new HashMap<>();
        // One timestamp is used for both the parameter and the signature, so the two agree.
        long timestamp = System.currentTimeMillis();
        String phoneNumber = AppStateManager.getInstance().getLocalUser().getPhoneNumber();
        map.put("phoneNumber", phoneNumber);
        map.put("orderNo", orderNo);
        map.put("timeStamp", String.valueOf(timestamp));
        // The values are joined without separators in this order, followed by a constant suffix;
        // the order must match the map values.
        map.put("signature", MD5Utils.getMd5(phoneNumber + orderNo + timestamp + "YOUR_SIGN_SALT"));
        model.checkOrder(new ApiCallBack<BaseEntity<String>>() {
            @Override
            public void onSucc(BaseEntity<String> entity) {
                // The stored order is cleared before update, so a later purchase does not check a
                // paid order again even if the refresh fails.
                AppStateManager.getInstance().setUserQROrderNO("");
                AppStateManager.getInstance().setUserQROrderType("");
                update();
            }

            @Override
            public void onFail() {
                // The stored order number remains, so the next purchase attempt still checks this
                // order first.
                ToastUtils.show(mActivity, "网络出错，请稍后重试");
            }

            @Override
            public void onMessage(int code, String message) {
                // Any message code from the server is treated as not paid yet, and the stored
                // order is kept.
                ToastUtils.show(mActivity, "暂未查询到支付结果，请完成支付后再试");
            }
        }, map);
    }

    private void update() {
        HashMap<String, String> map = new HashMap<>();
        String phoneNumber = AppStateManager.getInstance().getLocalUser().getPhoneNumber();
        map.put("phoneNumber", phoneNumber);
        map.put("deviceId", DeviceManager.getInstance().getDeviceId());
        long timestamp = System.currentTimeMillis();
        map.put("timeStamp", String.valueOf(timestamp));
        // The signature follows the same joining scheme as in check, over the phone number, device
        // id and timestamp.
        map.put("signature", MD5Utils.getMd5(phoneNumber + DeviceManager.getInstance().getDeviceId() + timestamp + "YOUR_SIGN_SALT"));
        model.updateUser(new ApiCallBack<BaseEntity<LocalUser>>() {
            @Override
            public void onSucc(BaseEntity<LocalUser> entity) {
                dismiss();
                if (purchaseVipDialog != null && purchaseVipDialog.isShowing()) {
                    purchaseVipDialog.dismiss();
                }
                // The user is stored before UpdateUserMessage is posted, so receivers read the
                // fresh user.
                AppStateManager.getInstance().setLocalUser(entity.getData());
                EventBus.getDefault().post(new UpdateUserMessage());
                // A substring match selects VIP and member merchandise; other merchandise
                // refreshes the user without the success dialog.
                if (merchandiseId.contains("solreno.stb.vip") || merchandiseId.contains("solreno.stb.member")) {
                    new BuyVipSuccessDialog(mActivity).setOnKnowListener(new BuyVipSuccessDialog.IKnowListener() {
                        @Override
                        public void click() {
                        }
                    }).show();
                    EventBus.getDefault().post(new BuyVipSuccessMessage());
                }
            }

            @Override
            public void onFail() {
                // The dialog stays open, so tapping "我已支付" runs check and then update again, since
                // orderNo is still held in the field.
                ToastUtils.show(mActivity, "支付成功，用户信息刷新失败，请点击“我已支付”重试");
            }

            @Override
            public void onMessage(int code, String message) {
                ToastUtils.show(mActivity, "支付成功，用户信息刷新失败，请点击“我已支付”重试");
            }
        }, map);
    }
}
