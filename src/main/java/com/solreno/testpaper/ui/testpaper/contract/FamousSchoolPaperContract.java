package com.solreno.testpaper.ui.testpaper.contract;

import com.solreno.testpaper.base.mvp.IBaseView;
import com.solreno.testpaper.ui.testpaper.bean.LocalSchoolBean;

import java.util.List;

public interface FamousSchoolPaperContract {
    interface View extends IBaseView {
        void showLocalSchool(List<LocalSchoolBean> localSchoolBeanList);
    }

    interface Presenter {
        /**
         * Schools are looked up by area only; the View's showLocalSchool has no failure flag.
         */
        void getLocalSchool(String area);
    }
}
