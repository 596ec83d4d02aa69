package com.solreno.testpaper.ui.mine.contract;

import com.solreno.testpaper.base.mvp.IBaseView;

public interface SettingContract {

    interface Presenter {
        /**
         * Takes the phone number and a code. finishWork is the view's only callback.
         */
        void cancelAccount(String phone, String code);
    }

    interface View extends IBaseView {
        void finishWork();
    }
}
