/*
 * Pairs the main page with its presenter. The presenter issues the requests, and the View methods
 * are how user refreshes, order results and member state come back to the page.
 */
package com.solreno.testpaper.ui.main;

import com.solreno.testpaper.base.bean.LocalUser;
import com.solreno.testpaper.base.mvp.IBaseView;
import com.solreno.testpaper.ui.vip.MemberState;

/**
 * 主页：登录检查、会员状态、支付结果、签到
 */
public interface MainContract {
    interface View extends IBaseView {
        void updateUserSuccess(LocalUser user);

        void buySuccess(String orderNo);

        void buyFail(String orderNo);

        void checkMemberSuccess(boolean isRenew, MemberState memberState);
    }

    interface Presenter {
        void checkLogin();

        void updateUser(String orderNo);

        void checkOrder(String orderNo, String merchandiseId);

        void checkMember(boolean isRenew);

        void sign();
    }
}
