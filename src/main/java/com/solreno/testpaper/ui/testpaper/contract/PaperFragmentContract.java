/*
 * Pairs one Presenter request, getPaperTotal, which takes no arguments, with a View callback that
 * receives a BankDetail.
 */
package com.solreno.testpaper.ui.testpaper.contract;

import com.solreno.testpaper.base.mvp.IBaseView;
import com.solreno.testpaper.ui.mine.bean.BankDetail;

public interface PaperFragmentContract {
    interface Presenter {
        void getPaperTotal();
    }

    interface View extends IBaseView {
        void showPaperTotal(BankDetail bankDetail);
    }
}
