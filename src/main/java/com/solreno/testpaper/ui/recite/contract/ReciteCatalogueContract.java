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
         * needToken is set when the request failed with code 2000 and no new question bank token
         * has been fetched yet.
         */
        void showCatalogueBook(boolean success, boolean needToken, List<ReciteCatalogueBook> data);

        void showCatalogueThematic(boolean success, boolean needToken, List<ReciteCatalogueThematic> data);

        void showChineseData(boolean success, RecitePaperSubject recitePaperSubject);

        /**
         * fromListener is the flag passed to getQuestionBankToken.
         */
        void showQuestionBankToken(boolean success, boolean fromListener);
    }

    interface Presenter {

        /**
         * 获取书籍
         *
         * @param subjectId 科目id
         * @param versionId 版本id
         * @param bookId    书籍id
         */
        void getCatalogueBook(int subjectId, int versionId, int bookId);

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

        /**
         * 考试训练token
         * @param fromListener 原样传回showQuestionBankToken
         */
        void getQuestionBankToken(boolean fromListener);
    }
}
