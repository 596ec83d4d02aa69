package com.solreno.testpaper.ui.login.contract;

import com.solreno.testpaper.base.mvp.IBaseView;

public interface ForgetPasswordContract {
    interface View extends IBaseView {
    }

    interface Presenter {
    }
}
