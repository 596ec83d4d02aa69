package com.solreno.testpaper.ui.video.contract;

import android.app.Activity;

import com.solreno.testpaper.base.mvp.IBaseView;
import com.solreno.testpaper.ui.recite.bean.PaperVersionRecite;
import com.solreno.testpaper.ui.testpaper.bean.Paper;
import com.solreno.testpaper.ui.video.bean.QuestionDataApp;
import com.solreno.testpaper.ui.video.bean.Video;

import java.util.List;

public interface VideoContract {

    interface Presenter {
        /**
         * 视频讲解目录
         */
        void getVideoCatalog(Activity activity, int type);
        /**
         * 选择题专项练习
         */
        void getChoiceSubjectMaterialList(boolean loadAll);

        /**
         * 高中选择题专项练习
         */
        void getSeniorOtherMedia(String subject, int state);

        /**
         * 视频题目
         */
        void getQuestionListStudy(String grade, int startPage, String subjectId, String pointId, String sectionId);

        /**
         * 材料名称
         */
        void screenMaterialPaper(String papersType, String category, String grade, String fold, String year,
                                 String paperSource, String showLoading, String paperType, String state);
    }

    interface View extends IBaseView {
        /**
         * 展示视频讲解目录
         *
         * @param catalog   目录数据
         * @param isReScore 重新评分
         */
        void showVideoCatalog(List<Video> catalog, boolean isReScore);
        /**
         * 展示选择题类型
         *
         * @param background 目录数据
         * @param noNetWork  无网络
         * @param isPull     是否下拉
         */
        void showChoiceSubjectMaterial(List<PaperVersionRecite> background, boolean noNetWork, boolean isPull);

        /**
         * 高中选择题专项练习
         *
         * @param isReScore 重新评分
         */
        void showSeniorOtherMedia(boolean isReScore);

        /**
         * 错误专项练习页面展示
         */
        void goQuestionListStudy(QuestionDataApp list,boolean isChoiceSubject,String doQuestion,String subjectId,String difficulty,String source);

        /**
         * 材料
         */
        void showMaterialPaper(List<Paper> paper, boolean isLoadAll, String papersType, String category, String grade,
                               String fold, String year, String paperSource);
    }
}
