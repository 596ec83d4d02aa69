/*
 * Declares the Presenter and View for the paper home screen. They cover paper sets by category and
 * grade with a load-more form, tags by grade, the hot search tag, and paper sets by category and
 * setting. They also cover local schools by area and a cover by book and version id. The paper set
 * and type callbacks carry a success flag, while the tag, hot tag and local school callbacks take
 * only data. Grade is an int in the category and type queries but a String in getTag.
 */
package com.solreno.testpaper.ui.testpaper.contract;

import com.solreno.testpaper.base.mvp.IBaseView;
import com.solreno.testpaper.ui.testpaper.bean.LocalSchoolBean;
import com.solreno.testpaper.ui.testpaper.bean.PaperSetCollection;
import com.solreno.testpaper.ui.testpaper.bean.PaperSetList;
import com.solreno.testpaper.ui.testpaper.bean.TagDetail;

import java.util.List;

/**
 * 试卷首页逻辑
 */
public interface TestPaper2Contract {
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
         * 查询卷子类型
         */
        void getPaperSetByType(String category, String setting, int grade);
        /**
         * 获取热搜标签
         */
        void getHotTag();
        //获取本地题库学校
        void getLocalSchool(String area);

        /**
         * 测试宝封面内容获取
         */
        void getMaterialCover(String bookId, int versionId);
    }

    interface View extends IBaseView{
        //展示热搜标签
        void showHotSearchTag(String tag);
        //展示标签
        void showTag(List<TagDetail> tagDetailList);
        //显示卷子
        void showPaperSets(PaperSetList paperSetList, boolean successFul);
        /**
         * Takes the same PaperSetList and success flag as showPaperSets.
         */
        void showMorePaperSets(PaperSetList paperSetList, boolean successFul);
        //查询卷子类型
        void showPaperSetByType(List<PaperSetCollection> paperSetCollectionList, boolean successFul);
        //获取本地学校题库
        void showLocalSchool(List<LocalSchoolBean> localSchoolBeanList);

        /**
         * 显示测试宝封面内容
         */
        void showMaterialCover(String materialCoverUrl, boolean isSuccess);
    }
}
