/*
 * Sends the recite screen's network requests and reports each outcome through an ApiCallBack.
 * Every method gets a service from ApiManager.getInstance with a base host and false, calls one
 * service method with a path string and arguments, and runs the request on the io scheduler.
 * Results are delivered on the Android main thread. The same three-way rule applies to every
 * method: a response with code 0 goes to onSucc, any other code goes to onMessage, and a stream
 * error goes to onFail. Nothing is returned to the caller, and no request can be cancelled from
 * here.
 */
package com.solreno.testpaper.ui.recite.model;

import com.solreno.testpaper.base.api.ApiManager;
import com.solreno.testpaper.base.api.callback.ApiCallBack;
import com.solreno.testpaper.base.api.entity.BaseEntity;
import com.solreno.testpaper.ui.recite.bean.ExchangeData;
import com.solreno.testpaper.ui.recite.bean.ReciteCatalogueBook;
import com.solreno.testpaper.ui.recite.bean.ReciteCatalogueThematic;
import com.solreno.testpaper.ui.recite.bean.RecitePaperData;
import com.solreno.testpaper.ui.recite.bean.RecitePaperSubject;
import com.solreno.testpaper.ui.recite.bean.RecitePaperUpload;
import com.solreno.testpaper.ui.recite.bean.RecordAudioPlayUpload;
import com.solreno.testpaper.ui.video.bean.BookUpload;
import com.solreno.testpaper.ui.video.bean.QuestionDataApp;
import com.solreno.testpaper.ui.video.bean.ThematicUpload;
import com.solreno.testpaper.ui.video.bean.UploadBodyApp;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

/**
 * Has no fields, so an instance holds no state between calls. Each method builds its service
 * afresh and runs independently of the others.
 */
public class ListenModel {

    //获取试题列表
    public void getQuestionListStudy(final ApiCallBack<BaseEntity<QuestionDataApp>> callBack, String mapKey, UploadBodyApp uploadBodyApp){
        // The path, mapKey and body go to getQuestionStudy. subscribeOn(io) keeps the network work
        // off the calling thread. observeOn(mainThread) means every callBack method below is
        // invoked on the main thread.
        ApiManager.getInstance("https://question-api.example/", false).getApiManagerService().getQuestionStudy("/v1/api/improve-score/question/questionList",mapKey,uploadBodyApp)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseEntity<QuestionDataApp>>() {
                    // The Disposable is not kept, so nothing in this class can cancel the request
                    // after it starts.
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseEntity<QuestionDataApp> response) {
                        // Only code 0 counts as success, and the whole BaseEntity is passed on
                        // unchanged, so unwrapping the data is up to the caller. For example, code
                        // 0 calls onSucc(response).
                        if (response.getCode() == 0) {
                            callBack.onSucc(response);
                        } else {
                            // A delivered response with a non-zero code is not treated as a
                            // failure. For example, code 3 with its msg calls onMessage(3, msg),
                            // and onFail is not called.
                            callBack.onMessage(response.getCode(), response.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The Throwable is dropped. The caller only learns that the stream
                        // errored, not why.
                        callBack.onFail();
                    }

                    // Does nothing. If the stream completes without emitting a response, none of
                    // the callBack methods is called.
                    @Override
                    public void onComplete() {
                    }

                });
    }


    //课本统计-获取书籍点树
    public void getBookPointTree(final ApiCallBack<BaseEntity<List<ReciteCatalogueBook>>> callBack, String mapKey, BookUpload uploadBodyApp){
        // Sends the same request as ReciteCatalogueModel.getBookPointTree: the path, mapKey and a
        // BookUpload body. The result is the whole entity wrapping a list of ReciteCatalogueBook.
        ApiManager.getInstance("https://question-api.example/", false).getApiManagerService().getReciteBookTree("v2/api/common/common/reciteBookPointTree",mapKey,uploadBodyApp)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseEntity<List<ReciteCatalogueBook>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseEntity<List<ReciteCatalogueBook>> response) {
                        if (response.getCode() == 0) {
                            callBack.onSucc(response);
                        } else {
                            callBack.onMessage(response.getCode(), response.getMsg());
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


    //课本统计-获取专题点树
    public void getThematicPointTree(final ApiCallBack<BaseEntity<List<ReciteCatalogueThematic>>> callBack, String mapKey, ThematicUpload uploadBodyApp){
        // Thematic counterpart of the book-tree call, sending a ThematicUpload body and yielding a
        // list of ReciteCatalogueThematic. It is the same request as
        // ReciteCatalogueModel.getThematicPointTree.
        ApiManager.getInstance("https://question-api.example/", false).getApiManagerService().getReciteThematicPointTree("v2/api/common/common/reciteThematicPointTree",mapKey,uploadBodyApp)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseEntity<List<ReciteCatalogueThematic>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseEntity<List<ReciteCatalogueThematic>> response) {
                        if (response.getCode() == 0) {
                            callBack.onSucc(response);
                        } else {
                            callBack.onMessage(response.getCode(), response.getMsg());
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


    //朗读统计上传朗读数据
    public void uploadAudioPlay(final ApiCallBack<BaseEntity<String>> callBack, String url, RecordAudioPlayUpload upload){
        // The parameter named url goes into the same argument slot where the other calls pass
        // mapKey. The success payload is a String.
        ApiManager.getInstance("https://question-api.example/", false).getApiManagerService().recordAudioPlay("/v1/api/improve-score/studentAudio/recordAudioPlay",url,upload)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseEntity<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseEntity<String> response) {
                        if (response.getCode() == 0) {
                            callBack.onSucc(response);
                        } else {
                            callBack.onMessage(response.getCode(), response.getMsg());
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



    //获取试卷详情
    public void getPaperDetailV2(final ApiCallBack<BaseEntity<RecitePaperData>> callBack, String mapKey, UploadBodyApp uploadBodyApp){
        // Uses the same UploadBodyApp body type as getQuestionListStudy but a different path and
        // service method. The success payload is a RecitePaperData.
        ApiManager.getInstance("https://question-api.example/", false).getApiManagerService().getPaperDetailV2("/v1/api/improve-score/question/paperDetailV2",mapKey,uploadBodyApp)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseEntity<RecitePaperData>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseEntity<RecitePaperData> response) {
                        if (response.getCode() == 0) {
                            callBack.onSucc(response);
                        } else {
                            callBack.onMessage(response.getCode(), response.getMsg());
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



    //获取试卷详情-根据题库
    public void getRecitePaper(final ApiCallBack<BaseEntity<RecitePaperSubject>> callBack, String mapKey, RecitePaperUpload recitePaperUpload){
        // Same request and callback handling as ReciteCatalogueModel.getRecitePaper, with a
        // RecitePaperUpload body.
        ApiManager.getInstance("https://question-api.example/", false).getApiManagerService().getRecitePaper("/v1/api/improve-score/studentAudio/recitePaper",mapKey,recitePaperUpload)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseEntity<RecitePaperSubject>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseEntity<RecitePaperSubject> response) {
                        if (response.getCode() == 0) {
                            callBack.onSucc(response);
                        } else {
                            callBack.onMessage(response.getCode(), response.getMsg());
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


    //朗读课本数据统计
    public void recordRecite(final ApiCallBack<BaseEntity<ExchangeData>> callBack, HashMap<String, String> params){
        // Unlike the calls above, this one uses a second base host that ends in a path segment, a
        // path with no leading slash, and a fixed string literal where the other calls pass
        // mapKey. The form values come from the caller's HashMap, and the success payload is an
        // ExchangeData.
        ApiManager.getInstance("https://stb-api.example/exam/", false).getApiManagerService().recordRecite("STBAccounts/v3/listenRecord","http://referer.example",params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseEntity<ExchangeData>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseEntity<ExchangeData> response) {
                        // The same code 0 success rule applies to responses from the second host.
                        if (response.getCode() == 0) {
                            callBack.onSucc(response);
                        } else {
                            callBack.onMessage(response.getCode(), response.getMsg());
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


    //朗读课本-响应兑换请求
    public void exchangeRecite(final ApiCallBack<BaseEntity<String>> callBack, HashMap<String, String> params){
        // Uses the same host, literal and HashMap parameter style as recordRecite, but a different
        // path and service method. The success payload is a String.
        ApiManager.getInstance("https://stb-api.example/exam/", false).getApiManagerService().exchangeRecite("STBAccounts/v3/listenExchange","http://referer.example",params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseEntity<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseEntity<String> response) {
                        if (response.getCode() == 0) {
                            callBack.onSucc(response);
                        } else {
                            callBack.onMessage(response.getCode(), response.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // onFail takes no arguments, so network errors cannot be told apart here.
                        callBack.onFail();
                    }

                    @Override
                    public void onComplete() {
                    }

                });
    }

}
