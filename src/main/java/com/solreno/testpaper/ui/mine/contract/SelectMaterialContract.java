package com.solreno.testpaper.ui.mine.contract;

import com.solreno.testpaper.base.mvp.IBaseView;
import com.solreno.testpaper.ui.testpaper.bean.PaperVersion;
import com.solreno.testpaper.ui.testpaper.bean.PaperVersionSelection;

import java.util.List;

/**
 * Every view callback except showChoiceSubjectMaterial carries a success flag.
 */
public interface SelectMaterialContract {

    interface View extends IBaseView {
        void showChoiceSubjectMaterial(List<PaperVersionSelection> versions);

        void showSubjectMaterial(boolean success, List<PaperVersion> versions);

        void updateSubjectMaterialStatus(boolean success);
    }

    interface Presenter {
        void getChoiceSubjectMaterialList(String userToken);

        /**
         * Here status is a String, while SelectCharacterContract passes it as an int.
         */
        void updateSubjectMaterial(String groupId, String versionId, String subjectId, String semesterId, String materialId, String status);

        void getSubjectMaterial(String groupId, String info);
    }
}
