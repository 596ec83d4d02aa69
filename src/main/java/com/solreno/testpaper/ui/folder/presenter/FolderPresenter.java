/*
 * Presenter for the folder screen that fetches folders, paper sets, per-subject practice
 * statistics, knowledge-point ranks and question lists through FolderModel, then hands each result
 * to the attached view. Every request follows the same shape: build a parameter map or body, pick
 * the logged-in user's id (or a fixed fallback id when logged out), call the model with an
 * ApiCallBack, and map onSucc, onFail and onMessage to one view method carrying a success flag.
 * Folder and paper-set queries first check connectivity and, when offline, serve data from the
 * local Green models; successful online results for folders and the user's own paper sets are
 * written back to those stores. Each callback checks mView before use, so a result arriving while
 * no view is set is dropped.
 */
package com.solreno.testpaper.ui.folder.presenter;

import android.app.Activity;

import com.solreno.testpaper.base.api.callback.ApiCallBack;
import com.solreno.testpaper.base.api.entity.BaseEntity;
import com.solreno.testpaper.base.greenModel.FolderGreenModel;
import com.solreno.testpaper.base.greenModel.PaperSetGreenModel;
import com.solreno.testpaper.base.mannger.AppStateManager;
import com.solreno.testpaper.base.mvp.BasePresenter;
import com.solreno.testpaper.base.utils.AppUtils;
import com.solreno.testpaper.base.utils.MD5Utils;
import com.solreno.testpaper.base.utils.SubjectIdUtils;
import com.solreno.testpaper.ui.folder.bean.Folder;
import com.solreno.testpaper.ui.folder.contract.FolderContract;
import com.solreno.testpaper.ui.folder.model.FolderModel;
import com.solreno.testpaper.ui.testpaper.bean.PaperSetList;
import com.solreno.testpaper.ui.video.bean.LoadBody;
import com.solreno.testpaper.ui.video.bean.PointRank;
import com.solreno.testpaper.ui.video.bean.QuestionDataApp;
import com.solreno.testpaper.ui.video.bean.SubjectQuestionEntity;
import com.solreno.testpaper.ui.video.bean.UploadBody;
import com.solreno.testpaper.ui.video.bean.UploadBodyApp;
import com.kb.onlineparamlibrary.utils.OnlineParamUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONObject;

/**
 * Implements FolderContract.Presenter; the view is supplied through BasePresenter and read as
 * mView in every callback.
 */
public class FolderPresenter extends BasePresenter<FolderContract.View> implements FolderContract.Presenter {

    /**
     * Context for the connectivity check and for every read and write of the local folder and
     * paper-set stores.
     */
    Activity activity;

    /**
     * Performs the network requests; each of its methods takes the callback first, then the
     * parameters.
     */
    FolderModel model = new FolderModel();


    /**
     * The activity must be non-null before any query is issued, since every path uses it for the
     * network check or local storage.
     */
    public FolderPresenter(Activity activity) {
        this.activity = activity;
    }

    /**
     * 获取文件夹列表
     */
    @Override
    public void getFolderList() {
        // With a connection, the server list is fetched and cached; without one, the locally
        // stored folders go straight to the view.
        if (AppUtils.isNetok(activity)) {
            HashMap<String, String> map = new HashMap<>();
            long currentTime = System.currentTimeMillis();
            // Logged-out users are identified by this fixed string for both phone number and user
            // id, so the signature below is still computable.
            String phoneNum = "kbbk951STB";
            String userId = "kbbk951STB";
            // Login status is read once here; a login change while the request is in flight does
            // not alter the parameters already sent.
            if (AppStateManager.getInstance().isLoginStatus()) {
                phoneNum = AppStateManager.getInstance().getLocalUser().getPhoneNumber();
                userId = AppStateManager.getInstance().getLocalUser().getUserId();
            }
            map.put("phoneNumber", phoneNum);
            map.put("userId", userId);
            map.put("timeStamp", String.valueOf(currentTime));
            // The signature is an MD5 over phone number, user id, timestamp and a fixed suffix, in
            // that order. For example, logged out at time 1000 the hashed input is "kbbk951STB" +
            // "kbbk951STB" + "1000" + the suffix; changing the order or any field changes the
            // hash.
            map.put("signature", MD5Utils.getMd5(phoneNum + userId + currentTime + "SIGN_SALT_PLACEHOLDER"));
            // The map built above is passed as the last argument; the callback only routes results
            // to the view.
            model.getFolderList(new ApiCallBack<BaseEntity<List<Folder>>>() {
                @Override
                public void onSucc(BaseEntity<List<Folder>> entity) {
                    if (mView != null) {
                        mView.loadFolderSuccess(entity.getData());
                        // The view is shown the server data before it is persisted, and
                        // persistence only runs while a view is attached.
                        FolderGreenModel.updatePaperHistory(activity, entity.getData());
                    }
                }

                // Both failure paths fall back to the locally stored folders, so the view always
                // receives loadFolderSuccess, never an error call.
                @Override
                public void onFail() {
                    if (mView != null) {
                        mView.loadFolderSuccess(FolderGreenModel.getFolder(activity));
                    }
                }

                @Override
                public void onMessage(int httpCode, String message) {
                    if (mView != null) {
                        mView.loadFolderSuccess(FolderGreenModel.getFolder(activity));
                    }
                }
            }, map);
        } else {
            // Offline path: the cached list is read even when no view is attached.
            List<Folder> folders = FolderGreenModel.getFolder(activity);
            if (mView != null) {
                mView.loadFolderSuccess(folders);
            }
        }
    }


    /**
     * 获取试卷集列表
     */
    @Override
    public void queryPaperSetsByCategory() {
        // The grade and category lookup is repeated in the offline branch because the two branches
        // share no local state.
        if (AppUtils.isNetok(activity)) {
            HashMap<String, String> map = new HashMap<>();
            // Default grade comes from the online parameter under this key, falling back to 7 when
            // it is not set.
            int grade = OnlineParamUtil.getInt("co_visitsdefaultid_setting", 7);
            // A logged-in user's own grade replaces the default only when it is non-null;
            // otherwise the online default stays.
            if (AppStateManager.getInstance().isLoginStatus()) {
                if (AppStateManager.getInstance().getLocalUser().getGrade() != null) {
                    grade = AppStateManager.getInstance().getLocalUser().getGrade();
                }
            }
            String userId = "kbbk951STB";
            if (AppStateManager.getInstance().isLoginStatus()) {
                userId = AppStateManager.getInstance().getLocalUser().getUserId();
            }
            // The category string sent to the server, and used as the offline cache key, is
            // derived solely from the grade.
            String category = SubjectIdUtils.gradeToCategory(grade);
            long currentTime = System.currentTimeMillis();
            map.put("category", category);
            map.put("userId", userId);
            // The first page of 12 sets is requested, with grade fixed at "0"; the actual grade
            // reaches the server only through category.
            map.put("grade", "0");
            map.put("pageNumber", "0");
            map.put("pageSize", "12");
            map.put("timeStamp", String.valueOf(currentTime));
            // Unlike the folder request, this signature covers only category, timestamp and the
            // fixed suffix, not the user id.
            map.put("signature", MD5Utils.getMd5(category + currentTime + "SIGN_SALT_PLACEHOLDER"));
            // Server results here are shown but never written to the local store, so the offline
            // branch only sees what other code cached.
            model.queryPapersByCategory(new ApiCallBack<BaseEntity<PaperSetList>>() {
                @Override
                public void onSucc(BaseEntity<PaperSetList> entity) {
                    if (mView != null) {
                        // On success the data is passed as received, with no check for an empty
                        // list.
                        mView.showPaperSets(entity.getData(), true);
                    }
                }

                @Override
                public void onFail() {
                    if (mView != null) {
                        mView.showPaperSets(null, false);
                    }
                }

                @Override
                public void onMessage(int httpCode, String message) {
                    if (mView != null) {
                        mView.showPaperSets(null, false);
                    }
                }
            }, map);
        } else {
            // Offline the same grade-to-category rule is applied so the cache lookup uses the key
            // the online request would have used.
            int grade = OnlineParamUtil.getInt("co_visitsdefaultid_setting", 7);
            if (AppStateManager.getInstance().isLoginStatus()) {
                if (AppStateManager.getInstance().getLocalUser().getGrade() != null) {
                    grade = AppStateManager.getInstance().getLocalUser().getGrade();
                }
            }
            String category = SubjectIdUtils.gradeToCategory(grade);
            // Reads page 0 of the cached sets for this category.
            PaperSetList paperSetList = PaperSetGreenModel.getPaperSetList(activity, category, 0);
            if (mView != null) {
                // The list is handed over in both cases; only the flag changes, true when at least
                // one set is cached, false when none.
                if (paperSetList.getCount() > 0) {
                    mView.showPaperSets(paperSetList, true);
                } else {
                    mView.showPaperSets(paperSetList, false);
                }
            }
        }
    }


    /**
     * 获取我的试卷集列表
     */
    @Override
    public void queryMyPaperSets() {
        // Same grade, category and paging setup as queryPaperSetsByCategory, but sent to the
        // user's own paper-set endpoint.
        if (AppUtils.isNetok(activity)) {
            HashMap<String, String> map = new HashMap<>();
            int grade = OnlineParamUtil.getInt("co_visitsdefaultid_setting", 7);
            if (AppStateManager.getInstance().isLoginStatus()) {
                if (AppStateManager.getInstance().getLocalUser().getGrade() != null) {
                    grade = AppStateManager.getInstance().getLocalUser().getGrade();
                }
            }
            String category = SubjectIdUtils.gradeToCategory(grade);
            String userId = "kbbk951STB";
            if (AppStateManager.getInstance().isLoginStatus()) {
                userId = AppStateManager.getInstance().getLocalUser().getUserId();
            }
            long currentTime = System.currentTimeMillis();
            map.put("category", category);
            map.put("userId", userId);
            map.put("pageNumber", "0");
            map.put("pageSize", "12");
            map.put("timeStamp", String.valueOf(currentTime));
            // The signature hashes user id, category, timestamp and suffix in that order,
            // different from both the category query and the folder query.
            map.put("signature", MD5Utils.getMd5(userId + category + currentTime + "SIGN_SALT_PLACEHOLDER"));
            model.queryPaperSet(new ApiCallBack<BaseEntity<PaperSetList>>() {
                @Override
                public void onSucc(BaseEntity<PaperSetList> entity) {
                    if (mView != null) {
                        // Caching is skipped for logged-out users, since the local store is keyed
                        // by the real user id.
                        if (AppStateManager.getInstance().isLoginStatus()) {
                            String userId = AppStateManager.getInstance().getLocalUser().getUserId();
                            // The user id is re-read inside the callback and shadows the outer
                            // one, so the cache is keyed by whoever is logged in when the reply
                            // arrives.
                            PaperSetGreenModel.updateMyPaperSet(activity, entity.getData().getList(), userId);
                        }
                        // The view is updated after the cache write, so a cache failure here would
                        // stop the view call.
                        mView.showMyPaperSets(entity.getData(), true);
                    }
                }

                @Override
                public void onFail() {
                    if (mView != null) {
                        mView.showMyPaperSets(null, false);
                    }
                }

                @Override
                public void onMessage(int httpCode, String message) {
                    if (mView != null) {
                        mView.showMyPaperSets(null, false);
                    }
                }
            }, map);
        } else {
            // Offline with no login, neither branch runs and the view receives no showMyPaperSets
            // call at all.
            if (AppStateManager.getInstance().isLoginStatus()) {
                String userId = AppStateManager.getInstance().getLocalUser().getUserId();
                // Reads page 0 of this user's cached sets.
                PaperSetList paperSetList = PaperSetGreenModel.getMyPaperSetList(activity, userId, 0);
                if (mView != null) {
                    // Unlike the category query, an empty cache is reported as null with a false
                    // flag rather than the empty list.
                    if (paperSetList.getCount() > 0) {
                        mView.showMyPaperSets(paperSetList, true);
                    } else {
                        mView.showMyPaperSets(null, false);
                    }
                }
            }
        }

    }

    /**
     * 获取多个科目的做题统计
     */
    @Override
    public void getMultiSubject(String category) {
        // Builds the subject-id list for a category: "1003" gives ids 15 through 24, "1001" gives
        // 1 through 4, and any other value, including unknown ones, gives 5 through 14. The list
        // is raw and holds Integer values.
        List categoryId = new ArrayList();
        if (category.equals("1003")) {
            categoryId.add(15);
            categoryId.add(16);
            categoryId.add(17);
            categoryId.add(18);
            categoryId.add(19);
            categoryId.add(20);
            categoryId.add(21);
            categoryId.add(22);
            categoryId.add(23);
            categoryId.add(24);
        } else if (category.equals("1001")) {
            categoryId.add(1);
            categoryId.add(2);
            categoryId.add(3);
            categoryId.add(4);
        } else {
            categoryId.add(5);
            categoryId.add(6);
            categoryId.add(7);
            categoryId.add(8);
            categoryId.add(9);
            categoryId.add(10);
            categoryId.add(11);
            categoryId.add(12);
            categoryId.add(13);
            categoryId.add(14);
        }
        // The subject ids travel in the request body; the user id goes as a separate argument to
        // the model.
        LoadBody loadBody = new LoadBody();
        loadBody.setSubjectIds(categoryId);
        String userId = "kbbk951STB";
        if (AppStateManager.getInstance().isLoginStatus()) {
            userId = AppStateManager.getInstance().getLocalUser().getUserId();
        }
        // No connectivity check is made here; any failure ends in showMultiSubject(null, false).
        model.getMultiSubject(new ApiCallBack<ResponseBody>() {
            @Override
            public void onSucc(ResponseBody body) {
                if (mView != null) {
                    try {
                        String resultJson = "";
                        // The response is read as raw text and parsed by hand, since the body type
                        // is ResponseBody rather than a typed entity.
                        resultJson = resultJson + body.string();
                        JSONObject json = new JSONObject(resultJson);
                        JSONObject data = json.getJSONObject("data");
                        List<SubjectQuestionEntity> subjects = new ArrayList<>();
                        // The result list follows the requested id order, so for "1001" the view
                        // gets subjects 1, 2, 3, 4 in that sequence.
                        for (int i = 0; i < categoryId.size(); i++) {
                            // The data object is keyed by the id as a string, for example "15"; a
                            // missing key or missing field throws and sends the whole result to
                            // the catch block as a failure.
                            JSONObject subject = data.getJSONObject(categoryId.get(i) + "");
                            SubjectQuestionEntity subjectQuestionEntity = new SubjectQuestionEntity();
                            // The cast is safe because every element added above is an Integer.
                            subjectQuestionEntity.setSubjectId((Integer) categoryId.get(i));
                            Long doQuestionTime = subject.getLong("doQuestionTime");
                            Long questionCount = subject.getLong("questionCount");
                            Long questionTotalCount = subject.getLong("questionTotalCount");
                            Long reciteCount = subject.getLong("reciteCount");
                            Long reciteTime = subject.getLong("reciteTime");
                            Long reciteTotalCount = subject.getLong("reciteTotalCount");
                            Long rightCount = subject.getLong("rightCount");
                            Long wrongPointCount = subject.getLong("wrongPointCount");
                            SubjectQuestionEntity.SubjectQuestion subjectQuestion = new SubjectQuestionEntity.SubjectQuestion();
                            subjectQuestion.setDoQuestionTime(doQuestionTime);
                            subjectQuestion.setQuestionCount(questionCount);
                            subjectQuestion.setQuestionTotalCount(questionTotalCount);
                            subjectQuestion.setReciteCount(reciteCount);
                            subjectQuestion.setReciteTime(reciteTime);
                            subjectQuestion.setReciteTotalCount(reciteTotalCount);
                            subjectQuestion.setRightCount(rightCount);
                            subjectQuestion.setWrongPointCount(wrongPointCount);
                            subjectQuestionEntity.setSubjectQuestion(subjectQuestion);
                            subjects.add(subjectQuestionEntity);
                        }
                        // Since every branch above adds at least four ids, reaching here means
                        // each requested subject was parsed.
                        if (subjects.size() > 0) {
                            mView.showMultiSubject(subjects, true);
                        } else {
                            mView.showMultiSubject(null, false);
                        }
                    } catch (Exception e) {
                        // Any parse or read error, including a missing field in one subject,
                        // discards all subjects parsed so far.
                        if (mView != null) {
                            mView.showMultiSubject(null, false);
                        }
                    }
                }
            }

            @Override
            public void onFail() {
                if (mView != null) {
                    mView.showMultiSubject(null, false);
                }
            }

            @Override
            public void onMessage(int httpCode, String message) {
                if (mView != null) {
                    mView.showMultiSubject(null, false);
                }
            }
        }, userId, loadBody);
    }


    /**
     * 获取知识点排行
     */
    @Override
    public void getPointRank(int subjectId, int page) {
        // The body always carries the subject id; paging fields are optional.
        UploadBodyApp uploadBodyApp = new UploadBodyApp();
        uploadBodyApp.setSubjectId(subjectId);
        // Page 0 leaves page and page size unset on the body; any other page requests 20 entries,
        // e.g. page 2 sends page=2, pageSize=20.
        if (page != 0) {
            uploadBodyApp.setPage(page);
            uploadBodyApp.setPageSize(20);
        }
        String userId = "kbbk951STB";
        if (AppStateManager.getInstance().isLoginStatus()) {
            userId = AppStateManager.getInstance().getLocalUser().getUserId();
        }
        model.getPointRank(new ApiCallBack<BaseEntity<List<PointRank>>>() {
            @Override
            public void onSucc(BaseEntity<List<PointRank>> entity) {
                if (mView != null) {
                    // A successful but empty or null reply is still reported with a true flag and
                    // null data, which lets the view tell "no more entries" apart from a failed
                    // request.
                    if (entity.getData() != null && entity.getData().size() > 0) {
                        mView.showPointRank(entity.getData(), true, page);
                    } else {
                        mView.showPointRank(null, true, page);
                    }

                }
            }

            @Override
            public void onFail() {
                if (mView != null) {
                    // The requested page is echoed back on every path so the view knows which page
                    // the result or failure belongs to.
                    mView.showPointRank(null, false, page);
                }
            }

            @Override
            public void onMessage(int httpCode, String message) {
                if (mView != null) {
                    mView.showPointRank(null, false, page);
                }
            }
        }, userId, uploadBodyApp);
    }

    /**
     * 获取单个科目的做题统计
     */
    @Override
    public void getSingleSubject(String chooseSubject){
        // No connectivity check; the map holds only the subject id.
        HashMap<String,String> map = new HashMap<>();
        // The subject name or key is converted to a numeric id and sent as its decimal string.
        map.put("subjectId",SubjectIdUtils.getAllSubjectId(chooseSubject)+"");
        String userId = "kbbk951STB";
        if (AppStateManager.getInstance().isLoginStatus()){
            userId = AppStateManager.getInstance().getLocalUser().getUserId();
        }
        model.getSingleSubject(new ApiCallBack<BaseEntity<SubjectQuestionEntity.SubjectQuestion>>() {
            @Override
            public void onSucc(BaseEntity<SubjectQuestionEntity.SubjectQuestion> entity) {
                if (mView != null){
                    // A success reply with no data is reported as a failure.
                    if(entity.getData() == null){
                        mView.showSingleSubject(null,false);
                    }else{
                        SubjectQuestionEntity subjectQuestionEntity = new  SubjectQuestionEntity();
                        // The id is recomputed from the same input rather than taken from the
                        // reply, because the reply data carries only the statistics.
                        subjectQuestionEntity.setSubjectId(SubjectIdUtils.getAllSubjectId(chooseSubject));
                        subjectQuestionEntity.setSubjectQuestion(entity.getData());
                        mView.showSingleSubject(subjectQuestionEntity,true);
                    }
                }
            }

            @Override
            public void onFail() {
                if (mView != null){
                    mView.showSingleSubject(null,false);
                }
            }

            @Override
            public void onMessage(int httpCode, String message) {
                if (mView != null){
                    mView.showSingleSubject(null,false);
                }
            }
        },userId,map);
    }

    /**
     * Fetches the question list for one subject; no connectivity check is made, and the result is
     * not cached locally.
     */
    @Override
    public void getQuestionList(Integer subjectId) {
        String userId = "kbbk951STB";
        if (AppStateManager.getInstance().isLoginStatus()) {
            userId = AppStateManager.getInstance().getLocalUser().getUserId();
        }
        // Only the subject id is set on the body; the user id is passed to the model separately.
        UploadBody uploadBody = new UploadBody();
        uploadBody.setSubjectId(subjectId);
        model.getQuestionList(new ApiCallBack<BaseEntity<QuestionDataApp>>() {
            @Override
            public void onSucc(BaseEntity<QuestionDataApp> entity) {
                if (mView != null) {
                    // The data is passed with a true flag even if it is null.
                    mView.showQuestionList(entity.getData(), true);
                }
            }

            @Override
            public void onFail() {
                if (mView != null) {
                    mView.showQuestionList(null, false);
                }
            }

            @Override
            public void onMessage(int httpCode, String message) {
                if (mView != null) {
                    mView.showQuestionList(null, false);
                }
            }
        }, userId, uploadBody);
    }


}
