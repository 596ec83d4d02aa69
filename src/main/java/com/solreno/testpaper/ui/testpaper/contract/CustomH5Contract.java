/*
 * Declares a View that extends IBaseView and a Presenter that checks membership, updates the user
 * by seq, and checks an order by its id and type. The View has separate success and fail callbacks
 * for the member check and for buying, and both buy callbacks take the order type as a String.
 */
package com.solreno.testpaper.ui.testpaper.contract;

import com.solreno.testpaper.base.bean.LocalUser;
import com.solreno.testpaper.base.mvp.IBaseView;
import com.solreno.testpaper.ui.vip.MemberState;

public interface CustomH5Contract {
    interface View extends IBaseView {
        void checkMemberSuccess(MemberState memberState);
        void checkMemberFail();
        void buySuccess(String orderType);
        void buyFail(String orderType);
        void updateUserSuccess(LocalUser localUser);
    }

    interface Presenter {
        void checkMember();
        void updateUser(String seq);
        void checkOrder(String orderId, String orderType);
    }
}
