/*
 * Backs a textbook selection screen: the presenter loads selectable versions by category, loads
 * one subject's versions, and saves the chosen subject, version and book. Each load or save
 * reports through its own view callback; the subject list and the save carry a success flag, while
 * the category list callback has none.
 */
package com.solreno.testpaper.ui.mine.contract;

import com.solreno.testpaper.base.mvp.IBaseView;
import com.solreno.testpaper.ui.testpaper.bean.PaperVersion;
import com.solreno.testpaper.ui.testpaper.bean.PaperVersionSelection;

import java.util.List;

public interface SelectMaterialContract {

    interface View extends IBaseView {
        void showChoiceSubjectMaterial(List<PaperVersionSelection> versions);

        void showSubjectMaterial(boolean success, List<PaperVersion> versions);

        void updateSubjectMaterialStatus(boolean success);
    }

    interface Presenter {
        void getChoiceSubjectMaterialList(String category);

        /**
         * Unlike SelectCharacterContract's updateSubjectMaterial, this takes no status and adds the
         * book id and name.
         */
        void updateSubjectMaterial(String category, String subjectId, String versionId, String versionName, String bookId, String bookName);

        void getSubjectMaterial(String category, String subjectId);
    }
}
