/*
 * Declares the view and presenter pair for the folder screen. Presenter calls start loads of
 * folders, paper sets, the user's own paper sets, question lists, point ranks and subject data.
 * Each result comes back through the matching View callback with an isSuccess flag, so the view
 * gets both the data and whether the load worked.
 */
package com.solreno.testpaper.ui.folder.contract;

import com.solreno.testpaper.base.mvp.IBaseView;
import com.solreno.testpaper.ui.folder.bean.Folder;
import com.solreno.testpaper.ui.testpaper.bean.PaperSetList;
import com.solreno.testpaper.ui.video.bean.PointRank;
import com.solreno.testpaper.ui.video.bean.QuestionDataApp;
import com.solreno.testpaper.ui.video.bean.SubjectQuestionEntity;

import java.util.List;

public interface FolderContract {

    interface View extends IBaseView {
        /**
         * Unlike the other callbacks, the folder list callback carries no success flag.
         */
        void loadFolderSuccess(List<Folder> list);

        /**
         * 数据刷新到ＵＩ上
         *
         * @param paperSetList 数据
         */
        void showPaperSets(PaperSetList paperSetList, boolean isSuccess);

        void showMyPaperSets(PaperSetList paperSetList, boolean isSuccess);

        void showQuestionList(QuestionDataApp questionlist, boolean isSuccess);

        /**
         * The page argument matches the page passed to getPointRank.
         */
        void showPointRank(List<PointRank> pointRankList, boolean isSuccess, int page);

        void showSingleSubject(SubjectQuestionEntity singleSubject, boolean isSuccess);

        void showMultiSubject(List<SubjectQuestionEntity> subjects,
                              boolean isSuccess);
    }

    interface Presenter {
        /**
         * 获取文件夹列表
         */
        void getFolderList();

        /**
         * 获取试卷列表
         */
        void queryPaperSetsByCategory();

        /**
         * 获取我的试卷列表
         */
        void queryMyPaperSets();

        void getQuestionList(Integer subjectId);

        void getPointRank(int subjectId, int page);

        /**
         * The single-subject request takes a subject string, while getMultiSubject takes a
         * category.
         */
        void getSingleSubject(String chooseSubject);

        void getMultiSubject(String category);

    }

}
