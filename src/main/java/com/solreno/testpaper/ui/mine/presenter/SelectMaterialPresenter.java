/*
 * Builds signed request parameters for three textbook-material calls and passes them to
 * SelectMaterialsActivityModel, whose callbacks report back to the attached view. Each method
 * reads the local user from AppStateManager, stamps the current time in milliseconds and adds an
 * MD5 signature over a concatenation of some of the fields, the timestamp and a fixed suffix.
 * Every callback that touches mView checks it for null first, since a response can arrive after
 * the view has gone. After a successful update under category "1002", a locally stored version for
 * that subject is deleted when the recite history lists it.
 */
package com.solreno.testpaper.ui.mine.presenter;

import android.app.Activity;

import com.solreno.testpaper.base.api.callback.ApiCallBack;
import com.solreno.testpaper.base.api.entity.BaseEntity;
import com.solreno.testpaper.base.greenModel.PaperVersionReciteModel;
import com.solreno.testpaper.base.mannger.AppStateManager;
import com.solreno.testpaper.base.mvp.BasePresenter;
import com.solreno.testpaper.base.utils.MD5Utils;
import com.solreno.testpaper.base.utils.SubjectIdUtils;
import com.solreno.testpaper.ui.mine.contract.SelectMaterialContract;
import com.solreno.testpaper.ui.mine.model.SelectMaterialsActivityModel;
import com.solreno.testpaper.ui.testpaper.bean.PaperVersion;
import com.solreno.testpaper.ui.testpaper.bean.PaperVersionSelection;

import java.util.HashMap;
import java.util.List;

public class SelectMaterialPresenter extends BasePresenter<SelectMaterialContract.View> implements SelectMaterialContract.Presenter {

    /**
     * Only used as the context for deleting a stored recite version after a successful update.
     */
    Activity activity;
    SelectMaterialsActivityModel model;

    public SelectMaterialPresenter(Activity activity) {
        this.activity = activity;
        model = new SelectMaterialsActivityModel();
    }

    @Override
    public void getChoiceSubjectMaterialList(String category) {
        HashMap<String, String> params = new HashMap<>();
        String phoneNumber = AppStateManager.getInstance().getLocalUser().getPhoneNumber();
        String userId = AppStateManager.getInstance().getLocalUser().getUserId();
        long timeStamp = System.currentTimeMillis();
        params.put("phoneNumber", phoneNumber);
        params.put("userId", userId);
        params.put("category", category);
        params.put("timeStamp", String.valueOf(timeStamp));
        // The digest covers phoneNumber + userId + category + timeStamp + suffix as one string,
        // with the long timestamp in decimal digits; changing the order or the fields changes the
        // signature.
        params.put("signature", MD5Utils.getMd5(phoneNumber + userId + category + timeStamp + "YOUR_SIGN_SALT"));

        model.getChoiceSubjectMaterial(new ApiCallBack<BaseEntity<List<PaperVersionSelection>>>() {
            @Override
            public void onSucc(BaseEntity<List<PaperVersionSelection>> entity) {

                // When no view is attached the result is dropped; failures in this request are not
                // reported to the view at all.
                if (mView != null) {
                    mView.showChoiceSubjectMaterial(entity.getData());
                }
            }

            @Override
            public void onFail() {

            }

            @Override
            public void onMessage(int code, String message) {

            }
        }, params);
    }

    @Override
    public void getSubjectMaterial(String category, String subjectId) {
        HashMap<String, String> params = new HashMap<>();
        String phoneNumber = AppStateManager.getInstance().getLocalUser().getPhoneNumber();
        // Grade comes from the category: "1001" gives 6, "1003" gives 10, and anything else gives
        // 7, including null, because the literal's equals returns false for null.
        int grade = 6;
        if ("1001".equals(category)) {
            grade = 6;
        } else if ("1003".equals(category)) {
            grade = 10;
        } else {
            grade = 7;
        }
        long timeStamp = System.currentTimeMillis();
        params.put("phoneNumber", phoneNumber);
        params.put("grade", String.valueOf(grade));
        params.put("subjectId", subjectId);
        // The book type is always sent as "1" by this presenter.
        params.put("bookType", "1");
        params.put("timeStamp", String.valueOf(timeStamp));
        // The int grade is appended as its digits, so category "1003" with phone P, subject S and
        // time T signs P + "10" + S + T + suffix.
        params.put("signature", MD5Utils.getMd5(phoneNumber + grade + subjectId + timeStamp + "YOUR_SIGN_SALT"));

        model.getSubjectMaterials(new ApiCallBack<BaseEntity<List<PaperVersion>>>() {
            @Override
            public void onSucc(BaseEntity<List<PaperVersion>> entity) {

                if (mView != null) {
                    mView.showSubjectMaterial(true, entity.getData());
                }
            }

            // Network failure and a server message both call showSubjectMaterial(false, null), so
            // the view gets no data and cannot tell the two apart.
            @Override
            public void onFail() {
                if (mView != null) {
                    mView.showSubjectMaterial(false, null);
                }
            }

            @Override
            public void onMessage(int code, String message) {
                if (mView != null) {
                    mView.showSubjectMaterial(false, null);
                }
            }
        }, params);
    }

    @Override
    public void updateSubjectMaterial(String category, String subjectId, String versionId, String versionName, String bookId, String bookName) {
        HashMap<String, String> params = new HashMap<>();
        String phoneNumber = AppStateManager.getInstance().getLocalUser().getPhoneNumber();
        String userId = AppStateManager.getInstance().getLocalUser().getUserId();

        long timeStamp = System.currentTimeMillis();
        params.put("phoneNumber", phoneNumber);
        params.put("userId", userId);
        params.put("category", category);
        params.put("subjectId", subjectId);
        params.put("versionId", versionId);
        params.put("versionName", versionName);
        params.put("bookId", bookId);
        params.put("bookName", bookName);
        params.put("timeStamp", String.valueOf(timeStamp));
        // Unlike the other requests, this signature covers only phone number, user id and
        // timestamp, not the category or book fields.
        params.put("signature", MD5Utils.getMd5(phoneNumber + userId + timeStamp + "YOUR_SIGN_SALT"));

        model.updateMaterial(new ApiCallBack<BaseEntity<String>>() {
            @Override
            public void onSucc(BaseEntity<String> entity) {
                if (mView != null) {
                    // For category "1002", subjectId must be decimal integer text here, as it is
                    // parsed twice; the stored version is deleted only when the recite history is
                    // non-empty and contains the id that SubjectIdUtils derives from it.
                    if (category.equals("1002")) {
                        List<Integer> list = AppStateManager.getInstance().getReciteHistorySubject();
                        if (list != null && !list.isEmpty() && list.contains(SubjectIdUtils.subjectIdToAllId("1002", Integer.parseInt(subjectId)))) {
                            PaperVersionReciteModel.deletePaperVersion(activity, Integer.parseInt(subjectId));
                        }
                    }
                    // The success status is sent after any local deletion, so the view sees local
                    // data already updated.
                    mView.updateSubjectMaterialStatus(true);
                }
            }

            @Override
            public void onFail() {
                if (mView != null)
                    mView.updateSubjectMaterialStatus(false);
            }

            @Override
            public void onMessage(int code, String message) {
                if (mView != null) {
                    mView.updateSubjectMaterialStatus(false);
                }
            }
        }, params);
    }
}
