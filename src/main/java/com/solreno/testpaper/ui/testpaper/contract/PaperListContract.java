/*
 * Declares the Presenter and View for the paper list screen. They cover filtering papers by a
 * ScreenCondition or by subject, version and book, paging further results, loading filter options
 * and materials, and adding a paper to a folder. Each paper query has a first-load form and a
 * load-more form. screenPaper and the first-load View callback both take an isTerm flag, while the
 * load-more forms do not. loadDataFail and loadNoData are separate callbacks that take no
 * arguments.
 */
package com.solreno.testpaper.ui.testpaper.contract;

import android.widget.ImageView;

import com.solreno.testpaper.base.mvp.IBaseView;
import com.solreno.testpaper.ui.testpaper.bean.Paper;
import com.solreno.testpaper.ui.testpaper.bean.PaperConditionData;
import com.solreno.testpaper.ui.testpaper.bean.PaperVersion;
import com.solreno.testpaper.ui.testpaper.bean.ScreenCondition;

import java.util.List;

/**
 * 试卷-试卷列表
 */
public interface PaperListContract {
    interface Presenter {
        /**
         * 获取材料
         */
        void getMaterial(String subjectId);

        /**
         * 获取试卷筛选条件
         */
        void getPaperScreenCondition(String tag, int dataCount);

        /**
         * 筛选试卷
         */
        void screenPaper(String type, String orderType, ScreenCondition screenCondition, boolean isTerm);

        /**
         * 筛选试卷：加载更多
         */
        void screenMorePaper(String type, String orderType, ScreenCondition screenCondition);

        /**
         * 筛选材料内容
         */
        void screenMaterialPaper(String subjectId, String versionId, String bookId);
        /**
         * 筛选材料内容：加载更多
         */
        void screenMoreMaterialPaper(String subjectId, String versionId, String bookId);
        /**
         * 添加试卷到文件夹
         *
         */
        void addFolder(Paper paper, String folderId, String folderName, String folderType, int[] pos, ImageView view);
    }

    interface View extends IBaseView {
        void loadDataSuccess(List<Paper> paperList, int count, boolean isTerm);
        void loadMoreDataSuccess(List<Paper> paperList, int count);
        void loadDataFail();
        void loadNoData();
        /**
         * Unlike the paper list callbacks, the callbacks for conditions and materials carry an
         * isSuccess flag next to their data.
         */
        void showPaperScreenCondition(PaperConditionData paperConditionData, boolean isSuccess);
        void showMaterial(List<PaperVersion> paperVersionList, boolean isSuccess);
        /**
         * Takes the same pos and view that Presenter.addFolder accepts, plus the
         * folder name and paper.
         */
        void addFolderSuccess(int[] pos, ImageView view, String folderName, Paper paper);
    }
}
