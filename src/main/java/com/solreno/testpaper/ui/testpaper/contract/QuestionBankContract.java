/*
 * Declares a Presenter that fetches the tags for a grade, the hot search tag and the paper total.
 * Its View has one callback for each result: a TagDetail list, a single tag String and a
 * BankDetail.
 */
package com.solreno.testpaper.ui.testpaper.contract;

import com.solreno.testpaper.base.mvp.IBaseView;
import com.solreno.testpaper.ui.mine.bean.BankDetail;
import com.solreno.testpaper.ui.testpaper.bean.TagDetail;

import java.util.List;

public interface QuestionBankContract {
    interface View extends IBaseView {
        void showTag(List<TagDetail> tagDetailList);
        void showHotSearchTag(String tag);
        void showPaperTotal(BankDetail bankDetail);
    }

    interface Presenter {
        void getTag(String grade);
        void getHotTag();
        void getPaperTotal();
    }
}
