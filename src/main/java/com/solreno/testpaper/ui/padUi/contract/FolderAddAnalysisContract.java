package com.solreno.testpaper.ui.padUi.contract;

import com.solreno.testpaper.base.mvp.IBaseView;
import com.solreno.testpaper.ui.video.bean.CatalogueThematic;
import com.solreno.testpaper.ui.video.bean.DataBean;
import com.solreno.testpaper.ui.video.bean.PointRank;

import java.util.List;

/**
 * Each Presenter request has a matching View callback, and every View callback gets an isSuccess
 * flag along with its result.
 */
public interface FolderAddAnalysisContract {

    interface Presenter {
        void getThematicPointTree(String subjectId);

        void getPointRank(int subjectId);

        void getErrorQuestion(String subjectId);
    }

    interface View extends IBaseView {
        void showThematicPointTree(List<CatalogueThematic> catalogueThematics, boolean isSuccess);

        void showPointRank(List<PointRank> pointRanks, boolean isSuccess);

        void showErrorQuestion(DataBean dataBean, boolean isSuccess);
    }
}
