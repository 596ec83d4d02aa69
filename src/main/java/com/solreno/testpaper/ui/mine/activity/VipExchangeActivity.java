/*
 * Lets a signed-in user type a membership code and redeem it through ExchangePresenter. initView
 * closes the screen at once when the stored user has no phone number; otherwise it shows the
 * number and wires the events. Every edit copies the code text into vipCode. The exchange button
 * checks that value, shows a loading dialog and calls memberCareActive, and the click flag blocks
 * further calls until the presenter answers through careActive. careActive clears the flag, hides
 * the dialog and maps the status to a success screen or a toast.
 */
package com.solreno.testpaper.ui.mine.activity;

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
import com.solreno.testpaper.base.utils.StringUtil;
import com.solreno.testpaper.base.utils.ToastUtils;
import com.solreno.testpaper.base.view.LoadingDialog;
import com.solreno.testpaper.databinding.ActivityVipExchangeBinding;
import com.solreno.testpaper.ui.mine.contract.ExchangeContract;
import com.solreno.testpaper.ui.mine.presenter.ExchangePresenter;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class VipExchangeActivity extends  BaseActivity<ActivityVipExchangeBinding,ExchangePresenter>implements ExchangeContract.View {
    /**
     * Created lazily on the first showLoading and reused for later requests.
     */
    LoadingDialog loadingDialog;
    private String vipCode = "";
    /**
     * Guards against repeat submits: it is false from the moment a request is sent until
     * careActive reports back.
     */
    boolean click = true;
    @Override
    protected ExchangePresenter getPresenter() {
        return new ExchangePresenter(mActivity);
    }


    @Override
    public void initView(Bundle savedInstanceState) {
        String phone = AppStateManager.getInstance().getLocalUser().getPhoneNumber();
        // With a blank phone number the activity closes before any listeners are set.
        if (StringUtil.isBlank(phone)){
            finish();
            return;
        }
        getBinding().tvPhoneNumber.setText(phone);
        initEvent();
    }

    private void initEvent() {
        getBinding().etVipCode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The hint is cleared while the field has focus. It is restored on losing focus
                // only if the field is still empty, so it never overlays typed text.
                if (hasFocus) {
                    getBinding().etVipCode.setHint("");
                } else {
                    if (TextUtils.isEmpty(getBinding().etVipCode.getText().toString())) {
                        getBinding().etVipCode.setHint("请输入会员码");
                    }
                }
            }
        });

        InputFilter editInputFilter = new InputFilter() {

            // Any character outside ASCII letters, digits, underscore and the range U+4E00 to
            // U+9FA5 counts as invalid.
            Pattern pattern = Pattern.compile("[^a-zA-Z0-9\\u4E00-\\u9FA5_]");
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // find scans the whole inserted chunk, so one bad character rejects it all.
                // Pasting "AB-12" returns "" and nothing is inserted, while "AB12" returns null
                // and the text is kept as typed.
                Matcher matcher = pattern.matcher(source);
                if (!matcher.find()) {
                    return null;
                }

                // On rejection the soft keyboard is toggled with HIDE_NOT_ALWAYS before the empty
                // replacement is returned.
                InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0,InputMethodManager.HIDE_NOT_ALWAYS);
                return "";
            }
        };
        // setFilters replaces any filters already on the field, including ones from the layout
        // such as a maximum length, with this single filter.
        getBinding().etVipCode.setFilters(new InputFilter[]{editInputFilter});
        getBinding().etVipCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // vipCode is the only value the exchange button reads, and it is refreshed after
                // every edit.
                vipCode = s.toString();
            }
        });

        getBinding().ivVipExchangeClose.setOnClickListener(v -> {
            hideSoftInput();
            finish();
        });
        getBinding().tvToExchange.setOnClickListener(v -> {
            // The blank check runs before the click flag is touched, so an empty code does not
            // lock the button.
            if (StringUtil.isBlank(vipCode)){
                ToastUtils.show(mActivity,"请输入会员码进行兑换激活");
                return;
            }
            // Only a tap made while no request is pending goes through. Later taps are ignored
            // until careActive resets click.
            if (click) {
                click = false;
                showLoading();
                mPresenter.memberCareActive(vipCode);
            }

        });

    }

    private void showLoading(){
        if (loadingDialog == null){
            loadingDialog = new LoadingDialog(mActivity);
        }
        loadingDialog.show();
    }

    private void cancelLoading(){
        if (loadingDialog != null){
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // The keyboard is hidden while the window still has a focused view to take its token from.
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

    //隐藏软键盘
    private void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) mActivity.getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && mActivity.getCurrentFocus() != null) {
            imm.hideSoftInputFromWindow(mActivity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_vip_exchange;
    }

    /**
     * The presenter calls this with the result, and click is reset first in every outcome so the
     * user can retry. Success with status 0 stores the returned user and opens the success screen
     * with msg as the title and tips as the description, then closes. Codes 48001 to 48003, 48005
     * and 48006 get specific toasts. Any other status, including success with a non-zero status,
     * shows the generic failure toast.
     */
    @Override
    public void careActive(boolean success, int status, String msg, LocalUser user,String tips) {
        click = true;
        cancelLoading();
        if (success && status == 0){
            AppStateManager.getInstance().setLocalUser(user);
            exchangeSuccess(msg,tips);
            finish();
        }else if (status == 48001 || status == 48002 || status == 48003){
            ToastUtils.show(mActivity,"无效会员码");
        }else if (status == 48005){
            ToastUtils.show(mActivity,"大会员不支持开通体验会员");
        }else if (status == 48006){
            ToastUtils.show(mActivity,"您已兑换过体验会员");
        } else {
            ToastUtils.show(mActivity,"兑换失败，请检查网络链接");
        }

    }

    private void exchangeSuccess(String title,String description){
        // ExchangeSuccessActivity receives the two strings under the extra keys "title" and
        // "description".
        Intent intent = new Intent(mActivity, ExchangeSuccessActivity.class);
        intent.putExtra("title",title);
        intent.putExtra("description",description);
        startActivity(intent);
    }
}
