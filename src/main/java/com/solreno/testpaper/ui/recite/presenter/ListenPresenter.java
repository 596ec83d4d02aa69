/*
 * Loads the listening and recitation content for one subject and hands every outcome to the
 * attached view. Each public method builds a request body, picks a user id or falls back to a
 * fixed string, and calls one ListenModel method. Its callback checks mView before touching it. A
 * success with usable data calls the matching show method with true and the data. Empty data,
 * failure or a server message call it with false and null. The one exception is uploadAudioPlay,
 * which sends a play record and ignores every outcome.
 */
package com.solreno.testpaper.ui.recite.presenter;

import android.app.Activity;

import com.solreno.testpaper.base.api.callback.ApiCallBack;
import com.solreno.testpaper.base.api.entity.BaseEntity;
import com.solreno.testpaper.base.mannger.AppStateManager;
import com.solreno.testpaper.base.mvp.BasePresenter;
import com.solreno.testpaper.base.utils.MD5Utils;
import com.solreno.testpaper.base.utils.SubjectIdUtils;
import com.solreno.testpaper.ui.recite.bean.ExchangeData;
import com.solreno.testpaper.ui.recite.bean.ReciteCatalogueBook;
import com.solreno.testpaper.ui.recite.bean.ReciteCatalogueThematic;
import com.solreno.testpaper.ui.recite.bean.RecitePaperData;
import com.solreno.testpaper.ui.recite.bean.RecitePaperSubject;
import com.solreno.testpaper.ui.recite.bean.RecitePaperUpload;
import com.solreno.testpaper.ui.recite.bean.RecordAudioPlayUpload;
import com.solreno.testpaper.ui.recite.contract.ListenContract;
import com.solreno.testpaper.ui.recite.model.ListenModel;
import com.solreno.testpaper.ui.video.bean.BookUpload;
import com.solreno.testpaper.ui.video.bean.QuestionDataApp;
import com.solreno.testpaper.ui.video.bean.ThematicUpload;
import com.solreno.testpaper.ui.video.bean.UploadBodyApp;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class ListenPresenter extends BasePresenter<ListenContract.View> implements ListenContract.Presenter {

    /**
     * Every request goes through this model, and its callbacks run the view updates below.
     */
    ListenModel model = new ListenModel();
    Activity activity;
    public ListenPresenter(Activity activity){
        this.activity = activity;
    }

    /**
     * Fetches questions for one catalogue node and passes id and direction back unchanged, so the
     * view gets them with either result.
     */
    @Override
    public void getReciteContent(int subjectId, int kindId, final int id, final int direction) {
        String uid;

        // Without a login, the request is sent with a fixed id string instead of the user's id.
        if (AppStateManager.getInstance().isLoginStatus()) {
            uid = AppStateManager.getInstance().getLocalUser().getUserId();
        } else {
            uid = "kbbk951STB";
        }
        UploadBodyApp uploadBody = new UploadBodyApp();
        // Asks for one page of up to 40 questions in paper category 8, with no province filter and
        // with noLimit set.
        uploadBody.setPage(1);
        uploadBody.setPageSize(40);
        uploadBody.setSubjectId(subjectId);
        uploadBody.setProvinceID(-1);
        uploadBody.setOrderBy(1);
        uploadBody.setPaperCategoryIDs(Arrays.asList(new Integer[]{8}));
        List<Integer> files = new ArrayList<>();
        files.add(id);
        // kindId picks the filter that receives the single id: 1 books, 2 chapters, 3 sections, 4
        // thematic IDs, 5 thematic info IDs. Kinds 4 and 5 take strings, so kindId 4 with id 37
        // sets thematicIDs to ["37"]. Any other kindId adds no id filter at all.
        if (kindId==1){
            uploadBody.setBookIds(files);
        }else if (kindId==2){
            uploadBody.setChapterIds(files);
        }else if (kindId==3){
            uploadBody.setSectionIds(files);
        }else if (kindId==4){
            List<String> s = new ArrayList<>();
            for (int i = 0; i < files.size(); i++) {
                s.add(String.valueOf(files.get(i)));
            }
            uploadBody.setThematicIDs(s);
        }else if (kindId==5){
            List<String> s = new ArrayList<>();
            for (int i = 0; i < files.size(); i++) {
                s.add(String.valueOf(files.get(i)));
            }
            uploadBody.setThematicInfoIDs(s);
        }

        uploadBody.setNoLimit(true);

        // Success is reported only when the data has a non-empty question list. A null or empty
        // list is reported the same way as a failure.
        model.getQuestionListStudy(new ApiCallBack<BaseEntity<QuestionDataApp>>() {
            @Override
            public void onSucc(BaseEntity<QuestionDataApp> result) {
                if (mView!=null){
                    if (result.getData()==null || result.getData().getQuestions()==null || result.getData().getQuestions().isEmpty())
                        mView.showReciteContent(false,null,id,direction);
                    else
                        mView.showReciteContent(true,result.getData(),id,direction);
                }
            }

            @Override
            public void onFail() {
                if (mView!=null){
                    mView.showReciteContent(false,null,id,direction);
                }
            }

            @Override
            public void onMessage(int code, String msg) {
                if (mView!=null){
                    mView.showReciteContent(false,null,id,direction);
                }
            }
        },uid,uploadBody);
    }

    /**
     * Requests the book point tree for a textbook version. A bookId of 0 leaves the book unset,
     * and subject 10 adds relatedMethod 2.
     */
    @Override
    public void getBookPointTree(int versionId, int bookId,int subjectId) {
        BookUpload uploadBody = new BookUpload();
        uploadBody.setVersionID(versionId);
        if (bookId != 0) {
            uploadBody.setBookID(bookId);
        }
        if (subjectId==10){
            uploadBody.setRelatedMethod(2);
        }

        // The question bank token is read from AppStateManager when the call is made, so a token
        // stored later only affects later calls.
        final String token = AppStateManager.getInstance().getQuestionBankToken();
        model.getBookPointTree(new ApiCallBack<BaseEntity<List<ReciteCatalogueBook>>>() {
            @Override
            public void onSucc(BaseEntity<List<ReciteCatalogueBook>> result) {
                if (mView != null) {
                    // A null entity, null data or an empty list all give showCatalogueBook(false,
                    // null).
                    if (result == null || result.getData() == null || result.getData().isEmpty()) {
                        mView.showCatalogueBook(false, null);
                    } else {
                        mView.showCatalogueBook(true, result.getData());
                    }
                }
            }

            @Override
            public void onFail() {
                if (mView != null) {
                    mView.showCatalogueBook(false, null);
                }
            }

            @Override
            public void onMessage(int code, String msg) {
                if (mView != null) {
                    mView.showCatalogueBook(false, null);
                }
            }
        }, token, uploadBody);
    }

    /**
     * Requests the thematic point tree for one subject with the stored question bank token. A null
     * or empty list is reported as a failure.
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
                        mView.showCatalogueThematic(false, null);
                    } else {
                        mView.showCatalogueThematic(true, result.getData());
                    }
                }
            }

            @Override
            public void onFail() {
                if (mView != null) {
                    mView.showCatalogueThematic(false, null);
                }
            }

            @Override
            public void onMessage(int code, String msg) {
                if (mView != null) {
                    mView.showCatalogueThematic(false, null);
                }
            }
        }, token, uploadBody);
    }

    /**
     * Records that audio was played. isThematic decides whether id is sent as a thematic info ID
     * or as a section ID.
     */
    @Override
    public void uploadAudioPlay(boolean isThematic, int subjectId, int id) {
        RecordAudioPlayUpload uploadBody = new RecordAudioPlayUpload();
        uploadBody.setSubjectID(subjectId);
        if (isThematic){
            uploadBody.setThematicInfoID(id);
        }else {
            uploadBody.setSectionID(id);
        }
        // The grade is read from AppStateManager at call time, as is the user id below.
        uploadBody.setGradeID(AppStateManager.getInstance().getLocalGrade());
        String uid;

        if (AppStateManager.getInstance().isLoginStatus()) {
            uid = AppStateManager.getInstance().getLocalUser().getUserId();
        } else {
            uid = "kbbk951STB";
        }
        // No outcome of this request reaches the view.
        model.uploadAudioPlay(new ApiCallBack<BaseEntity<String>>() {
            @Override
            public void onSucc(BaseEntity<String> result) {
                result.getCode();
                //跳过，不处理
            }

            @Override
            public void onFail() {

            }

            @Override
            public void onMessage(int code, String msg) {

            }
        },uid,uploadBody);
    }

    /**
     * Loads the questions of one exam paper and passes paperId and direction back with the result.
     * Success needs a non-empty question list.
     */
    @Override
    public void getRecitePaperContent(int paperId,int direction) {
        UploadBodyApp uploadBody = new UploadBodyApp();
        uploadBody.setExamPaperID(paperId);
        uploadBody.setSource(1);
        uploadBody.setPaperCategoryIDs(Arrays.asList(new Integer[]{8}));

        String uid;

        if (AppStateManager.getInstance().isLoginStatus()) {
            uid = AppStateManager.getInstance().getLocalUser().getUserId();
        } else {
            uid = "kbbk951STB";
        }
        // Subject 10 is fixed here whatever paper is asked for, and the paging matches
        // getReciteContent: page 1, 40 per page, noLimit.
        uploadBody.setSubjectId(10);
        uploadBody.setProvinceID(-1);
        uploadBody.setPage(1);
        uploadBody.setPageSize(40);
        uploadBody.setNoLimit(true);
        model.getPaperDetailV2(new ApiCallBack<BaseEntity<RecitePaperData>>() {
            @Override
            public void onSucc(BaseEntity<RecitePaperData> result) {
                if (mView!=null){
                    if (result.getData()==null || result.getData().getQuestions()==null || result.getData().getQuestions().isEmpty())
                        mView.showRecitePaperContent(false,null,paperId,direction);
                    else
                        mView.showRecitePaperContent(true,result.getData(),paperId,direction);
                }
            }

            @Override
            public void onFail() {
                if (mView!=null){
                    mView.showRecitePaperContent(false,null,paperId,direction);
                }
            }

            @Override
            public void onMessage(int code, String msg) {
                if (mView!=null){
                    mView.showRecitePaperContent(false,null,paperId,direction);
                }
            }
        },uid,uploadBody);
    }

    /**
     * Loads the first page of up to 80 recitation papers for subject 10.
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
                    // Any non-null data counts as success here, even when it holds no papers.
                    if (result.getData()!=null){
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

    /**
     * Requests a recitation record for a subject, with a signed form of parameters. subjectId is
     * passed back unchanged to showReciteRecord.
     */
    @Override
    public void getReciteRecordId(final int subjectId) {
        HashMap<String, String> params = new HashMap<>();
        // The phone number doubles as the user key, and the fixed fallback string is used when
        // nobody is logged in.
        final String userPhone = AppStateManager.getInstance().isLoginStatus() ? AppStateManager.getInstance().getLocalUser().getPhoneNumber() : "kbbk951STB";
        params.put("phoneNumber", userPhone);
        final String category;
        // The category comes from the raw subjectId in three ranges: 3 gives "1001", 7 gives
        // "1002", and 15 or higher gives "1003".
        if (subjectId >= 15) {
            category = "1003";
        } else if (subjectId >= 5) {
            category = "1002";
        } else {
            category = "1001";
        }
        params.put("category", category);
        // The server gets the mapped subject id, not the raw one, and the signature below uses the
        // mapped value too.
        final int rSubjectId = SubjectIdUtils.allSubjectIdToSubjectId(subjectId);
        params.put("subjectId", String.valueOf(rSubjectId));
        // The timestamp is read once, so the value sent and the value signed are the same.
        final long timestamp = System.currentTimeMillis();

        params.put("timeStamp", String.valueOf(timestamp));
        StringBuilder builder = new StringBuilder();
        // The MD5 input joins phone, category, mapped subject id and timestamp in that order, then
        // a fixed suffix. These are the same values put in params, so changing one without the
        // other makes the signature differ.
        builder.append(userPhone).append(category).append(rSubjectId).append(timestamp).append("SIGN_SALT_PLACEHOLDER");
        String sign = MD5Utils.getMd5(builder.toString());
        params.put("signature", sign);
        // Success forwards result.getData() as it is, without a null check, so the view may get
        // true with null data.
        model.recordRecite(new ApiCallBack<BaseEntity<ExchangeData>>() {
            @Override
            public void onSucc(BaseEntity<ExchangeData> result) {
                if (mView != null) {
                    mView.showReciteRecord(true,subjectId,result.getData());
                }
            }

            @Override
            public void onFail() {
                if (mView != null) {
                    mView.showReciteRecord(false,subjectId,null);
                }
            }

            @Override
            public void onMessage(int code, String msg) {
                if (mView != null) {
                    mView.showReciteRecord(false,subjectId,null);
                }
            }
        }, params);
    }
}
