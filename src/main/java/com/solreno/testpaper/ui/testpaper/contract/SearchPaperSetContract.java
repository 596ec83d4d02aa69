/*
 * Declares a search for papers within one paper set by key, with a load-more form, and a way to
 * add a paper to a folder. Both search callbacks take a success flag and a PaperList.
 * addFolderSuccess receives an ImageView, as addFolder does, along with the folder name and the
 * paper.
 */
package com.solreno.testpaper.ui.testpaper.contract;

import android.widget.ImageView;

import com.solreno.testpaper.base.mvp.IBaseView;
import com.solreno.testpaper.ui.testpaper.bean.Paper;
import com.solreno.testpaper.ui.testpaper.bean.PaperList;

public interface SearchPaperSetContract {
    interface View extends IBaseView {
        void addFolderSuccess(ImageView image, String folderName, Paper paper);
        void searchPaperInPaperSet(boolean success, PaperList paperList);
        void searchMorePaperInPaperSet(boolean success, PaperList paperList);
    }

    interface Presenter {
        void addFolder(Paper paper, String folderId, String folderName, String folderType, ImageView imageView);
        /**
         * Neither search takes a page number; the presenter keeps the page index.
         */
        void searchPaperInPaperSet(long setId, String key);
        void searchMorePaperInPaperSet(long setId, String key);
    }
}
