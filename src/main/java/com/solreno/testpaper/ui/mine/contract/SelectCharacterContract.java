/*
 * The presenter fetches textbook versions for a subject and book type, shown through
 * showMaterials, and saves a status with category, subject and version choices.
 * updateUserCharacterStatus and updateSubjectMaterial take identical parameter lists.
 */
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
         * Same parameters as updateSubjectMaterial, which it passes on to after saving the status.
         */
        void updateUserCharacterStatus(int status, String category, String subjectId, String versionId, String versionName);
        void updateSubjectMaterial(int status,String category, String subjectId, String versionId, String versionName);
        void getSubjectMaterials(String subjectId, String bookType);
    }
}
