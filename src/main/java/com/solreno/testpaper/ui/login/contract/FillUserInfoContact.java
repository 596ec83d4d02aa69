/*
 * The presenter uploads five profile strings keyed by phone number, and the view hears the outcome
 * through uploadSuccess or uploadFail.
 */
package com.solreno.testpaper.ui.login.contract;

import com.solreno.testpaper.base.mvp.IBaseView;

/**
 * 完善用户信息
 */
public interface FillUserInfoContact {
    interface View extends IBaseView {
        void uploadSuccess();

        void uploadFail();
    }

    interface Presenter {
        void uploadInfo(String phoneNumber, String nickName, String avatar, String grade, String area);
    }
}
