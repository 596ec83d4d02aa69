/*
 * Presenter for the recite screen: each public method builds a request object or map, hands it to
 * ReciteShowModel with an anonymous ApiCallBack, and turns that callback's success, failure or
 * message into exactly one call on the matching view method. Every callback first checks mView, so
 * a view that is no longer attached gets nothing. The two catalogue requests capture the
 * question-bank token when they are sent and share the isGetToken flag with getQuestionBankToken,
 * which stores a fresh token in AppStateManager. Together these decide whether a failed catalogue
 * load tells the view to retry after a token refresh.
 */
package com.solreno.testpaper.ui.recite.presenter;

import android.app.Activity;

import com.solreno.testpaper.base.api.callback.ApiCallBack;
import com.solreno.testpaper.base.api.entity.BaseEntity;
import com.solreno.testpaper.base.greenModel.PaperVersionReciteModel;
import com.solreno.testpaper.base.mannger.AppStateManager;
import com.solreno.testpaper.base.mvp.BasePresenter;
import com.solreno.testpaper.base.utils.MD5Utils;
import com.solreno.testpaper.base.utils.StringUtil;
import com.solreno.testpaper.ui.recite.bean.PaperVersionRecite;
import com.solreno.testpaper.ui.recite.bean.PopularAudio;
import com.solreno.testpaper.ui.recite.bean.PopularAudioUpload;
import com.solreno.testpaper.ui.recite.bean.QuestionAccount;
import com.solreno.testpaper.ui.recite.bean.QuestionBankLogin;
import com.solreno.testpaper.ui.recite.bean.ReciteCatalogueBook;
import com.solreno.testpaper.ui.recite.bean.ReciteCatalogueThematic;
import com.solreno.testpaper.ui.recite.bean.RecitePaperSubject;
import com.solreno.testpaper.ui.recite.bean.RecitePaperUpload;
import com.solreno.testpaper.ui.recite.contract.ReciteShowContract;
import com.solreno.testpaper.ui.recite.model.ReciteShowModel;
import com.solreno.testpaper.ui.video.bean.BookUpload;
import com.solreno.testpaper.ui.video.bean.ThematicUpload;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReciteShowPresenter extends BasePresenter<ReciteShowContract.View> implements ReciteShowContract.Presenter {
    /**
     * One model instance is reused for every request this presenter sends.
     */
    ReciteShowModel model = new ReciteShowModel();
    /**
     * Used only by getChoice, which passes it to PaperVersionReciteModel when saving the returned
     * versions.
     */
    Activity activity;
    /**
     * Stays false until the first successful token fetch and is never reset, so after that a retry
     * is offered only when the stored token differs from the one a request was sent with.
     */
    boolean isGetToken = false;//防止死循环  不会重复获取token（请求发出后token已更新的除外）

    public ReciteShowPresenter(Activity activity) {
        this.activity = activity;
    }


    @Override
    public void getCatalogueBook(final int subjectId, final int versionId, final String versionName, int bookId, final boolean isClick) {
        BookUpload upload = new BookUpload();
        upload.setVersionID(versionId);
        if (bookId != 0) {
            upload.setBookID(bookId);
        }
        // Only subject 10 gets related method 2; other subjects leave that field at its default.
        if (subjectId == 10) {
            upload.setRelatedMethod(2);
        }
        // Read once and captured so that onMessage can compare the token this request used with
        // whatever is stored when the reply arrives.
        final String token = AppStateManager.getInstance().getQuestionBankToken();
        model.getBookPointTree(new ApiCallBack<BaseEntity<List<ReciteCatalogueBook>>>() {
            @Override
            public void onSucc(BaseEntity<List<ReciteCatalogueBook>> entity) {
                if (mView != null) {
                    // A null entity, null data and an empty list all count as failure, and in
                    // those cases the view gets null rather than an empty list.
                    if (entity != null && entity.getData() != null && !entity.getData().isEmpty()) {
                        mView.showCatalogueBook(true, false, subjectId, versionId, versionName, entity.getData(), isClick);
                    } else {
                        mView.showCatalogueBook(false, false, subjectId, versionId, versionName, null, isClick);
                    }
                }
            }

            @Override
            public void onFail() {
                if (mView != null) {
                    mView.showCatalogueBook(false, false, subjectId, versionId, versionName, null, isClick);
                }
            }

            @Override
            public void onMessage(int code, String msg) {
                if (mView != null) {
                    // Second argument is the retry flag. Example: the request is sent with token A
                    // and the reply code is 2000; if no token has been fetched yet, the flag is
                    // true; if one has and the stored token is still A, it is false, which stops
                    // repeated refreshes; if the stored token is now B, it is true again.
                    mView.showCatalogueBook(false, code == 2000 && (!isGetToken || !AppStateManager.getInstance().getQuestionBankToken().equals(token)), subjectId, versionId, versionName, null, isClick);
                }
            }
        }, token, upload);
    }


    @Override
    public void getCatalogueThematic(final int subjectId) {
        ThematicUpload upload = new ThematicUpload();
        upload.setSubjectID(subjectId);
        // Captured for the same token comparison in onMessage as in getCatalogueBook.
        final String token = AppStateManager.getInstance().getQuestionBankToken();
        model.getThematicPointTree(new ApiCallBack<BaseEntity<List<ReciteCatalogueThematic>>>() {
            @Override
            public void onSucc(BaseEntity<List<ReciteCatalogueThematic>> entity) {
                if (mView != null) {
                    if (entity.getData() != null && !entity.getData().isEmpty()) {
                        mView.showCatalogueThematic(true, false, subjectId, entity.getData());
                    } else {
                        mView.showCatalogueThematic(false, false, subjectId, null);
                    }
                }
            }

            @Override
            public void onFail() {
                if (mView != null) {
                    mView.showCatalogueThematic(false, false, subjectId, null);
                }
            }

            @Override
            public void onMessage(int code, String msg) {
                if (mView != null) {
                    // Same retry rule as the book catalogue: only code 2000, and only when no
                    // token has been fetched yet or the stored token changed after this request
                    // was sent.
                    mView.showCatalogueThematic(false, code == 2000 && (!isGetToken || !AppStateManager.getInstance().getQuestionBankToken().equals(token)), subjectId, null);
                }
            }
        }, token, upload);
    }



    @Override
    public void getQuestionBankToken(final boolean isThematic, final int subjectId, final boolean isClick) {
        // This map is filled but not passed to the model; the request uses the QuestionAccount
        // built at the end of the call.
        Map<String, String> mapLogin = new HashMap<>();
        mapLogin.put("password", "YOUR_QUESTION_BANK_PASSWORD");
        mapLogin.put("phone", "13800000000");
        model.getQuestionBankToken(new ApiCallBack<BaseEntity<QuestionBankLogin>>() {
            @Override
            public void onSucc(BaseEntity<QuestionBankLogin> entity) {
                if (mView != null) {
                    if (entity != null
                            && entity.getData() != null
                            && !StringUtil.isBlank(entity.getData().getToken())) {
                        // The token is stored before the view is told, so a catalogue request
                        // started from showQuestionBankToken already reads the new value.
                        AppStateManager.getInstance().setQuestionBankToken(entity.getData().getToken());
                        mView.showQuestionBankToken(true, isThematic, subjectId, isClick);
                        // Set only on a non-blank token; failures and messages leave the flag
                        // unchanged.
                        isGetToken = true;
                    } else {
                        mView.showQuestionBankToken(false, isThematic, subjectId, isClick);
                    }
                }
            }

            @Override
            public void onFail() {
                if (mView != null) {
                    mView.showQuestionBankToken(false, isThematic, subjectId, isClick);
                }
            }

            @Override
            public void onMessage(int code, String msg) {
                if (mView != null) {
                    mView.showQuestionBankToken(false, isThematic, subjectId, isClick);
                }
            }
        }, new QuestionAccount("YOUR_QUESTION_BANK_PASSWORD", "13800000000"));

    }


    @Override
    public void getRecitePaper() {
        RecitePaperUpload upload = new RecitePaperUpload();
        upload.setSubjectId(10);
        upload.setPageSize(80);
        upload.setPage(1);
        // Fallback user ID sent when nobody is logged in; it is replaced by the local user's ID
        // after login.
        String userId = "kbbk951STB";
        if (AppStateManager.getInstance().isLoginStatus()) {
            userId = AppStateManager.getInstance().getLocalUser().getUserId();
        }
        model.getRecitePaper(new ApiCallBack<BaseEntity<RecitePaperSubject>>() {
            @Override
            public void onSucc(BaseEntity<RecitePaperSubject> entity) {
                if (mView != null) {
                    // Any non-null data counts as success here, with no emptiness check because
                    // the result is a single object.
                    if (entity.getData() != null) {
                        mView.showReciteData(true, entity.getData());
                    } else {
                        mView.showReciteData(false, null);
                    }
                }
            }

            @Override
            public void onFail() {
                if (mView != null) {
                    mView.showReciteData(false, null);
                }
            }

            @Override
            public void onMessage(int code, String msg) {
                if (mView != null) {
                    mView.showReciteData(false, null);
                }
            }
        }, userId, upload);
    }

    @Override
    public void getPopularAudio(final String versionName, final int versionId, int bookId, final int subjectId) {
        PopularAudioUpload audioUpload = new PopularAudioUpload();
        if (bookId != 0) {
            audioUpload.setBookID(bookId);
        }
        // The grade comes from local app state rather than from a parameter.
        audioUpload.setGradeID(AppStateManager.getInstance().getLocalGrade());
        audioUpload.setSubjectID(subjectId);
        String userId = "kbbk951STB";
        if (AppStateManager.getInstance().isLoginStatus()) {
            userId = AppStateManager.getInstance().getLocalUser().getUserId();
        }
        // Copied into an effectively final local because userId is reassigned above and so cannot
        // be used inside the callback.
        final String finalUserId = userId;
        model.getPoPilarAudio(new ApiCallBack<BaseEntity<List<PopularAudio>>>() {
            @Override
            public void onSucc(BaseEntity<List<PopularAudio>> entity) {
                if (mView != null) {
                    if (entity.getData() != null && !entity.getData().isEmpty()) {
                        mView.showPopularAudio(true, versionName, versionId, bookId, subjectId, entity.getData());
                    } else {
                        mView.showPopularAudio(false, versionName, versionId, bookId, subjectId, null);
                    }
                }
            }

            @Override
            public void onFail() {
                if (mView != null) {
                    mView.showPopularAudio(false, versionName, versionId, bookId, subjectId, null);
                }
            }

            @Override
            public void onMessage(int code, String msg) {
                if (mView != null) {
                    mView.showPopularAudio(false, versionName, versionId, bookId, subjectId, null);
                }
            }
        }, finalUserId, audioUpload);
    }

    @Override
    public void getChoice() {
        HashMap<String, String> mapChoice = new HashMap<>();
        String phone = "kbbk951STB";
        String userId = phone;
        if (AppStateManager.getInstance().isLoginStatus()) {
            phone = AppStateManager.getInstance().getLocalUser().getPhoneNumber();
            userId = AppStateManager.getInstance().getLocalUser().getUserId();
        }
        // Grades 10 to 12 inclusive use category 1003 and all others 1002; for example, grade 11
        // gives 1003, and grades 9 and 13 give 1002.
        String category = "1002";
        if (AppStateManager.getInstance().getLocalGrade() >= 10 && AppStateManager.getInstance().getLocalGrade() <= 12) {
            category = "1003";
        }
        // Taken once so the timeStamp field and the digest input share the same value.
        long timeStap = System.currentTimeMillis();
        mapChoice.put("phoneNumber", phone);
        mapChoice.put("userId", userId);
        mapChoice.put("category", category);
        mapChoice.put("grade", String.valueOf(AppStateManager.getInstance().getLocalGrade()));
        mapChoice.put("choice", "true");
        mapChoice.put("cover", "true");
        mapChoice.put("timeStamp", String.valueOf(timeStap));
        // The digest covers phone, userId, category and timeStamp in that order, followed by a
        // fixed suffix, but not grade, choice or cover; changing any of the first four fields
        // without updating this line would make the signature disagree with the values sent.
        mapChoice.put("signature", MD5Utils.getMd5(phone + userId + category + timeStap + "YOUR_SIGNATURE_SALT"));
        model.getChoiceSubjectMaterial(new ApiCallBack<BaseEntity<List<PaperVersionRecite>>>() {
            @Override
            public void onSucc(BaseEntity<List<PaperVersionRecite>> entity) {
                if (mView != null) {
                    if (entity.getData() != null && !entity.getData().isEmpty()) {
                        // The list is changed in place, so both the saved copy and the one shown
                        // to the view contain the remapped book.
                        for (PaperVersionRecite recite : entity.getData()) {
                            // version 349 reports book 1601; remap it to book 1602
                            if (recite.getVersionId() == 349 && recite.getBookId() == 1601) {
                                recite.setBookId(1602);
                                recite.setBookName("八年级下");
                            }
                        }

                        // Saved only when the list is non-empty, and before the view is notified,
                        // so a view that reads the stored versions sees the new ones.
                        PaperVersionReciteModel.savePaperVersion(activity, entity.getData());
                        mView.showChoice(true, entity.getData());
                    } else {
                        mView.showChoice(false, null);
                    }
                }
            }

            @Override
            public void onFail() {
                if (mView != null) {
                    mView.showChoice(false, null);
                }
            }

            @Override
            public void onMessage(int code, String msg) {
                if (mView != null) {
                    mView.showChoice(false, null);
                }
            }
        }, mapChoice);
    }
}
