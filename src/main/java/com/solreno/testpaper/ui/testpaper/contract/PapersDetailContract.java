/*
 * Declares the Presenter and View for the paper set detail screen. They cover favoriting a set,
 * reading its filter conditions, and fetching the papers that match the grade, subject, area, year
 * and isDone filters, with a load-more form. They also cover adding papers to a folder, looking up
 * local schools, exporting papers to a file, querying set details and checking member card cost.
 * Most View callbacks take a boolean success flag beside their data; addFolderSuccess does not.
 * Paper set ids are longs, but operatePaperSet takes the set id as a String.
 */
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
    interface View extends IBaseView {
        void addFolderSuccess(String folderName, List<Paper> paperList);

        void operatePaperSetResult(boolean success, boolean isFavorite);
        void getPaperSetConditionResult(boolean success, PaperSetPaperCondition paperSetPaperCondition);
        void getPaperInPaperSetByConditionResult(boolean success, PaperList paperList);
        void getMorePaperInPaperSetByConditionResult(boolean success, PaperList paperList);

        void showLocalSchool(boolean successful, List<LocalSchoolBean> localSchoolBeanList);
        /**
         * Carries the same List of Paper, PaperFileFormat and File types that both export requests
         * take.
         */
        void shareDocument(boolean success, List<Paper> papers, PaperFileFormat format, File file);

        void showPaperSetDetail(PaperSetDetail paperSetDetail, boolean successful);
        void showMemberCardCost(boolean successful);
    }

    interface Presenter {
        void operatePaperSet(String setId, boolean isFavorite);
        void getPaperSetCondition(long paperSetId);
        /**
         * The More variant takes the same filters; the presenter keeps the page number, so the
         * caller does not track paging.
         */
        void getPaperInPaperSetByCondition(long paperSetId, String grades, String subjects, String areas, String years, int isDone);
        void getMorePaperInPaperSetByCondition(long paperSetId, String grades, String subjects, String areas, String years, int isDone);
        void addFolder(List<Paper> paperList, String folderId, String folderName, String source);

        /**
         * Both arguments are names: the area name and the category name.
         */
        void getLocalSchool(String localArea, String category);

        /**
         * 导出文档
         *
         */
        void exportDocument(List<Paper> paperList, String source, PaperFileFormat format, String fileName, File file);

        /**
         * Has exactly the same parameters as exportDocument; only the method name tells the two
         * apart.
         */
        void exportPurchaseDocument(List<Paper> paperList, String source, PaperFileFormat format, String fileName, File file);

        void queryPaperSetDetail(long paperSetId);

        //会员卡购买费用
        void memberCardCost(String paperIds);
    }
}
