/*
 * Shows a coupon popup with a countdown, its text depending on whether it was built for renewal or
 * for a new user. initView reads remote parameters for a plan letter and coupon name, computes the
 * shown amount from a CouponUtils price plus a configured per-plan add-on, then starts a timer
 * that updates four time fields each second and closes the dialog when it ends. Tapping accept
 * logs an event, records an app-entry time and either posts a JumpToMainMessage or opens login,
 * then closes.
 */
package com.solreno.testpaper.ui.vip.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextPaint;
import android.view.View;
import android.widget.TextView;

import com.solreno.testpaper.R;
import com.solreno.testpaper.base.mannger.AppStateManager;
import com.solreno.testpaper.base.utils.DateUtil;
import com.solreno.testpaper.base.utils.EventUtils;
import com.solreno.testpaper.base.utils.JumpActivityUtils;
import com.solreno.testpaper.ui.folder.message.JumpToMainMessage;
import com.solreno.testpaper.ui.vip.utils.CouponUtils;
import com.kb.onlineparamlibrary.utils.OnlineParamUtil;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 文件描述：优惠券弹窗
 */
public class CouponDialog extends AlertDialog {

    /**
     * Kept to open login and to check whether the host is finishing before the timer closes the
     * dialog.
     */
    private Activity activity;
    /**
     * Chooses the title, parameter key, price source and countdown length for the renewal or
     * new-user case.
     */
    private boolean isRenew;
    private TextView tvMoneyNum;
    private TextView tvTitle;
    private TextView tvMoneyType;
    private TextView tv_coupon_name;
    private TextView tv_accept;

    /**
     * Countdown fields, rewritten on every timer tick.
     */
    private TextView tvDay;
    private TextView tvHour;
    private TextView tvMinute;
    private TextView tvSecond;

    public CouponDialog(Activity activity, boolean isRenew) {
        super(activity);
        this.activity = activity;
        this.isRenew = isRenew;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        setContentView(R.layout.layout_dialog_coupon);

        // initView runs before initEvent and ends by starting the timer, so every view field is
        // bound before the first tick or click.
        initView();
        initEvent();
    }

    private void initView() {
        tvTitle = findViewById(R.id.tv_title);
        tvMoneyType = findViewById(R.id.tv_money_type);
        tvMoneyNum = findViewById(R.id.tv_money_num);
        tv_coupon_name = findViewById(R.id.tv_coupon_name);
        tv_accept = findViewById(R.id.tv_accept);

        tvDay = findViewById(R.id.tv_day);
        tvHour = findViewById(R.id.tv_hour);
        tvMinute = findViewById(R.id.tv_minute);
        tvSecond = findViewById(R.id.tv_second);

        // Three "@"-separated groups of three comma-separated integers; only the first group is
        // read below, its index 0, 1 or 2 picked by plan A, B or C and added to the CouponUtils
        // price. Every part read must parse as an int or parseInt throws.
        String vipVirtualpriceSwitch = OnlineParamUtil.getString("coupon_vip_virtualprice_switch_v2", "10,10,10@10,10,10@10,10,10");
        if (isRenew) {
            tvTitle.setText("会员专属福利送给你");
            TextPaint paint = tvMoneyType.getPaint();
            // Each of the four text views gets the same two-color linear gradient, running from
            // its top-left corner to its current width and height; both branches do this the same
            // way.
            paint.setShader(new LinearGradient(
                    0, 0,
                    tvMoneyType.getWidth(), tvMoneyType.getHeight(),
                    Color.parseColor("#F9DFC7"), Color.parseColor("#FAD8B7"),
                    Shader.TileMode.CLAMP));

            TextPaint paint1 = tvMoneyNum.getPaint();
            paint1.setShader(new LinearGradient(
                    0, 0,
                    tvMoneyNum.getWidth(), tvMoneyNum.getHeight(),
                    Color.parseColor("#F9DFC7"), Color.parseColor("#FAD8B7"),
                    Shader.TileMode.CLAMP));

            TextPaint paint2 = tv_coupon_name.getPaint();
            paint2.setShader(new LinearGradient(
                    0, 0,
                    tv_coupon_name.getWidth(), tv_coupon_name.getHeight(),
                    Color.parseColor("#F9DFC7"), Color.parseColor("#FAD8B7"),
                    Shader.TileMode.CLAMP));

            TextPaint paint3 = tv_accept.getPaint();
            paint3.setShader(new LinearGradient(
                    0, 0,
                    tv_accept.getWidth(), tv_accept.getHeight(),
                    Color.parseColor("#F9DFC7"), Color.parseColor("#FAD8B7"),
                    Shader.TileMode.CLAMP));

            // Format is a plan letter, "@", then the coupon name; the default is plan C with its
            // name.
            String string = OnlineParamUtil.getString("coupon_popup_buyagain_setting", "C@年度会员续费券");
            String[] split = string.split("@");
            // A plan letter other than A, B or C leaves the amount as laid out but still sets the
            // coupon name.
            if (split.length > 1) {
                switch (split[0]) {
                    case "A":
                        // Plan A reads renewal price 1 with add-on index 0, B price 0 with index
                        // 1, C price 2 with index 2. For example, if getCouponRenewPrice(2)
                        // returned "30", plan C with the default add-ons shows 40.
                        int moneyVip1 = Integer.parseInt(CouponUtils.getCouponRenewPrice(1));
                        String[] couponVipVirtualPrice = vipVirtualpriceSwitch.split("@");
                        int discount1 = Integer.parseInt(couponVipVirtualPrice[0].split(",")[0]);
                        tvMoneyNum.setText(String.valueOf(moneyVip1 + discount1));
                        break;
                    case "B":
                        int moneyVip2 = Integer.parseInt(CouponUtils.getCouponRenewPrice(0));
                        String[] couponVipVirtualPrice2 = vipVirtualpriceSwitch.split("@");
                        int discount2 = Integer.parseInt(couponVipVirtualPrice2[0].split(",")[1]);
                        tvMoneyNum.setText(String.valueOf(moneyVip2 + discount2));
                        break;
                    case "C":
                        int moneyVip3 = Integer.parseInt(CouponUtils.getCouponRenewPrice(2));
                        String[] couponVipVirtualPrice3 = vipVirtualpriceSwitch.split("@");
                        int discount3 = Integer.parseInt(couponVipVirtualPrice3[0].split(",")[2]);
                        tvMoneyNum.setText(String.valueOf(moneyVip3 + discount3));
                        break;

                }
                tv_coupon_name.setText(split[1]);
            } else {
                // With no "@" in the setting, renewal price 0 is shown unchanged with no add-on,
                // and the coupon name keeps its layout text.
                tvMoneyNum.setText(CouponUtils.getCouponRenewPrice(0));
            }
        } else {
            tvTitle.setText("新人专属福利送给你");
            TextPaint paint = tvMoneyType.getPaint();
            paint.setShader(new LinearGradient(
                    0, 0,
                    tvMoneyType.getWidth(), tvMoneyType.getHeight(),
                    Color.parseColor("#F9DFC7"), Color.parseColor("#FAD8B7"),
                    Shader.TileMode.CLAMP));

            TextPaint paint1 = tvMoneyNum.getPaint();
            paint1.setShader(new LinearGradient(
                    0, 0,
                    tvMoneyNum.getWidth(), tvMoneyNum.getHeight(),
                    Color.parseColor("#F9DFC7"), Color.parseColor("#FAD8B7"),
                    Shader.TileMode.CLAMP));

            TextPaint paint2 = tv_coupon_name.getPaint();
            paint2.setShader(new LinearGradient(
                    0, 0,
                    tv_coupon_name.getWidth(), tv_coupon_name.getHeight(),
                    Color.parseColor("#F9DFC7"), Color.parseColor("#FAD8B7"),
                    Shader.TileMode.CLAMP));

            TextPaint paint3 = tv_accept.getPaint();
            paint3.setShader(new LinearGradient(
                    0, 0,
                    tv_accept.getWidth(), tv_accept.getHeight(),
                    Color.parseColor("#F9DFC7"), Color.parseColor("#FAD8B7"),
                    Shader.TileMode.CLAMP));

            // Same letter-and-name format as the renewal setting, defaulting to plan C.
            String string = OnlineParamUtil.getString("coupon_popup_setting", "C@年度会员优惠券");
            String[] split = string.split("@");
            if (split.length > 1) {
                // When isVipFragmentAnimation is true the amount is price plus add-on, paired as
                // in the renewal branch; otherwise that sum is halved.
                if (AppStateManager.getInstance().isVipFragmentAnimation()) {
                    switch (split[0]) {
                        case "A":
                            int moneyVip1 = Integer.parseInt(CouponUtils.getCouponPrice(1));
                            String[] couponVipVirtualPrice = vipVirtualpriceSwitch.split("@");
                            int discount1 = Integer.parseInt(couponVipVirtualPrice[0].split(",")[0]);
                            tvMoneyNum.setText(String.valueOf(moneyVip1 + discount1));
                            break;
                        case "B":
                            int moneyVip2 = Integer.parseInt(CouponUtils.getCouponPrice(0));
                            String[] couponVipVirtualPrice2 = vipVirtualpriceSwitch.split("@");
                            int discount2 = Integer.parseInt(couponVipVirtualPrice2[0].split(",")[1]);
                            tvMoneyNum.setText(String.valueOf(moneyVip2 + discount2));
                            break;
                        case "C":
                            int moneyVip3 = Integer.parseInt(CouponUtils.getCouponPrice(2));
                            String[] couponVipVirtualPrice3 = vipVirtualpriceSwitch.split("@");
                            int discount3 = Integer.parseInt(couponVipVirtualPrice3[0].split(",")[2]);
                            tvMoneyNum.setText(String.valueOf(moneyVip3 + discount3));
                            break;
                    }
                } else {
                    switch (split[0]) {
                        case "A":
                            int moneyVip1 = Integer.parseInt(CouponUtils.getCouponPrice(1));
                            String[] couponVipVirtualPrice = vipVirtualpriceSwitch.split("@");
                            int discount1 = Integer.parseInt(couponVipVirtualPrice[0].split(",")[0]);
                            // Integer division truncates: a price of 35 with add-on 10 gives 45 /
                            // 2 = 22.
                            int totalMoney = (moneyVip1 + discount1) / 2;
                            tvMoneyNum.setText(String.valueOf(totalMoney));
                            break;
                        case "B":
                            int moneyVip2 = Integer.parseInt(CouponUtils.getCouponPrice(1));
                            String[] couponVipVirtualPrice2 = vipVirtualpriceSwitch.split("@");
                            int discount2 = Integer.parseInt(couponVipVirtualPrice2[0].split(",")[1]);
                            int totalMoney2 = (moneyVip2 + discount2) / 2;
                            tvMoneyNum.setText(String.valueOf(totalMoney2));
                            break;
                        case "C":
                            int moneyVip3 = Integer.parseInt(CouponUtils.getCouponPrice(2));
                            String[] couponVipVirtualPrice3 = vipVirtualpriceSwitch.split("@");
                            int discount3 = Integer.parseInt(couponVipVirtualPrice3[0].split(",")[2]);
                            int totalMoney3 = (moneyVip3 + discount3) / 2;
                            tvMoneyNum.setText(String.valueOf(totalMoney3));
                            break;
                    }
                }
                tv_coupon_name.setText(split[1]);
            } else {
                // As in the renewal branch, no "@" shows new-user price 0 with no add-on and no
                // halving.
                tvMoneyNum.setText(CouponUtils.getCouponPrice(0));
            }
        }

        startCountTime();
    }

    private void initEvent() {
        tv_accept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logged first so the tap is counted whether or not the user is logged in.
                EventUtils.onEvent(getContext(), "pur_couponpopup_clicks");
                AppStateManager.getInstance().addEnterAppTimeToday();

                // A logged-in user gets a JumpToMainMessage with value 2 posted for EventBus
                // subscribers; otherwise login opens with this popup named as the source. The
                // dialog closes in either case.
                if (AppStateManager.getInstance().isLoginStatus()) {
                    EventBus.getDefault().post(new JumpToMainMessage(2));
                } else {
                    JumpActivityUtils.login(activity, "优惠券弹窗");
                }
                dismiss();
            }
        });
    }

    private void startCountTime() {

        // Length in milliseconds comes from CouponUtils, the renewal or new-user duration per
        // isRenew; ticks fall every 1000 ms.
        long countDownTime = isRenew ? CouponUtils.getRenewCouponTime() : CouponUtils.getCouponTime();
        // The timer lives only in this local variable and nothing here cancels it, so it keeps
        // running after the dialog is closed by a tap.
        CountDownTimer countDownTimer = new CountDownTimer(countDownTime, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // DateUtil.formatDuring splits the remaining milliseconds into a map keyed "day",
                // "hour", "minute" and "second"; only the day gets the "天" suffix.
                Map<String, String> remainderTime = DateUtil.formatDuring(millisUntilFinished);
                String day = remainderTime.get("day");
                String hour = remainderTime.get("hour");
                String minute = remainderTime.get("minute");
                String second = remainderTime.get("second");
                tvDay.setText(day + "天");
                tvHour.setText(hour);
                tvMinute.setText(minute);
                tvSecond.setText(second);
            }

            @Override
            public void onFinish() {
                // The dialog is closed only when its activity is not finishing and it is still
                // showing; any exception from these calls is swallowed.
                try {
                    if (!activity.isFinishing()) {
                        if (isShowing()) {
                            dismiss();
                        }
                    }
                } catch (Exception e) {

                }
            }
        };
        countDownTimer.start();
    }

}
