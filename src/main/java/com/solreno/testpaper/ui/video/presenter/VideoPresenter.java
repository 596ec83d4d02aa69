/*
 * Builds signed request parameters for the video screen's network calls, sends each one through a
 * single VideoModel, and reports every outcome back to the attached view. Each public method
 * follows the same path: read login state and grade from AppStateManager, fill a parameter map or
 * request body, and hand an anonymous ApiCallBack to the model. That callback turns success,
 * failure and server messages into exactly one view call, after checking mView for null, so a
 * response that arrives with no view attached is dropped. On non-empty data, two of the success
 * paths also store the data locally and record a catalog version before telling the view.
 */
package com.solreno.testpaper.ui.video.presenter;

import android.app.Activity;

import com.solreno.testpaper.base.api.callback.ApiCallBack;
import com.solreno.testpaper.base.api.entity.BaseEntity;
import com.solreno.testpaper.base.greenModel.MediaContentModel;
import com.solreno.testpaper.base.greenModel.VideoContentModel;
import com.solreno.testpaper.base.mannger.AppStateManager;
import com.solreno.testpaper.base.mvp.BasePresenter;
import com.solreno.testpaper.base.utils.MD5Utils;
import com.solreno.testpaper.base.utils.SubjectIdUtils;
import com.solreno.testpaper.ui.recite.bean.PaperVersionRecite;
import com.solreno.testpaper.ui.testpaper.bean.PaperList;
import com.solreno.testpaper.ui.video.bean.MediaData;
import com.solreno.testpaper.ui.video.bean.QuestionDataApp;
import com.solreno.testpaper.ui.video.bean.UploadBodyApp;
import com.solreno.testpaper.ui.video.bean.Video;
import com.solreno.testpaper.ui.video.contract.VideoContract;
import com.solreno.testpaper.ui.video.model.VideoModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class VideoPresenter extends BasePresenter<VideoContract.View> implements VideoContract.Presenter {
    /**
     * Every request this presenter sends goes through this one model instance.
     */
    VideoModel model = new VideoModel();
    /**
     * Used as the context when senior media is stored; getVideoCatalog uses its own activity
     * parameter instead.
     */
    Activity activity;

    public VideoPresenter(Activity ctx) {
        this.activity = ctx;
    }

    @Override
    public void getChoiceSubjectMaterialList(boolean refresh) {
        HashMap<String, String> map = new HashMap<>();
        // When nobody is logged in, this fixed string stands in for both the phone number and the
        // user id, and it is also what gets signed.
        String phoneNum = "kbbk951STB";
        String userId = "kbbk951STB";
        String category;

        if (AppStateManager.getInstance().isLoginStatus()) {
            phoneNum = AppStateManager.getInstance().getLocalUser().getPhoneNumber();
            userId = AppStateManager.getInstance().getLocalUser().getUserId();
        }
        // Grades 10 through 12 select category "1003" and every other grade selects "1002". For
        // example, grade 11 gives "1003", while grade 9 or grade 7 gives "1002".
        if (AppStateManager.getInstance().getLocalGrade() >= 10 && AppStateManager.getInstance().getLocalGrade() <= 12) {
            category = "1003";
        } else {
            category = "1002";
        }
        // The clock is read once because the same value has to appear both in the timeStamp
        // parameter and inside the signature; two separate reads could differ by a millisecond.
        long currentTime = System.currentTimeMillis();

        map.put("phoneNumber", phoneNum);
        map.put("userId", userId);
        map.put("category", "" + category);
        map.put("grade", String.valueOf(AppStateManager.getInstance().getLocalGrade()));
        map.put("choice", "true");
        map.put("cover", "true");
        map.put("timeStamp", String.valueOf(currentTime));
        // The signature is the MD5 of phone number, user id, category and timestamp, concatenated
        // in that order with the salt appended last. The grade, choice and cover parameters are
        // sent but are not part of the signature.
        String signature = MD5Utils.getMd5(phoneNum + userId + category + currentTime + "YOUR_SIGN_SALT");
        map.put("signature", signature);

        // Each anonymous callback captures refresh, so every response is reported with the flag of
        // the request that started it.
        model.getChoiceSubjectMaterial(new ApiCallBack<BaseEntity<List<PaperVersionRecite>>>() {
            @Override
            public void onSucc(BaseEntity<List<PaperVersionRecite>> entity) {
                if (null != mView) {
                    // A null or empty list is reported the same way as a network failure, so the
                    // view has a single no-data path.
                    if (entity.getData() == null || entity.getData().isEmpty()) {
                        mView.showChoiceSubjectMaterial(null, false, refresh);
                    } else {
                        mView.showChoiceSubjectMaterial(entity.getData(), true, refresh);
                    }
                }
            }

            @Override
            public void onFail() {
                if (null != mView) {
                    mView.showChoiceSubjectMaterial(null, false, refresh);

                }
            }

            @Override
            public void onMessage(int code, String msg) {
                if (null != mView) {
                    mView.showChoiceSubjectMaterial(null, false, refresh);
                }
            }
        }, map);
    }

    @Override
    public void getVideoCatalog(Activity activity, int version) {
        HashMap<String, String> map = new HashMap<>();

        long currentTime = new Date().getTime();
        // This is a fixed '@'-separated subject list. The same text is both signed and sent, so
        // changing one copy without the other produces a signature that no longer matches the
        // parameters.
        String subject = "2@4@8@9@6@5@7@3@1";
        // This signature uses a different order from the user-based calls: subject, then salt,
        // then timestamp.
        String signature = MD5Utils.getMd5(subject + "YOUR_CONTENT_SALT" + currentTime);

        map.put("subjects", "2@4@8@9@6@5@7@3@1");
        map.put("timeStamp", currentTime + "");
        map.put("signature", signature);

        model.getVideoCatalog(new ApiCallBack<BaseEntity<List<Video>>>() {
            @Override
            public void onSucc(BaseEntity<List<Video>> entity) {
                if (null != mView) {
                    if (entity.getData() == null || entity.getData().size() <= 0) {
                        mView.showVideoCatalog(null, false);
                    } else {
                        // Storage and the version update run before the view is notified. They use
                        // the activity argument of this method, not the field.
                        VideoContentModel.updateVideo(activity, entity.getData());
                        AppStateManager.getInstance().setVideoVersion(version);
                        mView.showVideoCatalog(entity.getData(), true);
                    }
                }
            }

            @Override
            public void onFail() {
                if (null != mView) {
                    mView.showVideoCatalog(null, false);
                }
            }

            @Override
            public void onMessage(int code, String msg) {
                if (null != mView) {
                    mView.showVideoCatalog(null, false);
                }
            }
        }, map);
    }

    @Override
    public void getQuestionListStudy(String subject, int sectionId, String paperName, String chapterId, String source) {
        UploadBodyApp uploadBodyApp = new UploadBodyApp();
        uploadBodyApp.setPage(1);
        uploadBodyApp.setPageSize(20);
        // The subject string is mapped to the id used in the body by SubjectIdUtils. The province
        // value -1 and the answer methods 1, 2 and 3 are fixed for every request made here.
        uploadBodyApp.setSubjectId(SubjectIdUtils.getAllSubjectId(subject));
        uploadBodyApp.setProvinceID(-1);
        String userId;
        if (AppStateManager.getInstance().isLoginStatus()) {
            userId = AppStateManager.getInstance().getLocalUser().getUserId();
        } else {
            userId = "kbbk951STB";
        }
        uploadBodyApp.setStudentId(userId);
        List<Integer> list = new ArrayList<>();
        list.add(sectionId);
        uploadBodyApp.setSectionIds(list);
        uploadBodyApp.setAnswerMethods(Arrays.asList(1, 2, 3));

        model.getQuestionListStudy(new ApiCallBack<BaseEntity<QuestionDataApp>>() {
            @Override
            public void onSucc(BaseEntity<QuestionDataApp> entity) {
                if (null != mView) {
                    if (entity.getData() != null) {
                        // Only more than five questions count as usable data. Six or more
                        // questions are passed on. One to five questions give success=true with
                        // null data, and a null payload gives success=false.
                        int size = entity.getData().getQuestions().size();
                        if (size > 5) {
                            mView.goQuestionListStudy(entity.getData(), true, paperName, chapterId, sectionId + "", source);
                        } else {
                            mView.goQuestionListStudy(null, true, paperName, chapterId, sectionId + "", source);
                        }
                    } else {
                        mView.goQuestionListStudy(null, false, paperName, chapterId, sectionId + "", source);
                    }
                }
            }

            @Override
            public void onFail() {
                if (null != mView) {
                    mView.goQuestionListStudy(null, false, paperName, chapterId, sectionId + "", source);
                }
            }

            @Override
            public void onMessage(int code, String msg) {
                if (null != mView) {
                    mView.goQuestionListStudy(null, false, paperName, chapterId, sectionId + "", source);
                }
            }
        }, userId, uploadBodyApp);
    }


    @Override
    public void screenMaterialPaper(String subject, String version, String book, String chapter, String section, String versionName, String bookName, String paperName, String source) {
        HashMap<String, String> map = new HashMap<>();
        int localGrade = AppStateManager.getInstance().getLocalGrade();
        String currentGrade;
        // The grade sent is held to the range 7–9. Grade 8 is sent as "8", while grade 5 or grade
        // 11 is sent as "7".
        if (localGrade < 7 || localGrade > 9) {
            currentGrade = "7";
        } else {
            currentGrade = String.valueOf(localGrade);
        }

        String phoneNum = "kbbk951STB";
        String userId = "kbbk951STB";
        if (AppStateManager.getInstance().isLoginStatus()) {
            phoneNum = AppStateManager.getInstance().getLocalUser().getPhoneNumber();
            userId = AppStateManager.getInstance().getLocalUser().getUserId();
        }

        long currentTime = System.currentTimeMillis();
        map.put("phoneNumber", phoneNum);
        map.put("userId", userId);
        map.put("currentGrade", currentGrade);
        map.put("subjectId", subject);
        map.put("versionId", version);
        map.put("bookId", book);
        map.put("chapterId", chapter);
        map.put("sectionId", section);
        map.put("timeStamp", String.valueOf(currentTime));

        // Only phone number, user id and timestamp are signed, followed by the salt. The filter
        // ids and currentGrade travel unsigned.
        String phoneNumuserIdtimeStamp = phoneNum + userId + currentTime + "YOUR_SIGN_SALT";
        String signature = MD5Utils.getMd5(phoneNumuserIdtimeStamp);
        map.put("signature", signature);

        model.screenMaterialPaper(new ApiCallBack<BaseEntity<PaperList>>() {
            @Override
            public void onSucc(BaseEntity<PaperList> entity) {
                // A missing or empty list still reports success=true with null data. This keeps
                // the empty result apart from the failure path, which passes false.
                if (entity.getData() != null && entity.getData().getList() != null && entity.getData().getList().size() > 0) {
                    if (null != mView) {
                        mView.showMaterialPaper(entity.getData().getList(), true, chapter, section, versionName, bookName, paperName, source);
                    }
                } else {
                    if (null != mView) {
                        mView.showMaterialPaper(null, true, chapter, section, versionName, bookName, paperName, source);
                    }
                }
            }

            @Override
            public void onFail() {
                if (null != mView) {
                    mView.showMaterialPaper(null, false, chapter, section, versionName, bookName, paperName, source);
                }
            }

            @Override
            public void onMessage(int code, String msg) {
                if (null != mView) {
                    mView.showMaterialPaper(null, false, chapter, section, versionName, bookName, paperName, source);
                }
            }
        }, map);
    }

    @Override
    public void getSeniorOtherMedia(String subjects, int version) {
        HashMap<String, String> params = new HashMap<>();
        params.put("otherSubjects", subjects);
        model.getSeniorOtherMedia(new ApiCallBack<BaseEntity<List<MediaData>>>() {
            @Override
            public void onSucc(BaseEntity<List<MediaData>> t) {
                if (null != mView) {
                    if (t.getData() == null || t.getData().isEmpty()) {
                        mView.showSeniorOtherMedia(false);
                    } else {
                        MediaContentModel.updateMediaCatalogue(activity, t.getData());
                        AppStateManager.getInstance().setHighVideoVersion(version);
                        mView.showSeniorOtherMedia(true);
                    }
                }
            }

            @Override
            public void onFail() {
                if (null != mView) {
                    mView.showSeniorOtherMedia(false);
                }
            }

            @Override
            public void onMessage(int code, String msg) {
                if (null != mView) {
                    mView.showSeniorOtherMedia(false);
                }
            }
        }, params);
    }
}
