/*
 * Drives one-tap phone login through OneKeyLoginManager and makes the agreement text open policy
 * pages. Tapping the login button calls shanyanOpenLoginAuth, which shows a loading dialog,
 * applies the page theme and opens the authorization page with two listeners: one reports whether
 * the page opened, the other reports what the user did on it. A non-blank token from the second
 * listener goes to the presenter's quickLogin, while a blank token and the failure codes handled
 * there open AccountActivity instead. Both listeners close the same dialog.
 */
package com.solreno.testpaper.ui.login.fragment;

import android.app.Activity;
import android.content.Intent;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.sdk.android.tbrest.utils.StringUtils;
import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.chuanglan.shanyan_sdk.listener.OneKeyLoginListener;
import com.chuanglan.shanyan_sdk.listener.OpenLoginAuthListener;
import com.solreno.testpaper.R;
import com.solreno.testpaper.base.mannger.AppStateManager;
import com.solreno.testpaper.base.mvp.BaseFragment;
import com.solreno.testpaper.base.utils.H5HelpUtils;
import com.solreno.testpaper.base.utils.ShanYanConfigUtils;
import com.solreno.testpaper.base.utils.ToastUtils;
import com.solreno.testpaper.base.view.LoadingDialog;
import com.solreno.testpaper.databinding.FragmentQuickLoginBinding;
import com.solreno.testpaper.ui.login.AccountActivity;
import com.solreno.testpaper.ui.login.contract.QuickLoginContract;
import com.solreno.testpaper.ui.login.presenter.QuickLoginPresenter;
import com.kb.onlineparamlibrary.utils.OnlineParamUtil;
import com.umeng.analytics.MobclickAgent;

/**
 * @Desc 快速登录
 */

public class QuickLoginFragment extends BaseFragment<FragmentQuickLoginBinding, QuickLoginPresenter> implements QuickLoginContract.View {
    @Override
    protected QuickLoginPresenter getPresenter() {
        return new QuickLoginPresenter(mActivity);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_quick_login;
    }

    @Override
    protected boolean isLazyLoad() {
        return false;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {
        getBinding().btLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 点击一键登录
                shanyanOpenLoginAuth(mActivity);
            }
        });

        // Each tap anywhere on the agreement row flips ivCheckBox's selected state, which is how
        // the box stores its checked value.
        getBinding().llUserAgreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getBinding().ivCheckBox.isSelected()) {
                    getBinding().ivCheckBox.setSelected(false);
                } else {
                    getBinding().ivCheckBox.setSelected(true);
                }
            }
        });

        // The spans below index into the current tvAgreement text by character offset, so editing
        // that string resource means rechecking the ranges 6–18, 18–24 and 25–31.
        SpannableString style = new SpannableString(getBinding().tvAgreement.getText());
        // First span covers offsets 6 up to 18, end exclusive; flag 18 is
        // Spanned.SPAN_INCLUSIVE_INCLUSIVE.
        style.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(mActivity.getResources().getColor(R.color.text_color_dark));
                // Unlike the other two spans, this one turns off the underline that
                // ClickableSpan's default drawing adds.
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View widget) {
                //用户协议
                H5HelpUtils.toPrivatePage(mActivity, OnlineParamUtil.getString("paper_agreement_url", "http://help.example/agreement_tool.html"));
            }
        }, 6, 18, 18);
        // Second span, offsets 18 to 24, opens the privacy page and keeps the default underline.
        style.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(mActivity.getResources().getColor(R.color.text_color_dark));
            }

            @Override
            public void onClick(View widget) {
                //隐私政策
                H5HelpUtils.toPrivatePage(mActivity, OnlineParamUtil.getString("paper_privacy_url", "http://help.example/privacy_tool.html"));
            }
        }, 18, 24, 18);
        // Third span, offsets 25 to 31, opens the same agreement URL as the first span.
        style.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(mActivity.getResources().getColor(R.color.text_color_dark));
            }

            @Override
            public void onClick(View widget) {
                //用户协议
                H5HelpUtils.toPrivatePage(mActivity, OnlineParamUtil.getString("paper_agreement_url", "http://help.example/agreement_tool.html"));
            }
        }, 25, 31, 18);
        getBinding().tvAgreement.setText(style);
        // Without LinkMovementMethod the TextView does not pass touches to its ClickableSpans, so
        // the links would be drawn but would not respond.
        getBinding().tvAgreement.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * 闪验授权页获取
     */
    public void shanyanOpenLoginAuth(final Activity activity) {
        // The dialog is created on each call and is closed only from the listener callbacks, so it
        // stays up until the SDK reports back.
        final LoadingDialog finalDialog = new LoadingDialog(activity);
        finalDialog.show();
        System.currentTimeMillis();
        // The theme config is set before openLoginAuth so that the authorization page opened by
        // that call is built with it.
        OneKeyLoginManager.getInstance().setAuthThemeConfig(ShanYanConfigUtils.getCJSConfig(activity));
        // The first listener fires once the attempt to open the page finishes. The second fires
        // when the user acts on the page, such as pressing its login button or going back.
        OneKeyLoginManager.getInstance().openLoginAuth(true, new OpenLoginAuthListener() {
            @Override
            public void getOpenLoginAuthStatus(int code, String result) {
                if (finalDialog != null) {
                    finalDialog.cancel();
                }
                Log.d("ShanYan授权页调起监听", "getOpenLoginAuthStatus: code=" + code + ";result=" + result);
                // Any code other than 1000 records false in AppStateManager and sends the user to
                // AccountActivity. Code 1000 records true and leaves the rest to the second
                // listener.
                if (code != 1000) {
                    MobclickAgent.onEvent(activity, "shanyanOpenLoginAuthSuccess", "闪验授权页调起监听成功");
                    AppStateManager.getInstance().setSYAuthStatus(false);
                    activity.startActivity(new Intent(activity, AccountActivity.class));
                } else {
                    MobclickAgent.onEvent(activity, "shanyanOpenLoginAuthFail", "闪验授权页调起监听: code=" + code + ";result=" + result);
                    AppStateManager.getInstance().setSYAuthStatus(true);
                }
            }
        }, new OneKeyLoginListener() {
            @Override
            public void getOneKeyLoginStatus(int code, String result) {
                if (finalDialog != null) {
                    finalDialog.cancel();
                }
                Log.d("ShanYan点击授权页登录按钮及返回键监听", "getOpenLoginAuthStatus: code=" + code +
                        ";result=" + result);
                MobclickAgent.onEvent(activity, "oneclick_btn_click");
                if (code == 1000) {
                    MobclickAgent.onEvent(activity, "shanyanLoginSuccess", "点击授权页登录按钮成功");
                    JSONObject jsonObject = JSONObject.parseObject(result);
                    String token = jsonObject.getString("token");
                    // A missing or blank token is treated as a failure: a toast, analytics events
                    // and the same AccountActivity fallback.
                    if (StringUtils.isBlank(token)) {
                        MobclickAgent.onEvent(activity, "oneclick_initialization_getnums", "2.失败次数");
                        ToastUtils.showToastCustomize(activity, "快捷登录异常，请使用手机号登录");
                        MobclickAgent.onEvent(activity, "shanyanLoginTokenIsBlank");
                        activity.startActivity(new Intent(activity, AccountActivity.class));
                    } else {
                        MobclickAgent.onEvent(activity, "oneclick_initialization_getnums", "1.成功次数");
                        // The presenter continues the login with this token, and the fragment does
                        // nothing more on this path.
                        mPresenter.quickLogin(token);
                    }
                } else if (code != 1011) {
                    MobclickAgent.onEvent(activity, "shanyanOpenLoginAuthFail", "闪验授权页调起监听: code=" + code + ";result=" + result);
                    activity.startActivity(new Intent(activity, AccountActivity.class));
                }
            }
        });
    }
}
