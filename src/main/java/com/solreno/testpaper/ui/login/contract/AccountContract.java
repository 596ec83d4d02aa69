/*
 * Pairs a view that adds nothing to IBaseView with a presenter offering three argument-free
 * navigation requests.
 */
package com.solreno.testpaper.ui.login.contract;

import com.solreno.testpaper.base.mvp.IBaseView;

/**
 * 账号页：登录、注册、一键登录之间的切换
 */
public interface AccountContract {
    interface View extends IBaseView {
    }

    interface Presenter {
        void toRegister();

        void toLoginRegister();

        void toLogin();
    }
}
