package com.solreno.testpaper.ui.testpaper.contract;

import com.solreno.testpaper.base.mvp.IBaseView;
import com.solreno.testpaper.ui.testpaper.bean.LocalSchoolBean;
import com.solreno.testpaper.ui.testpaper.bean.Paper;
import com.solreno.testpaper.ui.testpaper.bean.PaperFileFormat;
import com.solreno.testpaper.ui.testpaper.bean.PaperList;
import com.solreno.testpaper.ui.testpaper.bean.PaperSetDetail;
import com.solreno.testpaper.ui.testpaper.bean.PaperSetPaperCondition;

import java.io.File;
import java.util.List;

public interface PapersDetailContract {
    /**
     * Most callbacks take a success flag first, so failures arrive through the same method as
     * results.
     */
    interface View extends IBaseView {
        void addFolderSuccess(String folderId, List<Paper> paperList);

        void operatePaperSetResult(boolean success, boolean isCollector);
        void getPaperSetConditionResult(boolean success, PaperSetPaperCondition paperSetPaperCondition);
        void getPaperInPaperSetByConditionResult(boolean success, PaperList paperList);
        void getMorePaperInPaperSetByConditionResult(boolean success, PaperList paperList);

        void showLocalSchool(boolean successful, List<LocalSchoolBean> localSchoolBeanList);
        void shareDocument(boolean success, List<Paper> papers, PaperFileFormat format, File file);

        void showPaperSetDetail(PaperSetDetail paperSetDetail, boolean successful);
        void showMemberCardCost(boolean successful);
    }

    interface Presenter {
        void operatePaperSet(String paperSetId, boolean isCollect);
        /**
         * Paper set ids are long here but a String in operatePaperSet, so callers convert between
         * the two.
         */
        void getPaperSetCondition(long paperSetId);
        /**
         * The More variant takes the same filters and an explicit page number, so the caller
         * tracks paging.
         */
        void getPaperInPaperSetByCondition(long paperSetId, String index, String typeId, String subjectId, String gradeId, int page);
        void getMorePaperInPaperSetByCondition(long paperSetId, String index, String typeId, String subjectId, String gradeId, int page);
        void addFolder(List<Paper> paperList, String fileId, String fileName, String parentId);

        /**
         * paperIds is a single String, not a list of papers.
         */
        void getLocalSchool(String yearId, String paperIds);

        /**
         * 导出文档
         *
         */
        void exportDocument(List<Paper> paperList, String source, PaperFileFormat format, String fileName, File file);

        /**
         * Takes the same parameters as exportDocument.
         */
        void exportPurchaseDocument(List<Paper> paperList, String source, PaperFileFormat format, String fileName, File file);

        void queryPaperSetDetail(long paperSetId);

        //会员卡购买费用
        void memberCardCost(String paperIds);
    }
}
