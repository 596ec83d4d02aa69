/*
 * The presenter takes a phone number and a credential, which is a password or a code depending on
 * loginType. The view's finishLogin receives the mobile number and the login type.
 */
package com.solreno.testpaper.ui.login.contract;

import com.solreno.testpaper.base.mvp.IBaseView;

/**
 * 登录：loginType "1" 为验证码登录，其余为密码登录
 */
public interface LoginContract {
    interface View extends IBaseView {
        void finishLogin(String userMobile, String loginType);
    }

    interface Presenter {
        void login(String phoneNumber, String credential, String loginType);

        void getCode(String phoneNumber);
    }
}
