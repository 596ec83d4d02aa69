/*
 * Turns server queries into asynchronous calls that report back through ApiCallBack. Each method
 * picks a base address and asks ApiManager.getInstance for the service. It then calls one service
 * method with a relative path plus either the caller's HashMap or a request body object, and
 * subscribes an anonymous Observer that routes the returned BaseEntity by its code. The class
 * holds no fields, so methods share no state and may be called in any order or at the same time.
 * Each response is delivered whenever its own request finishes, with no ordering between calls.
 */
package com.solreno.testpaper.ui.video.model;

import com.solreno.testpaper.base.api.ApiManager;
import com.solreno.testpaper.base.api.callback.ApiCallBack;
import com.solreno.testpaper.base.api.entity.BaseEntity;
import com.solreno.testpaper.ui.recite.bean.PaperVersionRecite;
import com.solreno.testpaper.ui.testpaper.bean.PaperList;
import com.solreno.testpaper.ui.testpaper.bean.PaperVersion;
import com.solreno.testpaper.ui.video.bean.BookUpload;
import com.solreno.testpaper.ui.video.bean.CatalogueBook;
import com.solreno.testpaper.ui.video.bean.MediaContent;
import com.solreno.testpaper.ui.video.bean.MediaData;
import com.solreno.testpaper.ui.video.bean.QuestionDataApp;
import com.solreno.testpaper.ui.video.bean.UploadBodyApp;
import com.solreno.testpaper.ui.video.bean.Video;
import com.solreno.testpaper.ui.video.bean.VideoContent;
import com.solreno.testpaper.ui.vip.MemberState;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

/**
 * Every method starts one request at once. The request runs on the io scheduler and calls back on
 * the Android main thread, so callBack may touch views. A response with code 0 goes to onSucc. Any
 * other code goes to onMessage with the server's code and message, never to onFail. A transport
 * error goes to onFail without its Throwable. In getEngVideoContent, a transport error reaches no
 * callback at all. Neither callBack nor map is null-checked.
 */
public class VideoModel {
    //获取智能题单教材书本
    public void getSubjectMaterials(ApiCallBack<BaseEntity<List<PaperVersion>>> callBack, HashMap<String, String> map) {
        // getInstance receives the base address and false; getApiManagerService then exposes
        // paperMaterial, which takes the relative path, a second fixed string and map. This base
        // address and second string recur unchanged in screenMaterialPaper,
        // getChoiceSubjectMaterial and checkMember, so a change of host must be made in all four
        // places.
        ApiManager.getInstance("https://courses.example/ExamKing/",false).getApiManagerService().paperMaterial("QuestionBank/v2/paper/material", "http://app.example", map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseEntity<List<PaperVersion>>>() {
                    // The Disposable is discarded, so once this method returns nothing here can
                    // cancel the request, and the callback can still fire later. In RxJava,
                    // onSubscribe runs on the thread that called the method, not on the main
                    // thread that observeOn selects for the later signals.
                    @Override
                    public void onSubscribe(Disposable d) {
                        //1.订阅后callback

                    }

                    // RxJava 2 never emits null, so o needs no null check. Only getCode is tested,
                    // so a body with code 0 and empty or null data still goes to onSucc, and
                    // unwrapping the data is left to the callback.
                    @Override
                    public void onNext(BaseEntity<List<PaperVersion>> o) {
                        //2.网络请求成功后callback
                        if (o.getCode() == 0) {
                            // onSucc gets the full entity including its code, which is 0 at this
                            // point.
                            callBack.onSucc(o);
                        } else callBack.onMessage(o.getCode(), o.getMsg());
                    }

                    // Under the Observable contract an error can still follow an item. A stream
                    // that emits and then fails would therefore call onSucc or onMessage first and
                    // onFail afterwards, while a stream that fails before emitting calls only
                    // onFail.
                    @Override
                    public void onError(Throwable e) {
                        //3.网络请求失败后callback
                        callBack.onFail();
                    }

                    // Completion is not forwarded, so a stream that completes without emitting any
                    // item reaches none of onSucc, onMessage or onFail. Every onComplete in this
                    // class is empty in the same way.
                    @Override
                    public void onComplete() {
                        //4.网络请求成功后结束callback

                    }
                });
    }

    //获取智能题单筛选页面
    public void screenMaterialPaper(ApiCallBack<BaseEntity<PaperList>> callBack, HashMap<String, String> map) {
        // Same base address and second string as getSubjectMaterials, but the service method is
        // screenCompose. The data is one PaperList object rather than a list, so callBack is typed
        // BaseEntity<PaperList>.
        ApiManager.getInstance("https://courses.example/ExamKing/",false).getApiManagerService().screenCompose("QuestionBank/v2/paper/screenCompose", "http://app.example", map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseEntity<PaperList>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        //1.订阅后callback

                    }

                    // The test is equality with 0 only, so any other value, negative or positive,
                    // is sent to onMessage as a server-side refusal.
                    @Override
                    public void onNext(BaseEntity<PaperList> o) {
                        //2.网络请求成功后callback
                        if (o.getCode() == 0) {
                            callBack.onSucc(o);
                        } else callBack.onMessage(o.getCode(), o.getMsg());
                    }

                    @Override
                    public void onError(Throwable e) {
                        //3.网络请求失败后callback
                        callBack.onFail();
                    }

                    @Override
                    public void onComplete() {
                        //4.网络请求成功后结束callback

                    }
                });
    }

    //获取精准制题筛选项
    public void getChoiceSubjectMaterial(ApiCallBack<BaseEntity<List<PaperVersionRecite>>> callBack, HashMap<String, String> map) {
        // Same base address and second string again. The items are PaperVersionRecite, the element
        // type GetPaperSelectEvent carries, so a successful list matches that event's constructor
        // unchanged.
        ApiManager.getInstance("https://courses.example/ExamKing/",false).getApiManagerService().paperChoiceRecite("QuestionBank/v2/paper/choice", "http://app.example", map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseEntity<List<PaperVersionRecite>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        //1.订阅后callback

                    }

                    @Override
                    public void onNext(BaseEntity<List<PaperVersionRecite>> o) {
                        //2.网络请求成功后callback
                        if (o.getCode() == 0) {
                            callBack.onSucc(o);
                        } else callBack.onMessage(o.getCode(), o.getMsg());
                    }

                    @Override
                    public void onError(Throwable e) {
                        //3.网络请求失败后callback
                        callBack.onFail();
                    }

                    @Override
                    public void onComplete() {
                        //4.网络请求成功后结束callback

                    }
                });
    }

    //获取智能题单购买状态查询
    public void checkMember(ApiCallBack<BaseEntity<MemberState>> callBack, HashMap<String, String> map) {
        // Last method on the first base address. checkMember returns a single MemberState, and
        // onSucc receives the whole BaseEntity around it rather than the state alone.
        ApiManager.getInstance("https://courses.example/ExamKing/",false).getApiManagerService().checkMember("STBAccounts/v3/checkMember", "http://app.example", map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseEntity<MemberState>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        //1.订阅后callback

                    }

                    @Override
                    public void onNext(BaseEntity<MemberState> o) {
                        //2.网络请求成功后callback
                        if (o.getCode() == 0) {
                            callBack.onSucc(o);
                        } else callBack.onMessage(o.getCode(), o.getMsg());
                    }

                    @Override
                    public void onError(Throwable e) {
                        //3.网络请求失败后callback
                        callBack.onFail();
                    }

                    @Override
                    public void onComplete() {
                        //4.网络请求成功后结束callback

                    }
                });
    }

    //获取知识点章节目录
    public void getVideoCatalog(ApiCallBack<BaseEntity<List<Video>>> callBack, HashMap<String, String> map) {
        // Switches to a shorter base address, shared with the next four methods, while keeping the
        // same second string as the first four. The data is a list of Video.
        ApiManager.getInstance("https://courses.example/",false).getApiManagerService().getVideoCatalog("junior/Video/catalog", "http://app.example", map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseEntity<List<Video>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        //1.订阅后callback

                    }

                    @Override
                    public void onNext(BaseEntity<List<Video>> o) {
                        //2.网络请求成功后callback
                        if (o.getCode() == 0) {
                            callBack.onSucc(o);
                        } else callBack.onMessage(o.getCode(), o.getMsg());
                    }

                    @Override
                    public void onError(Throwable e) {
                        //3.网络请求失败后callback
                        callBack.onFail();
                    }

                    @Override
                    public void onComplete() {
                        //4.网络请求成功后结束callback

                    }
                });
    }

    //根据知识点获取初中科目视频内容
    public void getVideoContent(ApiCallBack<BaseEntity<List<VideoContent>>> callBack, HashMap<String, String> map) {
        // Same base address and second string as getVideoCatalog. It yields VideoContent items,
        // the same callback type as getEngVideoContent, although the two go through different
        // service methods and paths.
        ApiManager.getInstance("https://courses.example/",false).getApiManagerService().getVideoContent("junior/Video/contentByNumber", "http://app.example", map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseEntity<List<VideoContent>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        //1.订阅后callback

                    }

                    @Override
                    public void onNext(BaseEntity<List<VideoContent>> o) {
                        //2.网络请求成功后callback
                        if (o.getCode() == 0) {
                            callBack.onSucc(o);
                        } else callBack.onMessage(o.getCode(), o.getMsg());
                    }

                    @Override
                    public void onError(Throwable e) {
                        //3.网络请求失败后callback
                        callBack.onFail();
                    }

                    @Override
                    public void onComplete() {
                        //4.网络请求成功后结束callback

                    }
                });
    }

    //根据科目获取英语视频内容
    public void getEngVideoContent(ApiCallBack<BaseEntity<List<VideoContent>>> callBack, HashMap<String, String> map) {
        // Its callback type matches getVideoContent, so one ApiCallBack instance can serve both.
        // Because onError below is empty, that shared callback may get onFail from getVideoContent
        // but never from this method.
        ApiManager.getInstance("https://courses.example/",false).getApiManagerService().getEngVideoContent("junior/Video/contentBySubject", "http://app.example", map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseEntity<List<VideoContent>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        //1.订阅后callback

                    }

                    @Override
                    public void onNext(BaseEntity<List<VideoContent>> o) {
                        //2.网络请求成功后callback
                        if (o.getCode() == 0) {
                            callBack.onSucc(o);
                        } else callBack.onMessage(o.getCode(), o.getMsg());
                    }

                    @Override
                    public void onError(Throwable e) {
                        //3.网络请求失败后不回调
                    }

                    @Override
                    public void onComplete() {
                        //4.网络请求成功后结束callback

                    }
                });
    }

    //获取高中科目其他视频和讲义
    public void getSeniorOtherMedia(ApiCallBack<BaseEntity<List<MediaData>>> callBack, HashMap<String, String> map) {
        // The path string already carries a fixed subjectId query value, so it is sent on every
        // call whatever map holds. The second string here differs from the methods above and is
        // shared only with getHighMediaContent.
        ApiManager.getInstance("https://courses.example/",false).getApiManagerService().getSeniorOtherMedia("highschool/courses/medias/v3/subjects/media?subjectId=0", "http://media.example", map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseEntity<List<MediaData>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        //1.订阅后callback

                    }

                    @Override
                    public void onNext(BaseEntity<List<MediaData>> o) {
                        //2.网络请求成功后callback
                        if (o.getCode() == 0) {
                            callBack.onSucc(o);
                        } else callBack.onMessage(o.getCode(), o.getMsg());
                    }

                    @Override
                    public void onError(Throwable e) {
                        //3.网络请求失败后callback
                        callBack.onFail();
                    }

                    @Override
                    public void onComplete() {
                        //4.网络请求成功后结束callback

                    }
                });
    }

    //根据科目获取高中视频内容
    public void getHighMediaContent(ApiCallBack<BaseEntity<List<MediaContent>>> callBack, HashMap<String, String> map) {
        // Same base address and second string as getSeniorOtherMedia, but the path has no built-in
        // query value, and the items are MediaContent rather than MediaData.
        ApiManager.getInstance("https://courses.example/",false).getApiManagerService().getSeniorMediaContent("highschool/courses/medias/v3/subjects/contentBySubject", "http://media.example", map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseEntity<List<MediaContent>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        //1.订阅后callback

                    }

                    @Override
                    public void onNext(BaseEntity<List<MediaContent>> o) {
                        //2.网络请求成功后callback
                        if (o.getCode() == 0) {
                            callBack.onSucc(o);
                        } else callBack.onMessage(o.getCode(), o.getMsg());
                    }

                    @Override
                    public void onError(Throwable e) {
                        //3.网络请求失败后callback
                        callBack.onFail();
                    }

                    @Override
                    public void onComplete() {
                        //4.网络请求成功后结束callback

                    }
                });
    }

    //智能题单获取题目 学习页面提交
    public void getQuestionListStudy(ApiCallBack<BaseEntity<QuestionDataApp>> callBack, String studentId, UploadBodyApp uploadBody) {
        // studentId goes where the other calls pass a fixed string, and uploadBody is sent as the
        // request object; neither is null-checked. Unlike the other paths, this one starts with a
        // slash.
        ApiManager.getInstance("https://questions.example/",false).getApiManagerService().getQuestionStudy("/v1/api/improve-score/question/questionList", studentId, uploadBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseEntity<QuestionDataApp>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        //1.订阅后callback
                    }

                    // Here the data is one QuestionDataApp object. The studentId and uploadBody
                    // used for the request are not handed back, so the callback must keep them
                    // itself if it needs them.
                    @Override
                    public void onNext(BaseEntity<QuestionDataApp> o) {
                        //2.网络请求成功后callback
                        if (o.getCode() == 0) {
                            callBack.onSucc(o);
                        } else callBack.onMessage(o.getCode(), o.getMsg());
                    }

                    @Override
                    public void onError(Throwable e) {
                        //3.网络请求失败后callback
                        callBack.onFail();

                    }

                    @Override
                    public void onComplete() {
                        //4.网络请求成功后结束callback

                    }
                });
    }

    //获取教材树
    public void getBookPointTree(ApiCallBack<BaseEntity<List<CatalogueBook>>> callBack, BookUpload upUploadBook) {
        // Same base address as getQuestionListStudy, but getBookPointTree is given only the path
        // and the BookUpload body, with no second string and no map. upUploadBook is not
        // null-checked.
        ApiManager.getInstance("https://questions.example/",false).getApiManagerService().getBookPointTree("v1/api/common/common/bookPointTree", upUploadBook)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseEntity<List<CatalogueBook>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        //1.订阅后callback

                    }

                    // The whole CatalogueBook list arrives in onSucc as sent; this method does no
                    // walking or flattening of the tree.
                    @Override
                    public void onNext(BaseEntity<List<CatalogueBook>> o) {
                        //2.网络请求成功后callback
                        if (o.getCode() == 0) {
                            callBack.onSucc(o);
                        } else callBack.onMessage(o.getCode(), o.getMsg());
                    }

                    // As elsewhere, onFail takes no arguments, so a caller that issues several
                    // requests through one callback cannot tell which of them failed.
                    @Override
                    public void onError(Throwable e) {
                        //3.网络请求失败后callback
                        callBack.onFail();
                    }

                    @Override
                    public void onComplete() {
                        //4.网络请求成功后结束callback

                    }
                });
    }
}
