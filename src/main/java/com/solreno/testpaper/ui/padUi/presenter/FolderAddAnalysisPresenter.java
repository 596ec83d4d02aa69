/*
 * Fetches three kinds of subject analysis data through FolderModel: point rank, error questions
 * and the thematic point tree. Each result goes to the contract view. Every callback checks mView
 * for null first, so a response that arrives after the view is detached is dropped. The view
 * methods receive the data and a success flag. Data with true means a non-empty reply, null with
 * true means an empty reply, and null with false means a failure. The first two requests send the
 * logged-in user's id, or a fixed fallback id when nobody is logged in.
 */
package com.solreno.testpaper.ui.padUi.presenter;

import android.app.Activity;

import com.solreno.testpaper.base.api.callback.ApiCallBack;
import com.solreno.testpaper.base.api.entity.BaseEntity;
import com.solreno.testpaper.base.mannger.AppStateManager;
import com.solreno.testpaper.base.mvp.BasePresenter;
import com.solreno.testpaper.base.utils.SubjectIdUtils;
import com.solreno.testpaper.ui.folder.model.FolderModel;
import com.solreno.testpaper.ui.padUi.contract.FolderAddAnalysisContract;
import com.solreno.testpaper.ui.video.bean.CatalogueThematic;
import com.solreno.testpaper.ui.video.bean.DataBean;
import com.solreno.testpaper.ui.video.bean.PointRank;
import com.solreno.testpaper.ui.video.bean.ThematicUpload;
import com.solreno.testpaper.ui.video.bean.UploadBody;
import com.solreno.testpaper.ui.video.bean.UploadBodyApp;

import java.util.List;

/**
 * @Package: com.solreno.testpaper.ui.padUi.presenter
 * @ClassName: FolderAddAnalysisPresenter
 */
public class FolderAddAnalysisPresenter extends BasePresenter<FolderAddAnalysisContract.View> implements FolderAddAnalysisContract.Presenter {

    Activity activity;
    /**
     * One model instance is shared by all three requests.
     */
    FolderModel model = new FolderModel();

    public FolderAddAnalysisPresenter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void getPointRank(int subjectId) {
        UploadBodyApp bean = new UploadBodyApp();
        // The int subjectId is sent unchanged here, while the other two methods convert their
        // String id with SubjectIdUtils.getAllSubjectId.
        bean.setSubjectId(subjectId);
        // Fixed id used when no user is logged in; the local user's id replaces it otherwise.
        String userId = "kbbk951STB";
        if (AppStateManager.getInstance().isLoginStatus()) {
            userId = AppStateManager.getInstance().getLocalUser().getUserId();
        }
        model.getPointRank(new ApiCallBack<BaseEntity<List<PointRank>>>() {
            @Override
            public void onSucc(BaseEntity<List<PointRank>> result) {
                if (mView != null) {
                    // A null or empty list becomes (null, true), which separates an empty reply
                    // from a failed one (null, false).
                    if (result.getData() != null && result.getData().size() > 0) {
                        mView.showPointRank(result.getData(), true);
                    } else {
                        mView.showPointRank(null, true);
                    }
                }
            }

            @Override
            public void onFail() {
                if (mView != null) {
                    mView.showPointRank(null, false);
                }
            }

            @Override
            public void onMessage(int errorCode, String message) {

            }
        }, userId, bean);
    }

    @Override
    public void getErrorQuestion(String subjectId) {
        String userId = "kbbk951STB";
        if (AppStateManager.getInstance().isLoginStatus()) {
            userId = AppStateManager.getInstance().getLocalUser().getUserId();
        }
        UploadBody bean = new UploadBody();
        // The subject id is converted before sending; this request and getPointRank both also pass
        // userId to the model.
        bean.setSubjectId(SubjectIdUtils.getAllSubjectId(subjectId));
        model.getErrorQuestion(new ApiCallBack<BaseEntity<DataBean>>() {
            @Override
            public void onSucc(BaseEntity<DataBean> result) {
                if (mView != null) {
                    // Data counts as present only when it has a non-empty points list; a DataBean
                    // with null or empty points is passed on as null with success true.
                    if (result.getData() != null && result.getData().getPoints() != null && result.getData().getPoints().size() > 0) {
                        mView.showErrorQuestion(result.getData(), true);
                    } else {
                        mView.showErrorQuestion(null, true);
                    }
                }
            }

            @Override
            public void onFail() {
                if (mView != null) {
                    mView.showErrorQuestion(null, false);
                }
            }

            @Override
            public void onMessage(int errorCode, String message) {
            }
        }, userId, bean);
    }

    @Override
    public void getThematicPointTree(String subjectId) {
        // No user id is sent for the tree request, only the converted subject id.
        ThematicUpload bean = new ThematicUpload();
        bean.setSubjectID(SubjectIdUtils.getAllSubjectId(subjectId));
        model.getThematicPointTree(new ApiCallBack<BaseEntity<List<CatalogueThematic>>>() {
            @Override
            public void onSucc(BaseEntity<List<CatalogueThematic>> result) {
                if (mView != null) {
                    // Unlike the other two methods, the data is passed through unchecked, so a
                    // null or empty list arrives with success true.
                    mView.showThematicPointTree(result.getData(), true);
                }
            }

            @Override
            public void onFail() {
                if (mView != null) {
                    mView.showThematicPointTree(null, false);
                }
            }

            @Override
            public void onMessage(int errorCode, String message) {
                // A server message is treated like a failure here and gives (null, false).
                if (mView != null) {
                    mView.showThematicPointTree(null, false);
                }
            }
        }, bean);
    }

}
