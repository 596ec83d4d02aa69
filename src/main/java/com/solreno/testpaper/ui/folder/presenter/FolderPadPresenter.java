/*
 * Loads folder lists, paper sets and per-subject study figures for one view, choosing between
 * calls through FolderModel and copies in the local green-model caches. Each public method first
 * works out the request owner from the logged-in user's id or a fixed guest value. Where the
 * endpoint needs them, it adds a timestamp and an MD5 signature, then calls the model with an
 * anonymous ApiCallBack. Every callback checks mView before use, since the view can be detached by
 * the time a reply arrives, and reports to it with the data and a boolean success flag. Folder and
 * paper-set queries test connectivity first and read the cache offline; the subject, rank and
 * question queries call the model without that check.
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
import com.solreno.testpaper.ui.folder.contract.FolderPadContract;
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

public class FolderPadPresenter extends BasePresenter<FolderPadContract.View> implements FolderPadContract.Presenter {
    /**
     * Serves as the context both for the connectivity check and for the local caches, so it must
     * stay usable for as long as replies can arrive.
     */
    Activity activity;
    /**
     * One FolderModel per presenter, shared by all the queries below.
     */
    FolderModel model = new FolderModel();

    public FolderPadPresenter(Activity activity) {
        this.activity = activity;
    }

    /**
     * Online, the fetched folders are shown and then written to the local cache. Offline, the
     * cache is shown instead, as it is after a failure or a server message.
     */
    @Override
    public void getFolderList() {
        if(AppUtils.isNetok(activity)) {
            HashMap<String, String> map = new HashMap<>();
            // The same timeStamp value goes into the map and into the signature, so the two agree;
            // reading the clock twice could give two different values.
            long timeStamp = System.currentTimeMillis();
            // Guests send this same fixed value as both phoneNumber and userId.
            String phoneNumber = "kbbk951STB";
            String userId = "kbbk951STB";
            if (AppStateManager.getInstance().isLoginStatus()) {
                phoneNumber = AppStateManager.getInstance().getLocalUser().getPhoneNumber();
                userId = AppStateManager.getInstance().getLocalUser().getUserId();
            }
            map.put("phoneNumber", phoneNumber);
            map.put("userId", userId);
            map.put("timeStamp", String.valueOf(timeStamp));
            // The signed text is phoneNumber, userId, timeStamp and the key joined with no
            // separator; for phoneNumber "p", userId "u" and timeStamp 42, the digest is taken
            // over "pu42" followed by the key.
            map.put("signature", MD5Utils.getMd5(phoneNumber + userId + timeStamp + "YOUR_SIGN_KEY"));
            model.getFolderList(new ApiCallBack<BaseEntity<List<Folder>>>() {
                @Override
                public void onSucc(BaseEntity<List<Folder>> entity) {
                    if (mView != null) {
                        mView.loadFolderSuccess(entity.getData());
                        // The cache is refreshed only after the view has the data and only while
                        // mView is set, so a reply that arrives after detach leaves the cache
                        // unchanged.
                        FolderGreenModel.updatePaperHistory(activity,entity.getData());
                    }
                }

                @Override
                public void onFail() {
                    if (mView != null) {
                        // Both the failure and the server-message cases fall back to the cached
                        // folders, so loadFolderSuccess is the only view call this method makes
                        // and the view has no separate error path here.
                        mView.loadFolderSuccess(FolderGreenModel.getFolder(activity));
                    }
                }

                @Override
                public void onMessage(int code, String msg) {
                    if (mView != null) {
                        mView.loadFolderSuccess(FolderGreenModel.getFolder(activity));
                    }
                }
            }, map);
        }else {
            List<Folder> folderList = FolderGreenModel.getFolder(activity);
            if (mView != null) {
                mView.loadFolderSuccess(folderList);
            }
        }
    }

    @Override
    public void queryPaperSetsByCategory() {
        if(AppUtils.isNetok(activity)) {
            HashMap<String, String> map = new HashMap<>();
            // A logged-in user's grade is used when set; otherwise the online parameter is read,
            // with 7 as its default. For a guest without that parameter, subjectIds is 7 and the
            // category becomes gradeToCategory(7).
            int subjectIds = (AppStateManager.getInstance().isLoginStatus() && AppStateManager.getInstance().getLocalUser().getGrade() != null) ? AppStateManager.getInstance().getLocalUser().getGrade() : OnlineParamUtil.getInt("co_visitsdefaultid_setting", 7);
            String userId = AppStateManager.getInstance().isLoginStatus() ? AppStateManager.getInstance().getLocalUser().getUserId() : "kbbk951STB";
            // Both branches end up as gradeToCategory of the same number, because subjectIds
            // already holds the user's grade whenever the first branch is taken.
            String subject = (AppStateManager.getInstance().isLoginStatus() && AppStateManager.getInstance().getLocalUser().getGrade() != null) ? SubjectIdUtils.gradeToCategory(AppStateManager.getInstance().getLocalUser().getGrade()) : SubjectIdUtils.gradeToCategory(subjectIds);
            long timeStamp = System.currentTimeMillis();
            map.put("category", subject);
            map.put("userId", userId);
            // grade is sent as "0" while the category carries the grade-derived value; the request
            // asks for page 0 with a page size of 12.
            map.put("grade", "0");
            map.put("pageNumber", "0");
            map.put("pageSize", "12");
            map.put("timeStamp", String.valueOf(timeStamp));
            // Unlike getFolderList, this signature covers only subject and timeStamp, with no user
            // field.
            map.put("signature", MD5Utils.getMd5(subject + timeStamp + "YOUR_SIGN_KEY"));
            model.queryPapersByCategory(new ApiCallBack<BaseEntity<PaperSetList>>() {
                @Override
                public void onSucc(BaseEntity<PaperSetList> entity) {
                    if (mView != null) {
                        // Online results are shown but not written to the cache that the offline
                        // branch reads.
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
                public void onMessage(int code, String msg) {
                    if (mView != null) {
                        mView.showPaperSets(null, false);
                    }
                }
            }, map);
        }else {
            int subjectIds = (AppStateManager.getInstance().isLoginStatus() && AppStateManager.getInstance().getLocalUser().getGrade() != null) ? AppStateManager.getInstance().getLocalUser().getGrade() : OnlineParamUtil.getInt("co_visitsdefaultid_setting", 7);
            String subject = (AppStateManager.getInstance().isLoginStatus() && AppStateManager.getInstance().getLocalUser().getGrade() != null) ? SubjectIdUtils.gradeToCategory(AppStateManager.getInstance().getLocalUser().getGrade()) : SubjectIdUtils.gradeToCategory(subjectIds);
            // Reads page 0 of the cached sets for the same category string the online request
            // would send.
            PaperSetList paperSetList = PaperSetGreenModel.getPaperSetList(activity,subject,0);
            if (mView != null) {
                // Offline, the cached list is passed even when empty, with the flag telling the
                // view whether it holds any sets; online failures pass null instead.
                if(paperSetList.getCount()>0){
                    mView.showPaperSets(paperSetList,true);
                }else{
                    mView.showPaperSets(paperSetList,false);
                }
            }
        }
    }

    @Override
    public void queryMyPaperSets() {
        if(AppUtils.isNetok(activity)) {
            HashMap<String, String> map = new HashMap<>();
            // Here the number comes only from the online parameter, not from the user's grade, and
            // it is used only when no grade is available, since subject prefers the grade.
            int subjectIds = OnlineParamUtil.getInt("co_visitsdefaultid_setting", 7);
            String subject = (AppStateManager.getInstance().isLoginStatus() && AppStateManager.getInstance().getLocalUser().getGrade() != null) ? SubjectIdUtils.gradeToCategory(AppStateManager.getInstance().getLocalUser().getGrade()) : SubjectIdUtils.gradeToCategory(subjectIds);
            String userId = AppStateManager.getInstance().isLoginStatus() ? AppStateManager.getInstance().getLocalUser().getUserId() : "kbbk951STB";
            long timeStamp = System.currentTimeMillis();
            map.put("category", subject);
            map.put("userId", userId);
            map.put("pageNumber", "0");
            map.put("pageSize", "12");
            map.put("timeStamp", String.valueOf(timeStamp));
            // The signed text starts with userId, then subject and timeStamp, an order different
            // from both other signed queries.
            map.put("signature", MD5Utils.getMd5(userId + subject + timeStamp + "YOUR_SIGN_KEY"));
            model.queryPaperSet(new ApiCallBack<BaseEntity<PaperSetList>>() {
                @Override
                public void onSucc(BaseEntity<PaperSetList> entity) {
                    if (mView != null) {
                        // Login is checked again when the reply arrives, and the user id is read
                        // afresh, so results are cached under whichever user is logged in at that
                        // moment; a guest's results are shown but not stored.
                        if(AppStateManager.getInstance().isLoginStatus()){
                            String userId = AppStateManager.getInstance().getLocalUser().getUserId();
                            PaperSetGreenModel.updateMyPaperSet(activity,entity.getData().getList(),userId);
                        }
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
                public void onMessage(int code, String msg) {
                    if (mView != null) {
                        mView.showMyPaperSets(null, false);
                    }
                }
            }, map);
        }else {
            // Cached sets are kept per user id, so offline a guest has nothing to read and the
            // view receives no call at all.
            if(AppStateManager.getInstance().isLoginStatus()){
                String userId = AppStateManager.getInstance().getLocalUser().getUserId();
                PaperSetList paperSetList = PaperSetGreenModel.getMyPaperSetList(activity,userId,0);
                if (mView != null) {
                    // Unlike queryPaperSetsByCategory, an empty cache is reported as null with
                    // false rather than as the empty list.
                    if(paperSetList.getCount()>0){
                        mView.showMyPaperSets(paperSetList,true);
                    }else{
                        mView.showMyPaperSets(null,false);
                    }
                }
            }
        }
    }

    @Override
    public void getMultiSubject(String category) {
        LoadBody loadBody = new LoadBody();
        List<Integer> subjectIds = new ArrayList<>();
        // category must not be null, since equals is called on it. "1003" requests ids 15 to 24,
        // "1001" ids 1 to 4, and any other value falls to ids 5 to 14.
        if(category.equals("1003")){
            subjectIds.add(Integer.valueOf(15));
            subjectIds.add(Integer.valueOf(16));
            subjectIds.add(Integer.valueOf(17));
            subjectIds.add(Integer.valueOf(18));
            subjectIds.add(Integer.valueOf(19));
            subjectIds.add(Integer.valueOf(20));
            subjectIds.add(Integer.valueOf(21));
            subjectIds.add(Integer.valueOf(22));
            subjectIds.add(Integer.valueOf(23));
            subjectIds.add(Integer.valueOf(24));
        }else if(category.equals("1001")){
            subjectIds.add(Integer.valueOf(1));
            subjectIds.add(Integer.valueOf(2));
            subjectIds.add(Integer.valueOf(3));
            subjectIds.add(Integer.valueOf(4));
        }else{
            subjectIds.add(Integer.valueOf(5));
            subjectIds.add(Integer.valueOf(6));
            subjectIds.add(Integer.valueOf(7));
            subjectIds.add(Integer.valueOf(8));
            subjectIds.add(Integer.valueOf(9));
            subjectIds.add(Integer.valueOf(10));
            subjectIds.add(Integer.valueOf(11));
            subjectIds.add(Integer.valueOf(12));
            subjectIds.add(Integer.valueOf(13));
            subjectIds.add(Integer.valueOf(14));
        }
        loadBody.setSubjectIds(subjectIds);
        // Guests use the same fixed id as the other queries.
        String userId = AppStateManager.getInstance().isLoginStatus() ? AppStateManager.getInstance().getLocalUser().getUserId() : "kbbk951STB";
        model.getMultiSubject(new ApiCallBack<ResponseBody>() {
            @Override
            public void onSucc(ResponseBody entity) {
                if (mView != null) {
                    try {
                        // string() reads the whole body at once, and an OkHttp response body
                        // cannot be read a second time after this.
                        String returnData = "" + entity.string();
                        JSONObject json = new JSONObject(returnData);
                        // The reply is parsed by hand: data must hold one object per requested id,
                        // keyed by the id as text. For category "1001", the loop reads data["1"]
                        // through data["4"] and builds four entities in that order.
                        JSONObject data = json.getJSONObject("data");
                        List<SubjectQuestionEntity> list = new ArrayList<>();
                        for (int i = 0; i < subjectIds.size(); i++) {
                            JSONObject jsonObject = data.getJSONObject("" + subjectIds.get(i));
                            SubjectQuestionEntity subjectQuestionEntity = new SubjectQuestionEntity();
                            subjectQuestionEntity.setSubjectId(subjectIds.get(i));
                            // getLong throws if any of the eight fields is absent or not numeric.
                            // That exception, like a missing subject key, lands in the catch
                            // below, so one incomplete subject fails the whole list.
                            Long doQuestionTime = jsonObject.getLong("doQuestionTime");
                            Long questionCount = jsonObject.getLong("questionCount");
                            Long questionTotalCount = jsonObject.getLong("questionTotalCount");
                            Long reciteCount = jsonObject.getLong("reciteCount");
                            Long reciteTime = jsonObject.getLong("reciteTime");
                            Long reciteTotalCount = jsonObject.getLong("reciteTotalCount");
                            Long rightCount = jsonObject.getLong("rightCount");
                            Long wrongPointCount = jsonObject.getLong("wrongPointCount");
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
                            list.add(subjectQuestionEntity);
                        }
                        if(list.size()>0){
                            mView.showMultiSubject(list,true);
                        }else {
                            mView.showMultiSubject(null,false);
                        }
                    } catch (Exception e) {
                        // A parse failure is reported the same way as a transport failure, with
                        // null and false.
                        if (mView != null) {
                            mView.showMultiSubject(null,false);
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
            public void onMessage(int code, String msg) {
                if (mView != null) {
                    mView.showMultiSubject(null, false);
                }
            }
        }, userId, loadBody);
    }

    @Override
    public void getPointRank(int subjectID) {
        // The body carries only the subject id; the user id is passed to the model separately.
        UploadBodyApp uploadBody = new UploadBodyApp();
        uploadBody.setSubjectId(subjectID);
        String userId = AppStateManager.getInstance().isLoginStatus() ? AppStateManager.getInstance().getLocalUser().getUserId() : "kbbk951STB";
        model.getPointRank(new ApiCallBack<BaseEntity<List<PointRank>>>() {
            @Override
            public void onSucc(BaseEntity<List<PointRank>> entity) {
                if (mView != null) {
                    // A successful reply with null or empty data still reports true, with null as
                    // the list, so an empty success and a failed request differ only in the flag.
                    if (entity.getData() != null && entity.getData().size() > 0) {
                        mView.showPointRank(entity.getData(), true);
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
            public void onMessage(int code, String msg) {

            }
        }, userId, uploadBody);
    }

    @Override
    public void getSingleSubject(String subject) {
        HashMap<String, String> map = new HashMap<>();
        // The subject name is converted to its id with getAllSubjectId. The same conversion is
        // applied when building the result, so the entity's id matches the one requested.
        map.put("subjectId", "" + SubjectIdUtils.getAllSubjectId(subject));
        String userId = AppStateManager.getInstance().isLoginStatus() ? AppStateManager.getInstance().getLocalUser().getUserId() : "kbbk951STB";
        model.getSingleSubject(new ApiCallBack<BaseEntity<SubjectQuestionEntity.SubjectQuestion>>() {
            @Override
            public void onSucc(BaseEntity<SubjectQuestionEntity.SubjectQuestion> entity) {
                if (mView != null) {
                    // Null data is treated as failure here, unlike getQuestionList, which forwards
                    // whatever data arrives with true.
                    if (entity.getData() != null) {
                        SubjectQuestionEntity subjectQuestionEntity = new SubjectQuestionEntity();
                        // The id is computed again from the same subject string rather than read
                        // from the reply.
                        subjectQuestionEntity.setSubjectId(SubjectIdUtils.getAllSubjectId(subject));
                        subjectQuestionEntity.setSubjectQuestion(entity.getData());
                        mView.showSingleSubject(subjectQuestionEntity, true);
                    } else {
                        mView.showSingleSubject(null, false);
                    }
                }
            }

            @Override
            public void onFail() {
                if (mView != null) {
                    mView.showSingleSubject(null, false);
                }
            }

            @Override
            public void onMessage(int code, String msg) {
                if (mView != null) {
                    mView.showSingleSubject(null, false);
                }
            }
        }, userId, map);
    }

    @Override
    public void getQuestionList(Integer subjectId) {
        String userId = AppStateManager.getInstance().isLoginStatus() ? AppStateManager.getInstance().getLocalUser().getUserId() : "kbbk951STB";
        // The body carries only the subject id; as in getPointRank, userId travels as a separate
        // argument.
        UploadBody uploadBody = new UploadBody();
        uploadBody.setSubjectId(subjectId);
        model.getQuestionList(new ApiCallBack<BaseEntity<QuestionDataApp>>() {
            @Override
            public void onSucc(BaseEntity<QuestionDataApp> questionDataBaseEntity) {
                if(mView!=null){
                    // The data is forwarded without a null check, so a successful reply with no
                    // data reaches the view as null with true.
                    mView.showQuestionList(questionDataBaseEntity.getData(),true);
                }
            }

            @Override
            public void onFail() {
                if(mView!=null){
                    mView.showQuestionList(null,false);
                }
            }

            @Override
            public void onMessage(int code, String msg) {
                if(mView!=null){
                    mView.showQuestionList(null,false);
                }
            }
        }, userId, uploadBody);
    }
}
