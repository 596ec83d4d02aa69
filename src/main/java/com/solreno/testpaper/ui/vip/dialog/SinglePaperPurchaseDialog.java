/*
 * Shows a purchase dialog for one or more papers priced in exchange coupons, and either redeems
 * them from the user's coupon balance or sends the user to a purchase or VIP page. onCreate sizes
 * the window, then initView fills the texts from the paper list and the locally held user counts,
 * and initEvent wires the buy and open-VIP buttons. The buy click recomputes the coupon need; when
 * the balance covers it, buyPaperByCoupons sends a signed request. On success it marks the papers
 * purchased, lowers the local coupon counts and posts EventBus messages.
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

import androidx.constraintlayout.widget.ConstraintLayout;

import com.solreno.testpaper.R;
import com.solreno.testpaper.base.api.callback.ApiCallBack;
import com.solreno.testpaper.base.api.entity.BaseEntity;
import com.solreno.testpaper.base.bean.LocalUser;
import com.solreno.testpaper.base.mannger.AppStateManager;
import com.solreno.testpaper.base.utils.AppUtils;
import com.solreno.testpaper.base.utils.EventUtils;
import com.solreno.testpaper.base.utils.JumpActivityUtils;
import com.solreno.testpaper.base.utils.MD5Utils;
import com.solreno.testpaper.base.utils.OnlineParamSwitchUtils;
import com.solreno.testpaper.base.utils.ToastUtils;
import com.solreno.testpaper.ui.testpaper.bean.Paper;
import com.solreno.testpaper.ui.testpaper.dialog.CreateFileDialog;
import com.solreno.testpaper.ui.testpaper.message.PurchasePaperMessage;
import com.solreno.testpaper.ui.testpaper.message.UpdateUserCostMessage;
import com.solreno.testpaper.ui.vip.activity.SinglePurchaseActivity;
import com.solreno.testpaper.ui.vip.message.BackVipShowMessage;
import com.solreno.testpaper.ui.vip.model.PurchasePaperModel;
import com.solreno.testpaper.ui.vip.utils.PurchaseModelUtils;
import com.kb.onlineparamlibrary.utils.OnlineParamUtil;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SinglePaperPurchaseDialog extends AlertDialog {
    RelativeLayout rl_experience_vip_head;
    TextView tv_experience_vip_content;
    ConstraintLayout clVip;
    ImageView ivCover;
    TextView tvTitle;
    TextView tvVip;
    TextView tvTips;
    TextView tvIsSinglePaper;
    TextView tvNeedCouponNum;
    TextView tvPrice;
    TextView tvCouponNum;
    RelativeLayout rlCouponNoEnough;
    TextView tvBuy;
    TextView tvToVip;
    Activity activity;
    /**
     * Papers being bought. It must be non-empty: initView reads element 0 whenever the size is not
     * above 1, and the VIP-page jump also reads element 0.
     */
    List<Paper> paperList;
    /**
     * Set only by the four-argument constructor. When non-null it enables the member-exclusive
     * header for a single VIP paper, and it is handed to CreateFileDialog after a successful
     * purchase.
     */
    List<Paper> sharePaperList;
    /**
     * Chooses whether the open-VIP button posts BackVipShowMessage instead of jumping to the VIP
     * page; it is also passed on to CreateFileDialog.
     */
    private boolean isToIndexVip;

    PurchasePaperModel model;

    public SinglePaperPurchaseDialog(Activity activity, List<Paper> paperList, boolean isToIndexVip) {
        super(activity);
        this.activity = activity;
        this.paperList = paperList;
        this.isToIndexVip = isToIndexVip;
        model = new PurchasePaperModel();
    }

    public SinglePaperPurchaseDialog(Activity activity, List<Paper> paperList, List<Paper> sharePaperList, boolean isToIndexVip) {
        super(activity);
        this.activity = activity;
        this.paperList = paperList;
        this.sharePaperList = sharePaperList;
        this.isToIndexVip = isToIndexVip;
        model = new PurchasePaperModel();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Clearing the default window background leaves only the layout's own drawing. Pads get a
        // centered, wrap-content window; phones get a full-width window pinned to the bottom.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.layout_dialog_single_paper_purchase);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        if (AppUtils.isPad(activity)) {
            lp.gravity = Gravity.CENTER;
            lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        } else {
            lp.gravity = Gravity.BOTTOM;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        }
        initView();
        initEvent();
    }

    private void initView() {
        rl_experience_vip_head = (RelativeLayout) findViewById(R.id.rl_experience_vip_head);
        clVip = (ConstraintLayout) findViewById(R.id.cl_vip);
        ivCover = (ImageView) findViewById(R.id.iv_cover);
        tv_experience_vip_content = (TextView) findViewById(R.id.tv_experience_vip_content);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvVip = (TextView) findViewById(R.id.tv_vip);
        tvTips = (TextView) findViewById(R.id.tv_tips);
        tvIsSinglePaper = (TextView) findViewById(R.id.tv_is_single_paper);

        tvNeedCouponNum = (TextView) findViewById(R.id.tv_need_coupon_num);
        tvPrice = (TextView) findViewById(R.id.tv_price);

        tvCouponNum = (TextView) findViewById(R.id.tv_coupon_num);
        rlCouponNoEnough = (RelativeLayout) findViewById(R.id.rl_coupon_no_enough);
        tvBuy = (TextView) findViewById(R.id.tv_buy);
        tvToVip = (TextView) findViewById(R.id.tv_to_vip);

        // Several papers means batch redemption: the cover, title and experience-VIP header are
        // hidden, and the header text reports the paper count.
        if (paperList.size() > 1) {
            clVip.setVisibility(View.VISIBLE);
            ivCover.setVisibility(View.GONE);
            tvTitle.setVisibility(View.GONE);
            tvVip.setText("存在" + paperList.size() + "份未兑换试卷");
            tvTips.setText("兑换后即可进行批量下载和使用");
            tvIsSinglePaper.setText("批量兑换");
             rl_experience_vip_head.setVisibility(View.GONE);
        } else {
            tvIsSinglePaper.setText("单卷购买");
            // The single-paper VIP header appears only for a VIP paper opened with a share list.
            // Otherwise the title shows instead; the header block is GONE on pads but only
            // INVISIBLE on phones, so it still takes its space there.
            if (paperList.get(0).isVipPaper() && sharePaperList != null) {
                clVip.setVisibility(View.VISIBLE);
                tvTitle.setVisibility(View.GONE);
                tvVip.setText("本试卷为会员专享");
                tvTips.setText("兑换试卷或开通会员后方可使用功能");
            } else {
                if (AppUtils.isPad(activity)) {
                    clVip.setVisibility(View.GONE);
                } else {
                    clVip.setVisibility(View.INVISIBLE);
                }
                tvTitle.setVisibility(View.VISIBLE);
                tvTitle.setText(paperList.get(0).getTitle());
            }
            //体验会员的文案展示说明
            boolean isExperienceVip=AppStateManager.getInstance().getLocalUser().isExperienceVip()||AppStateManager.getInstance().getLocalUser().isExperienceVideoVip();
            // The experience-VIP notice shows only for an experience user (either kind) whose
            // remaining free count is below 1. For example, a rest count of 0 shows it and a rest
            // count of 2 hides it.
            boolean isFreeCount = isExperienceVip&&AppStateManager.getInstance().getLocalUser().getRestFreeCount()>=1;
            if (isExperienceVip&&!isFreeCount) {
                rl_experience_vip_head.setVisibility(View.VISIBLE);
                tv_experience_vip_content.setText("体验会员下载次数已用完");
            }else {
                rl_experience_vip_head.setVisibility(View.GONE);
            }
        }

        // Non-VIP papers cost the custom coupon rate and VIP papers the VIP rate. For example, 3
        // papers with 1 VIP, a custom rate of 1 and a VIP rate of 2 give 2×1 + 1×2 = 4 coupons;
        // with a coupon price of 2 this shows as 8 yuan.
        int needCoupon = (paperList.size() - getVipCount()) * PurchaseModelUtils.getCustomPaperCoupons() + getVipCount() * PurchaseModelUtils.getVipPaperCoupons();
        int price = needCoupon * PurchaseModelUtils.getCouponPrice();
        tvNeedCouponNum.setText("需要" + needCoupon + "张兑换券");
        // The balance counts free and paid export coupons together.
        int couponNum = AppStateManager.getInstance().getLocalUser().getFreeExportCount() + AppStateManager.getInstance().getLocalUser().getPaidExportCount();
        tvCouponNum.setText(couponNum + "张");
        tvPrice.setText("约等于" + price + "元");
        if (couponNum < needCoupon) {
            rlCouponNoEnough.setVisibility(View.VISIBLE);
            // Only the missing coupons are priced on the button. For example, needing 4 and
            // holding 1 at a price of 2 gives "¥6".
            int needPrice = (needCoupon - couponNum) * PurchaseModelUtils.getCouponPrice();
            tvBuy.setText("直接购买" + " ¥" + "" + needPrice);
        } else {
            rlCouponNoEnough.setVisibility(View.GONE);
            tvBuy.setText("确认兑换");
        }

        // Analytics fire only for non-VIP users while the answer-model switch is off; the click
        // handlers test the same condition to choose their event.
        if (!OnlineParamSwitchUtils.isAnswerModelOn() && !AppStateManager.getInstance().getLocalUser().isVip()) {
            EventUtils.onEvent(getContext(), "novip_examinationmodel_popup_number");
        }
    }

    private void initEvent() {
        tvBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!OnlineParamSwitchUtils.isAnswerModelOn() && !AppStateManager.getInstance().getLocalUser().isVip()) {
                    EventUtils.onEvent(getContext(), "novip_examinationmodel_popup_click", "确认兑换");
                } else {
                    EventUtils.onEvent(activity, "pur_paper_resources_counts", "单卷购买");
                }

                // The need and balance are recomputed from the current user state at click time
                // instead of reusing the values shown in initView.
                int needCoupon = (paperList.size() - getVipCount()) * PurchaseModelUtils.getCustomPaperCoupons() + getVipCount() * PurchaseModelUtils.getVipPaperCoupons();
                int couponNum = AppStateManager.getInstance().getLocalUser().getFreeExportCount() + AppStateManager.getInstance().getLocalUser().getPaidExportCount();
                if (needCoupon > couponNum) {
                    // An online switch decides between the VIP page and SinglePurchaseActivity.
                    // The Serializable cast requires the list's runtime class to implement
                    // Serializable, or it throws ClassCastException.
                    if (OnlineParamUtil.getSwitch("paper_buymode_switch")) {
                        JumpActivityUtils.toVip(activity, "", true);
                    } else {
                        Intent intent = new Intent(activity, SinglePurchaseActivity.class);
                        intent.putExtra("type", 1);
                        intent.putExtra("paperList", (Serializable) paperList);
                        activity.startActivity(intent);
                    }
                    // The dialog is dismissed on both shortfall routes. On the redeem route it
                    // closes only in the success callback, so the error toasts leave it open.
                    dismiss();
                } else {
                    buyPaperByCoupons(needCoupon);
                }
            }
        });
        tvToVip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!OnlineParamSwitchUtils.isAnswerModelOn() && !AppStateManager.getInstance().getLocalUser().isVip()) {
                    EventUtils.onEvent(getContext(), "novip_examinationmodel_popup_click", "开通会员");
                }
                if (isToIndexVip) {
                    EventBus.getDefault().post(new BackVipShowMessage());
                } else {
                    // The flag after the title is 0 for a VIP paper and 1 otherwise; only the
                    // first paper is described, even for a batch.
                    JumpActivityUtils.toVip(activity, "试卷详情单卷购买弹框", 1, paperList.get(0).getTitle(), paperList.get(0).isVipPaper()?0:1, "", 0, 0);
                }
                dismiss();
            }
        });
    }

    /**
     * The coupon need is sent as "cost". The ids and sources strings use the same list order, so
     * position n in each refers to the same paper.
     */
    private void buyPaperByCoupons(int needCoupon) {
        HashMap<String, String> param = new HashMap<>();
        String phoneNumber = AppStateManager.getInstance().getLocalUser().getPhoneNumber();
        String userId = AppStateManager.getInstance().getLocalUser().getUserId();
        String paperIds = getPaperIds();
        String sources = getPaperSources();
        long timeStamp = System.currentTimeMillis();
        // The signature is the MD5 of phone number + userId + timestamp + a fixed string. The same
        // timestamp is also sent as the timeStamp field.
        String sign = phoneNumber + userId + timeStamp + "YOUR_SIGN_SALT";
        sign = MD5Utils.getMd5(sign);
        param.put("phoneNumber", phoneNumber);
        param.put("userId", userId);
        param.put("cost", String.valueOf(needCoupon));
        param.put("paperIds", paperIds);
        param.put("sources", sources);
        // The set id is always sent as "0", since papers here are bought individually.
        param.put("setId", "0");
        param.put("timeStamp", String.valueOf(timeStamp));
        param.put("signature", sign);
        model.purchasePaper(new ApiCallBack<BaseEntity<String>>() {
            @Override
            public void onSucc(BaseEntity<String> data) {
                // Each paper is flagged locally and announced with its own PurchasePaperMessage.
                for (Paper paper : paperList) {
                    paper.setPurchased(true);
                    EventBus.getDefault().post(new PurchasePaperMessage(paper.getPaperId()));
                }
                LocalUser user = AppStateManager.getInstance().getLocalUser();
                // Free coupons are spent first and paid ones cover the rest, with counts clamped
                // at 0. For example, free 2, paid 5, need 4 gives free 0, paid 3; free 0, paid 3,
                // need 4 gives paid 0.
                if (user.getFreeExportCount() != 0) {
                    if (user.getFreeExportCount() >= needCoupon) {
                        user.setFreeExportCount(user.getFreeExportCount() - needCoupon);
                    } else {
                        int left = user.getPaidExportCount() + user.getFreeExportCount() - needCoupon;
                        user.setFreeExportCount(0);
                        if (left < 0) {
                            user.setPaidExportCount(0);
                        } else {
                            user.setPaidExportCount(left);
                        }
                    }
                } else if (user.getPaidExportCount() != 0) {
                    int left = user.getPaidExportCount() - needCoupon;
                    if (left < 0) {
                        user.setPaidExportCount(0);
                    } else {
                        user.setPaidExportCount(left);
                    }
                }
                //更新用户付费卷子数量
                int paperCount = AppStateManager.getInstance().getUserPurchasedPaperNum();
                // The purchased-paper total grows by the number of papers in this request,
                // including a batch.
                AppStateManager.getInstance().setUserPurchasedPaperNum(paperCount + paperList.size());

                // The edited user goes back to AppStateManager before UpdateUserCostMessage is
                // posted, so listeners read the lowered counts.
                AppStateManager.getInstance().updateUser(user);
                EventBus.getDefault().post(new UpdateUserCostMessage());
                ToastUtils.show(activity, "购买成功");
                // With a share list, file creation continues in CreateFileDialog right after the
                // purchase.
                if (sharePaperList != null) {
                    new CreateFileDialog(activity, sharePaperList, isToIndexVip).show();
                }
                dismiss();
            }

            @Override
            public void onFail() {
                ToastUtils.show(activity, "网络出错");
            }

            @Override
            public void onMessage(int errorCode, String message) {
                ToastUtils.show(activity, "购买失败");
            }
        }, param);
    }

    /**
     * Ids are joined with "@" and no trailing separator; for example, ids 11, 12, 13 give
     * "11@12@13". The last element is detected through indexOf, and an empty list yields "".
     */
    private String getPaperIds() {
        StringBuilder idsSB = new StringBuilder();
        for (Paper paper : paperList) {
            if (paperList.indexOf(paper) != paperList.size() - 1) {
                idsSB.append(paper.getPaperId() + "");
                idsSB.append("@");
            } else {
                idsSB.append(paper.getPaperId() + "");
            }
        }
        return idsSB.toString();
    }

    /**
     * Built exactly like the ids string, with each paper's source in place of its id.
     */
    private String getPaperSources() {
        StringBuilder idsSB = new StringBuilder();
        for (Paper paper : paperList) {
            if (paperList.indexOf(paper) != paperList.size() - 1) {
                idsSB.append(paper.getSource() + "");
                idsSB.append("@");
            } else {
                idsSB.append(paper.getSource() + "");
            }
        }
        return idsSB.toString();
    }

    /**
     * Counts the VIP papers; the coupon formula uses this count both for VIP papers and to derive
     * the non-VIP remainder.
     */
    private int getVipCount() {
        int vipCount = 0;
        for (Paper paper : paperList) {
            if (paper.isVipPaper()) {
                vipCount++;
            }
        }
        return vipCount;
    }
}
