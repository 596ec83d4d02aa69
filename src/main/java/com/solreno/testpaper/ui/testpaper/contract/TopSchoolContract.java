/*
 * Declares the Presenter and View for the local paper screen. They cover subject lists and papers
 * filtered by label type, area, category and grade, with a load-more form for papers. They also
 * cover adding papers to a folder, exporting them to a file, and checking member card cost.
 * loadLocalPaperSubjects takes the subjects as Integers, while getLocalPaper takes subjectId as a
 * String.
 */
package com.solreno.testpaper.ui.testpaper.contract;

import com.solreno.testpaper.base.mvp.IBaseView;
import com.solreno.testpaper.ui.testpaper.bean.Paper;
import com.solreno.testpaper.ui.testpaper.bean.PaperFileFormat;
import com.solreno.testpaper.ui.testpaper.bean.PaperLocalVO;

import java.io.File;
import java.util.List;

public interface TopSchoolContract {
    interface View extends IBaseView {
        void loadLocalPaperSubjects(List<Integer> subjectList);
        /**
         * Besides complete and the PaperLocalVO, this callback takes pullDown and isToBottom
         * flags, which no request takes.
         */
        void showLocalPaper(boolean complete, PaperLocalVO paperLocalVO, boolean pullDown, boolean isToBottom);
        void addFolderSuccess(String folderName, List<Paper> paperList);
        void shareDocument(boolean saveOrShare, List<Paper> paperList, PaperFileFormat format, File file);
        void showMemberCardCost(boolean successful);
    }

    interface Presenter {
        void getLocalPaperSubjects(String labelType, String area, String category, String grade);
        /**
         * All arguments, the filters and the user's phone number and id, are passed as Strings.
         */
        void getLocalPaper(String phoneNumber, String userId, String labelType, String area, String category, String grade, String subjectId);
        void getMoreLocalPaper(String phoneNumber, String userId, String labelType, String area, String category, String grade, String subjectId);
        void addFolder(List<Paper> paperList, String folderId, String folderName, String folderType);
        //导出文档
        void exportDocument(List<Paper> paperList, String source, PaperFileFormat format, String fileName, File file);

        void exportPurchaseDocument(List<Paper> paperList, String source, PaperFileFormat format, String fileName, File file);
        //会员卡购买费用判断
        void memberCardCost(String paperIds);
    }
}
