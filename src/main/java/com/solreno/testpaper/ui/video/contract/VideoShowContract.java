/*
 * Declares the presenter-to-view contract for a video content screen that also loads a textbook
 * point tree, checks membership and opens question practice or material papers. Presenter requests
 * return void, and their results come back through View callbacks that carry a success flag. The
 * membership check is the exception: it ends in checkMemberSuccess with a MemberState or in
 * checkMemberFail with no data. getQuestionListStudy and screenMaterialPaper have the same shapes
 * as in VideoContract, and their callbacks echo the request's chapter, section, names and source.
 */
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
        void getVideoContent(Activity activity,String contentIds);
        /**
         * These take a subject id, where getVideoContent takes content ids; their callbacks
         * showEngVideoContent and showHighMediaContent return only a success flag and no list.
         */
        void getEngVideoContent(Activity activity,String subjectId);
        void getHighMediaContent(Activity activity,String subjectId);

        /**
         * 获取课本基本数据
         */
        void getBookPointTree(Integer versionId, Integer bookId);

        /**
         * Takes no arguments; the outcome arrives as one of two callbacks rather than as a flag.
         */
        void checkMember();

        void getQuestionListStudy(String subject, int sectionId, String paperName, String chapterId, String source);
        /**
         * 材料
         */
        void screenMaterialPaper(String subjectId, String versionId, String bookId, String chapterId, String sectionId,
                                 String versionName, String bookName, String paperName, String source);
    }

    interface View extends IBaseView {
        /**
         * 更多视频讲解
         *
         * @param isSuccess 请求是否成功
         */
        void showVideoContent(List<VideoContent> contentList, boolean isSuccess);
        /**
         * 展示视频本工程
         * @param isSuccess
         */
        void showEngVideoContent(boolean isSuccess);
        /**
         * 展示高中媒体库
         * @param isSuccess
         */
        void showHighMediaContent(boolean isSuccess);
        /**
         * 错误专项练习页面展示
         */
        void goQuestionListStudy(QuestionDataApp questionData,boolean isSuccess,String paperName,String chapterId,String sectionId,String source);

        /**
         * 展示教材知识树
         *
         * @param catalogueBooks
         * @param isSuccess
         */
        void showBookPointTree(List<CatalogueBook> catalogueBooks, boolean isSuccess);

        /**
         * 材料
         */
        void showMaterialPaper(List<Paper> paperList, boolean isSuccess, String chapterId, String sectionId, String versionName,
                               String bookName, String paperName, String source);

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
