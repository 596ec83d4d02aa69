/*
 * Shows a bottom sheet (a centred card on tablets) that offers to redeem exchange coupons for the
 * papers of one paper set that have not been bought yet. The constructor stores the set, the
 * user's detail for that set and a PurchasePaperModel. onCreate sizes the window, initView fills
 * in counts, coupon cost and price from those objects and from the LocalUser held by
 * AppStateManager, and initEvent wires the two buttons. When coupons are short, the buy button
 * hands off to SinglePurchaseActivity. Otherwise it calls buyPaperByCoupons, which sends a signed
 * request and, on success, deducts coupons locally, raises the purchased-paper total and posts
 * EventBus messages.
 */
package com.solreno.testpaper.ui.vip.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.solreno.testpaper.R;
import com.solreno.testpaper.base.api.callback.ApiCallBack;
import com.solreno.testpaper.base.api.entity.BaseEntity;
import com.solreno.testpaper.base.bean.LocalUser;
import com.solreno.testpaper.base.mannger.AppStateManager;
import com.solreno.testpaper.base.utils.AppUtils;
import com.solreno.testpaper.base.utils.EventUtils;
import com.solreno.testpaper.base.utils.JumpActivityUtils;
import com.solreno.testpaper.base.utils.MD5Utils;
import com.solreno.testpaper.base.utils.ToastUtils;
import com.solreno.testpaper.ui.testpaper.bean.PaperSet;
import com.solreno.testpaper.ui.testpaper.bean.PaperSetDetail;
import com.solreno.testpaper.ui.testpaper.message.PurchasePaperSetMessage;
import com.solreno.testpaper.ui.testpaper.message.UpdateUserCostMessage;
import com.solreno.testpaper.ui.vip.activity.SinglePurchaseActivity;
import com.solreno.testpaper.ui.vip.message.BackVipShowMessage;
import com.solreno.testpaper.ui.vip.model.PurchasePaperModel;
import com.solreno.testpaper.ui.vip.utils.PurchaseModelUtils;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class SinglePaperSetPurchaseDialog extends AlertDialog {


    ImageView ivCover;
    TextView tvTitle;
    TextView tvBuyInfo;
    TextView tvPaperNum;
    TextView tvNeedCouponNum;
    TextView tvPrice;
    TextView tvCouponNum;
    RelativeLayout rlCouponNoEnough;
    TextView tvBuy;
    TextView tvToVip;
    Activity activity;

    PaperSet paperSet;
    PaperSetDetail paperSetDetail;
    PurchasePaperModel model;
    /**
     * When true, the VIP button posts BackVipShowMessage instead of opening the VIP page through
     * JumpActivityUtils.
     */
    private boolean isToIndexVip;

    /**
     * paperSet and paperSetDetail are dereferenced in initView and in the click handlers without
     * null checks, so callers must pass non-null objects.
     */
    public SinglePaperSetPurchaseDialog(Activity context, PaperSet paperSet, PaperSetDetail paperSetDetail, boolean isToIndexVip) {
        super(context);
        this.activity = context;
        this.paperSet = paperSet;
        this.paperSetDetail = paperSetDetail;
        this.isToIndexVip = isToIndexVip;
        model = new PurchasePaperModel();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.setContentView(R.layout.layout_dialog_single_paperset_purchase);
        WindowManager.LayoutParams params = this.getWindow().getAttributes();
        // Tablets get a centred card 520 dp wide, and phones get a full-width sheet anchored to
        // the bottom of the screen.
        if (AppUtils.isPad(activity)) {
            params.gravity = Gravity.CENTER;
            params.width = AppUtils.dip2px(activity, 520);
        } else {
            params.gravity = Gravity.BOTTOM;
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
        }
        // initView must run before initEvent, because the listeners are attached to views that
        // initView looks up.
        initView();
        initEvent();
    }

    private void initView() {
        ivCover = findViewById(R.id.iv_cover);
        tvTitle = findViewById(R.id.tv_title);
        tvBuyInfo = findViewById(R.id.tv_buy_info);
        tvPaperNum = findViewById(R.id.tv_paper_num);
        tvNeedCouponNum = findViewById(R.id.tv_need_coupon_num);
        tvPrice = findViewById(R.id.tv_price);
        tvCouponNum = findViewById(R.id.tv_coupon_num);
        rlCouponNoEnough = findViewById(R.id.rl_coupon_no_enough);
        tvBuy = findViewById(R.id.tv_buy);
        tvToVip = findViewById(R.id.tv_to_vip);
        Glide.with(getContext()).load(paperSet.getCoverIcon()).into(ivCover);

        tvTitle.setText(paperSet.getTitle());
        // Papers already purchased are excluded; for example, a set of 10 papers with 2 purchased
        // leaves 8 shown as to be exchanged.
        int unBuyPaperCount = paperSet.getPaperCount() - paperSetDetail.getPurchasedCount();

        StringBuilder stringBuilder = new StringBuilder();
        // The clause naming the unpurchased count is added only when something has been bought;
        // otherwise only the total is shown.
        if (paperSetDetail.getPurchasedCount() > 0) {
            stringBuilder.append("共").append(paperSet.getPaperCount()).append("份试卷")
                    .append(",")
                    .append("其中").append(unBuyPaperCount).append("份为未购买");
        } else {
            stringBuilder.append("共").append(paperSet.getPaperCount()).append("份试卷");
        }
        tvBuyInfo.setText(stringBuilder);
        tvPaperNum.setText("兑换" + unBuyPaperCount + "份试卷");
        // Papers that are neither purchased nor VIP cost the custom rate, and VIP papers cost the
        // VIP rate; with 10 papers, 2 purchased, 3 VIP, a custom rate of 2 and a VIP rate of 1,
        // this gives 5*2 + 3*1 = 13 coupons.
        int needCoupons = (paperSet.getPaperCount() - paperSetDetail.getPurchasedCount() - paperSetDetail.getVipCount()) * PurchaseModelUtils.getCustomPaperCoupons()
                + paperSetDetail.getVipCount() * PurchaseModelUtils.getVipPaperCoupons();

        int price = needCoupons * PurchaseModelUtils.getCouponPrice();
        tvNeedCouponNum.setText("需要" + needCoupons + "张兑换券");
        // The user's balance is the sum of the free and paid export counts, both counted as
        // coupons.
        int couponCount = AppStateManager.getInstance().getLocalUser().getFreeExportCount()
                + AppStateManager.getInstance().getLocalUser().getPaidExportCount();
        tvCouponNum.setText(couponCount + "张");
        tvPrice.setText("约等于" + price + "元");
        // When the balance is short, the buy button shows cash only for the missing coupons; with
        // 13 needed and 9 owned, that is 4 times the coupon price.
        if (couponCount < needCoupons) {
            rlCouponNoEnough.setVisibility(View.VISIBLE);
            int temprice = (needCoupons - couponCount) * PurchaseModelUtils.getCouponPrice();
            tvBuy.setText("\u00A5" + temprice + "购买");
        } else {
            rlCouponNoEnough.setVisibility(View.GONE);
            tvBuy.setText("确认兑换");
        }
    }

    private void initEvent() {
        tvBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventUtils.onEvent(activity,"pur_paper_resources_counts", "试卷集批量购买");
                // Cost and balance are recomputed at tap time from the current LocalUser with the
                // same formula as initView, so the branch reflects the counts as they stand when
                // the button is tapped.
                int neededCoupons = (paperSet.getPaperCount() - paperSetDetail.getPurchasedCount() - paperSetDetail.getVipCount()) * PurchaseModelUtils.getCustomPaperCoupons()
                        + paperSetDetail.getVipCount() * PurchaseModelUtils.getVipPaperCoupons();
                int ownCoupons = AppStateManager.getInstance().getLocalUser().getFreeExportCount()
                        + AppStateManager.getInstance().getLocalUser().getPaidExportCount();
                // A shortfall opens SinglePurchaseActivity with type 2 and both set objects as
                // extras, and then closes the dialog; an exact match or a surplus redeems
                // directly.
                if (neededCoupons > ownCoupons) {
                    Intent intent = new Intent(activity, SinglePurchaseActivity.class);
                    intent.putExtra("type", 2);
                    intent.putExtra("paperSet", paperSet);
                    intent.putExtra("paperSetDetail", paperSetDetail);
                    activity.startActivity(intent);
                    SinglePaperSetPurchaseDialog.this.dismiss();
                } else {
                    buyPaperByCoupons(neededCoupons);
                }
            }
        });
        tvToVip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isToIndexVip) {
                    EventBus.getDefault().post(new BackVipShowMessage());
                } else {
                    // This count leaves out VIP papers as well as purchased ones, unlike the count
                    // in initView, and it is passed to the VIP page together with the VIP count.
                    int unBuyPaperCount = paperSet.getPaperCount() - paperSetDetail.getPurchasedCount() - paperSetDetail.getVipCount();
                    JumpActivityUtils.toVip(activity, "试卷合集批量购买弹框", 2, paperSet.getTitle(), 3, paperSet.getCoverIcon(), paperSetDetail.getVipCount(), unBuyPaperCount);
                }
                // The dialog closes in both branches.
                SinglePaperSetPurchaseDialog.this.dismiss();
            }
        });
    }

    /**
     * Called only when the local balance covers cost; the dialog stays open until the request
     * succeeds.
     */
    private void buyPaperByCoupons(int cost /*需要消耗的兑换券*/) {
        HashMap<String, String> params = new HashMap<>();
        String phoneNumber = AppStateManager.getInstance().getLocalUser().getPhoneNumber();
        String userId = AppStateManager.getInstance().getLocalUser().getUserId();
        String setId = String.valueOf(paperSet.getSetId());
        long timeStamp = System.currentTimeMillis();
        // The signature is an MD5 over the phone number, the user id, the same timestamp value
        // that is sent as timeStamp, and a fixed suffix.
        String signature = MD5Utils.getMd5(phoneNumber + userId + timeStamp + "SIGN_SALT_PLACEHOLDER");
        params.put("phoneNumber", phoneNumber);
        params.put("userId", userId);
        params.put("cost", String.valueOf(cost));//消耗兑换券
        // paperIds and sources are both sent as 0, and setId names what is being bought.
        params.put("paperIds", String.valueOf(0));//试卷id
        params.put("sources", String.valueOf(0));//兑换券来源
        params.put("setId", setId);//试卷集id
        params.put("timeStamp", String.valueOf(timeStamp));
        params.put("signature", signature);

        model.purchasePaper(new ApiCallBack<BaseEntity<String>>() {
            @Override
            public void onSucc(BaseEntity<String> data) {
                // The purchase is broadcast before the local balance is adjusted.
                EventBus.getDefault().post(new PurchasePaperSetMessage(paperSet.getSetId()));
                LocalUser user = AppStateManager.getInstance().getLocalUser();
                // Free coupons are spent before paid ones, and neither count goes below zero; for
                // example, free 5, paid 10 and cost 8 leave free at 0 and paid at 10 + 5 - 8 = 7.
                if (user.getFreeExportCount() != 0) {
                    if (user.getFreeExportCount() >= cost) {
                        user.setFreeExportCount(user.getFreeExportCount() - cost);
                    } else {
                        int tempCost = user.getPaidExportCount() + user.getFreeExportCount() - cost;
                        user.setFreeExportCount(0);
                        if (tempCost < 0) {
                            user.setPaidExportCount(0);
                        } else {
                            user.setPaidExportCount(tempCost);
                        }

                    }
                } else if (user.getPaidExportCount() != 0) {
                    int tempCost = user.getPaidExportCount() - cost;
                    if (tempCost < 0) {
                        user.setPaidExportCount(0);
                    } else {
                        user.setPaidExportCount(tempCost);
                    }
                }
                int oldNum = AppStateManager.getInstance().getUserPurchasedPaperNum();
                // The stored total is increased by the set's whole paper count.
                int newNum = oldNum + paperSet.getPaperCount();
                AppStateManager.getInstance().setUserPurchasedPaperNum(newNum);
                // The adjusted user is stored through updateUser before UpdateUserCostMessage is
                // posted.
                AppStateManager.getInstance().updateUser(user);
                EventBus.getDefault().post(new UpdateUserCostMessage());
                ToastUtils.show(activity, "购买成功");
                dismiss();
            }

            @Override
            public void onFail() {
                // onFail and onMessage only show a toast; the dialog stays open and no local
                // counts change.
                ToastUtils.show(activity, "网络出错");
            }

            @Override
            public void onMessage(int code, String message) {
                ToastUtils.show(activity, "购买失败");
            }
        }, params);
    }
}
