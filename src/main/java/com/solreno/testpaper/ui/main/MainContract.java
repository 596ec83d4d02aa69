package com.solreno.testpaper.ui.main;

import com.solreno.testpaper.base.mvp.IBaseView;

public interface MainContract {
    interface View extends IBaseView {
    }

    interface Presenter {
    }
}
