/*
 * Shows a coupon exchange sheet for one recitation item and, on confirmation, sends a signed
 * exchange request and takes the coupons off the local user. setData stores the item and its
 * thematic flag. onCreate binds the views, and initView fills them from the user's free and paid
 * coupon counts, showing either a buy-more button or a confirm button. The confirm path calls
 * exchangeRecite, whose callbacks clear the isNet guard and the loading spinner; on success they
 * also update the stored user and post two EventBus events. The context must be an Activity,
 * because every callback casts it.
 */
package com.solreno.testpaper.ui.recite.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solreno.testpaper.R;
import com.solreno.testpaper.base.api.callback.ApiCallBack;
import com.solreno.testpaper.base.api.entity.BaseEntity;
import com.solreno.testpaper.base.bean.LocalUser;
import com.solreno.testpaper.base.mannger.AppStateManager;
import com.solreno.testpaper.base.utils.ActivityUtils;
import com.solreno.testpaper.base.utils.AppUtils;
import com.solreno.testpaper.base.utils.FastClickUtils;
import com.solreno.testpaper.base.utils.JumpActivityUtils;
import com.solreno.testpaper.base.utils.MD5Utils;
import com.solreno.testpaper.base.utils.StringUtil;
import com.solreno.testpaper.base.utils.SubjectIdUtils;
import com.solreno.testpaper.base.utils.ToastUtils;
import com.solreno.testpaper.base.view.LoadingDialog;
import com.solreno.testpaper.ui.recite.message.ExchangeReciteEvent;
import com.solreno.testpaper.ui.recite.model.ListenModel;
import com.solreno.testpaper.ui.testpaper.message.UpdateUserCostMessage;
import com.solreno.testpaper.ui.vip.utils.PurchaseModelUtils;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class ExchangeDialog extends AlertDialog {
    private final Context context;
    /**
     * A thematic item costs 2 coupons and any other item costs 1. This flag also decides which
     * request id carries itemId.
     */
    private boolean isThematic;
    private int subjectId;
    private int itemId;
    private String sectionTit;
    LinearLayout ll_exchange_right;
    RelativeLayout rl_coupon_exchange_no_enough;
    TextView tv_need_exchange_num;
    TextView tv_exchange_price;
    TextView tv_exchange;
    TextView tv_exchange_coupon_num;
    TextView tv_exchange_title;
    LoadingDialog loadingDialog;
    /**
     * Set while a request is in flight so that repeated confirm taps send no second request; each
     * callback clears it.
     */
    boolean isNet = false;
    ListenModel model;

    public ExchangeDialog(Context context) {
        super(context);
        this.context = context;
        model = new ListenModel();
    }

    /**
     * May run before or after the dialog is shown. Once onCreate has bound the views, it refreshes
     * them at once; otherwise onCreate's own initView call picks up these values.
     */
    public void setData(boolean isThematic, int subjectId, int itemId, String sectionTit) {
        this.isThematic = isThematic;
        this.subjectId = subjectId;
        this.itemId = itemId;
        this.sectionTit = sectionTit;
        if (tv_exchange_title != null) {
            initView();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        // The window background is made transparent so that only the layout's own background
        // shows.
        window.setBackgroundDrawable(new ColorDrawable(0x00000000)); // 背景设置透明
        setContentView(R.layout.dialog_exchange);
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        // Tablets get a centered dialog as wide as its content, while phones get a full-width
        // sheet at the bottom.
        if (AppUtils.isPad(context)) {
            layoutParams.gravity = Gravity.CENTER;
            layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT; // 设置宽度的大小
        } else {
            layoutParams.gravity = Gravity.BOTTOM;
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT; // 设置宽度的大小
        }
        tv_exchange_title = findViewById(R.id.tv_exchange_title);
        tv_need_exchange_num = findViewById(R.id.tv_need_exchange_num);
        tv_exchange_price = findViewById(R.id.tv_exchange_price);
        tv_exchange_coupon_num = findViewById(R.id.tv_exchange_coupon_num);
        rl_coupon_exchange_no_enough = findViewById(R.id.rl_coupon_exchange_no_enough);
        tv_exchange = findViewById(R.id.tv_exchange);
        ll_exchange_right = findViewById(R.id.ll_exchange_right);
        initView();
    }

    private void initView() {
        if (!StringUtil.isBlank(sectionTit)) {
            tv_exchange_title.setText(sectionTit);
        }
        // Available coupons are the free and paid counts added together; the same pool is debited
        // on success.
        int userCoupon = AppStateManager.getInstance().getLocalUser().getFreeExportCount() +
                AppStateManager.getInstance().getLocalUser().getPaidExportCount();
        tv_exchange_coupon_num.setText(userCoupon + "张");
        if (isThematic) {
            tv_need_exchange_num.setText("需要2张兑换券");
        } else {
            tv_need_exchange_num.setText("需要1张兑换券");
        }
        int needCoupon = isThematic ? 2 : 1;
        int allCouponPrice = needCoupon * PurchaseModelUtils.getCouponPrice();
        tv_exchange_price.setText("约等于" + allCouponPrice + "元");
        // For example, a thematic item with 1 coupon left is short by 1, so the button offers to
        // buy 1 times the coupon price and opens the VIP screen.
        if (userCoupon < needCoupon) {
            rl_coupon_exchange_no_enough.setVisibility(View.VISIBLE);
            int couponPrice = (needCoupon - userCoupon) * PurchaseModelUtils.getCouponPrice();
            tv_exchange.setText("直接购买 ¥" + couponPrice);
            tv_exchange.setOnClickListener(v -> {
                JumpActivityUtils.toVip(context, "", true);
                dismiss();
            });
        } else {
            rl_coupon_exchange_no_enough.setVisibility(View.GONE);
            tv_exchange.setText("确认兑换");
            tv_exchange.setOnClickListener(view -> {
                // Fast double clicks on the same view id are dropped before the isNet check.
                if (FastClickUtils.isFastDoubleClick(tv_exchange.getId())) {
                    return;
                }
                if (!isNet) {
                    isNet = true;
                    exchangeRecite(subjectId, itemId);
                }
            });
        }
        // Always opens the VIP screen, unlike the shortfall button, which also passes true.
        ll_exchange_right.setOnClickListener(v -> {
            JumpActivityUtils.toVip(context, "");
            dismiss();
        });
    }

    private void showLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(context);
        }
        loadingDialog.show();
    }

    private void cancelShow() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Closes the loading spinner together with the dialog so that it is not left on screen.
     */
    @Override
    public void dismiss() {
        cancelShow();
        super.dismiss();
    }

    /**
     * 兑换听背
     *
     * @param subjectId 通过这个判断大概的所属分类和ID
     */
    private void exchangeRecite(int subjectId, int itemId) {
        showLoadingDialog();
        HashMap<String, String> map = new HashMap<>();
        // A fixed phone value is sent when no user is logged in, and it also enters the signature.
        String phoneStr = "kbbk951STB";
        if (AppStateManager.getInstance().isLoginStatus()) {
            phoneStr = AppStateManager.getInstance().getLocalUser().getPhoneNumber();
        }
        map.put("phoneNumber", phoneStr);
        // The category comes from the raw subjectId: below 5 gives "1001", 5 to 14 gives "1002",
        // and 15 and up gives "1003". For example, subjectId 7 gives "1002".
        String category = "1001";
        if (subjectId >= 15) {
            category = "1003";
        } else if (subjectId >= 5) {
            category = "1002";
        }
        map.put("category", category);
        // The request and the signature use the converted subject id, while the category above
        // uses the raw one.
        int formalSubjectId = SubjectIdUtils.allSubjectIdToSubjectId(subjectId);
        map.put("subjectId", String.valueOf(formalSubjectId));
        // Exactly one of paperId, thematicId and sectionId holds itemId, and the other two are 0.
        // Thematic items under subjectId 10 send it as paperId.
        if (isThematic) {
            if (subjectId == 10) {
                map.put("paperId", String.valueOf(itemId));
                map.put("thematicId", String.valueOf(0));
                map.put("sectionId", String.valueOf(0));
            } else {
                map.put("paperId", String.valueOf(0));
                map.put("thematicId", String.valueOf(itemId));
                map.put("sectionId", String.valueOf(0));
            }
            // This cost matches the coupon count that initView shows.
            map.put("cost", String.valueOf(2));
        } else {
            map.put("paperId", String.valueOf(0));
            map.put("thematicId", String.valueOf(0));
            map.put("sectionId", String.valueOf(itemId));
            map.put("cost", String.valueOf(1));
        }
        long currentTimeMillis = System.currentTimeMillis();
        map.put("timeStamp", String.valueOf(currentTimeMillis));
        // The signature is the MD5 of phone, category, converted subject id, timestamp and a fixed
        // suffix, joined in this order. Changing any of these values or their order changes the
        // signature, and the same timestamp is also sent in the map.
        String shouldBeEncrypted = phoneStr + category + formalSubjectId + currentTimeMillis + "SIGNATURE_SALT_PLACEHOLDER";
        String signature = MD5Utils.getMd5(shouldBeEncrypted);
        map.put("signature", signature);
        model.exchangeRecite(new ApiCallBack<BaseEntity<String>>() {
            @Override
            public void onSucc(BaseEntity<String> entity) {
                // The callback does nothing once the activity has finished.
                if (ActivityUtils.activityUnFinish((Activity) context)) {
                    isNet = false;
                    cancelShow();
                    LocalUser localUser = AppStateManager.getInstance().getLocalUser();
                    int couponCost;
                    if (isThematic) {
                        couponCost = 2;
                    } else {
                        couponCost = 1;
                    }
                    // Free coupons are spent first, then paid ones. For example, free 1, paid 3
                    // and cost 2 give paidCurrent 3 + 1 - 2 = 2, so free becomes 0 and paid
                    // becomes 2.
                    if (localUser.getFreeExportCount() != 0) {
                        if (localUser.getFreeExportCount() >= couponCost) {
                            localUser.setFreeExportCount(localUser.getFreeExportCount() - couponCost);
                        } else {
                            int paidCurrent = localUser.getPaidExportCount() + localUser.getFreeExportCount() - couponCost;
                            localUser.setFreeExportCount(0);
                            localUser.setPaidExportCount(Math.max(paidCurrent, 0));
                        }
                    } else if (localUser.getPaidExportCount() != 0) {
                        localUser.setPaidExportCount(Math.max(localUser.getPaidExportCount() - couponCost, 0));
                    }
                    // The user is saved first, and then listeners are told that the coupon totals
                    // and this itemId's exchange state have changed.
                    AppStateManager.getInstance().updateUser(localUser);
                    EventBus.getDefault().post(new UpdateUserCostMessage());
                    EventBus.getDefault().post(new ExchangeReciteEvent(itemId));
                    ToastUtils.show(context, "购买成功");
                    dismiss();
                }
            }

            @Override
            public void onFail() {
                if (ActivityUtils.activityUnFinish((Activity) context)) {
                    ToastUtils.show(context, "网络出错");
                    isNet = false;
                    cancelShow();
                }
            }

            @Override
            public void onMessage(int status, String message) {
                if (ActivityUtils.activityUnFinish((Activity) context)) {
                    // Status 44000 gets the insufficient-coupon message, and any other status gets
                    // a generic failure message.
                    if (status == 44000) {
                        ToastUtils.show(context, "兑换券不足,购买失败");
                    } else {
                        ToastUtils.show(context, "购买失败");
                    }
                    isNet = false;
                    cancelShow();
                }
            }
        }, map);
    }

}
