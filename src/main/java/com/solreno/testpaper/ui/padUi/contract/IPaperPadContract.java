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

/**
 * Presenter methods all return void, so results reach the screen only through the matching View
 * callbacks.
 */
public interface IPaperPadContract {

    interface Presenter {
        void queryPaperSetsByCategory(String categoryId, int page);

        void queryMorePaperSetsByCategory(String categoryId, int page);

        void getHotTag();

        void getTag(String subjectId);

        void getPaperTotal();

        void getMaterialCover(String subjectId, int grade);

        void getBlindSubject(String subjectId);

        /**
         * grade is an int here, while VideoShowPadContract takes grade as a String.
         */
        void getBlindPaper(String subjectId,int grade);

        void getPaperSetByType(String type,String subjectId,int grade);

        void getPaperTagPad();

        void getLocalSchool(String areaId);

    }

    interface View extends IBaseView {
        void showPaperSets(PaperSetList paperSetList, boolean isLast);

        void showMorePaperSets(PaperSetList paperSetList, boolean isLast);

        /**
         * Hot search tags arrive as a raw JSON string, unlike the typed results of the other
         * callbacks.
         */
        void showHotSearchTag(String jsonData);

        void showTag(List<TagDetail> list);

        void showPaperTotal(BankDetail data);

        void showMaterialCover(String paperUrl, boolean hasPaper);

        void showBlindPaperSubject(Paper paper);

        void showBlindPaper(PaperList paperList);

        void showPaperSetByType(List<PaperSetCollection> data, boolean hasPaper);

        void showLocalSchool(List<LocalSchoolBean> list);

        void showPaperList(boolean isLast, PadPaperTagBean paperTagBean);
    }
}
