/*
 * The profile presenter checks membership and fetches a user's BankDetail by id; the view receives
 * a member flag with a MemberState, and the BankDetail.
 */
package com.solreno.testpaper.ui.mine.contract;

import com.solreno.testpaper.base.mvp.IBaseView;
import com.solreno.testpaper.ui.mine.bean.BankDetail;
import com.solreno.testpaper.ui.vip.MemberState;

public interface ProfileContract {
    interface View extends IBaseView {
        void checkMemberResult(boolean isMember, MemberState memberState);
        void showTestPaperDetail(BankDetail bankDetail);
    }

    interface Presenter {
        void checkMember();
        void getTestPaperDetail(String userId);
    }
}
