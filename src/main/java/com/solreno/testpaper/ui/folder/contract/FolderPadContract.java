/*
 * Declares the same folder-screen requests and view callbacks as FolderContract, with the same
 * data types. The point-rank pair differs: getPointRank takes only a subject id and showPointRank
 * carries no page number.
 */
package com.solreno.testpaper.ui.folder.contract;

import com.solreno.testpaper.base.mvp.IBaseView;
import com.solreno.testpaper.ui.folder.bean.Folder;
import com.solreno.testpaper.ui.testpaper.bean.PaperSetList;
import com.solreno.testpaper.ui.video.bean.PointRank;
import com.solreno.testpaper.ui.video.bean.QuestionDataApp;
import com.solreno.testpaper.ui.video.bean.SubjectQuestionEntity;

import java.util.List;

public interface FolderPadContract {

    interface View extends IBaseView {
        void loadFolderSuccess(List<Folder> list);

        void showPaperSets(PaperSetList paperSetList, boolean isSuccess);

        void showMyPaperSets(PaperSetList paperSetList, boolean isSuccess);

        void showQuestionList(QuestionDataApp questionlist, boolean isSuccess);

        /**
         * There is no page parameter here, unlike the paged point-rank callback in FolderContract.
         */
        void showPointRank(List<PointRank> pointRankList, boolean isSuccess);

        void showSingleSubject(SubjectQuestionEntity singleSubject, boolean isSuccess);

        void showMultiSubject(List<SubjectQuestionEntity> subjects,
                              boolean isSuccess);
    }

    interface Presenter {
        void getFolderList();

        void queryPaperSetsByCategory();

        void queryMyPaperSets();

        void getQuestionList(Integer subjectId);

        void getPointRank(int subjectID);

        void getSingleSubject(String subject);

        void getMultiSubject(String category);
    }

}
