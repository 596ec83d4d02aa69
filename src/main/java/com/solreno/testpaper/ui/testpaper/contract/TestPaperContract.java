/*
 * Declares the Presenter and View for the paper home screen. They cover paper sets by category and
 * grade with a load-more form, tags, the hot search tag, and blind papers. getBlindSubject takes a
 * subject, and showBlindPaperSubject takes a single Paper. getBlindPaper takes a grade and a
 * batchIndex, and showBlindPaper takes a PaperList. Only the two paper set callbacks carry a
 * success flag.
 */
package com.solreno.testpaper.ui.testpaper.contract;

import com.solreno.testpaper.base.mvp.IBaseView;
import com.solreno.testpaper.ui.testpaper.bean.Paper;
import com.solreno.testpaper.ui.testpaper.bean.PaperList;
import com.solreno.testpaper.ui.testpaper.bean.PaperSetList;
import com.solreno.testpaper.ui.testpaper.bean.TagDetail;

import java.util.List;

public interface TestPaperContract {
    /**
     * Both category queries take the grade as an int, not a page number.
     */
    interface Presenter {
        /***
         * 根据分类Id和页数查询更多资源列表
         */
        void queryMorePaperSetsByCategory(String category, int grade);
        /**
         * 根据分类查询当前分类下的资源列表
         */
        void queryPaperSetsByCategory(String category, int grade);

        /**
         * 获取标签
         */
        void getTag(String grade);
        /**
         * 获取热搜标签
         */
        void getHotTag();

        /**
         * 获取盲打试卷名称
         */
        void getBlindSubject(String subject);
        /**
         * 获取盲打试卷
         */
        void getBlindPaper(String grade, int batchIndex);
    }

    interface View extends IBaseView{
        //展示热搜标签
        void showHotSearchTag(String tag);
        //展示标签
        void showTag(List<TagDetail> tagDetailList);
        //显示卷子
        void showPaperSets(PaperSetList paperSetList, boolean successFul);
        void showMorePaperSets(PaperSetList paperSetList, boolean successFul);

        //显示盲打试卷名称
        void showBlindPaperSubject(Paper paper);
        //显示盲打试卷
        void showBlindPaper(PaperList paperList);
    }
}
