/*
 * Pairs paper-browsing requests on the Presenter with display callbacks on the View, which extends
 * IBaseView. Results arrive as beans, lists or strings; five callbacks also take a flag (hasData,
 * hasPaper or success), while the rest receive only the result. Grade is passed as an int to the
 * category queries but as a String to getTag.
 */
package com.solreno.testpaper.ui.padUi.contract;

import com.solreno.testpaper.base.mvp.IBaseView;
import com.solreno.testpaper.ui.mine.bean.BankDetail;
import com.solreno.testpaper.ui.padUi.bean.PadPaperTagBean;
import com.solreno.testpaper.ui.testpaper.bean.LocalSchoolBean;
import com.solreno.testpaper.ui.testpaper.bean.Paper;
import com.solreno.testpaper.ui.testpaper.bean.PaperList;
import com.solreno.testpaper.ui.testpaper.bean.PaperSetCollection;
import com.solreno.testpaper.ui.testpaper.bean.PaperSetList;
import com.solreno.testpaper.ui.testpaper.bean.TagDetail;

import java.util.List;

public interface IPaperPadContract {

    interface Presenter {
        void queryPaperSetsByCategory(String category, int gradeCode);

        void queryMorePaperSetsByCategory(String category, int gradeCode);

        void getHotTag();

        void getTag(String grade);

        void getPaperTotal();

        void getMaterialCover(String bookId, int versionId);

        void getBlindSubject(String subjectName);

        /**
         * The grade is a String code here, while getPaperSetByType takes grade as an int.
         */
        void getBlindPaper(String gradeCode,int batchIndex);

        void getPaperSetByType(String category,String setting,int grade);

        void getPaperTagPad();

        void getLocalSchool(String cityCode);

    }

    interface View extends IBaseView {
        void showPaperSets(PaperSetList paperSetList, boolean hasData);

        void showMorePaperSets(PaperSetList paperSetList, boolean hasData);

        /**
         * Receives the hot tags as a raw JSON string, so the implementing View must parse it
         * itself.
         */
        void showHotSearchTag(String jsonData);

        void showTag(List<TagDetail> list);

        void showPaperTotal(BankDetail data);

        /**
         * Gets the cover as a URL string plus hasPaper, not as a bean.
         */
        void showMaterialCover(String paperUrl, boolean hasPaper);

        void showBlindPaperSubject(Paper paper);

        void showBlindPaper(PaperList paperList);

        void showPaperSetByType(List<PaperSetCollection> data, boolean success);

        void showLocalSchool(List<LocalSchoolBean> list);

        /**
         * Unlike showPaperSets, the flag comes first here, so argument order must be checked when
         * calling it.
         */
        void showPaperList(boolean hasData, PadPaperTagBean paperTagBean);
    }
}
