/*
 * Declares the view and presenter for the list of papers inside one folder. The presenter loads
 * the first page and further pages, searches, filters by a FolderScreenCondition, deletes, exports
 * and checks member-card cost. The view receives separate callbacks for loaded, more-loaded,
 * failed and empty results, and for search outcomes. Loads take folder id, order type and folder
 * type, so these values travel with each request.
 */
package com.solreno.testpaper.ui.folder.contract;

import com.solreno.testpaper.base.mvp.IBaseView;
import com.solreno.testpaper.ui.folder.bean.FolderScreenCondition;
import com.solreno.testpaper.ui.testpaper.bean.Paper;
import com.solreno.testpaper.ui.testpaper.bean.PaperFileFormat;
import com.solreno.testpaper.ui.testpaper.bean.PaperList;

import java.io.File;
import java.util.List;

public interface FolderPaperListContract {

    interface View extends IBaseView {
        void loadDataSuccess(List<Paper> paperList, int count);

        void loadDataFail();

        void loadMoreDataSuccess(List<Paper> paperList,int count);

        /**
         * 加载试卷为空
         */
        void loadNoData();

        void searchPaperSuccess(PaperList paperList);

        void searchPaperFail();

        void searchNoPaper();

        void deletePaperSuccess(String deletePaperIds);

        void shareDocument(boolean success, List<Paper> papers, PaperFileFormat format,
                           File file);

        void showMemberCardCost(boolean isMemberCard);
    }

    interface Presenter {

        /**
         * Here the folder id is a long, while the other presenter methods take it as a String.
         */
        void getPaperList(long folderId, String orderType, String folderType);

        void getMorePaper(long folderId, String orderType, String folderType);

        void searchFolderPaper(String searchContent, String folderId, String folderType, String orderType);

        void deletePaper(String deletePaperIds, String deleteSourceStrings, String folderId, String folderType);

        /**
         * Export takes the papers, a tag, the file format, the folder id and a target file. The
         * result comes back through shareDocument with the same papers, format and file.
         */
        void exportDocument(List<Paper> papers, String tag,
                            PaperFileFormat format, String folderId, File clipFile);

        void exportPurchaseDocument(List<Paper> papers, String tag,
                                    PaperFileFormat format, String folderId, File clipFile);

        void memberCardCost(String remark);

        /**
         * screenPaper and screenMorePaper pair up as the first page and further pages, like
         * getPaperList and getMorePaper, but filtered by the condition.
         */
        void screenPaper(FolderScreenCondition screenCondition, String folderId, String folderType, String orderType);

        void screenMorePaper(FolderScreenCondition screenCondition, String folderId, String folderType, String orderType);

    }

}
