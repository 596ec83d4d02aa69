package com.solreno.testpaper.ui.mine.contract;

import com.solreno.testpaper.base.mvp.IBaseView;

public interface SettingContract {

    interface Presenter {
        /**
         * Takes the phone number and the user id. finishWork is the view's only callback.
         */
        void cancelAccount(String phoneNumber, String userId);
    }

    interface View extends IBaseView {
        void finishWork();
    }
}
