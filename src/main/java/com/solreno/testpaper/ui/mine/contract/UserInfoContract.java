package com.solreno.testpaper.ui.mine.contract;

import com.solreno.testpaper.base.mvp.IBaseView;

public interface UserInfoContract {

    interface View extends IBaseView {
        void modifyUserInfoSuccess();
    }

    interface Presenter {
        /**
         * Every field, the grade included, is passed as a string.
         */
        void uploadInfo(String phoneNumber, String nickName, String avatar, String grade, String area);
    }
}
