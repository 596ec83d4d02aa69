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
    /**
     * Most searches come in pairs: one call for the first page or a refresh, and a More call for
     * the following page.
     */
    interface Presenter {
        /**
         * 获取材料
         */
        void getMaterial(String paperId);

        /**
         * 获取试卷筛选条件
         */
        void getPaperScreenCondition(String paperId, int planId);

        /**
         * 筛选试卷
         */
        void screenPaper(String categoryId, String screenKey, ScreenCondition screenCondition, boolean isRefresh);

        /**
         * 筛选试卷：加载更多
         */
        void screenMorePaper(String categoryId, String screenKey, ScreenCondition screenCondition);

        /**
         * 筛选材料内容
         */
        void screenMaterialPaper(String paperId, String key, String value);
        /**
         * 筛选材料内容：加载更多
         */
        void screenMoreMaterialPaper(String paperId, String screenKey, String screenValue);
        /**
         * 添加试卷到文件夹
         *
         */
        void addFolder(Paper paper, String folderSavePath, String folderName, String parentId, int[] fileIds, ImageView image);
    }

    interface View extends IBaseView {
        /**
         * A load has three outcomes, data, no data or failure, and each has its own callback.
         */
        void loadDataSuccess(List<Paper> paperList, int pageSize, boolean hasData);
        void loadMoreDataSuccess(List<Paper> paperList, int pageSize);
        void loadDataFail();
        void loadNoData();
        void showPaperScreenCondition(PaperConditionData paperConditionData, boolean findPaperParent);
        void showMaterial(List<PaperVersion> paperVersionList, boolean isRefresh);
        /**
         * Takes the same fileIds and ImageView types that Presenter.addFolder accepts, plus the
         * folder name and paper.
         */
        void addFolderSuccess(int[] fileIds, ImageView image, String folderName, Paper paper);
    }
}
