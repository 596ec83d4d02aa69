/*
 * Builds the authorization-page configuration for the one-key phone login SDK. A custom view
 * holding an alternative-login link is inflated and added to the page. Clicking the link logs an
 * analytics event, closes the SDK page and opens AccountActivity. The method also replaces the
 * action listener on the SDK singleton, so its agreement prompt covers every later SDK action
 * until another listener is set. The agreement and privacy links are read from online parameters,
 * with built-in defaults.
 */
package com.solreno.testpaper.base.utils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.chuanglan.shanyan_sdk.listener.ActionListener;
import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig;
import com.solreno.testpaper.R;
import com.solreno.testpaper.ui.login.AccountActivity;
import com.solreno.testpaper.ui.login.dialog.UserAgreementPopuDialog;
import com.kb.onlineparamlibrary.utils.OnlineParamUtil;
import com.umeng.analytics.MobclickAgent;

public class ShanYanConfigUtils {

    public static ShanYanUIConfig getCJSConfig(Activity context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        float density = dm.density;
        int width = dm.widthPixels;

        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflating with a null parent drops the root's layout params, so params are built and set
        // on the lines below.
        RelativeLayout relativeLayout = (RelativeLayout) inflater.inflate(R.layout.layout_shanyan_other_login_tv,null);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The custom view sits 100 dp below the top of its container and is centred horizontally.
        layoutParams.setMargins(0, AbScreenUtils.dp2px(context, 100), 0, 0);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        relativeLayout.setLayoutParams(layoutParams);

        // Each link is read from the online parameters, with the second argument as its default
        // value.
        String ysAgreement = OnlineParamUtil.getString("paper_agreement_url", "http://app.example/agreement_tool.html");
        String ysPrivacy = OnlineParamUtil.getString("paper_privacy_url", "http://app.example/privacy_tool.html");
        TextView shanyan_other_login_tv = relativeLayout.findViewById(R.id.shanyan_other_login_tv);
        shanyan_other_login_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The event is logged before the SDK page is finished, and then the account screen
                // is started from the passed activity.
                MobclickAgent.onEvent(context, "signin_oneclick_clicks");
                OneKeyLoginManager.getInstance().finishAuthActivity();
                Intent intent = new Intent(context, AccountActivity.class);
                context.startActivity(intent);
            }
        });

        // type, code and msg are ignored, so any reported action that happens while the privacy
        // box is unchecked opens the agreement dialog.
        OneKeyLoginManager.getInstance().setActionListener(new ActionListener() {
            @Override
            public void ActionListner(int type, int code, String msg) {
                if (!OneKeyLoginManager.getInstance().getPrivacyCheckBox().isChecked()){
                    // The dialog is shown against the custom view, and confirming it ticks the
                    // SDK's privacy checkbox, so the user does not have to tick it by hand.
                    new UserAgreementPopuDialog(context).setOnClick(new UserAgreementPopuDialog.OnClick() {
                        @Override
                        public void click() {
                            OneKeyLoginManager.getInstance().getPrivacyCheckBox().setChecked(true);
                        }
                    }).show(relativeLayout);
                }
            }
        });

        // These drawables come from the activity's resources and are passed to the builder for the
        // close button, the logo, the login button background and the two checkbox states.
        Drawable mTopImage = context.getResources().getDrawable(R.mipmap.actionbar_ic_close);
        Drawable mLogImage = context.getResources().getDrawable(R.mipmap.launcher_icon);
        Drawable mLoginBg = context.getResources().getDrawable(R.drawable.shape_login_register_bg);
        Drawable mUncheckedImgPath = context.getResources().getDrawable(R.mipmap.ic_checkbox_n);
        Drawable mCheckedImgPath = context.getResources().getDrawable(R.mipmap.ic_checkbox_p);

        // 授权页是否全屏
        ShanYanUIConfig uiConfig = new ShanYanUIConfig.Builder().setFullScreen(false)

                // 导航栏背景色
                .setNavColor(Color.parseColor("#FFFFFFFF"))

                // 导航栏标题
                .setNavText("")
                // 导航栏标题文字大小
                .setNavTextSize(16)

                // 导航栏返回按钮图片
                .setNavReturnImgPath(mTopImage)
                // 导航栏返回按钮是否隐藏
                .setNavReturnImgHidden(false)
                // 导航栏返回按钮宽度
                .setNavReturnBtnWidth(48)
                // 导航栏返回按钮高度
                .setNavReturnBtnHeight(48)

                // Logo图片
                .setLogoImgPath(mLogImage)
                // logo图片宽度
                .setLogoWidth(90)
                // logo图片高度
                .setLogoHeight(90)
                // logo图片y偏移量
                .setLogoOffsetY(0)
                // logo图片是否隐藏
                .setLogoHidden(false)

                // 号码栏字体颜色
                .setNumberColor(Color.parseColor("#191A1D"))
                // 号码栏Y轴偏移量
                .setNumFieldOffsetY(140)
                // 号码栏字体大小
                .setNumberSize(32)
                // 号码栏是否加粗
                .setNumberBold(true)

                // 登录按钮文字
                .setLogBtnText("一键登录")
                // 登录按钮文字颜色
                .setLogBtnTextColor(Color.parseColor("#FFFFFFFF"))
                // 登录按钮背景图片
                .setLogBtnImgPath(mLoginBg)
                // 登录按钮Y轴偏移量
                .setLogBtnOffsetY(243)
                // 登录按钮文字大小
                .setLogBtnTextSize(16)
                // 登录按钮高度
                .setLogBtnHeight(48)
                // 登录按钮宽度
                .setLogBtnWidth(320)
                // APP隐私协议1名称
                .setAppPrivacyOne("用户协议", ysAgreement)
                // APP隐私协议2名称
                .setAppPrivacyTwo("隐私政策", ysPrivacy)
                // 隐私条款文字大小
                .setPrivacyTextSize(13)

                // 隐私条款文字颜色和协议颜色
                .setAppPrivacyColor(Color.parseColor("#A5AAB3"),Color.parseColor("#191A1D"))

                // 隐私条款距离底部偏移量
                .setPrivacyOffsetBottomY(320)
                // 隐私条款是否左对齐
                .setPrivacyOffsetGravityLeft(false)

                .setPrivacyState(false)

                // CheckBox是否隐藏
                .setCheckBoxHidden(false)

                // CheckBox未选中时图片
                .setUncheckedImgPath(mUncheckedImgPath)

                // CheckBox选中时图片
                .setCheckedImgPath(mCheckedImgPath)

                // CheckBox的边距
                .setCheckBoxMargin(24, 0, 0, 18)

                // 未勾选协议时的提示文字
                .setPrivacyCustomToastText("请认真阅读并确认相关协议")

                // 隐私条款文字
                .setPrivacyText("请阅读并确认", "", "和", "并授权获取本机号码", "")

                // 标语栏是否隐藏
                .setSloganHidden(true)

                // 标语栏Y轴偏移量
                .setSloganOffsetY(217)

                // 添加自定义view
                .addCustomView(relativeLayout, true, false, null)
                .build();

        // Each call inflates a new custom view and sets the listener again, so the returned config
        // carries the view and drawables built in this call. The five setPrivacyText pieces
        // surround the two agreement names set above.
        return uiConfig;
    }


}
