/*
 * Drives the login/register screen through two paths that share the agreement checkbox, the
 * quick-login button's visibility and AppStateManager flags. On the phone path the number is
 * validated and passed to the presenter's checkRegister, whose answer arrives through login or
 * register and is handed to the host AccountActivity. On the one-click path the ShanYan SDK is
 * initialised, phone info decides whether the quick button shows, and shanyanOpenLoginAuth opens
 * the SDK page and posts the returned token to flashLogin. EventBus messages resume or cancel
 * these paths, so registration in initView must come before any such message.
 */
package com.solreno.testpaper.ui.login.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.sdk.android.tbrest.utils.StringUtils;
import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.chuanglan.shanyan_sdk.listener.GetPhoneInfoListener;
import com.chuanglan.shanyan_sdk.listener.InitListener;
import com.chuanglan.shanyan_sdk.listener.OneKeyLoginListener;
import com.chuanglan.shanyan_sdk.listener.OpenLoginAuthListener;
import com.solreno.testpaper.App;
import com.solreno.testpaper.R;
import com.solreno.testpaper.base.api.callback.ApiCallBack;
import com.solreno.testpaper.base.api.entity.BaseEntity;
import com.solreno.testpaper.base.bean.LocalUser;
import com.solreno.testpaper.base.mannger.AppStateManager;
import com.solreno.testpaper.base.mannger.DeviceManager;
import com.solreno.testpaper.base.mvp.BaseFragment;
import com.solreno.testpaper.base.utils.AbScreenUtils;
import com.solreno.testpaper.base.utils.ActivityUtils;
import com.solreno.testpaper.base.utils.AppUtils;
import com.solreno.testpaper.base.utils.EventUtils;
import com.solreno.testpaper.base.utils.H5HelpUtils;
import com.solreno.testpaper.base.utils.JumpActivityUtils;
import com.solreno.testpaper.base.utils.LoginCheckUtils;
import com.solreno.testpaper.base.utils.MD5Utils;
import com.solreno.testpaper.base.utils.ShanYanConfigUtils;
import com.solreno.testpaper.base.utils.ToastUtils;
import com.solreno.testpaper.base.view.LoadingDialog;
import com.solreno.testpaper.databinding.FragmentLoginRegisterBinding;
import com.solreno.testpaper.ui.MainActivity;
import com.solreno.testpaper.ui.login.AccountActivity;
import com.solreno.testpaper.ui.login.activity.FillUserInfoActivity;
import com.solreno.testpaper.ui.login.contract.LoginRegisterContract;
import com.solreno.testpaper.ui.login.dialog.UserAgreementDialog;
import com.solreno.testpaper.ui.login.message.AgreementMessage;
import com.solreno.testpaper.ui.login.message.CancelPhoneStateMessage;
import com.solreno.testpaper.ui.login.model.LoginRegisterModel;
import com.solreno.testpaper.ui.login.presenter.LoginRegisterPresenter;
import com.solreno.testpaper.ui.login.utils.SDKInitUtils;
import com.kb.onlineparamlibrary.utils.OnlineParamUtil;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Every host access casts getActivity() to AccountActivity, so this fragment can only be attached
 * to that activity; each use skips its work when the fragment is detached and the cast yields
 * null.
 */
public class LoginRegisterFragment extends BaseFragment<FragmentLoginRegisterBinding, LoginRegisterPresenter> implements LoginRegisterContract.View {

    /**
     * Shared by the flash-login callbacks. It is created lazily on the first token login, reused
     * after that, and cancelled and cleared in onDestroyView so a recreated view starts without
     * one.
     */
    private LoadingDialog loadingDialog;
    /**
     * Copied from the host in initView. It gates both SDK initialisation and whether the
     * quick-login button may become visible after phone info returns.
     */
    private boolean isFirstLogin=false;
    /**
     * Runs on the main thread. It ticks the agreement box and then resumes whichever path is
     * active: the quick button being visible means the auth page is reopened, otherwise a
     * non-empty phone field is sent to checkRegister. With an empty field only the tick happens.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setAgreement(AgreementMessage message) {
        getBinding().ivCheckBox.setSelected(true);
        if (getBinding().btQuickLogin.getVisibility() == View.VISIBLE) {
            shanyanOpenLoginAuth(mActivity);
        } else {
            if (!TextUtils.isEmpty(getBinding().etPhoneNumber.getText())) {
                mPresenter.checkRegister(getBinding().etPhoneNumber.getText().toString());
            }
        }
    }


    /**
     * Hides the one-click entry, so only the phone-number path stays usable.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void cancelPhoneState(CancelPhoneStateMessage message) {
        getBinding().btQuickLogin.setVisibility(View.GONE);
        ToastUtils.show(mActivity, "不授权设备权限，无法使用一键登录功能");
    }

    /**
     * Takes a permission result. If granted, it shows the button and opens the auth page. If
     * denied, the toast appears only when the button was still visible, so repeated denials do not
     * toast again, and it always falls back to JumpActivityUtils.login with an empty string.
     */
    public void toShanYanLogin(boolean granted) {
        if (granted) {
            getBinding().btQuickLogin.setVisibility(View.VISIBLE);
            shanyanOpenLoginAuth(mActivity);
        } else {
            if (getBinding().btQuickLogin.getVisibility() == View.VISIBLE) {
                ToastUtils.show(mActivity, "不授权设备权限，无法使用一键登录功能");
                getBinding().btQuickLogin.setVisibility(View.GONE);
            }
            JumpActivityUtils.login(mActivity, "");
        }
    }

    @Override
    protected LoginRegisterPresenter getPresenter() {
        // Each presenter is built against the host activity held in mActivity.
        return new LoginRegisterPresenter(mActivity);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // Registration happens before anything else in setup so that AgreementMessage and
        // CancelPhoneStateMessage can reach this fragment. The matching unregister is in
        // onDestroy, not onDestroyView.
        EventBus.getDefault().register(this);
        AccountActivity activity = (AccountActivity) getActivity();
        if (activity != null) {
         isFirstLogin = activity.isFirstLoginRegister();
        }
        //如果不是首次登录或者未同意隐私协议，不请求闪验初始化授权
        if(isFirstLogin&&AppStateManager.getInstance().isAgreement()){
            initShanYan();
        }
        initTag();
    }

    /**
     * Chains two asynchronous SDK calls under one loading dialog. Only after init succeeds is
     * getPhoneInfo requested, and the dialog is dismissed on each branch that ends the chain. This
     * means a failed init closes it at once, and a successful one closes it only after phone info
     * returns.
     */
    private void initShanYan() {
        LoadingDialog finalDialog = new LoadingDialog(mActivity);
        finalDialog.show();
        //闪验
        OneKeyLoginManager.getInstance().init(App.context, "YOUR_SHANYAN_APP_ID", new InitListener() {
            @Override
            public void getInitStatus(int i, String s) {
                Log.d("ShanYanInit", "getInitStatus: i>" + i + ";s>" + s);
                // Only code 1022 counts as a successful init. Any other code records the init as
                // failed and leaves the quick button's visibility unchanged.
                if (i == 1022) {
                    AppStateManager.getInstance().setSYInitStatus(true);
                    OneKeyLoginManager.getInstance().getPhoneInfo(new GetPhoneInfoListener() {
                        @Override
                        public void getPhoneInfoStatus(int i, String s) {
                            if (i == 1022) {
                                AppStateManager.getInstance().setSYAuthStatus(true);
                            } else {
                                AppStateManager.getInstance().setSYAuthStatus(false);
                            }
                            // The button shows only when all four checks pass. For example, an
                            // initialised SDK with phone info status 1022 still hides the button
                            // if the online switch "login_oneclick_switch" is off or this is not a
                            // first login.
                            if (AppStateManager.getInstance().getSYInitStatus() && OnlineParamUtil.getSwitch("login_oneclick_switch")
                                    && AppStateManager.getInstance().getSYAuthStatus() && isFirstLogin) {
                                getBinding().btQuickLogin.setVisibility(View.VISIBLE);
                            } else {
                                getBinding().btQuickLogin.setVisibility(View.GONE);
                            }
                            finalDialog.dismiss();
                        }
                    });
                } else {
                    finalDialog.dismiss();
                    AppStateManager.getInstance().setSYInitStatus(false);
                }
            }
        });
    }

    @Override
    protected boolean isLazyLoad() {
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void login(String account,  boolean isQuickLogin) {
        AccountActivity activity = (AccountActivity) getActivity();
        if (activity != null) {
            activity.toLogin(account,isQuickLogin);
        }
    }

    @Override
    public void register(String username) {
        AccountActivity activity = (AccountActivity) getActivity();
        if (activity != null) {
            activity.toRegister(username);
        }
    }

    @Override
    public void completeQuickLogin() {
        //统计注册数
        EventUtils.onEvent(getContext(), "sign_signup_counts","一键登录");
        //判断填写信息状态
        if (AppStateManager.getInstance().isLoginStatus() && AppStateManager.getInstance().getLocalUser().getGrade() == null) {
            JumpActivityUtils.toFillInfo(App.context, "");
        } else {
            JumpActivityUtils.toMain(mActivity);
        }

        AccountActivity activity = (AccountActivity) getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling here keeps the dialog from outliving its window. Clearing the field makes the
        // next flash login build a fresh dialog against the current activity.
        if (loadingDialog != null) {
            loadingDialog.cancel();
            loadingDialog = null;
        }
    }

    @Override
    protected void initEvent() {
        // The hint is removed while the field has focus. It comes back only when focus leaves an
        // empty field, so typed text is never covered.
        getBinding().etPhoneNumber.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    getBinding().etPhoneNumber.setHint("");
                } else {
                    if (TextUtils.isEmpty(getBinding().etPhoneNumber.getText().toString())) {
                        getBinding().etPhoneNumber.setHint(mActivity.getResources().getText(R.string.input_phone_number));
                    }
                }
            }
        });

        getBinding().etPhoneNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any non-empty input switches the screen to the phone path by hiding the quick
                // button. Clearing the text does not show the button again.
                if (!TextUtils.isEmpty(s)) {
                    getBinding().btQuickLogin.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        getBinding().btLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The number check comes first, so an invalid number stops here before the
                // agreement state is looked at. Only with the box ticked is the number sent for
                // the existence check, followed by SDK initialisation.
                if (LoginCheckUtils.checkPhone(mActivity, getBinding().etPhoneNumber.getText().toString())) {
                    if (getBinding().ivCheckBox.isSelected()) {
                        //先调用后端接口验证用户是否存在，之后再进行下一步
                        mPresenter.checkRegister(getBinding().etPhoneNumber.getText().toString());
                        //同意协议后初始化sdk
                        SDKInitUtils.initSDK(mActivity);
                    } else {
                        //未选中状态弹出对话框提示用户
                        UserAgreementDialog mDialog = new UserAgreementDialog(mActivity);
                        mDialog.show();
                    }
                }
            }
        });

        getBinding().btQuickLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same agreement gate applies here. SDKInitUtils.initSDK runs before the auth
                // page opens, so the SDKs are initialised only after the user has agreed.
                if (getBinding().ivCheckBox.isSelected()) {
                    //同意协议后初始化sdk
                    SDKInitUtils.initSDK(mActivity);
                    shanyanOpenLoginAuth(mActivity);
                } else {
                    //未选中状态弹出对话框提示用户
                    UserAgreementDialog mDialog = new UserAgreementDialog(mActivity);
                    mDialog.show();
                }
            }
        });

        getBinding().llUserAgreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The box's selected state is the only agreement flag that both buttons read and
                // that setAgreement sets.
                if (getBinding().ivCheckBox.isSelected()) {
                    getBinding().ivCheckBox.setSelected(false);
                } else {
                    getBinding().ivCheckBox.setSelected(true);
                }
            }
        });
        // The spans use fixed character offsets into the current tvAgreement text: 6 to 12 for the
        // agreement link and 13 to 19 for the privacy link. Any change to that string must keep
        // those ranges, and text shorter than 19 characters makes setSpan throw.
        SpannableString spannableString = new SpannableString(getBinding().tvAgreement.getText());
        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // The target comes from the online parameter, and the built-in address is used
                // when that parameter is not available.
                String url = OnlineParamUtil.getString("paper_agreement_url", "http://paper.example/agreement_tool.html");
                H5HelpUtils.toPrivatePage(mActivity, url);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // super keeps the standard link drawing, such as the underline, and only the
                // colour is replaced with the dark text colour.
                super.updateDrawState(ds);
                ds.setColor(mActivity.getResources().getColor(R.color.text_color_dark));
            }
        };
        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                String url = OnlineParamUtil.getString("paper_privacy_url", "http://paper.example/privacy_tool.html");
                H5HelpUtils.toPrivatePage(mActivity, url);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(mActivity.getResources().getColor(R.color.text_color_dark));
            }
        };
        spannableString.setSpan(clickableSpan1, 6, 12, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        spannableString.setSpan(clickableSpan2, 13, 19, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        getBinding().tvAgreement.setText(spannableString);
        // Without LinkMovementMethod the ClickableSpans would be drawn but would never receive
        // taps.
        getBinding().tvAgreement.setMovementMethod(LinkMovementMethod.getInstance());

    }

    /**
     * This method registers two listeners. The first reports whether the SDK page opened, and the
     * second reports what the user did on that page. The local dialog covers the wait for the page
     * and is cancelled in both listeners.
     */
    public void shanyanOpenLoginAuth(Activity activity) {
        LoadingDialog finalDialog = new LoadingDialog(activity);
        finalDialog.show();

        // The theme has to be set before openLoginAuth, because the page is built from the config
        // active at the moment it opens.
        OneKeyLoginManager.getInstance().setAuthThemeConfig(ShanYanConfigUtils.getCJSConfig(activity));
        OneKeyLoginManager.getInstance().openLoginAuth(false, new OpenLoginAuthListener() {

            @Override
            public void getOpenLoginAuthStatus(int code, String result) {

                if (finalDialog != null) {
                    finalDialog.cancel();
                }

                Log.d("ShanYan授权页调起监听", "getOpenLoginAuthStatus: code=" + code + ";result=" + result);

                // Only code 1000 counts as the page opening. Any other code marks auth as failed
                // and hides the quick button, which leaves the phone path.
                if (code != 1000) {
                    EventUtils.onEvent(activity, "shanyanOpenLoginAuthFail", "闪验授权页调起监听: code=" + code + ";result=" + result);
                    AppStateManager.getInstance().setSYAuthStatus(false);
                    getBinding().btQuickLogin.setVisibility(View.GONE);
                } else {
                    EventUtils.onEvent(activity, "shanyanOpenLoginAuthSuccess", "闪验授权页调起监听成功");
                    AppStateManager.getInstance().setSYAuthStatus(true);
                    getBinding().btQuickLogin.setVisibility(View.VISIBLE);
                }
            }
        }, new OneKeyLoginListener() {
            @Override
            public void getOneKeyLoginStatus(int code, String result) {

                if (finalDialog != null) {
                    finalDialog.cancel();
                }

                // result 可能含有登录 token，不写入日志
                Log.d("ShanYan点击授权页登录按钮及返回键监听", "getOpenLoginAuthStatus: code=" + code);
                EventUtils.onEvent(activity, "oneclick_btn_click");

                // On 1000 the result text is parsed as JSON and its "token" field is read. A blank
                // token is reported and the user is told to use phone login, and no request is
                // sent.
                if (code == 1000) {
                    EventUtils.onEvent(activity, "shanyanLoginSuccess", "点击授权页登录按钮成功");
                    //上报token 登录
                    JSONObject jsonObject = JSONObject.parseObject(result);
                    String token = jsonObject.getString("token");
                    //分析返回token后续用于登录
                    if (StringUtils.isBlank(token)) {
                        //授权失败埋点
                        EventUtils.onEvent(activity, "oneclick_initialization_getnums", "2.失败次数");
                        //授权失败
                        ToastUtils.showToastCustomize(activity, "快捷登录异常，请使用手机号登录");
                        EventUtils.onEvent(activity, "shanyanLoginTokenIsBlank");
                    } else {
                        //授权成功埋点
                        EventUtils.onEvent(activity, "oneclick_initialization_getnums", "1.成功次数");
                        // The field dialog is used here instead of the local one, so the response
                        // callbacks can cancel it after this listener has returned.
                        if (loadingDialog == null) {
                            loadingDialog = new LoadingDialog(mActivity);
                        }
                        loadingDialog.show();
                        long timeStamp = System.currentTimeMillis();
                        HashMap<String, String> params = new HashMap<>();
                        params.put("token", token);
                        params.put("deviceId", DeviceManager.getInstance().getDeviceId());
                        params.put("timeStamp", String.valueOf(timeStamp));
                        params.put("appId", "YOUR_APP_ID");
                        // The signature is the MD5 of token, deviceId, timestamp and salt joined
                        // in exactly that order. It uses the same value that is sent as
                        // timeStamp, so the receiver can rebuild it. Changing the order or any
                        // part breaks verification.
                        params.put("signature", MD5Utils.getMd5(token + DeviceManager.getInstance().getDeviceId() + timeStamp + "YOUR_SIGN_SALT"));
                        // Channel and version are read from the activity's package metadata and
                        // sent alongside the signed fields. They are not part of the signature.
                        String channel = AppUtils.getMeteDate(activity, "UMENG_CHANNEL");
                        String versionName = AppUtils.getVersionNameNum(activity);
                        params.put("oaid",AppStateManager.getInstance().getOAID());
                        params.put("channel", channel);
                        params.put("appVersion", versionName);
                        LoginRegisterModel model = new LoginRegisterModel();
                        // On success the user is stored first, because the routing check reads it
                        // back from AppStateManager. The SDK auth page is closed at the end of the
                        // callback, after the next activity is started.
                        model.flashLogin(new ApiCallBack<BaseEntity<LocalUser>>() {
                            @Override
                            public void onSucc(BaseEntity<LocalUser> data) {
                                AppStateManager.getInstance().setLocalUser(data.getData());
                                loadingDialog.cancel();
                                EventUtils.onEvent(getContext(), "sign_signup_counts","一键登录");
                                // A logged-in user with a null grade is sent to
                                // FillUserInfoActivity, and anyone else goes to MainActivity.
                                if (AppStateManager.getInstance().isLoginStatus() && AppStateManager.getInstance().getLocalUser().getGrade() == null) {
                                    Intent intent = new Intent(mActivity, FillUserInfoActivity.class);
                                    mActivity.startActivity(intent);
                                } else {
                                    Intent intent = new Intent(mActivity, MainActivity.class);
                                    mActivity.startActivity(intent);
                                }
                                // The host is finished 200 ms later instead of at once.
                                // getActivity() is checked again inside the runnable because the
                                // fragment may have detached during the delay.
                                new Handler().postDelayed(new Runnable() {
                                    public void run() {
                                        AccountActivity activity = (AccountActivity) getActivity();
                                        if (activity != null) {
                                            activity.finish();
                                        }
                                    }
                                }, 200);
                                //授权页销毁
                                OneKeyLoginManager.getInstance().finishAuthActivity();
                            }

                            @Override
                            public void onFail() {
                                // Only the dialog is cancelled on failure. The SDK auth page is
                                // left open, so the user can try again from it.
                                loadingDialog.cancel();
                                ToastUtils.show(App.context, "一键登录错误，请稍后重试");
                            }

                            @Override
                            public void onMessage(int code, String msg) {
                                // The server's message is shown as it is, using the application
                                // context.
                                loadingDialog.cancel();
                                ToastUtils.show(App.context, msg);
                            }
                        }, params);
                    }
                } else if (code == 1011) {
                    // For code 1011, AccountActivity is started only if ActivityUtils does not
                    // report an existing instance. This avoids stacking a second login screen.
                    boolean isLoginActivityExist = ActivityUtils.isExistMainActivity(mActivity, AccountActivity.class);
                    if (!isLoginActivityExist) {
                        Intent intent = new Intent(mActivity, AccountActivity.class);
                        mActivity.startActivity(intent);
                    }
                } else {
                    // Every other code is only reported as an event, and nothing on screen
                    // changes.
                    EventUtils.onEvent(activity, "shanyanOpenLoginAuthFail", "闪验授权页调起监听: code=" + code + ";result=" + result);
                }
            }
        });
    }

    /**
     * Rebuilds the tag row from scratch, so calling it again replaces the tags instead of adding
     * more.
     */
    private void initTag() {
        getBinding().tlTag.removeAllViews();
        String defaultTag = "小升初@中考真题@高考真题@期中期末考@初中高中名校月考真题@更多惊喜你来发现";
        String tagString = OnlineParamUtil.getString("co_logintag_setting", defaultTag);
        // Each '@'-separated piece becomes one chip, and the default string gives six. An empty
        // configured value splits into one empty entry and so shows one blank chip.
        String[] tagArray = tagString.split("@");
        for (int i = 0;i < tagArray.length; i++) {
            TextView textView = new TextView(mActivity);
            ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            textView.setText(tagArray[i]);
            // The padding is 10dp horizontally and 4dp vertically, converted to pixels. The line
            // spacing adds 8dp in pixels, and the text size of 12 is taken in sp.
            textView.setPadding(AbScreenUtils.dp2px(mActivity,10), AbScreenUtils.dp2px(mActivity,4), AbScreenUtils.dp2px(mActivity,10), AbScreenUtils.dp2px(mActivity,4));
            textView.setLineSpacing(AbScreenUtils.dp2px(mActivity,8),1);
            textView.setTextSize(12);
            textView.setBackgroundResource(R.drawable.shape_login_tag_bg);
            getBinding().tlTag.addView(textView, layoutParams);
        }
    }

    @Override
    protected int getContentLayout() {
        // The layout inflated here backs FragmentLoginRegisterBinding, which every getBinding()
        // call reads.
        return R.layout.fragment_login_register;
    }

}
