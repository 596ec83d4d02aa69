package com.solreno.testpaper.ui.mine.contract;

import com.solreno.testpaper.base.mvp.IBaseView;
import com.solreno.testpaper.ui.testpaper.bean.PaperVersion;

import java.util.List;

public interface SelectCharacterContract {

    interface View  extends IBaseView {
        void showMaterials(List<PaperVersion> versions);
    }

    interface Presenter {
        /**
         * Same parameters as updateSubjectMaterial, except the last id is a character id rather
         * than a grade id.
         */
        void updateUserCharacterStatus(int status, String subjectId, String materialId, String versionId, String characterId);
        void updateSubjectMaterial(int status,String subjectId, String materialId, String versionId, String gradeId);
        void getSubjectMaterials(String subjectId, String materialId);
    }
}
