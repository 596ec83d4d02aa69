/*
 * The presenter registers with a phone and password, or with a phone, password and code, and it
 * can request a code. finishRegister reports the number and the type string.
 */
package com.solreno.testpaper.ui.login.contract;

import com.solreno.testpaper.base.mvp.IBaseView;

/**
 * 注册：type "0" 为密码注册，"1" 为验证码注册
 */
public interface RegisterContract {
    interface View extends IBaseView {
        void finishRegister(String phoneNumber, String type);
    }

    interface Presenter {
        void registerByPassword(String phoneNumber, String password);

        void registerByCode(String phoneNumber, String password, String verificationCode);

        void getCode(String phoneNumber);
    }
}
