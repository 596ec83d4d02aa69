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
 * Contract between the listening screen and its presenter. Every View callback takes the success
 * flag as its first argument.
 */
public interface ListenContract {
    interface View extends IBaseView {

        void showCatalogueBook(boolean success, List<ReciteCatalogueBook> data);

        void showCatalogueThematic(boolean success, List<ReciteCatalogueThematic> data);

        /**
         * Receives the id and the direction that were passed to getReciteContent together with the
         * content.
         */
        void showReciteContent(boolean success, QuestionDataApp questionDataApp, int id, int direction);

        void showChineseData(boolean success, RecitePaperSubject recitePaperSubject);


        /**
         * Receives the paperId and the direction that were passed to getRecitePaperContent, in the
         * same order.
         */
        void showRecitePaperContent(boolean success, RecitePaperData recitePaperData, int paperId, int direction);

        /**
         * Here sectionId comes before the data object, unlike showReciteContent.
         */
        void showReciteRecord(boolean refresh, int sectionId, ExchangeData exchangeData);
    }

    interface Presenter {

        /**
         * 获取专题
         *
         * @param subjectId 科目id
         */
        void getCatalogueThematic(int subjectId);


        /**
         * 书籍内容
         *
         * @param subjectId 科目id
         * @param kindId    id的类型
         * @param id        书籍、章节、小节或专题id
         * @param direction 播放方向
         */
        void getReciteContent(int subjectId, int kindId, int id, int direction);


        /**
         * 获取语文背诵数据
         */
        void getRecitePaper();


        void getRecitePaperContent(int paperId, int direction);


        /**
         * @param versionId 版本id
         * @param bookId    书籍id
         * @param subjectId 科目id
         */
        void getBookPointTree(int versionId, int bookId, int subjectId);


        /**
         * 备诵试卷上传
         *
         * @param subjectId 科目id
         */
        void getReciteRecordId(int subjectId);

        /**
         * Sends the thematic info id when isThematic is set, otherwise the section id.
         */
        void uploadAudioPlay(boolean isThematic, int subjectId, int id);

    }
}
