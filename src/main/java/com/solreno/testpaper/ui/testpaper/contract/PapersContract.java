package com.solreno.testpaper.ui.testpaper.contract;

import com.solreno.testpaper.base.mvp.IBaseView;
import com.solreno.testpaper.ui.testpaper.bean.PaperSetList;

public interface PapersContract {
    interface View extends IBaseView {
        /**
         * Both callbacks take the category, so one view can tell which category a result belongs
         * to.
         */
        void showMorePapers(PaperSetList paperSetList, String category, boolean isSuccess);
        void showPapers(PaperSetList paperSetList, String category, boolean isSuccess);
    }

    interface Presenter {
        /***
         * 根据分类Id查询更多资源列表
         */
        void queryMorePapers(String category);
        /**
         * 根据分类Id查询当前分类下的资源列表
         */
        void queryPapers(String category);

    }
}
