/*
 * Declares the view callbacks for a purchase success or failure and the presenter call that checks
 * an order by its number and payment type.
 */
package com.solreno.testpaper.ui.vip.contract;

import com.solreno.testpaper.base.mvp.IBaseView;

public interface SinglePurchaseContract {

    interface View extends IBaseView {
        void buySuccess();

        void buyFail();
    }

    interface Presenter {

        void checkOrder(String orderNo, String payType);
    }
}
