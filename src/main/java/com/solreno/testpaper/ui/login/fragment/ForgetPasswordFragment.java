/*
 * Lets a user set a new password for a phone number supplied before the view is built: the user
 * requests a verification code, then submits the new password together with that code. Input flows
 * from the binding's fields into the presenter's getCode and forgetPassword calls. The presenter
 * reports success back through finishWork, which asks the hosting AccountActivity to show its
 * login/register screen. setPhoneNumber must be called before initView, because the number is
 * copied into the view only there.
 */
package com.solreno.testpaper.ui.login.fragment;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.solreno.testpaper.R;
import com.solreno.testpaper.base.mvp.BaseFragment;
import com.solreno.testpaper.base.utils.LoginCheckUtils;
import com.solreno.testpaper.databinding.FragmentForgetPasswordBinding;
import com.solreno.testpaper.ui.login.AccountActivity;
import com.solreno.testpaper.ui.login.contract.ForgetPasswordContract;
import com.solreno.testpaper.ui.login.presenter.ForgetPasswordPresenter;

/**
 * 修改忘记密码
 */
public class ForgetPasswordFragment extends BaseFragment<FragmentForgetPasswordBinding, ForgetPasswordPresenter> implements ForgetPasswordContract.View {

    /**
     * Read only once, in initView; both requests later read the number back from tvPhoneNumber,
     * not from this field.
     */
    private String phoneNumber;

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    @Override
    protected ForgetPasswordPresenter getPresenter() {
        return new ForgetPasswordPresenter();
    }

    @Override
    protected void initView() {
        getBinding().tvPhoneNumber.setText(phoneNumber);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void finishWork() {
          // The host must be an AccountActivity, or this cast throws ClassCastException;
          // getActivity() returns null once the fragment is detached, and the null check covers
          // that case.
          AccountActivity  activity= ((AccountActivity) getActivity());
          if (activity!=null){
              activity.toLoginRegister();
          }
    }

    @Override
    protected void initEvent() {
        // The hint is cleared while the field has focus and comes back on blur only if the field
        // is still empty, so typed text never sits next to a placeholder.
        getBinding().etPhonePassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    getBinding().etPhonePassword.setHint("");
                } else {
                    if (TextUtils.isEmpty(getBinding().etPhonePassword.getText().toString())){
                        getBinding().etPhonePassword.setHint(mActivity.getResources().getText(R.string.input_new_password));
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

        getBinding().tvGetCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The button is disabled before the request, so repeated taps cannot send several
                // code requests while the countdown runs; only onFinish enables it again.
                getBinding().tvGetCode.setClickable(false);
                //获取验证码
                mPresenter.getCode(getBinding().tvPhoneNumber.getText().toString());

                // The countdown lasts 60,000 ms and ticks every 1,000 ms; each tick receives the
                // milliseconds still remaining.
                new CountDownTimer(60 * 1000, 1000) {
                    @Override
                    public void onTick(long l) {
                        // Integer division truncates, so 59,998 ms remaining shows as "59S".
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

        getBinding().btChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //隐藏键盘
                hideSoftInput();
                //判断密码是否输入
                if (!LoginCheckUtils.checkPassword(mActivity, getBinding().etPhonePassword.getText().toString())) {
                    return;
                }
                //判断验证码是否输入
                if (!LoginCheckUtils.checkCode(mActivity, getBinding().etCode.getText().toString())) {
                    return;
                }

                //修改密码
                mPresenter.forgetPassword(getBinding().tvPhoneNumber.getText().toString(), getBinding().etPhonePassword.getText().toString(),getBinding().etCode.getText().toString());
            }
        });
    }

    private void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) mActivity.getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The window token comes from the focused view, so when no view has focus there is no
        // window to close the keyboard from, and the method simply returns.
        if (imm == null || mActivity.getCurrentFocus() == null) {
            return;
        }
        imm.hideSoftInputFromWindow(mActivity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_forget_password;
    }

    @Override
    protected boolean isLazyLoad() {
        return false;
    }
}
