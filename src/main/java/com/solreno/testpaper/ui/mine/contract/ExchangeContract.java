/*
 * The presenter activates a member card from a code; the view receives success, a status, a
 * message, a LocalUser and a VIP deadline.
 */
package com.solreno.testpaper.ui.mine.contract;

import com.solreno.testpaper.base.bean.LocalUser;
import com.solreno.testpaper.base.mvp.IBaseView;

public interface ExchangeContract {
    interface View extends IBaseView {
        void careActive(boolean success, int status, String message, LocalUser user, String vipDeadline);
    }

    interface Presenter {
        void memberCareActive(String code);
    }
}
