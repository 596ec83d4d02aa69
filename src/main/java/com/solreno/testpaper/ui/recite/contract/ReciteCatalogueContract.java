package com.solreno.testpaper.ui.recite.contract;

import com.solreno.testpaper.base.mvp.IBaseView;
import com.solreno.testpaper.ui.recite.bean.ReciteCatalogueBook;
import com.solreno.testpaper.ui.recite.bean.ReciteCatalogueThematic;
import com.solreno.testpaper.ui.recite.bean.RecitePaperSubject;

import java.util.List;

/**
 * 目录
 */

public interface ReciteCatalogueContract {
    interface View extends IBaseView {

        /**
         * nextPage goes with the paged getCatalogueBook(subjectId, page, size) request.
         */
        void showCatalogueBook(boolean refresh, boolean nextPage, List<ReciteCatalogueBook> data);

        void showCatalogueThematic(boolean refresh, boolean nextPage, List<ReciteCatalogueThematic> data);

        void showChineseData(boolean refresh, RecitePaperSubject recitePaperSubject);

        /**
         * hasNoToken has the same name and meaning as the parameter of getQuestionBankToken.
         */
        void showQuestionBankToken(boolean refresh, boolean hasNoToken);
    }

    /**
     * getCatalogueBook is the only paged request here. The other requests take no page arguments.
     */
    interface Presenter {

        /**
         * 获取书籍
         *
         * @param subjectId 科目id
         */
        void getCatalogueBook(int subjectId, int page, int size);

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

        /**
         * 考试训练token
         * @param hasNoToken 是否没有token
         */
        void getQuestionBankToken(boolean hasNoToken);
    }
}
