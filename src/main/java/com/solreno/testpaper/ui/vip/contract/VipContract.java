/*
 * Declares presenter requests to check an order, check membership and update the user by token,
 * plus view callbacks named for their outcomes; the order callbacks receive the order number.
 */
package com.solreno.testpaper.ui.vip.contract;

import com.solreno.testpaper.base.bean.LocalUser;
import com.solreno.testpaper.base.mvp.IBaseView;
import com.solreno.testpaper.ui.vip.MemberState;

public interface VipContract {

    interface View extends IBaseView {
        void buySuccess(String orderNo);

        void buyFail(String orderNo);

        void checkMemberSuccess(MemberState member);

        void checkMemberFail();

        void updateUserSuccess(LocalUser localUser);
    }

    interface Presenter {

        void checkOrder(String orderNo, String payType);

        void checkMember();

        void updateUser(String token);
    }
}
