/*
 * Lets a logged-in user change their password in one of two modes: typing the original password
 * plus a new one, or typing a new password plus an SMS code sent to the stored phone number. The
 * isShowCode flag picks the mode. showCodeOrPass lays out the fields for that mode, the focus
 * listeners restore hints that match it, and the submit handler validates the fields and sends the
 * matching presenter request. The mode toggle is shown only when an online switch is on. Success
 * comes back through changePasswordSuccess, and any resend countdown is cancelled in onDestroy.
 */
package com.solreno.testpaper.ui.mine.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.solreno.testpaper.R;
import com.solreno.testpaper.base.mannger.AppStateManager;
import com.solreno.testpaper.base.mvp.BaseActivity;
import com.solreno.testpaper.base.utils.LoginCheckUtils;
import com.solreno.testpaper.base.utils.ToastUtils;
import com.solreno.testpaper.databinding.ActivityChangePasswordBinding;
import com.solreno.testpaper.ui.mine.contract.ChangePasswordContract;
import com.solreno.testpaper.ui.mine.presenter.ChangePasswordPresenter;
import com.kb.onlineparamlibrary.utils.OnlineParamUtil;

public class ChangePasswordActivity extends BaseActivity<ActivityChangePasswordBinding, ChangePasswordPresenter> implements ChangePasswordContract.View {

    /**
     * False means original-password mode and true means SMS-code mode; it decides the hint of
     * etOldPassword and which presenter call the submit button makes.
     */
    boolean isShowCode = false;

    /**
     * Holds the most recent resend countdown so onDestroy can cancel it; it is null until the
     * first code request.
     */
    private CountDownTimer countDownTimer;

    @Override
    protected ChangePasswordPresenter getPresenter() {
        return new ChangePasswordPresenter();
    }

    /**
     * The presenter calls this after either change request succeeds; it shows a toast and closes
     * the screen.
     */
    @Override
    public void changePasswordSuccess() {
        ToastUtils.show(this, "修改密码成功！");
        finish();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Sets the field layout from the online switch before any listener exists, so the first
        // showCodeOrPass call uses the default original-password mode.
        hideCodeButton();
        initEvent();
    }

    private void initEvent() {
        getBinding().ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Each field clears its hint while focused and puts it back when it loses focus with no
        // text. The hint for etOldPassword depends on isShowCode because in code mode that field
        // holds the new password.
        getBinding().etOldPassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    getBinding().etOldPassword.setHint("");
                } else {
                    // The nested if/else is the whole body of this unbraced if, so the hint is
                    // restored only when the field is empty.
                    if (TextUtils.isEmpty(getBinding().etOldPassword.getText().toString()))
                        if (isShowCode) {
                            getBinding().etOldPassword.setHint(getString(R.string.input_new_password));
                        } else {
                            getBinding().etOldPassword.setHint(getString(R.string.input_original_password));
                        }
                }
            }
        });
        getBinding().etPhonePassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    getBinding().etPhonePassword.setHint("");
                } else {
                    if (TextUtils.isEmpty(getBinding().etPhonePassword.getText().toString()))
                        getBinding().etPhonePassword.setHint(getString(R.string.input_new_password));
                }
            }
        });
        getBinding().etCode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    getBinding().etCode.setHint("");
                } else {
                    if (TextUtils.isEmpty(getBinding().etCode.getText().toString()))
                        getBinding().etCode.setHint(getString(R.string.input_code));
                }
            }
        });
        getBinding().tvGetCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabling the button until onFinish blocks a second request and a second timer
                // while one is running, so countDownTimer refers to the running timer.
                getBinding().tvGetCode.setClickable(false);
                mPresenter.getCode(AppStateManager.getInstance().getLocalUser().getPhoneNumber());
                // A 60-second countdown that ticks about once a second. It starts right after the
                // code request is sent, without waiting for the request's result.
                countDownTimer = new CountDownTimer(60000, 1000) {

                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Integer division truncates, so 59 600 ms left shows "59S".
                        long seconds = millisUntilFinished / 1000;
                        getBinding().tvGetCode.setText(seconds + "S");
                    }

                    @Override
                    public void onFinish() {
                        // Re-enabling the button lets the user request a new code once the 60
                        // seconds are over.
                        getBinding().tvGetCode.setClickable(true);
                        getBinding().tvGetCode.setText("重新获取");
                    }
                }.start();
            }
        });
        getBinding().btCodeChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the mode and lays out the fields again. Text already typed into
                // etOldPassword stays and is read with the new mode's meaning.
                if (isShowCode) {
                    isShowCode = false;
                } else {
                    isShowCode = true;
                }
                showCodeOrPass();
            }
        });
        getBinding().btChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the keyboard before validation, so it is dismissed on every path that
                // follows.
                hideSoftInput();
                if (isShowCode) {
                    // In code mode etOldPassword carries the new password, so it is checked as a
                    // new password and sent with the code. The first failing check stops the
                    // request.
                    if (!LoginCheckUtils.checkNewPassword(ChangePasswordActivity.this, getBinding().etOldPassword.getText().toString())) {
                        return;
                    }
                    if (!LoginCheckUtils.checkCode(ChangePasswordActivity.this, getBinding().etCode.getText().toString())) {
                        return;
                    }
                    mPresenter.changePasswordByCode(AppStateManager.getInstance().getLocalUser().getPhoneNumber(), getBinding().etOldPassword.getText().toString(), getBinding().etCode.getText().toString());
                } else {
                    // In original-password mode etOldPassword is the current password and
                    // etPhonePassword is the new one; each is checked before the presenter call.
                    if (!LoginCheckUtils.checkOriginalPassword(ChangePasswordActivity.this, getBinding().etOldPassword.getText().toString())) {
                        return;
                    }
                    if (!LoginCheckUtils.checkNewPassword(ChangePasswordActivity.this, getBinding().etPhonePassword.getText().toString())) {
                        return;
                    }
                    mPresenter.changePasswordByOriginalPassword(AppStateManager.getInstance().getLocalUser().getPhoneNumber(), getBinding().etOldPassword.getText().toString(), getBinding().etPhonePassword.getText().toString());
                }
            }
        });

    }

    /**
     * When the online switch is off, the toggle is hidden and showCodeOrPass is not called here,
     * so the fields keep the visibility and hints the layout gives them.
     */
    private void hideCodeButton() {
        boolean isShowSMSCode = OnlineParamUtil.getSwitch("code_editpassword_switch");
        if (isShowSMSCode) {
            getBinding().btCodeChange.setVisibility(View.VISIBLE);
            showCodeOrPass();
        } else {
            getBinding().btCodeChange.setVisibility(View.GONE);
        }
    }

    /**
     * Shows either etCode with its send button (code mode) or etPhonePassword (original mode),
     * sets the hint of etOldPassword to match, and labels the toggle with the other mode's name.
     */
    private void showCodeOrPass() {
        if (isShowCode) {
            getBinding().etOldPassword.setHint(getString(R.string.input_new_password));
            getBinding().etCode.setVisibility(View.VISIBLE);
            getBinding().tvGetCode.setVisibility(View.VISIBLE);
            getBinding().etPhonePassword.setVisibility(View.GONE);
            getBinding().btCodeChange.setText("原密码修改");
        } else {
            getBinding().etOldPassword.setHint(getString(R.string.input_original_password));
            getBinding().etCode.setVisibility(View.GONE);
            getBinding().tvGetCode.setVisibility(View.GONE);
            getBinding().etPhonePassword.setVisibility(View.VISIBLE);
            getBinding().btCodeChange.setText("验证码修改");
        }
    }

    /**
     * Asks the input method to hide the keyboard for the focused view's window, and does nothing
     * when no view has focus. HIDE_NOT_ALWAYS leaves open a keyboard that was shown forcibly.
     */
    private void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) mActivity.getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && mActivity.getCurrentFocus() != null) {
            imm.hideSoftInputFromWindow(mActivity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling before super stops further ticks from writing to the binding after the screen
        // is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_change_password;
    }
}
