/*
 * The presenter changes a password either with the old password or with a verification code, and
 * can request that code; the view only hears of success.
 */
package com.solreno.testpaper.ui.mine.contract;

import com.solreno.testpaper.base.mvp.IBaseView;

public class ChangePasswordContract {
    public interface View extends IBaseView {
        void changePasswordSuccess();
    }

    public interface Presenter {
        void changePasswordByOriginalPassword(String phoneNumber,String oldPassword, String newPassword);

        void changePasswordByCode(String phoneNumber, String newPassword, String verificationCode);

        void getCode(String phoneNumber);
    }
}
