/*
 * Declares the view and presenter for paper search. The presenter runs searches by content,
 * category and subject ids, pages more results, fetches hot tags and search conditions, and adds a
 * paper to a folder. The view receives results with a success flag, plus separate empty and
 * failure callbacks.
 */
package com.solreno.testpaper.ui.folder.contract;

import android.widget.ImageView;

import com.solreno.testpaper.base.mvp.IBaseView;
import com.solreno.testpaper.ui.folder.bean.SearchCondition;
import com.solreno.testpaper.ui.folder.bean.SearchResultByCondition;
import com.solreno.testpaper.ui.testpaper.bean.Paper;

import java.util.List;

public interface SearchPaperContract {

    interface Presenter {
        void searchPaper(String content, String currentCategory,
                         String subjectIds);

        /**
         * The isPaperList flag given here comes back unchanged in searchMoreResult.
         */
        void searchMorePaper(String content, String currentCategory,
                             String subjectIds, boolean isPaperList);

        void getHotTag(String currentCategory);

        void searchFolderPaper(String paperName);

        /**
         * The ImageView handed to addFolder is returned in addFolderSuccess together with the
         * folder name and paper.
         */
        void addFolder(Paper item, String folderId, String folderName, String folderType,
                       ImageView imageView);

        void getSearchCondition(String currentCategory, String content);
    }


    interface View extends IBaseView {
        void searchResult(boolean success, SearchResultByCondition searchResultByCondition);

        void searchMoreResult(boolean success, SearchResultByCondition searchResultByCondition, boolean isPaperList);

        void getSearchConditionResult(boolean success, SearchCondition searchCondition);

        void searchFail();

        void searchNoData();

        void searchSuccess(List<Paper> paperList);

        void addFolderSuccess(ImageView imageView, String folderName, Paper paper);

        void showHotSearchTag(String hotKeyword);

    }
}
