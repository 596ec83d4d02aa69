/*
 * Declares the same presenter and view methods, with identical signatures, as
 * PaperHistoryContract: two export paths taking papers, file name, format, a controller string and
 * a file, plus a member-card charge by type, with results through shareDocument and
 * showMemberCardCost.
 */
package com.solreno.testpaper.ui.mine.contract;

import com.solreno.testpaper.base.mvp.IBaseView;
import com.solreno.testpaper.ui.testpaper.bean.Paper;
import com.solreno.testpaper.ui.testpaper.bean.PaperFileFormat;

import java.io.File;
import java.util.List;

public interface PaperReadingPrintContract {
    interface Presenter {
        void exportDocument(List<Paper> paperList, String fileName, PaperFileFormat format,
                            String controller, File paper);
        void exportPurchaseDocument(List<Paper> paperList, String fileName, PaperFileFormat format,
                                    String controller, File paper);
        void memberCardCost(String type);
    }

    interface View extends IBaseView {
        void shareDocument(boolean isSuccess, List<Paper> paperList, PaperFileFormat format, File paperFile);
        void showMemberCardCost(boolean isSuccess);
    }
}
