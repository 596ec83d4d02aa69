/*
 * Fills a VIP card view with content chosen from the current login and membership state, then
 * wires up its tap targets. One static method reads the user from the AppStateManager singleton
 * and an online video-study switch. From these it sets the card title, three privilege icon and
 * caption pairs, the remaining export count, the coin balance and the expiry text. A remote
 * "powercoin_switch" value, matched against the app channel and version name, decides whether the
 * coin entry shows. The click listeners re-check login state at tap time, so they follow logins or
 * logouts that happen after the card was filled.
 */
package com.solreno.testpaper.ui.vip.utils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.text.TextPaint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.solreno.testpaper.R;
import com.solreno.testpaper.base.bean.LocalUser;
import com.solreno.testpaper.base.mannger.AppStateManager;
import com.solreno.testpaper.base.utils.AppUtils;
import com.solreno.testpaper.base.utils.DateUtil;
import com.solreno.testpaper.base.utils.EventUtils;
import com.solreno.testpaper.base.utils.JumpActivityUtils;
import com.solreno.testpaper.base.utils.OnlineParamSwitchUtils;
import com.solreno.testpaper.ui.mine.activity.CoinActivity;
import com.solreno.testpaper.ui.mine.dialog.FreeExportCountDialog;
import com.kb.onlineparamlibrary.utils.OnlineParamUtil;

//展示vip界面的ui
public class VipLayoutUtils {

    /**
     * The view must contain every id looked up below. The source string is passed unchanged to
     * each login or VIP page jump. The method can be called again on the same view, because each
     * branch sets every privilege icon and caption it owns.
     */
    public static void setVipLayoutUI(Activity activity, View view, String source) {

        // The switch only matters for super members, experience members and logged-in non-members.
        // It swaps the second slot to the video class and moves export into the third slot. Test
        // members, video members and logged-out users ignore it.
        boolean isShowVideo = OnlineParamSwitchUtils.openVideoStudy(activity);

        //初始化各ui控件 并配置文字颜色
        TextView tvVipName = view.findViewById(R.id.tv_vip_name);
        TextPaint paint = tvVipName.getPaint();
        // The gradient runs from the top-left corner to the text view's width and height at the
        // moment of this call, and is clamped beyond that. The title is therefore painted with
        // these two colors rather than its plain text color.
        paint.setShader(new LinearGradient(0, 0, tvVipName.getWidth(),
                tvVipName.getHeight(),Color.parseColor("#F9DFC7"),
                Color.parseColor("#FAD8B7"), Shader.TileMode.CLAMP));
        TextView tvToVip = view.findViewById(R.id.tv_to_vip);
        TextView tvCheckDetail = view.findViewById(R.id.tv_check_detail);
        ImageView ivSpecial = view.findViewById(R.id.iv_special);
        TextView tvSpecial = view.findViewById(R.id.tv_special);
        ImageView ivExport = view.findViewById(R.id.iv_export);
        TextView tvExport = view.findViewById(R.id.tv_export);
        ImageView ivExplain = view.findViewById(R.id.iv_explain);
        TextView tvExplain = view.findViewById(R.id.tv_explain);
        TextView tvSpecialPaperNum = view.findViewById(R.id.tv_special_paper_num);
        // Shown here first because only the video-member branch hides it. If the card is refilled
        // after a video-member pass, this reset makes the exclusive paper count appear again.
        tvSpecialPaperNum.setVisibility(View.VISIBLE);

        // This default title stays for logged-out users and for logged-in users who match no
        // membership check.
        String vipName = "升级考霸刷题宝会员";
        if (AppStateManager.getInstance().isLoginStatus()) {
            //根据是否是超级会员，试卷会员或未登录状态设置标题，特权部分图标和文案
            if (AppStateManager.getInstance().getLocalUser().isSuperVip()) {
                vipName = "尊贵的刷题宝大会员";
                ivSpecial.setImageResource(R.mipmap.profile_ic_test_paper);
                tvSpecial.setText("专享试卷");
                //超级会员
                if (isShowVideo) {
                    ivExport.setImageResource(R.mipmap.profile_ic_videoclass);
                    tvExport.setText("畅学微课");
                    ivExplain.setImageResource(R.mipmap.profile_ic_export2);
                    tvExplain.setText("无限导出");
                } else {
                    ivExport.setImageResource(R.mipmap.profile_ic_export);
                    tvExport.setText("无限导出");
                    ivExplain.setImageResource(R.mipmap.profile_ic_professional);
                    tvExplain.setText("专业详解");
                }
            } else if (AppStateManager.getInstance().getLocalUser().isTestVip()) {
                //试卷会员
                vipName = "尊贵的刷题会员";
                ivSpecial.setImageResource(R.mipmap.profile_ic_test_paper);
                tvSpecial.setText("专享试卷");
                ivExport.setImageResource(R.mipmap.profile_ic_export);
                tvExport.setText("无限导出");
                ivExplain.setImageResource(R.mipmap.profile_ic_professional);
                tvExplain.setText("专业详解");
            } else if (AppStateManager.getInstance().getLocalUser().isVideoVip()) {
                //微课会员
                vipName = "尊贵的微课会员";
                tvSpecialPaperNum.setVisibility(View.GONE);//不显示专享试卷
                ivSpecial.setImageResource(R.mipmap.profile_ic_videoclass);
                tvSpecial.setText("畅学微课");
                ivExport.setImageResource(R.mipmap.profile_ic_export2);
                tvExport.setText("精准测试");
                ivExplain.setImageResource(R.mipmap.profile_ic_professional2);
                tvExplain.setText("同步作业");
            } else if (AppStateManager.getInstance().getLocalUser().isExperienceVip()) {
                //体验会员
                vipName = "刷题宝体验会员";
                ivSpecial.setImageResource(R.mipmap.profile_ic_test_paper);
                tvSpecial.setText("专享试卷");
                if (isShowVideo) {
                    ivExport.setImageResource(R.mipmap.profile_ic_videoclass);
                    tvExport.setText("畅学微课");
                    ivExplain.setImageResource(R.mipmap.profile_ic_export2);
                    tvExplain.setText("高清导出");
                } else {
                    ivExport.setImageResource(R.mipmap.profile_ic_export);
                    tvExport.setText("高清导出");
                    ivExplain.setImageResource(R.mipmap.profile_ic_professional);
                    tvExplain.setText("专业详解");
                }

            } else {
                //非会员状态
                ivSpecial.setImageResource(R.mipmap.profile_ic_test_paper);
                tvSpecial.setText("专享试卷");
                if (isShowVideo) {
                    ivExport.setImageResource(R.mipmap.profile_ic_videoclass);
                    tvExport.setText("畅学微课");
                    ivExplain.setImageResource(R.mipmap.profile_ic_export2);
                    tvExplain.setText("无限导出");
                } else {
                    ivExport.setImageResource(R.mipmap.profile_ic_export);
                    tvExport.setText("无限导出");
                    ivExplain.setImageResource(R.mipmap.profile_ic_professional);
                    tvExplain.setText("专业详解");
                }
            }
        } else {
            ivSpecial.setImageResource(R.mipmap.profile_ic_test_paper);
            tvSpecial.setText("专享试卷");
            ivExport.setImageResource(R.mipmap.profile_ic_export);
            tvExport.setText("无限导出");
            ivExplain.setImageResource(R.mipmap.profile_ic_professional);
            tvExplain.setText("专业详解");
        }
        // Every branch above only picks the title, so it is written once here.
        tvVipName.setText(vipName);

        ConstraintLayout clVipCardBottom = view.findViewById(R.id.cl_vip_card_bottom);
        TextView tvTips = view.findViewById(R.id.tv_tips);
        TextView tvGetDiscount = view.findViewById(R.id.tv_get_discount);
        //微信客服按钮配置项
        OnlineParamUtil.getString("co_wechat_sbtn_setting", "on");
        View viewLine = view.findViewById(R.id.line);
        //能量币
        TextView tvCoin = view.findViewById(R.id.tv_coin);
        TextView tvCoinNum = view.findViewById(R.id.tv_coin_num);
        ConstraintLayout clCoin = view.findViewById(R.id.cl_coin);
        if (AppStateManager.getInstance().isLoginStatus()) {
            // The balance is the stored coin count followed by the unit character. Logged-out
            // users always see 0.
            tvCoinNum.setText(AppStateManager.getInstance().getLocalUser().getCoin() + "枚");
        } else {
            tvCoinNum.setText(0 + "枚");
        }
        //配置项
        String powerCoinSwitch = OnlineParamUtil.getString("powercoin_switch", "on");
        //渠道号
        String channel = AppUtils.getMeteDate(activity, "UMENG_CHANNEL");
        //版本号
        String currentVersion = AppUtils.getVersionName(activity);
        boolean isShowCoin;
        // Exact "on" and "off" decide directly. Any other value is split on "@" into a mode, a
        // channel field and a version field.
        if ("on".equals(powerCoinSwitch)) {
            isShowCoin = true;
        } else if ("off".equals(powerCoinSwitch)) {
            isShowCoin = false;
        } else {
            //包含@
            String[] strings = powerCoinSwitch.split("@");
            // For example, the value "on@a,b@all" with channel "a" gives strings[1] = "a,b", which
            // contains "a", and strings[2] = "all". The coin entry then shows on every version of
            // that channel. The matches are substring checks, so a channel "a" also matches a
            // field "ab". A value starting with "on" or "off" but holding fewer than two "@" signs
            // makes strings[1] or strings[2] throw ArrayIndexOutOfBoundsException.
            if (powerCoinSwitch.startsWith("on")) {//展示：渠道号和版本号都匹配时展示
                if (strings[1].contains(channel) && (strings[2].contains(currentVersion) || strings[2].equals("all"))) {
                    isShowCoin = true;
                } else {
                    isShowCoin = false;
                }

            } else if (powerCoinSwitch.startsWith("off")) {
                //隐藏：渠道号和版本号都匹配时隐藏
                if (strings[1].contains(channel) && (strings[2].contains(currentVersion) || strings[2].equals("all"))) {
                    isShowCoin = false;
                } else {
                    isShowCoin = true;
                }

            } else {
                // A value that starts with neither "on" nor "off" falls back to showing the entry.
                isShowCoin = true;
            }
        }

        //是否展示能量币入口
        if (isShowCoin) {
            // The divider line is hidden together with the coin row, so no stray separator is left
            // when the coin entry is gone.
            viewLine.setVisibility(View.VISIBLE);
            clCoin.setVisibility(View.VISIBLE);
        } else {
            viewLine.setVisibility(View.GONE);
            clCoin.setVisibility(View.GONE);
        }


        TextView tvExpire = view.findViewById(R.id.tv_expire);

        ConstraintLayout clVipCard = view.findViewById(R.id.cl_vip_card);
        // This block picks the button text, the export count, the detail label and the bottom
        // section visibility from the same login and membership state used above.
        if (!AppStateManager.getInstance().isLoginStatus()) {
            //未登陆
            tvToVip.setText("立即开通");
            tvGetDiscount.setText("--张");
            clVipCardBottom.setVisibility(View.VISIBLE);
            tvExpire.setVisibility(View.GONE);
            tvCheckDetail.setVisibility(View.VISIBLE);
        } else if (AppStateManager.getInstance().isLoginStatus() && !AppStateManager.getInstance().getLocalUser().isVip() && !AppStateManager.getInstance().getLocalUser().isVideoVip() && !AppStateManager.getInstance().getLocalUser().isExperienceVip()) {
            //登陆了但是不是会员(试卷会员/微课会员/体验会员均不是会员)
            tvCheckDetail.setVisibility(View.VISIBLE);
            LocalUser user = AppStateManager.getInstance().getLocalUser();
            // The shown count is the free plus the paid exports. For example, 3 free and 2 paid
            // display as "5张".
            int freeNum = user.getFreeExportCount() + user.getPaidExportCount();
            tvGetDiscount.setText(freeNum + "张");
            // A non-null expire date on a non-member is treated as a lapsed membership. The button
            // then offers renewal and the detail label reads as expired.
            if (AppStateManager.getInstance().getLocalUser().getExpireDate() != null) {
                tvToVip.setText("立即续费");
                tvCheckDetail.setText("已过期");
            } else {
                tvToVip.setText("立即开通");
                tvCheckDetail.setText("查看详情");
            }
            clVipCardBottom.setVisibility(View.VISIBLE);
            tvExpire.setVisibility(View.GONE);

        } else if (AppStateManager.getInstance().isLoginStatus() && (AppStateManager.getInstance().getLocalUser().isVip() || AppStateManager.getInstance().getLocalUser().isVideoVip())) {
            //登陆了，是会员或是微课会员
            LocalUser user = AppStateManager.getInstance().getLocalUser();
            int freeNum = user.getFreeExportCount() + user.getPaidExportCount();
            tvGetDiscount.setText(freeNum + "张");
            tvToVip.setText("立即续费");
            tvCheckDetail.setVisibility(View.GONE);
            tvExpire.setVisibility(View.VISIBLE);
            // With a null expire date, tvExpire is still made visible but keeps whatever text it
            // already had.
            if (AppStateManager.getInstance().getLocalUser().getExpireDate() != null) {
                String time = DateUtil.getExpireTime(AppStateManager.getInstance().getLocalUser().getExpireDate());
                tvExpire.setText(time + "过期");
            }
        }

        // The coin row is only visible when isShowCoin held, but its listener is attached in every
        // case.
        clCoin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppStateManager.getInstance().isLoginStatus()) {
                    EventUtils.onEvent(activity, "profile_task_enter_click", "能量币");
                    Intent intent = new Intent(activity, CoinActivity.class);
                    activity.startActivity(intent);
                } else {
                    // A logged-out tap on the coin row opens the VIP page rather than the login
                    // page, unlike the other targets.
                    JumpActivityUtils.toVip(activity, source);
                }
            }
        });

        // The card and the button below behave the same way: logged-out users go to login, and
        // logged-in users go to the VIP page.
        clVipCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!AppStateManager.getInstance().isLoginStatus()) {
                    JumpActivityUtils.login(activity, source);
                } else {
                    JumpActivityUtils.toVip(activity, source);
                }
            }
        });

        //开通和续费都是一样的操作
        tvToVip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!AppStateManager.getInstance().isLoginStatus()) {
                    JumpActivityUtils.login(activity, source);
                } else {
                    JumpActivityUtils.toVip(activity, source);
                }
            }
        });

        //导出次数说明
        tvTips.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logged-in users get a dialog built on the tapped view's context. No page jump
                // happens here.
                if (!AppStateManager.getInstance().isLoginStatus()) {
                    JumpActivityUtils.login(activity, source);
                } else {
                    FreeExportCountDialog dialog = new FreeExportCountDialog(v.getContext());
                    dialog.show();
                }
            }
        });

        //剩余导出张数
        tvGetDiscount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!AppStateManager.getInstance().isLoginStatus()) {
                    JumpActivityUtils.login(activity, source);
                } else {
                    // This is the only jump that passes the extra true argument to toVip. Every
                    // other VIP jump uses the two-argument form.
                    JumpActivityUtils.toVip(activity, source, true);
                }
            }
        });

    }

}
