/*
 * The presenter's checkRegister takes a phone number and quickLogin takes a token. The view
 * answers with login (flagging quick login), register, or completeQuickLogin.
 */
package com.solreno.testpaper.ui.login.contract;

import com.solreno.testpaper.base.mvp.IBaseView;

/**
 * 登录注册合一页：先查手机号是否已注册，再转到登录或注册；也可一键登录
 */
public interface LoginRegisterContract {
    interface View extends IBaseView {
        void login(String phoneNumber, boolean isQuickLogin);

        void register(String phoneNumber);

        void completeQuickLogin();
    }

    interface Presenter {
        void checkRegister(String phoneNumber);

        void quickLogin(String token);
    }
}
