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
        void loadFolderSuccess(List<Folder> list);

        /**
         * 数据刷新到ＵＩ上
         *
         * @param paperSets 数据
         */
        void showPaperSets(PaperSetList paperSets, boolean isSuccess);

        void showMyPaperSets(PaperSetList paperSets, boolean isSuccess);

        void showQuestionList(QuestionDataApp questionlist, boolean isSuccess);

        void showPointRank(List<PointRank> PointRanklist, boolean isSuccess, int type);

        void showSingleSubject(SubjectQuestionEntity singleSubject, boolean isSuccess);

        void showMultiSubject(List<SubjectQuestionEntity> singleSubjectList,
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

        void getQuestionList(Integer orderType);

        void getPointRank(int grade, int type);

        void getSingleSubject(String categoryID);

        void getMultiSubject(String categoryID);

    }

}
