/*
 * Redeems a membership code entered by a signed-in user on a pad layout. initView closes the
 * screen at once if the stored user has no phone number; otherwise it shows that number and wires
 * the input. The text field is filtered, mirrored into vipCode, and submitted through
 * ExchangePresenter.memberCareActive. The presenter answers through careActive. The click flag and
 * the loading dialog bracket each request: both are set on submit and cleared when the result
 * arrives. On success the updated user is stored, the success screen opens and this one finishes.
 */
package com.solreno.testpaper.ui.padUi.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.solreno.testpaper.R;
import com.solreno.testpaper.base.bean.LocalUser;
import com.solreno.testpaper.base.mannger.AppStateManager;
import com.solreno.testpaper.base.mvp.BaseActivity;
import com.solreno.testpaper.base.utils.AndroidBug5497Workaround;
import com.solreno.testpaper.base.utils.StringUtil;
import com.solreno.testpaper.base.utils.ToastUtils;
import com.solreno.testpaper.base.view.LoadingDialog;
import com.solreno.testpaper.databinding.ActivityVipExchangePadBinding;
import com.solreno.testpaper.ui.mine.contract.ExchangeContract;
import com.solreno.testpaper.ui.mine.presenter.ExchangePresenter;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class VipExchangePadActivity extends BaseActivity<ActivityVipExchangePadBinding, ExchangePresenter> implements ExchangeContract.View {

    private String vipCode = "";
    LoadingDialog loadingDialog;
    /**
     * Blocks repeated submissions: it is cleared on submit and set again only in careActive, so a
     * request that never answers leaves the button inactive.
     */
    boolean click = true;

    @Override
    protected ExchangePresenter getPresenter() {
        return new ExchangePresenter(mActivity);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        AndroidBug5497Workaround.assistActivity(this);
        String phoneNumber = AppStateManager.getInstance().getLocalUser().getPhoneNumber();
        if (StringUtil.isBlank(phoneNumber)) {
            finish();
            return;
        }
        getBinding().tvPhoneNumberPad.setText(phoneNumber);
        initEvent();
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_vip_exchange_pad;
    }

    private void initEvent() {
        getBinding().etVipCodePad.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // The hint is removed while the field is focused and restored on blur only if the
                // field is still empty.
                if (hasFocus) {
                    getBinding().etVipCodePad.setHint("");
                } else {
                    if (TextUtils.isEmpty(getBinding().etVipCodePad.getText().toString())) {
                        getBinding().etVipCodePad.setHint("请输入会员码");
                    }
                }
            }
        });

        InputFilter inputFilter = new InputFilter() {
            // Matches any character that is not an ASCII letter, digit, underscore or CJK unified
            // ideograph.
            Pattern pattern = Pattern.compile("[^a-zA-Z0-9\\u4E00-\\u9FA5_]");

            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                Matcher matcher = pattern.matcher(source);
                // One bad character rejects the whole inserted chunk; pasting "AB-12" inserts none
                // of its five characters. Returning null keeps the input as typed.
                if (matcher.find()) {
                    ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                    return "";
                } else {
                    return null;
                }
            }
        };
        getBinding().etVipCodePad.setFilters(new InputFilter[]{inputFilter});
        getBinding().etVipCodePad.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // vipCode always holds the full field text after each edit, including deletions
                // back to an empty string.
                vipCode = editable.toString();

            }
        });
        getBinding().ivVipExchangePadClose.setOnClickListener(view -> {
            hideSoftInput();
            finish();
        });

        getBinding().tvNextStep.setOnClickListener(view -> {
            if (StringUtil.isBlank(vipCode)) {
                ToastUtils.show(mActivity, "请输入会员码进行兑换激活");
            } else {
                // A tap while a request is in flight does nothing, with no toast.
                if(click){
                    click = false;
                    showLoading();
                    mPresenter.memberCareActive(vipCode);
                }
            }
        });
    }

    private void showLoading() {
        // The dialog is created lazily once and reused for later submissions.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(mActivity);
        }
        loadingDialog.show();
    }

    private void cancelLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }


    @Override
    protected void onDestroy() {
        // Runs before super.onDestroy while the window and focused view still exist; with no
        // focused view nothing is hidden.
        hideSoftInput();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            hideSoftInput();
        }
        return super.onKeyDown(keyCode, event);
    }

    //隐藏输入框
    private void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) mActivity.getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The focused view's window token is needed to close the keyboard; without a focused view
        // the call is skipped.
        if (imm != null && mActivity.getCurrentFocus() != null) {
            imm.hideSoftInputFromWindow(mActivity
                .getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

        }
    }

    @Override
    public void careActive(boolean result, int carrierInfo, String title, LocalUser localUser, String description) {
        // Re-enables submission and dismisses the dialog before any branch, so every result,
        // success or error, unlocks the button.
        click = true;
        cancelLoading();
        // Success needs both result true and code 0; a true result with another code falls through
        // to the error branches.
        if (result && carrierInfo == 0) {
            AppStateManager.getInstance().setLocalUser(localUser);
            exchangeSuccess(title, description);
            finish();
        } else if (carrierInfo == 48001 || carrierInfo == 48002 || carrierInfo == 48003) {
            ToastUtils.show(mActivity, "无效会员码");
        } else if (carrierInfo == 48005) {
            ToastUtils.show(mActivity, "大会员不支持开通体验会员");
        } else if (carrierInfo == 48006) {
            ToastUtils.show(mActivity, "您已兑换过体验会员");
        } else {
            // Any code not listed above, including 0 with a false result, gets this generic
            // failure toast.
            ToastUtils.show(mActivity, "兑换失败，请检查网络链接");
        }
    }

    private void exchangeSuccess(String title,String description) {
        // Title and description from the server response are passed on as extras for the success
        // screen to show.
        Intent intent = new Intent(mActivity, ExchangeSuccessPadActivity.class);
        intent.putExtra("title",title);
        intent.putExtra("description",description);
        startActivity(intent);
    }
}
