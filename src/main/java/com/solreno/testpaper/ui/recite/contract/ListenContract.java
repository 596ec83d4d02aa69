package com.solreno.testpaper.ui.recite.contract;

import com.solreno.testpaper.base.mvp.IBaseView;
import com.solreno.testpaper.ui.recite.bean.ExchangeData;
import com.solreno.testpaper.ui.recite.bean.ReciteCatalogueBook;
import com.solreno.testpaper.ui.recite.bean.ReciteCatalogueThematic;
import com.solreno.testpaper.ui.recite.bean.RecitePaperData;
import com.solreno.testpaper.ui.recite.bean.RecitePaperSubject;
import com.solreno.testpaper.ui.video.bean.QuestionDataApp;

import java.util.List;

/**
 * Contract between the listening screen and its presenter. Every View callback takes the refresh
 * flag as its first argument.
 */
public interface ListenContract {
    interface View extends IBaseView {

        void showCatalogueBook(boolean refresh, List<ReciteCatalogueBook> data);

        void showCatalogueThematic(boolean refresh, List<ReciteCatalogueThematic> data);

        /**
         * Receives the section and thematic ids together with the content. Both are ints, so their
         * order must match this signature.
         */
        void showReciteContent(boolean refresh, QuestionDataApp questionDataApp, int sectionId, int thematicId);

        void showChineseData(boolean refresh, RecitePaperSubject recitePaperSubject);


        /**
         * Argument order here is subjectId then sectionId, the same order used by
         * getRecitePaperContent.
         */
        void showRecitePaperContent(boolean refresh, RecitePaperData recitePaperData, int subjectId, int sectionId);

        /**
         * Here sectionId comes before the data object, unlike showReciteContent.
         */
        void showReciteRecord(boolean refresh, int sectionId, ExchangeData exchangeData);
    }

    interface Presenter {

        /**
         * 获取专题
         *
         * @param bookId 书籍id
         */
        void getCatalogueThematic(int bookId);


        /**
         * 书籍内容
         *
         * @param subjectId 科目id
         * @param sectionId 书籍id
         * @param versionId 章节id
         * @param type      获取的类型
         */
        void getReciteContent(int subjectId, int sectionId, int versionId, int type);


        /**
         * 获取语文背诵数据
         */
        void getRecitePaper();


        void getRecitePaperContent(int subjectId, int sectionId);


        /**
         * @param subjectId 科目id
         * @param sectionID 书籍id
         * @param type      获取的类型
         */
        void getBookPointTree(int subjectId, int sectionID, int type);


        /**
         * 备诵试卷上传
         *
         * @param subjectId 科目id
         */
        void getReciteRecordId(int subjectId);

        /**
         * Argument order is thematic then sectionId. Both are ints, so a swap compiles without
         * error.
         */
        void uploadAudioPlay(boolean refresh, int thematic, int sectionId);

    }
}
