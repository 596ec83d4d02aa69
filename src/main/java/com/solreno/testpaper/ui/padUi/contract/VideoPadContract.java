/*
 * Defines the Presenter requests and View callbacks for the pad video and study screen. Four
 * Presenter methods take an Activity alongside their ids, and most View callbacks report a success
 * flag, some with the fetched list. For the membership check the View instead offers
 * checkMemberSuccess with a MemberState and a separate checkMemberFail.
 */
package com.solreno.testpaper.ui.padUi.contract;

import android.app.Activity;

import com.solreno.testpaper.base.mvp.IBaseView;
import com.solreno.testpaper.ui.recite.bean.PaperVersionRecite;
import com.solreno.testpaper.ui.testpaper.bean.Paper;
import com.solreno.testpaper.ui.video.bean.CatalogueBook;
import com.solreno.testpaper.ui.video.bean.QuestionDataApp;
import com.solreno.testpaper.ui.video.bean.Video;
import com.solreno.testpaper.ui.video.bean.VideoContent;
import com.solreno.testpaper.ui.vip.MemberState;

import java.util.List;

public interface VideoPadContract {

    interface Presenter {
        /**
         * The Integer ids are boxed, so they accept null, unlike the int ids used elsewhere in
         * this contract.
         */
        void getBookPointTree(Integer versionId, Integer bookId, boolean hasBook);

        void getQuestionListStudy(String subjectId, int sectionId, String paperName, String chapterId, String source);

        void getChoiceSubjectMaterialList(boolean refresh);

        void getVideoContent(Activity activity, String contentIds, boolean hasVideoContent);

        void getSeniorOtherMedia(String subjectIds,int mediaMaxVersion);

        void getHighMediaContent(Activity activity, String subjectId);

        void getVideoCatalog(Activity activity,int dataVersion);

        void getEngVideoContent(Activity activity, String subjectId);

        /**
         * All nine parameters are Strings, including the ids. Swapped arguments still compile,
         * so callers must keep the declared order.
         */
        void screenMaterialPaper(String subjectId, String versionId, String bookId, String chapterId, String sectionId,
                                 String versionName, String bookName, String paperTit, String source);

        void checkMember();
    }

    interface View extends IBaseView {
        /**
         * isClick has no matching parameter on getBookPointTree, which takes hasBook instead.
         */
        void showBookPointTree(List<CatalogueBook> catalogueBooks, boolean success, boolean isClick);

        void showVideoContent(List<VideoContent> videoContents, boolean success, boolean isClick);

        /**
         * sectionId arrives here as a String though getQuestionListStudy takes it as an int; the
         * other echoed values keep their types.
         */
        void goQuestionListStudy(QuestionDataApp dataApp, boolean isSuccess, String paperName, String chapterId, String sectionId, String source);

        void showChoiceSubjectMaterial(List<PaperVersionRecite> selections, boolean success, boolean refresh);

        void showSeniorOtherMedia(boolean success);

        void showHighMediaContent(boolean success);

        void showVideoCatalog(List<Video> videoList,boolean success);

        void showEngVideoContent(boolean success);

        /**
         * Carries back six of screenMaterialPaper's String arguments but not subjectId, versionId
         * or bookId.
         */
        void showMaterialPaper(List<Paper> papers, boolean success, String chapterId, String sectionId, String versionName, String bookName, String paperTit, String source);

        void checkMemberSuccess(MemberState memberState);

        void checkMemberFail();
    }
}
