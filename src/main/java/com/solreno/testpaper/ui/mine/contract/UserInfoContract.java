package com.solreno.testpaper.ui.mine.contract;

import com.solreno.testpaper.base.mvp.IBaseView;

public interface UserInfoContract {

    interface View extends IBaseView {
        void modifyUserInfoSuccess();
    }

    interface Presenter {
        /**
         * Every field, the birth date included, is passed as a string.
         */
        void uploadInfo(String phone, String nick, String gender, String birthDate, String avatar);
    }
}
