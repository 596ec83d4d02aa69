package com.solreno.testpaper.ui.padUi.contract;

import com.solreno.testpaper.base.mvp.IBaseView;
import com.solreno.testpaper.ui.testpaper.bean.PaperVersion;
import com.solreno.testpaper.ui.video.bean.CatalogueBook;

import java.util.List;

public interface VideoShowPadContract {
    interface Presenter {
        void getBookPointTree(Integer subjectId, Integer bookId);

        /**
         * grade and subjectId are Strings here, unlike the Integer subjectId in getBookPointTree.
         */
        void getSubjectMaterial(String grade, String subjectId);
    }

    interface View extends IBaseView {
        void showBookPointTree(List<CatalogueBook> catalogueBooks, boolean hasBook);
        /**
         * Here the flag comes before the list, the reverse of showBookPointTree.
         */
        void showSubjectMaterial(boolean hasData, List<PaperVersion> paperVersions);
    }
}
