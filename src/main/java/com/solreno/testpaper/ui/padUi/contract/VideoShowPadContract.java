/*
 * Declares a Presenter that requests a book's point tree and a subject's material versions, and a
 * View that receives each result with a success flag.
 */
package com.solreno.testpaper.ui.padUi.contract;

import com.solreno.testpaper.base.mvp.IBaseView;
import com.solreno.testpaper.ui.testpaper.bean.PaperVersion;
import com.solreno.testpaper.ui.video.bean.CatalogueBook;

import java.util.List;

public interface VideoShowPadContract {
    interface Presenter {
        void getBookPointTree(Integer versionId, Integer bookId);

        /**
         * grade and subjectId are Strings here, unlike the Integer ids in getBookPointTree.
         */
        void getSubjectMaterial(String grade, String subjectId);
    }

    interface View extends IBaseView {
        void showBookPointTree(List<CatalogueBook> catalogueBooks, boolean success);
        /**
         * Here the flag precedes the list, the reverse of showBookPointTree.
         */
        void showSubjectMaterial(boolean success, List<PaperVersion> paperVersions);
    }
}
