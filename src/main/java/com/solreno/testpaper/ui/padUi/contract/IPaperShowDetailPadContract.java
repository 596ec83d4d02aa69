/*
 * Declares empty Presenter and View interfaces; View adds nothing beyond IBaseView.
 */
package com.solreno.testpaper.ui.padUi.contract;

import com.solreno.testpaper.base.mvp.IBaseView;

public interface IPaperShowDetailPadContract {
    interface Presenter {

    }

    interface View extends IBaseView {

    }
}
