/*
 * Declares the Presenter and View for previewing a single paper. They cover loading the paper's
 * PDF and details, exporting it to a file, collecting and uncollecting it, listing folders and
 * adding it to a folder. They also cover loading media and video content and checking member card
 * cost. PDF loading has separate success and fail callbacks, while media and video content report
 * through a success flag. The export requests take paper ids as one String, and both shareDocument
 * and the two export requests carry a PaperFileFormat and a File.
 */
package com.solreno.testpaper.ui.testpaper.contract;

import android.app.Activity;

import com.solreno.testpaper.base.mvp.IBaseView;
import com.solreno.testpaper.ui.testpaper.bean.Paper;
import com.solreno.testpaper.ui.testpaper.bean.PaperDetail;
import com.solreno.testpaper.ui.testpaper.bean.PaperFileFormat;
import com.solreno.testpaper.ui.video.bean.MediaContent;
import com.solreno.testpaper.ui.video.bean.VideoContent;

import java.io.File;
import java.util.List;

/**
 * 试卷展示-试题预览
 */
public interface TestPaperShowContract {
    interface View extends IBaseView {
        void loadPdfSuccess(File pdfFile);
        void loadPdfFail();
        void loadPaperDetailSuccess(PaperDetail paperDetail);
        void shareDocument(boolean saveOrShare, PaperFileFormat format, File file);
        /**
         * collectPaper and collectPaperSuccess each take only an isCollect flag, and getFolderList
         * takes the same kind of boolean.
         */
        void collectPaper(boolean isCollect);
        void collectPaperSuccess(boolean isCollect);
        void addFolderSuccess(String folderName);
        void showMediaContent(boolean success, List<MediaContent> list);
        void showVideoContent(boolean success, List<VideoContent> videoContentList);
        void showMemberCardCost(boolean successful);
    }
    interface Presenter {
        void loadPdf(String testPaperId, Paper paper);
        void loadPaperDetails(Paper paper);
        void exportDocument(String paperIds, String source, PaperFileFormat format, String fileName, File file);
        void exportPurchaseDocument(String paperIds, String source, PaperFileFormat format, String fileName, File file);
        void collectPaper(Paper paper, String folderId);
        /**
         * Uncollecting needs the paper ids, source strings and folder ids, while collecting takes
         * the whole paper and a folder id.
         */
        void unCollectPaper(String paperIds, String sourceStrings, String folderIds);
        void getFolderList(boolean isCollect);
        void addFolder(Paper paper, String folderId, String folderName);
        /**
         * Both content loaders take an Activity along with the content ids the paper lists.
         */
        void getMediaContent(Activity activity, String itemId);
        void getVideoContent(Activity activity, String itemId);
        void memberCardCost(String paperIds);
    }
}
