/*
 * The presenter can request a code for a phone number, then reset the password with number, new
 * password and code.
 */
package com.solreno.testpaper.ui.login.contract;

import com.solreno.testpaper.base.mvp.IBaseView;

/**
 * 忘记密码：验证码重设密码
 */
public interface ForgetPasswordContract {
    interface View extends IBaseView {
        void finishWork();
    }

    interface Presenter {
        void forgetPassword(String phoneNumber, String password, String verificationCode);

        void getCode(String phoneNumber);
    }
}
