/*
 * Hosts the account screens (one-tap login/register, password login, register and forgot password)
 * in one container, `R.id.fl_content`, and swaps fragments by a type code. `initView` runs
 * `initData` and then `initEvent`. `initData` reads the intent extras, reuses or adds the first
 * screen, and reads the remote `login_force_switch` that decides whether the close button and the
 * back key are blocked. Fragments navigate through the public `to*` methods, which all go through
 * `showFragment`. Permission results for request code 3 go back to the login-register fragment,
 * and `getOaid` can fetch a certificate, start the identifier SDK, and store and upload the OAID.
 */
package com.solreno.testpaper.ui.login;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IPermissionCallbackListener;
import com.bun.miitmdid.interfaces.IdSupplier;
import com.solreno.testpaper.R;
import com.solreno.testpaper.base.api.callback.GetOaidListener;
import com.solreno.testpaper.base.mannger.AppStateManager;
import com.solreno.testpaper.base.mvp.BaseActivity;
import com.solreno.testpaper.base.utils.ActivityUtils;
import com.solreno.testpaper.base.utils.AppUtils;
import com.solreno.testpaper.base.utils.DownTools;
import com.solreno.testpaper.base.utils.EventUtils;
import com.solreno.testpaper.base.utils.JumpActivityUtils;
import com.solreno.testpaper.base.utils.StringUtil;
import com.solreno.testpaper.databinding.ActivityAccountBinding;
import com.solreno.testpaper.ui.MainActivity;
import com.solreno.testpaper.ui.login.contract.AccountContract;
import com.solreno.testpaper.ui.login.fragment.ForgetPasswordFragment;
import com.solreno.testpaper.ui.login.fragment.LoginFragment;
import com.solreno.testpaper.ui.login.fragment.LoginRegisterFragment;
import com.solreno.testpaper.ui.login.fragment.RegisterFragment;
import com.solreno.testpaper.ui.login.presenter.AccountPresenter;
import com.kb.onlineparamlibrary.utils.OnlineParamUtil;

import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class AccountActivity extends BaseActivity<ActivityAccountBinding, AccountPresenter> implements AccountContract.View, EasyPermissions.PermissionCallbacks {
    /**
     * 闪验登录注册
     */
    public static final int LOGIN_REGISTER = 1;
    /**
     * 密码登录
     */
    public static final int LOGIN = 2;

    /**
     * 注册
     */
    public static final int REGISTER = 3;

    /**
     * 忘记密码
     */
    public static final int FORGET_PASSWORD = 4;

    /**
     * One instance per screen, created lazily in `showFragment` and reused on later switches;
     * `loginRegisterFragment` may also be recovered from the fragment manager in `initData`.
     */
    LoginRegisterFragment loginRegisterFragment;
    LoginFragment loginFragment;
    RegisterFragment registerFragment;
    ForgetPasswordFragment forgetPasswordFragment;

    FragmentManager fragmentManager;
    /**
     * Used only for the initial add in `initData`; `showFragment` begins a fresh transaction for
     * every switch.
     */
    FragmentTransaction fragmentTransaction;

    public void toLoginRegister() {
        showFragment(LOGIN_REGISTER, "");
    }

    public void toLogin(String phoneNumber, boolean hasPassword) {
        // Stored in the field first because `showFragment` reads the field, not a parameter, when
        // it configures `LoginFragment`.
        this.hasPassword = hasPassword;
        showFragment(LOGIN, phoneNumber);
    }

    public void toRegister(String phoneNumber) {
        showFragment(REGISTER, phoneNumber);
    }

    public void toForgetPassword(String phoneNumber) {
        showFragment(FORGET_PASSWORD, phoneNumber);
    }

    @Override
    protected AccountPresenter getPresenter() {
        return new AccountPresenter();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_account;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initData();
        initEvent();
    }

    /**
     * 监听返回，true为禁用返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is swallowed only when both flags are true; for example, with `first_login`
        // true but the remote switch off, the default back handling runs.
        if ((keyCode == KeyEvent.KEYCODE_BACK && isFirstLoginRegister && forceLogin)) {
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    private boolean isFirstLoginRegister = false;
    boolean hasPassword = false;
    boolean forceLogin = false;

    private void initData() {
        // Both extras default to false when the caller did not put them in the intent.
        isFirstLoginRegister = getIntent().getBooleanExtra("first_login", false);
        boolean shouldGetOaid = getIntent().getBooleanExtra("oaid", false);
        fragmentManager = getSupportFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();
        // If the container already holds a `LoginRegisterFragment`, such as one restored by the
        // fragment manager, it is reused rather than a second one being added. If the container is
        // empty a new one is added. If it holds some other fragment, the field stays null and
        // `showFragment` creates it when needed.
        if (fragmentManager.findFragmentById(R.id.fl_content) instanceof LoginRegisterFragment) {
            loginRegisterFragment = (LoginRegisterFragment) fragmentManager.findFragmentById(R.id.fl_content);
        } else if (fragmentManager.findFragmentById(R.id.fl_content) == null) {
            loginRegisterFragment = new LoginRegisterFragment();
            fragmentTransaction.add(R.id.fl_content, loginRegisterFragment).commit();
        }
        // Read after the fragment setup but before the visibility check below, which needs it.
        forceLogin = OnlineParamUtil.getSwitch("login_force_switch");

        //首次登录注册且强制登录时隐藏关闭按钮
        if (isFirstLoginRegister && forceLogin) {
            // `INVISIBLE` rather than `GONE`, so the button keeps its layout space.
            getBinding().ivClose.setVisibility(View.INVISIBLE);
        } else {
            getBinding().ivClose.setVisibility(View.VISIBLE);
        }

        //获取oaid
        if (shouldGetOaid)
            getOaid();
    }

    /**
     * 界面交互
     */
    private void initEvent() {
        getBinding().ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Close behaves differently depending on the current screen: on the first screen
                // it leaves the activity, and on any other screen it returns to the first screen.
                if (getSupportFragmentManager().findFragmentById(R.id.fl_content) instanceof LoginRegisterFragment) {
                    if (isFirstLoginRegister) {
                        //注册页面点击关闭按钮
                        EventUtils.onEvent(mActivity, "sign_skip_clicks");
                    }
                    //拦截判断跳转到主页
                    if (!ActivityUtils.isExistMainActivity(mActivity, MainActivity.class)) {
                        // The main screen is started only when `ActivityUtils` reports none
                        // exists; the activity finishes either way.
                        JumpActivityUtils.toMain(mActivity);
                    }
                    finish();
                } else {
                    showFragment(AccountActivity.LOGIN_REGISTER, "");
                }
            }
        });
    }

    /**
     * @param type        1:注册登录，2:密码登录，3:注册，4:忘记密码
     * @param phoneNumber
     */
    private void showFragment(int type, String phoneNumber) {
        // Any type other than the four constants changes nothing.
        switch (type) {
            case LOGIN_REGISTER:
                if (loginRegisterFragment == null) {
                    loginRegisterFragment = new LoginRegisterFragment();
                }
                // `replace` removes whatever the container holds. `commitAllowingStateLoss` lets
                // the switch run even after state was saved, at the cost that such a change may
                // not survive a restore.
                getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, loginRegisterFragment).commitAllowingStateLoss();
                break;
            case LOGIN:
                if (loginFragment == null) {
                    loginFragment = new LoginFragment();
                }
                loginFragment.setPhoneNumber(phoneNumber);
                loginFragment.setHasPassword(hasPassword);
                getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, loginFragment).commitAllowingStateLoss();
                // Moving to a screen other than the first reveals the close button, so the
                // hidden-close rule applies only while the first screen is shown.
                if (getBinding().ivClose.getVisibility() == View.INVISIBLE) getBinding().ivClose.setVisibility(View.VISIBLE);
                break;
            case REGISTER:
                if (registerFragment == null) {
                    registerFragment = new RegisterFragment();
                }
                registerFragment.setPhoneNumber(phoneNumber);
                getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, registerFragment).commitAllowingStateLoss();
                if (getBinding().ivClose.getVisibility() == View.INVISIBLE) getBinding().ivClose.setVisibility(View.VISIBLE);
                break;
            case FORGET_PASSWORD:
                if (forgetPasswordFragment == null) {
                    forgetPasswordFragment = new ForgetPasswordFragment();
                }
                forgetPasswordFragment.setPhoneNumber(phoneNumber);
                getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, forgetPasswordFragment).commitAllowingStateLoss();
                if (getBinding().ivClose.getVisibility() == View.INVISIBLE) getBinding().ivClose.setVisibility(View.VISIBLE);
                break;
        }
    }

    public boolean isFirstLoginRegister() {
        return isFirstLoginRegister;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding to EasyPermissions is what dispatches the result to `onPermissionsGranted` or
        // `onPermissionsDenied` below.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Only request code 3 is handled; the fragment is told `true` here and `false` in the
        // denied callback, and nothing happens if it was never created.
        if (requestCode == 3) {
            if (loginRegisterFragment != null) {
                loginRegisterFragment.toShanYanLogin(true);
            }
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        if (requestCode == 3) {
            if (loginRegisterFragment != null) {
                loginRegisterFragment.toShanYanLogin(false);
            }
        }
    }

    /**
     * 获取oaid，通过在线参数控制是否需要获取oaid
     */
    private void getOaid() {
        // The whole fetch runs only when no OAID is cached; a stored OAID makes this method do
        // nothing.
        String oaid = AppStateManager.getInstance().getOAID();
        // The switch value must start with `on` to enable fetching and carries the certificate
        // address after the first `@`; the default is used when the online parameter is absent.
        String oaidSwitch = OnlineParamUtil.getString("oaid_switch", "on@http://certs.example/cert/testpaper2024.pem");
        if (StringUtil.isBlank(oaid)) {
            //如果oaid为空，在进行获取逻辑
            if (oaidSwitch.startsWith("on")) {
                String[] split = oaidSwitch.split("@");
                // `split[1]` is the text between the first and second `@`.
                String oaidUrl = split[1];
                DownTools.getPemFile(getApplicationContext(), oaidUrl, new GetOaidListener() {
                    @Override
                    public void get(String res) {
                        try {
                            if (!StringUtil.isBlank(res)) {
                                // The downloaded text is used as the certificate, and the SDK is
                                // started only when `InitCert` accepts it; a blank download ends
                                // the attempt.
                                if (MdidSdkHelper.InitCert(getApplicationContext(), res)) {
                                    try {
                                        // Timeout of 5000 ms. An `Error` thrown by this call is
                                        // printed and initialisation still goes ahead.
                                        MdidSdkHelper.setGlobalTimeout(5 * 1000L);
                                    } catch (Error e) {
                                        e.printStackTrace();
                                    }
                                    MdidSdkHelper.InitSdk(getApplicationContext(), true, true, false, false, new IIdentifierListener() {
                                        @Override
                                        public void onSupport(IdSupplier _supplier) {
                                            // A null supplier ends the attempt without storing
                                            // anything.
                                            if (_supplier == null) return;

                                            //直接获取oaid，不进行权限检查
                                            String oaid = _supplier.getOAID();
                                            if (StringUtil.isBlank(oaid)) {//获取失败，在进行权限检查
                                                // The stored permission flag is set to true before
                                                // the request below, so once a request has been
                                                // made, later blank results return here instead of
                                                // asking again.
                                                if (AppStateManager.getInstance().getOaidPermission()) {
                                                    return;
                                                }
                                                boolean querySupport = _supplier.isSupportRequestOAIDPermission();
                                                boolean getSupport = _supplier.isSupported();
                                                boolean enable = _supplier.isLimited();
                                                // All three must hold (a permission request is
                                                // supported, the identifier is supported, and it is
                                                // limited) before the permission is requested.
                                                if (querySupport && getSupport && enable) {
                                                    AppStateManager.getInstance().setOaidPermission(true);
                                                    MdidSdkHelper.requestOAIDPermission(getApplicationContext(), new IPermissionCallbackListener() {
                                                        @Override
                                                        public void onGranted(String[] oaids) {
                                                            // When granted, the whole method runs again: it
                                                            // checks the cache, downloads the certificate and
                                                            // starts the SDK anew. Denial and ask-again do
                                                            // nothing.
                                                            getOaid();
                                                        }

                                                        @Override
                                                        public void onDenied(List<String> oaids) {

                                                        }

                                                        @Override
                                                        public void onAskAgain(List<String> oaids) {

                                                        }
                                                    });
                                                }
                                            } else {//获取成功
                                                // Caching the OAID makes later `getOaid` calls stop
                                                // at the blank check; the same value is then
                                                // uploaded through `AppUtils.uploadActive`.
                                                AppStateManager.getInstance().setOAID(oaid);
                                                AppUtils.uploadActive(oaid, getApplicationContext());
                                            }
                                        }
                                    });
                                }
                            }
                        } catch (Error e) {

                        }
                    }
                });
            }
        }
    }
}
