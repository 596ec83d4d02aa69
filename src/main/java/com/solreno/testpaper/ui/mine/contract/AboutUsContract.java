/*
 * Pairs an about-us view with its presenter; neither interface adds any methods.
 */
package com.solreno.testpaper.ui.mine.contract;

import com.solreno.testpaper.base.mvp.IBaseView;

public interface AboutUsContract {
    interface View extends IBaseView {

    }

    interface Presenter {

    }
}
