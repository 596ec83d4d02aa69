/*
 * Registers an account for a phone number handed in through setPhoneNumber, either by password
 * alone or with an SMS code. initView fixes the mode from the online switch code_register_switch
 * by showing or hiding rlCode. The register button and an AgreementMessage arriving on EventBus
 * run the same check-then-register steps, gated by the consent checkbox. When the presenter
 * reports success through finishRegister, the user is routed to profile completion or the main
 * screen and the host activity finishes. EventBus registration in initView and removal in
 * onDestroy bracket the fragment's life.
 */
package com.solreno.testpaper.ui.login.fragment;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.solreno.testpaper.R;
import com.solreno.testpaper.base.mannger.AppStateManager;
import com.solreno.testpaper.base.mvp.BaseFragment;
import com.solreno.testpaper.base.utils.ActivityUtils;
import com.solreno.testpaper.base.utils.EventUtils;
import com.solreno.testpaper.base.utils.H5HelpUtils;
import com.solreno.testpaper.base.utils.JumpActivityUtils;
import com.solreno.testpaper.base.utils.LoginCheckUtils;
import com.solreno.testpaper.databinding.FragmentRegisterBinding;
import com.solreno.testpaper.ui.MainActivity;
import com.solreno.testpaper.ui.login.contract.RegisterContract;
import com.solreno.testpaper.ui.login.dialog.UserAgreementDialog;
import com.solreno.testpaper.ui.login.message.AgreementMessage;
import com.solreno.testpaper.ui.login.presenter.RegisterPresenter;
import com.solreno.testpaper.ui.login.utils.SDKInitUtils;
import com.kb.onlineparamlibrary.utils.OnlineParamUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RegisterFragment extends BaseFragment<FragmentRegisterBinding, RegisterPresenter> implements RegisterContract.View {
    /**
     * Must be set before initView runs, because the number is copied into tvPhoneNumber only
     * there. Every register and code request then reads the view, not this field.
     */
    private String phoneNumber = "";
    /**
     * Read once in initView. Later steps decide the mode from rlCode's visibility rather than from
     * this flag.
     */
    private boolean isShowCode = false;

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    @Override
    protected RegisterPresenter getPresenter() {
        return new RegisterPresenter(mActivity);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_register;
    }

    /**
     * 收到同意用户协议的消息后，勾选协议并继续注册
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setAgreement(AgreementMessage agreementMessage) {
        // Ticking the box first means the consent check below passes on this path, so registration
        // goes ahead as soon as the input is valid.
        getBinding().ivCheckBox.setSelected(true);
        hideSoftInput();
        // rlCode's visibility picks the mode. In code mode only checkCode gates the call and the
        // password text is sent as entered; in password mode checkPassword gates it.
        if (getBinding().rlCode.getVisibility() == View.VISIBLE) {
            if (LoginCheckUtils.checkCode(mActivity, getBinding().etCode.getText().toString())) {
                if (getBinding().ivCheckBox.isSelected()) {
                    mPresenter.registerByCode(getBinding().tvPhoneNumber.getText().toString(),
                            getBinding().etPhonePassword.getText().toString(),
                            getBinding().etCode.getText().toString());
                    // SDK setup starts right after the registration request is sent, without
                    // waiting for its result.
                    SDKInitUtils.initSDK(mActivity);
                } else {
                    new UserAgreementDialog(mActivity).show();
                }
            }
        } else {
            if (LoginCheckUtils.checkPassword(getActivity(), getBinding().etPhonePassword.getText().toString())) {
                if (getBinding().ivCheckBox.isSelected()) {
                    mPresenter.registerByPassword(getBinding().tvPhoneNumber.getText().toString(),
                            getBinding().etPhonePassword.getText().toString());
                    SDKInitUtils.initSDK(mActivity);
                } else {
                    new UserAgreementDialog(mActivity).show();
                }
            }
        }
    }

    @Override
    public void finishRegister(String phoneNumber, String type) {
        // Type "1" marks code registration. Any other value, including null, is logged as password
        // registration.
        if ("1".equals(type)) {
            //代表使用验证码注册
            EventUtils.onEvent(mActivity, "sign_signup_counts", "验证码注册");
        } else {
            EventUtils.onEvent(mActivity, "sign_signup_counts", "纯密码注册");
        }
        //如果有年级 无需填写年级信息，直接进入主页
        if (AppStateManager.getInstance().isLoginStatus() && AppStateManager.getInstance().getLocalUser().getGrade() == null) {
            JumpActivityUtils.toFillInfo(mActivity, "");
        } else {
            // MainActivity is started only when none exists, so finishing registration does not
            // stack a second copy.
            if (!ActivityUtils.isExistMainActivity(mActivity, MainActivity.class)) {
                JumpActivityUtils.toMain(mActivity);
            }
        }
        // getActivity is null once the fragment is detached, and then there is nothing to finish.
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    protected void initView() {
        // Must stay paired with the unregister in onDestroy, because EventBus throws if the same
        // subscriber is registered twice.
        EventBus.getDefault().register(this);
        isShowCode = OnlineParamUtil.getSwitch("code_register_switch");
        // The consent box starts ticked, so the agreement dialog appears only after the user
        // unticks it.
        getBinding().ivCheckBox.setSelected(true);
        getBinding().tvPhoneNumber.setText(phoneNumber);
        // Showing rlCode switches every register path to code mode.
        if (isShowCode) {
            getBinding().rlCode.setVisibility(View.VISIBLE);
        } else {
            getBinding().rlCode.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initEvent() {
        //密码输入框
        getBinding().etPhonePassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The hint is cleared while the field has focus and restored on blur only if the
                // field is still empty.
                if (hasFocus) {
                    getBinding().etPhonePassword.setHint("");
                } else {
                    if (TextUtils.isEmpty(getBinding().etPhonePassword.getText().toString())) {
                        getBinding().etPhonePassword.setHint(mActivity.getResources().getText(R.string.input_password));
                    }
                }
            }
        });

        //验证码输入框
        getBinding().etCode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    getBinding().etCode.setHint("");
                } else {
                    if (TextUtils.isEmpty(getBinding().etCode.getText().toString())) {
                        getBinding().etCode.setHint(mActivity.getResources().getText(R.string.input_code));
                    }
                }
            }
        });

        //获取验证码
        getBinding().tvGetCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabling the view before the request stops repeated taps from asking for more
                // codes until the countdown ends.
                getBinding().tvGetCode.setClickable(false);
                mPresenter.getCode(getBinding().tvPhoneNumber.getText().toString());
                // Counts down 60 s in 1 s ticks. Integer division shows 42500 ms as "42S", and
                // onFinish makes the view clickable again with the retry text.
                new CountDownTimer(60 * 1000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        long second = millisUntilFinished / 1000;
                        getBinding().tvGetCode.setText(second + "S");
                    }

                    @Override
                    public void onFinish() {
                        getBinding().tvGetCode.setClickable(true);
                        getBinding().tvGetCode.setText("重新获取");
                    }
                }.start();
            }
        });

        //注册按钮
        getBinding().btLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Runs the same checks as setAgreement, except that the box is not forced on. If
                // it is unticked, UserAgreementDialog is shown instead of registering.
                hideSoftInput();
                if (getBinding().rlCode.getVisibility() == View.VISIBLE) {
                    if (LoginCheckUtils.checkCode(mActivity, getBinding().etCode.getText().toString())) {
                        if (getBinding().ivCheckBox.isSelected()) {
                            mPresenter.registerByCode(getBinding().tvPhoneNumber.getText().toString(),
                                    getBinding().etPhonePassword.getText().toString(),
                                    getBinding().etCode.getText().toString());
                            SDKInitUtils.initSDK(mActivity);
                        } else {
                            new UserAgreementDialog(mActivity).show();
                        }
                    }
                } else {
                    if (LoginCheckUtils.checkPassword(getActivity(), getBinding().etPhonePassword.getText().toString())) {
                        if (getBinding().ivCheckBox.isSelected()) {
                            mPresenter.registerByPassword(getBinding().tvPhoneNumber.getText().toString(),
                                    getBinding().etPhonePassword.getText().toString());
                            SDKInitUtils.initSDK(mActivity);
                        } else {
                            new UserAgreementDialog(mActivity).show();
                        }
                    }
                }
            }
        });

        getBinding().ivCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getBinding().ivCheckBox.isSelected()) {
                    getBinding().ivCheckBox.setSelected(false);
                } else {
                    getBinding().ivCheckBox.setSelected(true);
                }
            }
        });

        // Two spans go over the tvAgreement text: offsets 6 to 12 open the agreement page and 13
        // to 19 open the privacy page. Both use flag 18 (SPAN_INCLUSIVE_INCLUSIVE) and keep the
        // default link underline, and the ranges must follow any change to the string.
        SpannableString style = new SpannableString(getBinding().tvAgreement.getText());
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
        }, 6, 12, 18);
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
        }, 13, 19, 18);
        getBinding().tvAgreement.setText(style);
        // LinkMovementMethod is what routes taps to the ClickableSpans.
        getBinding().tvAgreement.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Hides the keyboard using the focused view's window token. When nothing has focus there is no
     * token and nothing happens.
     */
    private void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) mActivity.getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && mActivity.getCurrentFocus() != null) {
            imm.hideSoftInputFromWindow(mActivity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected boolean isLazyLoad() {

        return false;
    }
}
