/*
 * The view adds nothing to IBaseView, and the presenter's quickLogin takes a single token string.
 */
package com.solreno.testpaper.ui.login.contract;

import com.solreno.testpaper.base.mvp.IBaseView;

/**
 * 一键登录
 */
public interface QuickLoginContract {
    interface View extends IBaseView {
    }

    interface Presenter {
        void quickLogin(String token);
    }
}
