package com.solreno.testpaper.ui.padUi.contract;

import com.solreno.testpaper.base.mvp.IBaseView;
import com.solreno.testpaper.ui.testpaper.bean.PaperSetList;

/**
 * Both View callbacks get the category back along with the paper sets and an isSuccess flag.
 */
public interface IFolderAddPaperSetContract {

    interface Presenter {
        void queryPapers(String category, int pageSize);

        void queryMorePapers(String category);
    }

    interface View extends IBaseView {

        void showPapers(PaperSetList paperSetList, String category, boolean isSuccess);

        void showMorePapers(PaperSetList paperSetList, String category, boolean isSuccess);
    }
}
