/*
 * Loads the catalogue trees and recitation paper list for one subject, and obtains a question bank
 * token when the view asks for one. Each request reports to the attached view through a show
 * method. When a tree request gets server message code 2000, the view is told whether it may fetch
 * a token and retry. isGetToken links the two: getQuestionBankToken sets it, and the tree
 * callbacks read it. A fetched token is stored in AppStateManager, where later tree requests read
 * it.
 */
package com.solreno.testpaper.ui.recite.presenter;

import android.app.Activity;

import com.solreno.testpaper.base.api.callback.ApiCallBack;
import com.solreno.testpaper.base.api.entity.BaseEntity;
import com.solreno.testpaper.base.mannger.AppStateManager;
import com.solreno.testpaper.base.mvp.BasePresenter;
import com.solreno.testpaper.base.utils.StringUtil;
import com.solreno.testpaper.ui.recite.bean.QuestionAccount;
import com.solreno.testpaper.ui.recite.bean.QuestionBankLogin;
import com.solreno.testpaper.ui.recite.bean.ReciteCatalogueBook;
import com.solreno.testpaper.ui.recite.bean.ReciteCatalogueThematic;
import com.solreno.testpaper.ui.recite.bean.RecitePaperSubject;
import com.solreno.testpaper.ui.recite.bean.RecitePaperUpload;
import com.solreno.testpaper.ui.recite.contract.ReciteCatalogueContract;
import com.solreno.testpaper.ui.recite.model.ReciteCatalogueModel;
import com.solreno.testpaper.ui.video.bean.BookUpload;
import com.solreno.testpaper.ui.video.bean.ThematicUpload;

import java.util.HashMap;
import java.util.List;

public class ReciteCataloguePresenter extends BasePresenter<ReciteCatalogueContract.View> implements ReciteCatalogueContract.Presenter {

    /**
     * Every request goes through this model, and its callbacks update mView when one is attached.
     */
    ReciteCatalogueModel model = new ReciteCatalogueModel();
    Activity activity;
    public ReciteCataloguePresenter(Activity activity){
        this.activity = activity;
    }

    /**
     * Builds the same book request as the listen screen: bookId 0 is omitted and subject 10 adds
     * relatedMethod 2. The view gets an extra flag that says whether to fetch a token and retry.
     */
    @Override
    public void getCatalogueBook(int subjectId, int versionId, int bookId) {
        BookUpload uploadBody = new BookUpload();
        uploadBody.setVersionID(versionId);
        if (bookId != 0) {
            uploadBody.setBookID(bookId);
        }
        if (subjectId==10){
            uploadBody.setRelatedMethod(2);
        }
        final String token = AppStateManager.getInstance().getQuestionBankToken();
        model.getBookPointTree(new ApiCallBack<BaseEntity<List<ReciteCatalogueBook>>>() {
            @Override
            public void onSucc(BaseEntity<List<ReciteCatalogueBook>> result) {
                if (mView != null) {
                    if (result == null || result.getData() == null || result.getData().isEmpty()) {
                        mView.showCatalogueBook(false,false, null);
                    } else {
                        mView.showCatalogueBook(true,false, result.getData());
                    }
                }
            }

            @Override
            public void onFail() {
                if (mView != null) {
                    mView.showCatalogueBook(false, false,null);
                }
            }

            // The retry flag is true only for code 2000 before any token request has started. A
            // 2000 after getQuestionBankToken has run gives false, so the view is not asked to
            // fetch again.
            @Override
            public void onMessage(int code, String msg) {
                if (mView != null) {
                    // 2000: question bank token invalid, fetch it again once
                    mView.showCatalogueBook(false, code==2000 && !isGetToken,null);
                }
            }
        }, token, uploadBody);
    }

    /**
     * Loads the thematic tree with the token stored at call time. A null or empty list is reported
     * as a failure with no retry.
     */
    @Override
    public void getCatalogueThematic(int subjectId) {
        ThematicUpload uploadBody = new ThematicUpload();
        uploadBody.setSubjectID(subjectId);

        final String token = AppStateManager.getInstance().getQuestionBankToken();
        model.getThematicPointTree(new ApiCallBack<BaseEntity<List<ReciteCatalogueThematic>>>() {
            @Override
            public void onSucc(BaseEntity<List<ReciteCatalogueThematic>> result) {
                if (mView != null) {
                    if (result.getData() == null || result.getData().isEmpty()) {
                        mView.showCatalogueThematic(false,false, null);
                    } else {
                        mView.showCatalogueThematic(true,false, result.getData());
                    }
                }
            }

            @Override
            public void onFail() {
                if (mView != null) {
                    mView.showCatalogueThematic(false,false, null);
                }
            }

            @Override
            public void onMessage(int code, String msg) {
                if (mView != null) {
                    // Follows the same code 2000 rule as the book tree.
                    mView.showCatalogueThematic(false, code==2000 && !isGetToken,null);
                }
            }
        }, token, uploadBody);
    }

    /**
     * Starts false and is set to true by getQuestionBankToken. It is never reset in this class, so
     * it stays true for the rest of this presenter's life.
     */
    boolean isGetToken=false;

    /**
     * Logs in to the question bank with a fixed account. The flag is set before the request, so a
     * code 2000 that arrives while it is in flight already reports no retry. fromListener goes
     * back to the view unchanged.
     */
    @Override
    public void getQuestionBankToken(final boolean fromListener) {
        HashMap<String,String> hashMap = new HashMap<>();
        hashMap.put("password","PASSWORD_PLACEHOLDER");
        hashMap.put("phone","13800000000");
        isGetToken=true;
        final QuestionAccount account = new QuestionAccount("PASSWORD_PLACEHOLDER", "13800000000");
        model.getQuestionBankToken(new ApiCallBack<BaseEntity<QuestionBankLogin>>() {
            @Override
            public void onSucc(BaseEntity<QuestionBankLogin> result) {
                if (mView != null) {
                    // A blank or missing token counts as a failure. A valid one is stored before
                    // the view is told, so a retry from showQuestionBankToken reads the new token.
                    if (result == null || result.getData() == null || StringUtil.isBlank(result.getData().getToken())) {
                        mView.showQuestionBankToken(false, fromListener);
                    } else {
                        AppStateManager.getInstance().setQuestionBankToken(result.getData().getToken());
                        mView.showQuestionBankToken(true,fromListener);
                    }
                }
            }

            @Override
            public void onFail() {
                if (mView != null) {
                    mView.showQuestionBankToken(false,fromListener);
                }
            }

            @Override
            public void onMessage(int code, String msg) {
                if (mView != null) {
                    mView.showQuestionBankToken(false,fromListener);
                }
            }
        }, account);
    }

    /**
     * Loads the first 80 papers for subject 10. Unlike the listen screen, success here also needs
     * a non-null, non-empty paper list.
     */
    @Override
    public void getRecitePaper() {
        RecitePaperUpload uploadBody = new RecitePaperUpload();
        uploadBody.setSubjectId(10);
        uploadBody.setPageSize(80);
        uploadBody.setPage(1);
        String uid;
        if (AppStateManager.getInstance().isLoginStatus()) {
            uid = AppStateManager.getInstance().getLocalUser().getUserId();
        } else {
            uid = "kbbk951STB";
        }

        model.getRecitePaper(new ApiCallBack<BaseEntity<RecitePaperSubject>>() {
            @Override
            public void onSucc(BaseEntity<RecitePaperSubject> result) {
                if (mView!=null){
                    if (result.getData()!=null && result.getData().getList()!=null && !result.getData().getList().isEmpty()){
                        mView.showChineseData(true,result.getData());
                    }else {
                        mView.showChineseData(false,null);
                    }
                }
            }

            @Override
            public void onFail() {
                if (mView!=null){
                    mView.showChineseData(false,null);
                }
            }

            @Override
            public void onMessage(int code, String msg) {
                if (mView!=null){
                    mView.showChineseData(false,null);
                }
            }
        },uid,uploadBody);
    }
}
