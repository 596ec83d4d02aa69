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

/**
 * Presenter methods return void, so every reply comes back through one of the View callbacks
 * below.
 */
public interface VideoPadContract {

    interface Presenter {
        void getBookPointTree(Integer subjectId, Integer bookId, boolean hasBook);

        void getQuestionListStudy(String pointId, int page, String name, String pointName, String questionUrl);

        void getChoiceSubjectMaterialList(boolean hasVersion);

        void getVideoContent(Activity activity, String pointName, boolean hasVideoContent);

        void getSeniorOtherMedia(String pointName,int page);

        void getHighMediaContent(Activity activity, String pointName);

        void getVideoCatalog(Activity activity,int termId);

        void getEngVideoContent(Activity activity, String pointName);

        /**
         * All nine filters are Strings, including grade and year. Swapped arguments still compile,
         * so callers must keep the declared order.
         */
        void screenMaterialPaper(String paperType, String areaName, String scope, String grade, String userName,
                                 String year, String versionId, String order, String areaId);

        void checkMember();
    }

    interface View extends IBaseView {
        void showBookPointTree(List<CatalogueBook> catalogueBooks, boolean hasBook, boolean isClick);

        void showVideoContent(List<VideoContent> videoContents, boolean hasVideoContent, boolean isClick);

        void goQuestionListStudy(QuestionDataApp dataApp, boolean isSuccess, String extra, String userName, String type, String others);

        void showChoiceSubjectMaterial(List<PaperVersionRecite> o, boolean hasVersion, boolean isClick);

        void showSeniorOtherMedia(boolean hasHuro);

        void showHighMediaContent(boolean hasHuro);

        void showVideoCatalog(List<Video> videoList,boolean isLast);

        void showEngVideoContent(boolean hasHuro);

        /**
         * The six trailing parameters are all Strings, so a wrong argument order compiles without
         * error.
         */
        void showMaterialPaper(List<Paper> papers, boolean hasData, String categoryName, String typeName, String confirmedCategoryName, String confirmedTypeName, String kindName, String levelName);

        /**
         * A membership check ends in either checkMemberSuccess with the state or checkMemberFail,
         * which carries no detail.
         */
        void checkMemberSuccess(MemberState memberState);

        void checkMemberFail();
    }
}
