/*
 * Declares the Presenter and View for showing a whole paper. They cover PDF and detail loading,
 * export, collecting and uncollecting, folders and member card cost, as in the single paper
 * preview. They add one extra request: loading a whole paper by its String id and an int source,
 * whose result the View receives as a WholePaper.
 */
package com.solreno.testpaper.ui.testpaper.contract;

import com.solreno.testpaper.base.mvp.IBaseView;
import com.solreno.testpaper.ui.testpaper.bean.Paper;
import com.solreno.testpaper.ui.testpaper.bean.PaperDetail;
import com.solreno.testpaper.ui.testpaper.bean.PaperFileFormat;
import com.solreno.testpaper.ui.testpaper.bean.WholePaper;

import java.io.File;

public interface WholePaperShowContract {
    interface Presenter {
        void loadPdf(String name, Paper paper);
        void loadPaperDetails(Paper paper);
        void exportDocument(String paperIds, String source, PaperFileFormat format, String fileName, File file);
        void exportPurchaseDocument(String paperIds, String source, PaperFileFormat format, String fileName, File file);
        void collectPaper(Paper paper, String folderId);
        /**
         * Takes paperId, sources and folderId as Strings, while collectPaper takes the whole Paper
         * and a folder id.
         */
        void unCollectPaper(String paperId, String sources, String folderId);
        void getFolderList(boolean collect);
        void addFolder(Paper paper, String folderId, String folderName);
        /**
         * source is an int here, unlike the String paper id.
         */
        void loadWholePaper(String paperId, int source);
        //会员卡购买费用判断
        void memberCardCost(String paperIds);
    }

    interface View extends IBaseView {
        /**
         * PDF loading reports through separate success and fail callbacks, and loadPdfFail takes
         * no arguments.
         */
        void loadPdfSuccess(File pdfFile);
        void loadPdfFail();
        void loadPaperDetailSuccess(PaperDetail paperDetail);
        void shareDocument(boolean saveOrShare, PaperFileFormat format, File file);
        void collectPaper(boolean isCollect);
        void collectPaperSuccess(boolean isCollect);
        void addFolderSuccess(String folderName);
        void showWholePaper(WholePaper wholePaper);
        void showMemberCardCost(boolean successful);
    }
}
