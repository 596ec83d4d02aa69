/*
 * Drives the network calls of a video content screen: book outline, membership check, video and
 * media content, study questions and paper filtering. Every method builds its request from its
 * arguments and AppStateManager state, then passes an anonymous ApiCallBack to one VideoShowModel.
 * That callback maps success, failure and server messages to a single view method, checking mView
 * for null first. Three content calls write non-empty results to local storage through
 * VideoContentModel or MediaContentModel before notifying the view, and the view receives only a
 * flag in two of them. getQuestionListStudy and screenMaterialPaper build their requests the same
 * way VideoPresenter does.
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
import com.solreno.testpaper.ui.testpaper.bean.PaperList;
import com.solreno.testpaper.ui.video.bean.BookUpload;
import com.solreno.testpaper.ui.video.bean.CatalogueBook;
import com.solreno.testpaper.ui.video.bean.MediaContent;
import com.solreno.testpaper.ui.video.bean.QuestionDataApp;
import com.solreno.testpaper.ui.video.bean.UploadBodyApp;
import com.solreno.testpaper.ui.video.bean.VideoContent;
import com.solreno.testpaper.ui.video.contract.VideoShowContract;
import com.solreno.testpaper.ui.video.model.VideoShowModel;
import com.solreno.testpaper.ui.vip.MemberState;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class VideoShowPresenter extends BasePresenter<VideoShowContract.View> implements VideoShowContract.Presenter {
    /**
     * Every request this presenter sends goes through this one model instance.
     */
    VideoShowModel model = new VideoShowModel();
    Activity mCtx;

    public VideoShowPresenter(Activity context) {
        mCtx = context;
    }

    @Override
    public void getBookPointTree(Integer versionId, Integer bookId) {
        BookUpload bookUpload = new BookUpload();
        bookUpload.setVersionID(versionId);
        if (bookId!=0) {
            bookUpload.setBookID(bookId);
        }

        model.getBookPointTree(new ApiCallBack<BaseEntity<List<CatalogueBook>>>() {
            @Override
            public void onSucc(BaseEntity<List<CatalogueBook>> t) {
                if (null != mView) {
                    // A null or empty tree goes to the view as failure, with null data.
                    if (t.getData() == null || t.getData().isEmpty()) {
                        mView.showBookPointTree(null, false);
                    } else {
                        mView.showBookPointTree(t.getData(), true);
                    }
                }
            }

            @Override
            public void onFail() {
                if (null != mView) {
                    mView.showBookPointTree(null, false);
                }
            }

            @Override
            public void onMessage(int code, String msg) {
                // Only a non-zero code is reported as a failure. A message with code 0 leaves the
                // view untouched, unlike every other onMessage in this class.
                if (code != 0) {
                    if (null != mView) {
                        mView.showBookPointTree(null, false);
                    }
                }
            }
        }, bookUpload);
    }

    @Override
    public void checkMember() {
        HashMap<String, String> map = new HashMap<>();
        String phoneNum = "kbbk951STB";
        long currentTime = System.currentTimeMillis();
        if (AppStateManager.getInstance().isLoginStatus()) {
            phoneNum = AppStateManager.getInstance().getLocalUser().getPhoneNumber();
        }
        map.put("phoneNumber", phoneNum);
        map.put("timeStamp", currentTime + "");
        // The signature is phone number, then timestamp, then salt. No user id is part of this
        // request.
        String phoneNumtimeStamp = phoneNum + currentTime + "YOUR_SIGN_SALT";
        String getMd5 = MD5Utils.getMd5(phoneNumtimeStamp);
        map.put("signature", getMd5);
        model.checkMember(new ApiCallBack<BaseEntity<MemberState>>() {

            @Override
            public void onSucc(BaseEntity<MemberState> t) {
                if (null != mView) {
                    mView.checkMemberSuccess(t.getData());
                }
            }

            @Override
            public void onFail() {
                if (null != mView) {
                    mView.checkMemberFail();
                }
            }

            @Override
            public void onMessage(int code, String msg) {
                if (null != mView) {
                    mView.checkMemberFail();
                }
            }
        }, map);
    }

    @Override
    public void getVideoContent(Activity activityContext, String chapterId) {
        HashMap<String, String> map = new HashMap<>();

        long currentTime = new Date().getTime();
        // The content calls put the salt first: salt, then timestamp, then the id. The signed id
        // must be the exact string sent in contentIds.
        String sTamp = "YOUR_CONTENT_SALT" + currentTime + chapterId;
        String signature = MD5Utils.getMd5(sTamp);
        map.put("contentIds", chapterId);
        map.put("timeStamp", currentTime + "");
        map.put("signature", signature);

        model.getVideoContent(new ApiCallBack<BaseEntity<List<VideoContent>>>() {
            @Override
            public void onSucc(BaseEntity<List<VideoContent>> t) {
                if (null != mView) {
                    if (t.getData() == null || t.getData().isEmpty()) {
                        if (mView != null) {
                            mView.showVideoContent(null, false);
                        }
                    } else {
                        // The data is stored before the view is called, and the same list instance
                        // is then passed to the view.
                        VideoContentModel.updateContent(activityContext, t.getData(), chapterId);
                        mView.showVideoContent(t.getData(), true);
                    }
                }
            }

            @Override
            public void onFail() {
                if (null != mView) {
                    mView.showVideoContent(null, false);
                }
            }

            @Override
            public void onMessage(int code, String msg) {
                if (null != mView) {
                    mView.showVideoContent(null, false);
                }
            }
        }, map);
    }

    @Override
    public void getEngVideoContent(Activity activityContext, String subjectId) {
        HashMap<String, String> map = new HashMap<>();

        long currentTime = new Date().getTime();
        // The signature is salt, then timestamp, then subjectId, the same order used for content
        // ids above.
        String sTamp = "YOUR_CONTENT_SALT" + currentTime + subjectId;
        String signature = MD5Utils.getMd5(sTamp);
        map.put("subjectId", subjectId);
        map.put("timeStamp", currentTime + "");
        map.put("signature", signature);

        model.getEngVideoContent(new ApiCallBack<BaseEntity<List<VideoContent>>>() {
            @Override
            public void onSucc(BaseEntity<List<VideoContent>> t) {
                if (null != mView) {
                    if (t.getData() == null || t.getData().isEmpty()) {
                        mView.showEngVideoContent(false);
                    } else {
                        VideoContentModel.updateContentBySubject(activityContext, t.getData());
                        mView.showEngVideoContent(true);
                    }
                }
            }

            @Override
            public void onFail() {
                if (null != mView) {
                    mView.showEngVideoContent(false);
                }
            }

            @Override
            public void onMessage(int code, String msg) {
                if (null != mView) {
                    mView.showEngVideoContent(false);
                }
            }
        }, map);
    }

    @Override
    public void getHighMediaContent(Activity activityContext, String subjectId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("subjectId", subjectId);
        model.getHighMediaContent(new ApiCallBack<BaseEntity<List<MediaContent>>>() {
            @Override
            public void onSucc(BaseEntity<List<MediaContent>> t) {
                if (null != mView) {
                    if (t.getData() == null || t.getData().isEmpty()) {
                        mView.showHighMediaContent(false);
                    } else {

                        MediaContentModel.updateMediaContent(activityContext, t.getData());
                        mView.showHighMediaContent(true);
                    }
                }
            }

            @Override
            public void onFail() {
                if (null != mView) {
                    mView.showHighMediaContent(false);
                }
            }

            @Override
            public void onMessage(int code, String msg) {
                if (null != mView) {
                    mView.showHighMediaContent(false);
                }
            }
        }, params);
    }

    @Override
    public void getQuestionListStudy(String subject, int sectionId, String paperName, String chapterId, String source) {
        UploadBodyApp uploadBodyApp = new UploadBodyApp();
        uploadBodyApp.setPage(1);
        uploadBodyApp.setPageSize(20);
        uploadBodyApp.setSubjectId(SubjectIdUtils.getAllSubjectId(subject));
        uploadBodyApp.setProvinceID(-1);
        String userId;
        // A logged-out user is sent as the fixed fallback string, so the request is still made.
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
                        // The threshold is more than five questions. With eight questions the data
                        // reaches the view; with three the view gets success=true and null data; a
                        // null payload gives success=false.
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
        // The grade sent is held to the range 7–9. Grade 9 is sent as "9", and grade 4 or grade 12
        // is sent as "7".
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

        // Only phone number, user id and timestamp are covered by the signature, with the salt
        // last. The filter ids and grade are not signed.
        String phoneNumuserIdtimeStamp = phoneNum + userId + currentTime + "YOUR_SIGN_SALT";
        String signature = MD5Utils.getMd5(phoneNumuserIdtimeStamp);
        map.put("signature", signature);

        model.screenMaterialPaper(new ApiCallBack<BaseEntity<PaperList>>() {
            @Override
            public void onSucc(BaseEntity<PaperList> entity) {
                // A null payload or an empty list gives success=true with null data. Only onFail
                // and onMessage report false to the view.
                if (entity.getData() != null && entity.getData().getList().size() > 0) {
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
}
