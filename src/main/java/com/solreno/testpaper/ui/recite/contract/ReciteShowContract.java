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
         * receives, in the type, keyWords and isShowDialog slots. Keep the order.
         */
        void showCatalogueBook(boolean refresh, boolean nextPage, int subjectId, int type, String keyWords, List<ReciteCatalogueBook> data, boolean isShowDialog);

        void showCatalogueThematic(boolean refresh, boolean nextPage, int type, List<ReciteCatalogueThematic> data);

        void showReciteData(boolean refresh, RecitePaperSubject dataApp);

        void showChoice(boolean refresh, List<PaperVersionRecite> data);

        /**
         * bookId, hour and subjectId are three adjacent ints, and their order is not checked by
         * the compiler.
         */
        void showPopularAudio(boolean refresh, String versionName, int bookId, int hour, int subjectId, List<PopularAudio> data);

        /**
         * hasNoToken and isShow have the same names as the flags of getQuestionBankToken.
         */
        void showQuestionBankToken(boolean refresh, boolean hasNoToken, int subjectId, boolean isShow);
    }

    /**
     * getPopularAudio takes the subject as a String, while the other requests take int ids.
     */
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
         * @param bookId 书籍id
         */
        void getCatalogueThematic(int bookId);


        /**
         * 获取语文背诵数据
         */
        void getRecitePaper();

        void getChoice();


        /**
         * 热门音频
         */
        void getPopularAudio(String subject, int page, int size, int type);

        /**
         * 考试训练token
         */
        void getQuestionBankToken(boolean hasNoToken, int orderItemID, boolean isShow);
    }
}
