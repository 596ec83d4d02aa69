/*
 * Declares empty View and Presenter interfaces; the View only inherits IBaseView.
 */
package com.solreno.testpaper.ui.testpaper.contract;

import com.solreno.testpaper.base.mvp.IBaseView;

public interface CollectionPaperContract {
    interface View extends IBaseView {
    }

    interface Presenter {
    }
}
