/*
 * Each public method sends one request through the shared ApiManager service and reports the
 * result to the caller's ApiCallBack. The request runs on the RxJava IO scheduler, and the result
 * is delivered on the Android main thread. The methods differ only in base address, endpoint path,
 * argument types and the extra header-style string some of them pass. They share one routing rule:
 * envelope code 0 goes to onSucc, any other code goes to onMessage with the server's code and
 * message, and a thrown error goes to onFail. The class holds no state, so the methods are
 * independent and can be called in any order.
 */
package com.solreno.testpaper.ui.video.model;

import com.solreno.testpaper.base.api.ApiManager;
import com.solreno.testpaper.base.api.callback.ApiCallBack;
import com.solreno.testpaper.base.api.entity.BaseEntity;
import com.solreno.testpaper.ui.testpaper.bean.PaperList;
import com.solreno.testpaper.ui.testpaper.bean.PaperVersion;
import com.solreno.testpaper.ui.video.bean.BookUpload;
import com.solreno.testpaper.ui.video.bean.CatalogueBook;
import com.solreno.testpaper.ui.video.bean.MediaContent;
import com.solreno.testpaper.ui.video.bean.QuestionDataApp;
import com.solreno.testpaper.ui.video.bean.UploadBodyApp;
import com.solreno.testpaper.ui.video.bean.VideoContent;
import com.solreno.testpaper.ui.vip.MemberState;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

public class VideoShowModel {

    //教参学案目录
    public void getBookPointTree(final ApiCallBack<BaseEntity<List<CatalogueBook>>> callBack, BookUpload mBookUpload) {
        // Unlike most methods here, the request is a BookUpload object rather than a string map.
        // It goes to the question-service base address with a path that has no leading slash.
        ApiManager.getInstance("https://question-api.example/",
                false).getApiManagerService().getBookPointTree("v1/api/common/common/bookPointTree",
                mBookUpload).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseEntity<List<CatalogueBook>>>() {
            // The Disposable is dropped, so this class keeps no handle with which the request
            // could later be disposed.
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseEntity<List<CatalogueBook>> data) {
                // Only code 0 counts as success. The whole envelope is passed to onSucc, not just
                // its data, so callers unwrap getData themselves; for example, a code-0 response
                // with an empty list still reaches onSucc.
                if (data.getCode() == 0) {
                    callBack.onSucc(data);
                } else {
                    // Any non-zero code, for example a server-side rejection, reaches the caller
                    // as the raw code plus the server's message text, with no mapping done here.
                    callBack.onMessage(data.getCode(), data.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                // Transport failures and errors raised while producing the response land here. The
                // Throwable is not passed on, so the callback cannot tell one failure kind from
                // another.
                callBack.onFail();
            }

            // Nothing happens on completion, so the caller hears about a request only through
            // onNext or onError.
            @Override
            public void onComplete() {

            }
        });
    }

    //教参紧凑型材料
    public void screenMaterialPaper(final ApiCallBack<BaseEntity<PaperList>> callBack, HashMap<String, String> request) {
        // The filter parameters travel in the string map. The second string argument is passed to
        // the service call alongside the path, as it is for every endpoint on this base address.
        ApiManager.getInstance("https://api.exam-service.example/ExamKing/",
                false).getApiManagerService().screenCompose("QuestionBank/v2/paper/screenCompose", "http://app-referer.example",
                request).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseEntity<PaperList>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseEntity<PaperList> data) {
                if (data.getCode() == 0) {
                    callBack.onSucc(data);
                } else {
                    callBack.onMessage(data.getCode(), data.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                callBack.onFail();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    //获取学科资料
    public void getSubjectMaterials(final ApiCallBack<BaseEntity<List<PaperVersion>>> callBack,
                                    HashMap<String, String> request) {
        // This uses the same base address and extra string as screenMaterialPaper but expects a
        // list of PaperVersion, so the callback type must match that envelope.
        ApiManager.getInstance("https://api.exam-service.example/ExamKing/", false).getApiManagerService().paperMaterial("QuestionBank/v2/paper/material", "http://app-referer.example", request).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseEntity<List<PaperVersion>>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseEntity<List<PaperVersion>> data) {
                if (data.getCode() == 0) {
                    callBack.onSucc(data);
                } else {
                    callBack.onMessage(data.getCode(), data.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                callBack.onFail();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    //获取题目列表
    public void getQuestionListStudy(final ApiCallBack<BaseEntity<QuestionDataApp>> callBack,
                                     String studentId, UploadBodyApp request) {
        // The path starts with a slash, unlike getBookPointTree on the same base address. The
        // student id is a separate argument from the UploadBodyApp body.
        ApiManager.getInstance("https://question-api.example/", false).getApiManagerService().getQuestionStudy("/v1/api/improve-score/question/questionList", studentId, request).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseEntity<QuestionDataApp>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseEntity<QuestionDataApp> data) {
                if (data.getCode() == 0) {
                    callBack.onSucc(data);
                } else {
                    callBack.onMessage(data.getCode(), data.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                callBack.onFail();
            }

            @Override
            public void onComplete() {

            }
        });

    }

    //课程讲义（根据视频Id）
    public void getVideoContent(final ApiCallBack<BaseEntity<List<VideoContent>>> callBack,
                                HashMap<String, String> request) {
        // This base address lacks the extra path segment used by the paper and member calls, so
        // the relative path begins directly with the junior route.
        ApiManager.getInstance("https://api.exam-service.example/",
                false).getApiManagerService().getVideoContent("junior/Video/contentByNumber", "http://app-referer.example",
                request).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseEntity<List<VideoContent>>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseEntity<List<VideoContent>> data) {
                if (data.getCode() == 0) {
                    callBack.onSucc(data);
                } else {
                    callBack.onMessage(data.getCode(), data.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                callBack.onFail();
            }

            @Override
            public void onComplete() {

            }
        });

    }

    //课程讲义（根据学科）
    public void getEngVideoContent(final ApiCallBack<BaseEntity<List<VideoContent>>> callBack,
                                   HashMap<String, String> request) {
        // The result type is the same as getVideoContent, so one ApiCallBack instance can serve
        // both the lookup by video number and the lookup by subject.
        ApiManager.getInstance("https://api.exam-service.example/",
                false).getApiManagerService().getEngVideoContent("junior/Video/contentBySubject",
                "http://app-referer.example", request).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseEntity<List<VideoContent>>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseEntity<List<VideoContent>> data) {
                if (data.getCode() == 0) {
                    callBack.onSucc(data);
                } else {
                    callBack.onMessage(data.getCode(), data.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                callBack.onFail();
            }

            @Override
            public void onComplete() {

            }
        });

    }
    
    //验证用户类型
    public void checkMember(final ApiCallBack<BaseEntity<MemberState>> callBack,
                            HashMap<String, String> request) {
        // The membership state arrives inside the envelope. A non-zero code therefore reaches
        // onMessage rather than producing a MemberState.
        ApiManager.getInstance("https://api.exam-service.example/ExamKing/", false).getApiManagerService().checkMember("STBAccounts/v3/checkMember", "http://app-referer.example", request).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseEntity<MemberState>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseEntity<MemberState> data) {
                if (data.getCode() == 0) {
                    callBack.onSucc(data);
                } else {
                    callBack.onMessage(data.getCode(), data.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                callBack.onFail();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    //课程讲义（根据学科）
    public void getHighMediaContent(final ApiCallBack<BaseEntity<List<MediaContent>>> callBack,
                                    HashMap<String, String> request) {
        // This passes a different extra string from every other method here and expects
        // MediaContent items rather than VideoContent.
        ApiManager.getInstance("https://api.exam-service.example/",
                false).getApiManagerService().getSeniorMediaContent("highschool/courses/medias/v3/subjects/contentBySubject", "http://media-referer.example", request).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseEntity<List<MediaContent>>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseEntity<List<MediaContent>> data) {
                if (data.getCode() == 0) {
                    callBack.onSucc(data);
                } else {
                    callBack.onMessage(data.getCode(), data.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                callBack.onFail();
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
