package com.solreno.testpaper.ui.folder.contract;

import android.widget.ImageView;

import com.solreno.testpaper.base.mvp.IBaseView;
import com.solreno.testpaper.ui.folder.bean.SearchCondition;
import com.solreno.testpaper.ui.folder.bean.SearchResultByCondition;
import com.solreno.testpaper.ui.testpaper.bean.Paper;

import java.util.List;

public interface SearchPaperContract {

    interface Presenter {
        void searchPaper(String paperName, String isPlusPaper,
                         String subSearch);

        void searchMorePaper(String paperName, String isPLusPaper,
                             String subSearch, boolean isClearData);

        void getHotTag(String isPlusPaper);

        void searchFolderPaper(String paperName);

        void addFolder(Paper paper, String folderId, String paperId, String source,
                       ImageView ivCollected);

        void getSearchCondition(String missionPoint, String subject);
    }


    interface View extends IBaseView {
        void searchResult(boolean success, SearchResultByCondition paperList);

        void searchMoreResult(boolean success, SearchResultByCondition paperList, boolean isClearData);

        void getSearchConditionResult(boolean success, SearchCondition searchCondition);

        void searchFail();

        void searchNoData();

        void searchSuccess(List<Paper> paperList);

        void addFolderSuccess(ImageView iv, String folderId, Paper paper);

        void showHotSearchTag(String hotKeyword);

    }
}
