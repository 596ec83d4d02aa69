package com.solreno.testpaper.ui.video.contract;

import android.app.Activity;

import com.solreno.testpaper.base.mvp.IBaseView;
import com.solreno.testpaper.ui.testpaper.bean.Paper;
import com.solreno.testpaper.ui.video.bean.CatalogueBook;
import com.solreno.testpaper.ui.video.bean.QuestionDataApp;
import com.solreno.testpaper.ui.video.bean.VideoContent;
import com.solreno.testpaper.ui.vip.MemberState;

import java.util.List;

public interface VideoShowContract {
    interface Presenter {
        /**
         * 获取视频内容
         */
        void getVideoContent(Activity activity,String grade);
        void getEngVideoContent(Activity activity,String grade);
        void getHighMediaContent(Activity activity,String grade);

        /**
         * 获取课本基本数据
         */
        void getBookPointTree(Integer grade, Integer subjectId);

        void checkMember();

        void getQuestionListStudy(String grade, int startPage, String subjectId, String pointId, String sectionId);
        /**
         * 材料
         */
        void screenMaterialPaper(String papersType, String category, String grade, String fold, String year,
                                 String paperSource, String showLoading, String paperType, String state);
    }

    interface View extends IBaseView {
        /**
         * 更多视频讲解
         *
         * @param isReScore 重新评分
         */
        void showVideoContent(List<VideoContent> contentList, boolean isReScore);
        /**
         * 展示视频本工程
         * @param noNetWork
         */
        void showEngVideoContent(boolean noNetWork);
        /**
         * 展示高中媒体库
         * @param noNetWork
         */
        void showHighMediaContent(boolean noNetWork);
        /**
         * 错误专项练习页面展示
         */
        void goQuestionListStudy(QuestionDataApp list,boolean isChoiceSubject,String doQuestion,String subjectId,String difficulty,String source);

        /**
         * 展示教材知识树
         *
         * @param background
         * @param isReScore
         */
        void showBookPointTree(List<CatalogueBook> background, boolean isReScore);

        /**
         * 材料
         */
        void showMaterialPaper(List<Paper> paper, boolean isLoadAll, String papersType, String category, String grade,
                               String fold, String year, String paperSource);

        /**
         * 会员检测成功
         */
        void checkMemberSuccess(MemberState memberState);

        /**
         * 会员检测失败
         */
        void checkMemberFail();
    }
}
