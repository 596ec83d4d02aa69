/*
 * Shows a full-width, bottom-anchored purchase sheet for one merchandise item: the price, a
 * time-limited discount with a countdown, an app-membership discount and the final amount, and it
 * then starts payment. The constructor stores the order details and derives the app discount.
 * onCreate registers with EventBus and runs initData, initView and initEvent in that order. The
 * direct-pay row goes through choosePayMethod, and the QR row starts a QR payment task. Both paths
 * first look for a pending QR order number in AppStateManager and, if one exists, verify it
 * through check. A paid order leads to update and updateUser, which refresh the stored user; an
 * unpaid one makes check start the payment instead. QR content comes back as a QRCodeMessage,
 * which opens a QRShowDialog.
 */
package com.solreno.testpaper.ui.vip.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.solreno.testpaper.R;
import com.solreno.testpaper.base.api.ApiManager;
import com.solreno.testpaper.base.api.callback.ApiCallBack;
import com.solreno.testpaper.base.api.entity.BaseEntity;
import com.solreno.testpaper.base.bean.LocalUser;
import com.solreno.testpaper.base.mannger.AppStateManager;
import com.solreno.testpaper.base.mannger.DeviceManager;
import com.solreno.testpaper.base.payment.PayBody;
import com.solreno.testpaper.base.payment.PaymentTask;
import com.solreno.testpaper.base.payment.PaymentUtil;
import com.solreno.testpaper.base.payment.QRPaymentTask;
import com.solreno.testpaper.base.utils.AppUtils;
import com.solreno.testpaper.base.utils.DateUtil;
import com.solreno.testpaper.base.utils.EventUtils;
import com.solreno.testpaper.base.utils.MD5Utils;
import com.solreno.testpaper.base.utils.ToastUtils;
import com.solreno.testpaper.base.utils.UMengUtils;
import com.solreno.testpaper.ui.vip.MemberState;
import com.solreno.testpaper.ui.vip.bean.AddList;
import com.solreno.testpaper.ui.vip.message.BuyVipSuccessMessage;
import com.solreno.testpaper.ui.vip.message.QRCodeMessage;
import com.solreno.testpaper.ui.vip.message.UpdateUserMessage;
import com.solreno.testpaper.ui.vip.utils.CouponUtils;
import com.kb.onlineparamlibrary.utils.OnlineParamUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PurchaseVipDialog extends AlertDialog {

    /**
     * View references are null until initView runs inside onCreate.
     */
    TextView tvVipName;
    TextView tv_vip_detail;

    TextView tv_original_price_name;
    TextView tv_original_price;
    RelativeLayout rl_coupon;
    LinearLayout ll_coupon;
    TextView tv_coupon_price;

    RelativeLayout rl_app_coupon;
    TextView tv_app_coupon_name;
    TextView tv_app_coupon_price;

    TextView tv_order_price;
    TextView tv_thanks;
    TextView tv_wechat;
    TextView tv_ali;

    TextView tv_direct_pay;

    /**
     * Countdown fields, rewritten once per second by startCountTime while the time-limited
     * discount is shown.
     */
    TextView tv_day,tv_hours,tv_minutes,tv_seconds;

    LinearLayout ll_qr_pay;
    RelativeLayout rl_direct_pay;

    /**
     * Filled through AddList only for items whose ID does not contain "solreno.stb.number".
     */
    ViewFlipper vfVip;

    AddList addList;

    Activity mActivity;

    /**
     * getMemberPurchased() == 1 selects the renewal treatment: both discount rows are hidden and
     * the thanks text is shown.
     */
    MemberState memberState;
    String merchandiseId; // 商品ID
    String payChannel; // 支付渠道
    /**
     * True only when getMemberPurchased() returns 1; it stays false when memberState is null.
     */
    boolean isRenew;
    /**
     * Prices are integer strings: Integer.parseInt reads them here and in initView, and
     * Float.parseFloat reads them when paying, so non-numeric text throws.
     */
    String originalPrice;
    /**
     * Total discount, which includes the time-limited part held in timeLimitCouponPrice.
     */
    String couponPrice;
    String timeLimitCouponPrice;
    String merchandiseName;
    String merchandiseNum;
    /**
     * Order ID used only by the direct PaymentTask; QR payments generate a fresh ID from
     * merchandiseId each time.
     */
    String orderNumber;
    /**
     * The part of the total discount that is not time-limited, shown in the app-coupon row.
     */
    int appCouponPrice;
    /**
     * Set from the "pay_qrcode" online parameter in initView; the payment-method handlers read it
     * to show the QR row only while "wx" is selected.
     */
    boolean openQRCode;

    public PurchaseVipDialog(Activity activity, MemberState memberState, String merchandiseId, String originalPrice,String couponPrice, String timeLimitCouponPrice, String merchandiseName, String merchandiseNum, String orderNumber) {
        super(activity);

        this.mActivity = activity;
        this.memberState = memberState;
        this.merchandiseId = merchandiseId;
        this.originalPrice = originalPrice;
        this.couponPrice = couponPrice;
        this.timeLimitCouponPrice = timeLimitCouponPrice;
        this.merchandiseName = merchandiseName;
        this.merchandiseNum = merchandiseNum;
        this.orderNumber = orderNumber;

        // Both strings must parse as ints or construction throws; for example, couponPrice "30"
        // and timeLimitCouponPrice "10" give appCouponPrice 20.
        appCouponPrice = Integer.parseInt(couponPrice) - Integer.parseInt(timeLimitCouponPrice);
    }

    /**
     * Runs on the main thread for each posted QRCodeMessage while registered, that is, between
     * onCreate and onDetachedFromWindow. It passes this dialog to QRShowDialog along with the
     * message's data and order number.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showQRCodeDialog(QRCodeMessage message){
        new QRShowDialog(mActivity, memberState, merchandiseId, originalPrice, couponPrice, timeLimitCouponPrice, message.getData(), message.getOrderNo(), this).show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Paired with the unregister in onDetachedFromWindow, so events are delivered only while
        // the dialog is attached.
        EventBus.getDefault().register(this);

        // A ColorDrawable of 0 is fully transparent, so only the layout's own background is drawn.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));

        setContentView(R.layout.layout_purchase_vip_dialog);

        // 设置宽度全屏，靠底部显示
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.gravity = Gravity.BOTTOM;

        // initData must run first, because initView uses addList and isRenew, which it sets.
        initData();
        initView();
        initEvent();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Releases the EventBus reference taken in onCreate, so later QRCodeMessages no longer
        // open QR dialogs from a dismissed sheet.
        EventBus.getDefault().unregister(this);
    }

    private void initData() {

        addList = new AddList();

        // A null memberState skips this block and leaves isRenew at its default of false.
        if (memberState != null) {
            if (memberState.getMemberPurchased() == 1){
                isRenew = true;
            }else {
                isRenew = false;
            }
        }
    }

    private void initView() {

        vfVip = findViewById(R.id.vf_vip);

        tvVipName = findViewById(R.id.tv_vip_name);
        tv_vip_detail = findViewById(R.id.tv_vip_detail);

        tv_original_price_name = findViewById(R.id.tv_original_price_name);
        tv_original_price = findViewById(R.id.tv_original_price);
        rl_coupon = findViewById(R.id.rl_coupon);
        ll_coupon = findViewById(R.id.ll_coupon);
        tv_day = findViewById(R.id.tv_day);
        tv_hours = findViewById(R.id.tv_hours);
        tv_minutes = findViewById(R.id.tv_minutes);
        tv_seconds = findViewById(R.id.tv_seconds);
        tv_coupon_price = findViewById(R.id.tv_coupon_price);
        rl_app_coupon = findViewById(R.id.rl_app_coupon);
        tv_app_coupon_name = findViewById(R.id.tv_app_coupon_name);
        tv_app_coupon_price = findViewById(R.id.tv_app_coupon_price);
        tv_order_price = findViewById(R.id.tv_order_price);
        tv_thanks = findViewById(R.id.tv_thanks);
        tv_wechat = findViewById(R.id.tv_wechat);
        tv_ali = findViewById(R.id.tv_ali);
        ll_qr_pay = findViewById(R.id.ll_qr_pay);
        rl_direct_pay = findViewById(R.id.rl_direct_pay);

        tv_direct_pay = findViewById(R.id.tv_direct_pay);

        // The gradient runs from the top-left corner to the view's current width and height, as
        // read at this point.
        TextPaint paint = tv_direct_pay.getPaint();
        paint.setShader(new LinearGradient(0, 0, tv_direct_pay.getWidth(), tv_direct_pay.getHeight(), Color.parseColor("#F9DFC7"),
                Color.parseColor("#F4D2B2"), Shader.TileMode.CLAMP));//实现字体渐变色

        tvVipName.setText(merchandiseName);
        String detail;
        // IDs containing "solreno.stb.number" are count-based and show an export count. All others
        // are time-based, show a length in days, and are the only ones that fill the flipper.
        if (merchandiseId.contains("solreno.stb.number")){
            detail = "导出试卷次数" + merchandiseNum;
        }else{
            detail = "使用期限" + merchandiseNum + "天";
            addList.setViewVipFlipper(vfVip, mActivity, merchandiseName, merchandiseNum);
        }
        tv_vip_detail.setText(detail);
        tv_original_price.setText("¥" + originalPrice + "元");

        // Renewals hide both discount rows. Otherwise both are hidden when couponPrice is empty or
        // "0". Failing that, each row appears only when its own amount is above zero, and the
        // time-limited row also starts the countdown.
        if (memberState.getMemberPurchased() == 1){
            rl_coupon.setVisibility(View.GONE);
            rl_app_coupon.setVisibility(View.GONE);
        }else {
            if (TextUtils.isEmpty(couponPrice) || "0".equals(couponPrice)){
                rl_coupon.setVisibility(View.GONE);
                rl_app_coupon.setVisibility(View.GONE);
            }else{
                // 时限优惠
                if (Integer.parseInt(timeLimitCouponPrice) > 0){
                    rl_coupon.setVisibility(View.VISIBLE);
                    startCountTime();
                    tv_coupon_price.setText("-" + timeLimitCouponPrice + "元");
                }else{
                    rl_coupon.setVisibility(View.GONE);
                }
                // 应用优惠
                if (appCouponPrice > 0){
                    rl_app_coupon.setVisibility(View.VISIBLE);
                    tv_app_coupon_price.setText("-" + appCouponPrice + "元");

                    // The label is chosen by membership level in a fixed order: junior level 2
                    // first, then high-school level 2, then high-school level 1, and otherwise the
                    // last label.
                    if (memberState.getJuniorMember() == 2){
                        tv_app_coupon_name.setText("考霸初中APP全科会员特惠");
                    }else if (memberState.getHighschoolMember() == 2){
                        tv_app_coupon_name.setText("考神君高中APP全科会员特惠");
                    }else if (memberState.getHighschoolMember() == 1){
                        tv_app_coupon_name.setText("考霸初中APP单科会员特惠");
                    }else {
                        tv_app_coupon_name.setText("考神君高中APP单科会员特惠");
                    }

                }else {
                    rl_app_coupon.setVisibility(View.GONE);
                }
            }
        }
        // The final amount subtracts the whole discount; for example, originalPrice "98" with
        // couponPrice "30" shows "68元".
        int orderPrice = Integer.parseInt(originalPrice) - Integer.parseInt(couponPrice);
        tv_order_price.setText(orderPrice + "元");
        if (isRenew){
            tv_thanks.setVisibility(View.VISIBLE);
        }else {
            tv_thanks.setVisibility(View.GONE);
        }
        // "wx" starts selected, which matches the default payMethod in the direct-pay handler.
        tv_wechat.setSelected(true);
        tv_ali.setSelected(false);

        // The parameter defaults to "off" when it is not set.
        String qrOnOff = OnlineParamUtil.getString("pay_qrcode", "off");
        // Exactly "off" hides the QR row and exactly "on" shows it. A value starting with "off"
        // shows it only when the UMENG_CHANNEL metadata value is absent from the string, and one
        // starting with "on" shows it only when that value is present. For example, "on:chA" shows
        // the row for channel "chA" and hides it for "chB".
        if ("off".equals(qrOnOff)){
            ll_qr_pay.setVisibility(View.GONE);
            openQRCode = false;
        }else if ("on".equals(qrOnOff)) {
            ll_qr_pay.setVisibility(View.VISIBLE);
            openQRCode = true;
        }else if ((qrOnOff.startsWith("off") && !qrOnOff.contains(AppUtils.getMeteDate(mActivity,"UMENG_CHANNEL")))
                || (qrOnOff.startsWith("on") && qrOnOff.contains(AppUtils.getMeteDate(mActivity,"UMENG_CHANNEL")))) {
            ll_qr_pay.setVisibility(View.VISIBLE);
            openQRCode = true;
        }else {
            ll_qr_pay.setVisibility(View.GONE);
            openQRCode = false;
        }
    }

    private void initEvent(){

        // Acts only when switching from the other option. Re-selecting "wx" restores the QR row if
        // QR payment is enabled, because QR payment here is tied to "wx".
        tv_wechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!tv_wechat.isSelected()){
                    tv_ali.setSelected(false);
                    tv_wechat.setSelected(true);
                    tv_wechat.setTypeface(Typeface.DEFAULT_BOLD);
                    tv_ali.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    if (openQRCode && ll_qr_pay.getVisibility() == View.GONE){
                        ll_qr_pay.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        // Selecting "alipay" hides the QR row; openQRCode keeps the setting, so switching back can
        // restore the row.
        tv_ali.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!tv_ali.isSelected()){
                    tv_ali.setSelected(true);
                    tv_wechat.setSelected(false);
                    tv_ali.setTypeface(Typeface.DEFAULT_BOLD);
                    tv_wechat.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    if (openQRCode && ll_qr_pay.getVisibility() == View.VISIBLE){
                        ll_qr_pay.setVisibility(View.GONE);
                    }
                }
            }
        });

        rl_direct_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String payMethod = "wx";
                if (tv_ali.isSelected()) {
                    payMethod = "alipay";
                }
                // Float arithmetic gives a decimal string; for example, "98" minus "30" gives
                // "68.0", which choosePayMethod multiplies by 100 to get 6800.0.
                String payCount = String.valueOf(Float.parseFloat(originalPrice) - Float.parseFloat(couponPrice));
                choosePayMethod(payMethod, payCount, Integer.parseInt(couponPrice));
                // The sheet is dismissed right after the payment or order check starts, before any
                // reply arrives. The check callbacks still run afterward, but the EventBus
                // subscription ends when the window detaches.
                dismiss();
            }
        });
        ll_qr_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logs the click together with the UMENG_CHANNEL metadata value.
                EventUtils.onEvent(mActivity, "pur_qrcode_click", AppUtils.getMeteDate(mActivity,"UMENG_CHANNEL"));
                // A pending QR order is checked with isQR true, and the stored number and type are
                // cleared at once. If the check reports the order unpaid, check itself starts a
                // new QR payment.
                if (!TextUtils.isEmpty(AppStateManager.getInstance().getUserQROrderNO())){
                    check(AppStateManager.getInstance().getUserQROrderNO(), true);
                    AppStateManager.getInstance().setUserQROrderNO("");
                    AppStateManager.getInstance().setUserQROrderType("");
                }else {
                    String phoneNumber = AppStateManager.getInstance().getLocalUser().getPhoneNumber();
                    // The QR request passes originalPrice unscaled with the discount as a separate
                    // argument, whereas the direct path passes the discounted amount multiplied by
                    // 100.
                    String newOrderId = PaymentUtil.getPayOrderIdQR(merchandiseId);
                    new QRPaymentTask(mActivity).execute(new PayBody(newOrderId, phoneNumber,
                            merchandiseId, "wx_pub_qr", Float.parseFloat(originalPrice), AppUtils.getVersionName(mActivity), 1,
                            UMengUtils.getMeteDate(mActivity,"UMENG_CHANNEL"),Integer.parseInt(couponPrice)));
                }
            }
        });
    }

    // 时限优惠倒计时开启
    private void startCountTime() {
        // CouponUtils.getCouponTime supplies the remaining time in milliseconds, and the timer
        // ticks every 1000 ms until it runs out.
        long diffTime = CouponUtils.getCouponTime();
        new CountDownTimer(diffTime, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // formatDuring returns a map keyed "day", "hour", "minute" and "second"; a missing
                // key would be shown as the text "null".
                Map<String, String> time = DateUtil.formatDuring(millisUntilFinished);
                String day = time.get("day");
                String hour = time.get("hour");
                String minute = time.get("minute");
                String second = time.get("second");

                tv_day.setText(day + "天");
                tv_hours.setText(hour);
                tv_minutes.setText(minute);
                tv_seconds.setText(second);
            }

            @Override
            public void onFinish() {
                // Only the inner countdown container is hidden, so the rest of the time-limited
                // discount row stays visible.
                ll_coupon.setVisibility(View.GONE);
            }
        }.start();
    }

    /**
     * Without a network connection it shows a toast and stops, and an empty payCount makes it
     * return silently. Otherwise it either verifies a pending QR order or starts PaymentTask with
     * the preset orderNumber and payCount multiplied by 100.
     */
    public void choosePayMethod(final String payMethod, final String payCount, final int couponPrice){
        if (!AppUtils.isNetok(mActivity)){
            ToastUtils.show(mActivity, "网络不可用，请先开启网络后再购买");
            return;
        }

        if (TextUtils.isEmpty(payCount)){
            return;
        }else {

            String phoneNumber = AppStateManager.getInstance().getLocalUser().getPhoneNumber();

            // The stored number is cleared before the server replies, so a second tap starts a new
            // payment. If the server reports the order unpaid, check starts the payment that is
            // skipped here.
            if (!TextUtils.isEmpty(AppStateManager.getInstance().getUserQROrderNO())){
                check(AppStateManager.getInstance().getUserQROrderNO(), false);
                AppStateManager.getInstance().setUserQROrderNO("");
                AppStateManager.getInstance().setUserQROrderType("");
            }else {
                new PaymentTask(mActivity).execute(new PayBody(orderNumber, phoneNumber,
                        merchandiseId, payMethod, Float.parseFloat(payCount) * 100, AppUtils.getVersionName(mActivity), 1,
                        UMengUtils.getMeteDate(mActivity,"UMENG_CHANNEL"),couponPrice));
            }
        }
    }

    /**
     * Builds a signed request: the signature is the MD5 of the phone number, order number and
     * timestamp concatenated in that order with a constant suffix. Code 0 counts as paid and leads
     * to update. A non-zero code starts the matching payment. A transport error calls onFail,
     * which does nothing, so no payment starts even though the caller has already cleared the
     * stored order.
     */
    private void check(String lastOrderNo, final boolean isQR){
        HashMap hashMap = new HashMap();
        long timestamp = System.currentTimeMillis();
        String phoneNumber = AppStateManager.getInstance().getLocalUser().getPhoneNumber();
        hashMap.put("phoneNumber", phoneNumber);
        hashMap.put("orderNo", lastOrderNo);
        hashMap.put("timeStamp", String.valueOf(timestamp));
        hashMap.put("signature", MD5Utils.getMd5(phoneNumber + lastOrderNo + timestamp + "SIGN_SALT_PLACEHOLDER"));

        checkOrder(new ApiCallBack<BaseEntity<String>>() {
            @Override
            public void onSucc(BaseEntity<String> cashRecordListBaseEntity) {
                // Callers have normally cleared the stored order already, so this only acts if a
                // number was stored again while the request was in flight.
                if (!TextUtils.isEmpty(AppStateManager.getInstance().getUserQROrderNO())){
                    AppStateManager.getInstance().setUserQROrderNO("");
                    AppStateManager.getInstance().setUserQROrderType("");
                }

                update();
            }

            @Override
            public void onFail() {
            }

            @Override
            public void onMessage(int code, String message) {
                // The QR branch repeats the QR-row request with a new order ID. The other branch
                // rereads the current method selection and recomputes the amount, exactly as the
                // direct-pay handler does.
                if (isQR){
                    String phoneNumber = AppStateManager.getInstance().getLocalUser().getPhoneNumber();
                    String newOrderId = PaymentUtil.getPayOrderIdQR(merchandiseId);
                    new QRPaymentTask(mActivity).execute(new PayBody(newOrderId, phoneNumber,
                            merchandiseId, "wx_pub_qr", Float.parseFloat(originalPrice), AppUtils.getVersionName(mActivity), 1,
                            UMengUtils.getMeteDate(mActivity,"UMENG_CHANNEL"),Integer.parseInt(couponPrice)));
                }else {
                    String payMethod = "wx";
                    if (tv_ali.isSelected()) {
                        payMethod = "alipay";
                    }
                    String payCount = String.valueOf(Float.parseFloat(originalPrice) - Float.parseFloat(couponPrice));
                    new PaymentTask(mActivity).execute(new PayBody(orderNumber, phoneNumber,
                            merchandiseId, payMethod, Float.parseFloat(payCount) * 100, AppUtils.getVersionName(mActivity), 1,
                            UMengUtils.getMeteDate(mActivity,"UMENG_CHANNEL"),Integer.parseInt(couponPrice)));
                }
            }
        }, hashMap);
    }

    /**
     * Fetches the refreshed user, signed with the MD5 of the phone number, device ID and timestamp
     * concatenated in that order with the same constant suffix.
     */
    private void update(){
        HashMap hashMap = new HashMap();
        hashMap.put("phoneNumber", AppStateManager.getInstance().getLocalUser().getPhoneNumber());
        hashMap.put("deviceId", DeviceManager.getInstance().getDeviceId());
        long timestamp = System.currentTimeMillis();
        hashMap.put("timeStamp", String.valueOf(timestamp));
        hashMap.put("signature", MD5Utils.getMd5(AppStateManager.getInstance().getLocalUser().getPhoneNumber() +
                DeviceManager.getInstance().getDeviceId() + timestamp + "SIGN_SALT_PLACEHOLDER"));

        updateUser(new ApiCallBack<BaseEntity<LocalUser>>() {
            @Override
            public void onSucc(BaseEntity<LocalUser> cashRecordListBaseEntity) {
                // The sheet is dismissed, the new user is stored and UpdateUserMessage is posted.
                // Only "solreno.stb.vip" or "solreno.stb.member" items also show the success
                // dialog, whose listener does nothing, and post BuyVipSuccessMessage; count-based
                // items skip both.
                dismiss();
                AppStateManager.getInstance().setLocalUser(cashRecordListBaseEntity.getData());
                EventBus.getDefault().post(new UpdateUserMessage());

                if (merchandiseId.contains("solreno.stb.vip") || merchandiseId.contains("solreno.stb.member")){
                    BuyVipSuccessDialog buyVipSuccessDialog = new BuyVipSuccessDialog(mActivity);
                    buyVipSuccessDialog.setOnKnowListener(new BuyVipSuccessDialog.IKnowListener() {
                        @Override
                        public void click() {
                        }
                    }).show();

                    EventBus.getDefault().post(new BuyVipSuccessMessage());
                }
            }

            @Override
            public void onFail() {
            }

            @Override
            public void onMessage(int code, String message) {
            }
        }, hashMap);
    }

    /**
     * The request runs on the IO scheduler and is observed on the main thread, so callbacks may
     * touch views. Code 0 goes to onSucc, any other code goes to onMessage with the server's
     * message, and errors go to onFail.
     */
    private void checkOrder(final ApiCallBack<BaseEntity<String>> apiCallBack, HashMap<String, String> map) {
        ApiManager.getInstance("https://api.example/ExamKing/", false).getApiManagerService().checkOrder("paymentRequest/checkOrder", "http://referer.example", map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseEntity<String>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                    }
                    @Override
                    public void onNext(BaseEntity<String> cashRecordListBaseEntity) {
                        if (cashRecordListBaseEntity.getCode() == 0) {
                            apiCallBack.onSucc(cashRecordListBaseEntity);
                        } else {
                            apiCallBack.onMessage(cashRecordListBaseEntity.getCode(), cashRecordListBaseEntity.getMsg());
                        }
                    }
                    @Override
                    public void onError(Throwable throwable) {
                        apiCallBack.onFail();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Uses the same threading and code-0 dispatch as checkOrder, applied to the user endpoint.
     */
    public void updateUser(final ApiCallBack<BaseEntity<LocalUser>> apiCallBack, HashMap<String, String> map) {
        ApiManager.getInstance("https://api.example/ExamKing/", false).getApiManagerService().updateUser("STBAccounts/v3/getUser", "http://referer.example", map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseEntity<LocalUser>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                    }
                    @Override
                    public void onNext(BaseEntity<LocalUser> cashRecordListBaseEntity) {
                        if (cashRecordListBaseEntity.getCode() == 0) {
                            apiCallBack.onSucc(cashRecordListBaseEntity);
                        } else {
                            apiCallBack.onMessage(cashRecordListBaseEntity.getCode(), cashRecordListBaseEntity.getMsg());
                        }
                    }
                    @Override
                    public void onError(Throwable throwable) {
                        apiCallBack.onFail();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
