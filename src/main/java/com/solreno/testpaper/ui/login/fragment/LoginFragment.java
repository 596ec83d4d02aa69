/*
 * Signs in a preset phone number by verification code or by password and lets the user switch
 * between the two forms. The host supplies the number and whether a password already exists before
 * initView; hideCodeButton combines that with an online switch to set isShowCode, and
 * showCodeOrPass turns the mode into field visibility. A login click validates only the visible
 * field and requires the agreement checkbox. It then calls the presenter with type "1" for a code
 * or "0" for a password and initializes SDKs; otherwise it shows a consent dialog. An
 * AgreementMessage checks the box and repeats the login, and the presenter's finishLogin routes
 * the user onward and closes the host.
 */
package com.solreno.testpaper.ui.login.fragment;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.SpannableString;
import android.text.Spanned;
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
import com.solreno.testpaper.databinding.FragmentLoginBinding;
import com.solreno.testpaper.ui.MainActivity;
import com.solreno.testpaper.ui.login.AccountActivity;
import com.solreno.testpaper.ui.login.contract.LoginContract;
import com.solreno.testpaper.ui.login.dialog.UserAgreementDialog;
import com.solreno.testpaper.ui.login.message.AgreementMessage;
import com.solreno.testpaper.ui.login.presenter.LoginPresenter;
import com.solreno.testpaper.ui.login.utils.SDKInitUtils;
import com.kb.onlineparamlibrary.utils.OnlineParamUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginFragment extends BaseFragment<FragmentLoginBinding, LoginPresenter> implements LoginContract.View {

    private String phoneNumber;        //手机号
    /**
     * Read only in hideCodeButton during initView, so setHasPassword has effect only if it is
     * called before the view is built.
     */
    private boolean hasPassword = false; //是否设置过密码
    /**
     * true means the code form is shown and logins send type "1"; false means the password form is
     * shown and logins send type "0".
     */
    private boolean isShowCode = false; //是否显示验证码

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setHasPassword(boolean hasPassword) {
        this.hasPassword = hasPassword;
    }

    @Override
    protected LoginPresenter getPresenter() {
        return new LoginPresenter();
    }

    @Override
    public void finishLogin(String userMobile, String loginType) {
        // "1" is the type sent for code logins; any other value, including null, is logged as a
        // password login.
        if("1".equals(loginType)){
            EventUtils.onEvent(mActivity,"sign_signin_counts","验证码登录");

        }else{
            EventUtils.onEvent(mActivity,"sign_signin_counts","纯密码登录");
        }

        //判断是否填写信息
        if (AppStateManager.getInstance().isLoginStatus() && AppStateManager.getInstance().getLocalUser().getGrade() == null ) {
            JumpActivityUtils.toFillInfo(mActivity, "");
        } else {
            if (!ActivityUtils.isExistMainActivity(mActivity, MainActivity.class)) {
                JumpActivityUtils.toMain(mActivity);
            }
        }

        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    protected void initView() {
        // Registered here and unregistered in onDestroy, so setAgreement receives messages only
        // while this fragment is alive.
        EventBus.getDefault().register(this);
        getBinding().ivCheckBox.setSelected(true); //同意协议
        getBinding().tvPhoneNumber.setText(phoneNumber);
        // Must run after the phone number and hasPassword have been set, since it decides the
        // starting mode from them.
        hideCodeButton();
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initEvent() {
        getBinding().tvForgetPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same requirement as elsewhere: the host must be an AccountActivity or the cast
                // throws; a detached fragment gets null and does nothing.
                AccountActivity activity = ((AccountActivity) getActivity());
                if (activity != null) {
                    activity.toForgetPassword(phoneNumber);
                }
            }
        });

        getBinding().etPhonePassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    getBinding().etPhonePassword.setHint("");
                } else {
                    if (TextUtils.isEmpty(getBinding().etPhonePassword.getText().toString())){
                        getBinding().etPhonePassword.setHint(mActivity.getResources().getText(R.string.input_password));
                    }
                }
            }
        });

        getBinding().etCode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    getBinding().etCode.setHint("");
                } else {
                    if (TextUtils.isEmpty(getBinding().etCode.getText().toString())){
                        getBinding().etCode.setHint(mActivity.getResources().getText(R.string.input_code));
                    }
                }
            }
        });

        getBinding().btLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //隐藏键盘
                hideSoftInput();
                //点击登录
                if (isShowCode) {
                    //判断验证码是否输入
                    if (!LoginCheckUtils.checkCode(getActivity(), getBinding().etCode.getText().toString())) {
                        return;
                    }

                    // Without the consent box checked, nothing is sent. The dialog opens instead,
                    // and an AgreementMessage later resumes the login through setAgreement.
                    if (getBinding().ivCheckBox.isSelected()) {
                        //登录
                        mPresenter.login(getBinding().tvPhoneNumber.getText().toString(), getBinding().etCode.getText().toString(), "1");
						
						// SDK initialization starts right after the request is sent and does not
						// wait for the login result, so it runs even if the login later fails.
						SDKInitUtils.initSDK(mActivity);
                    } else {
                        //弹出提示框-请同意软件服务协议
                        UserAgreementDialog dialog = new UserAgreementDialog(mActivity);
                        dialog.show();
                    }

                } else {
                    //判断密码是否输入
                    if (!LoginCheckUtils.checkPassword(getActivity(), getBinding().etPhonePassword.getText().toString())) {
                        return;
                    }

                    if (getBinding().ivCheckBox.isSelected()) {
                        //登录
                        mPresenter.login(getBinding().tvPhoneNumber.getText().toString(), getBinding().etPhonePassword.getText().toString(), "0");
						
						SDKInitUtils.initSDK(mActivity);
                    } else {
                        //弹出提示框-请同意软件服务协议
                        UserAgreementDialog dialog = new UserAgreementDialog(mActivity);
                        dialog.show();
                    }
                }
            }
        });

        getBinding().tvGetCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The button is disabled for the whole countdown so repeated taps cannot send
                // several code requests; onFinish enables it again.
                getBinding().tvGetCode.setClickable(false);
                //获取验证码
                mPresenter.getCode(getBinding().tvPhoneNumber.getText().toString());

                new CountDownTimer(60 * 1000, 1000) {
                    @Override
                    public void onTick(long l) {
                        // Integer division truncates the remaining milliseconds, e.g. 42,700 ms
                        // shows as "42S".
                        long time = l / 1000;
                        getBinding().tvGetCode.setText(time + "S");
                    }

                    @Override
                    public void onFinish() {
                        getBinding().tvGetCode.setClickable(true);
                        getBinding().tvGetCode.setText("重新获取");
                    }
                }.start();
            }
        });

        getBinding().btCodeLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Flips between the code and password forms, then refreshes the visible fields to
                // match.
                if (isShowCode) {
                    isShowCode = false;
                } else {
                    isShowCode = true;
                }

                showCodeOrPass();
            }
        });

        getBinding().ivCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getBinding().ivCheckBox.isSelected()) {
                    getBinding().ivCheckBox.setSelected(false);
                } else {
                    getBinding().ivCheckBox.setSelected(true);
                }
            }
        });

        // Two clickable ranges are laid over the agreement text. The span offsets are tied to the
        // wording of the layout's string, so changing that text means moving them too.
        SpannableString spannableString = new SpannableString(getBinding().tvAgreement.getText());
        ClickableSpan agreementSpan = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Overrides the link color that the default draw state applies, keeping the span
                // in the dark text color.
                ds.setColor(mActivity.getResources().getColor(R.color.text_color_dark));
            }

            @Override
            public void onClick(View view) {
                //协议
                H5HelpUtils.toPrivatePage(mActivity, OnlineParamUtil.getString("paper_agreement_url","http://app.example/agreement_tool.html"));
            }
        };
        // Characters 6 to 11 become clickable, since the end index is exclusive. The text must be
        // at least 19 characters long, or setSpan throws IndexOutOfBoundsException for the second
        // span.
        spannableString.setSpan(agreementSpan, 6, 12, Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        ClickableSpan privateSpan = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(mActivity.getResources().getColor(R.color.text_color_dark));
            }

            @Override
            public void onClick(View view) {
                //隐私政策
                H5HelpUtils.toPrivatePage(mActivity, OnlineParamUtil.getString("paper_privacy_url","http://app.example/privacy_tool.html"));
            }
        };
        spannableString.setSpan(privateSpan, 13, 19, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        getBinding().tvAgreement.setText(spannableString);
        // Without LinkMovementMethod the TextView never passes touches to the ClickableSpans, so
        // the links would not respond.
        getBinding().tvAgreement.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void hideCodeButton() {
        boolean isNewUserLogin = OnlineParamUtil.getSwitch("code_login_switch");
        // Three cases: with no password, only code login is offered and the toggle is hidden. With
        // a password and the switch on, the code form starts and the toggle is shown. With a
        // password and the switch off, only password login is offered.
        if (!hasPassword) {
            getBinding().btCodeLogin.setVisibility(View.GONE);
            isShowCode = true;
        } else {
            if (isNewUserLogin) {
                getBinding().btCodeLogin.setVisibility(View.VISIBLE);
                isShowCode = true;
            } else {
                getBinding().btCodeLogin.setVisibility(View.GONE);
                isShowCode = false;
            }
        }

        showCodeOrPass();
    }

    /**
     * The toggle's label names the other mode, the one it would switch to; for example, in code
     * mode it reads as password login.
     */
    private void showCodeOrPass() {
        if (isShowCode) {
            //显示验证码
            getBinding().etCode.setVisibility(View.VISIBLE);
            getBinding().tvGetCode.setVisibility(View.VISIBLE);

            getBinding().btCodeLogin.setText("密码登录");
            getBinding().etPhonePassword.setVisibility(View.GONE);
        } else {
            //显示密码
            getBinding().etCode.setVisibility(View.GONE);
            getBinding().tvGetCode.setVisibility(View.GONE);

            getBinding().etPhonePassword.setVisibility(View.VISIBLE);
            getBinding().btCodeLogin.setText("验证码登录");
        }
    }

    private void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) mActivity.getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The window token comes from the focused view, so with no focused view the method returns
        // without hiding anything.
        if (imm == null || mActivity.getCurrentFocus() == null) {
            return;
        }
        imm.hideSoftInputFromWindow(mActivity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_login;
    }

    @Override
    protected boolean isLazyLoad() {
        return false;
    }

    /**
     * Delivered on the main thread because the handler changes views and starts the login.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setAgreement(AgreementMessage agreementMessage) {
        // Checks the box first, then repeats the login click's steps without the consent check,
        // since consent was just given.
        getBinding().ivCheckBox.setSelected(true);

        //登录
        hideSoftInput();

        // Validation depends on the current mode exactly as in the login click; a failed check
        // stops here and leaves the box checked.
        if (isShowCode) {
            //判断验证码是否输入
            if (!LoginCheckUtils.checkCode(getActivity(), getBinding().etCode.getText().toString())) {
                return;
            }
            mPresenter.login(getBinding().tvPhoneNumber.getText().toString(), getBinding().etCode.getText().toString(), "1");
            SDKInitUtils.initSDK(mActivity);

        } else {
            //判断密码是否输入
            if (!LoginCheckUtils.checkPassword(getActivity(), getBinding().etPhonePassword.getText().toString())) {
                return;
            }
            mPresenter.login(getBinding().tvPhoneNumber.getText().toString(), getBinding().etPhonePassword.getText().toString(), "0");
            SDKInitUtils.initSDK(mActivity);

        }
    }
}
