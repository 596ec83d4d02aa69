/*
 * Declares the presenter-to-view contract for a video catalog and question-practice screen. Every
 * presenter request returns void and has a view callback of matching name that delivers its
 * result: getVideoCatalog to showVideoCatalog, getChoiceSubjectMaterialList to
 * showChoiceSubjectMaterial, getSeniorOtherMedia to showSeniorOtherMedia, getQuestionListStudy to
 * goQuestionListStudy, and screenMaterialPaper to showMaterialPaper. Each callback reports failure
 * through a boolean flag rather than a separate method.
 */
package com.solreno.testpaper.ui.video.contract;

import android.app.Activity;

import com.solreno.testpaper.base.mvp.IBaseView;
import com.solreno.testpaper.ui.recite.bean.PaperVersionRecite;
import com.solreno.testpaper.ui.testpaper.bean.Paper;
import com.solreno.testpaper.ui.video.bean.QuestionDataApp;
import com.solreno.testpaper.ui.video.bean.Video;

import java.util.List;

public interface VideoContract {

    /**
     * getChoiceSubjectMaterialList takes a refresh flag of the same kind that
     * showChoiceSubjectMaterial receives as its refresh argument.
     */
    interface Presenter {
        /**
         * 视频讲解目录
         */
        void getVideoCatalog(Activity activity, int version);
        /**
         * 选择题专项练习
         */
        void getChoiceSubjectMaterialList(boolean refresh);

        /**
         * 高中选择题专项练习
         */
        void getSeniorOtherMedia(String subjects, int version);

        /**
         * 视频题目
         */
        void getQuestionListStudy(String subject, int sectionId, String paperName, String chapterId, String source);

        /**
         * 材料名称
         */
        void screenMaterialPaper(String subject, String version, String book, String chapter, String section,
                                 String versionName, String bookName, String paperName, String source);
    }

    /**
     * Several callbacks echo the request's identifiers (paper name, chapter, section, source) back
     * to the view; sectionId goes out as an int in getQuestionListStudy but comes back as a
     * String.
     */
    interface View extends IBaseView {
        /**
         * 展示视频讲解目录
         *
         * @param catalog 目录数据
         * @param success 请求是否成功
         */
        void showVideoCatalog(List<Video> catalog, boolean success);
        /**
         * 展示选择题类型
         *
         * @param paperVersionList 目录数据
         * @param isSuccess        请求是否成功
         * @param refresh          是否刷新
         */
        void showChoiceSubjectMaterial(List<PaperVersionRecite> paperVersionList, boolean isSuccess, boolean refresh);

        /**
         * 高中选择题专项练习
         *
         * @param success 请求是否成功
         */
        void showSeniorOtherMedia(boolean success);

        /**
         * 错误专项练习页面展示
         */
        void goQuestionListStudy(QuestionDataApp questionData,boolean isSuccess,String paperName,String chapterId,String sectionId,String source);

        /**
         * 材料
         */
        void showMaterialPaper(List<Paper> paperList, boolean isSuccess, String chapterId, String sectionId, String versionName,
                               String bookName, String paperName, String source);
    }
}
