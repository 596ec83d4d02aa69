package com.solreno.testpaper.ui.padUi.contract;

import com.solreno.testpaper.base.mvp.IBaseView;
import com.solreno.testpaper.ui.testpaper.bean.PaperSetList;

/**
 * Both View callbacks get the subjectId back along with the paper sets and an isLast flag.
 */
public interface IFolderAddPaperSetContract {

    interface Presenter {
        void queryPapers(String subjectId, int page);

        void queryMorePapers(String categoryId);
    }

    interface View extends IBaseView {

        void showPapers(PaperSetList paperSetList, String subjectId, boolean isLast);

        void showMorePapers(PaperSetList paperSetList, String subjectId, boolean isLast);
    }
}
