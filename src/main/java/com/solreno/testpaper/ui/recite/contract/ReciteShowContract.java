package com.solreno.testpaper.ui.recite.contract;

import com.solreno.testpaper.base.mvp.IBaseView;
import com.solreno.testpaper.ui.recite.bean.PaperVersionRecite;
import com.solreno.testpaper.ui.recite.bean.PopularAudio;
import com.solreno.testpaper.ui.recite.bean.ReciteCatalogueBook;
import com.solreno.testpaper.ui.recite.bean.ReciteCatalogueThematic;
import com.solreno.testpaper.ui.recite.bean.RecitePaperSubject;

import java.util.List;

public interface ReciteShowContract {
    interface View extends IBaseView {
        /**
         * Carries the subjectId, versionId, versionName and isClick values that getCatalogueBook
         * receives. needToken is set when the request failed with code 2000 and the token may be
         * renewed.
         */
        void showCatalogueBook(boolean success, boolean needToken, int subjectId, int versionId, String versionName, List<ReciteCatalogueBook> data, boolean isClick);

        void showCatalogueThematic(boolean success, boolean needToken, int subjectId, List<ReciteCatalogueThematic> data);

        void showReciteData(boolean success, RecitePaperSubject dataApp);

        void showChoice(boolean success, List<PaperVersionRecite> data);

        /**
         * Carries the versionName, versionId, bookId and subjectId values that getPopularAudio
         * receives, in the same order.
         */
        void showPopularAudio(boolean success, String versionName, int versionId, int bookId, int subjectId, List<PopularAudio> data);

        /**
         * isThematic, subjectId and isClick are the values passed to getQuestionBankToken.
         */
        void showQuestionBankToken(boolean success, boolean isThematic, int subjectId, boolean isClick);
    }

    interface Presenter {

        /**
         * 获取书籍
         *
         * @param subjectId 科目id
         */
        void getCatalogueBook(int subjectId, int versionId, String versionName, int bookId, boolean isClick);

        /**
         * 获取专题
         *
         * @param subjectId 科目id
         */
        void getCatalogueThematic(int subjectId);


        /**
         * 获取语文背诵数据
         */
        void getRecitePaper();

        void getChoice();


        /**
         * 热门音频
         */
        void getPopularAudio(String versionName, int versionId, int bookId, int subjectId);

        /**
         * 考试训练token
         */
        void getQuestionBankToken(boolean isThematic, int subjectId, boolean isClick);
    }
}
