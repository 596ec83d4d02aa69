/*
 * Sends seven server requests: book and thematic catalogue trees, a question-bank login, a recite
 * paper, popular audio, and two paper lookups driven by a parameter map. Each method builds its
 * call from ApiManager's service, runs the request on the io scheduler and delivers the result on
 * the Android main thread to the ApiCallBack it was given. A response whose code is 0 goes to
 * onSucc with the whole entity, any other code goes to onMessage with the server's code and
 * message, and a stream error goes to onFail. Nothing is kept between calls.
 */
package com.solreno.testpaper.ui.recite.model;

import com.solreno.testpaper.base.api.ApiManager;
import com.solreno.testpaper.base.api.callback.ApiCallBack;
import com.solreno.testpaper.base.api.entity.BaseEntity;
import com.solreno.testpaper.ui.recite.bean.PaperVersionRecite;
import com.solreno.testpaper.ui.recite.bean.PopularAudio;
import com.solreno.testpaper.ui.recite.bean.PopularAudioUpload;
import com.solreno.testpaper.ui.recite.bean.QuestionAccount;
import com.solreno.testpaper.ui.recite.bean.QuestionBankLogin;
import com.solreno.testpaper.ui.recite.bean.ReciteCatalogueBook;
import com.solreno.testpaper.ui.recite.bean.ReciteCatalogueThematic;
import com.solreno.testpaper.ui.recite.bean.RecitePaperSubject;
import com.solreno.testpaper.ui.recite.bean.RecitePaperUpload;
import com.solreno.testpaper.ui.testpaper.bean.PaperVersion;
import com.solreno.testpaper.ui.video.bean.BookUpload;
import com.solreno.testpaper.ui.video.bean.ThematicUpload;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

/**
 * Has no fields, so one instance can start any number of requests, even at the same time, and each
 * result reaches only the callback passed to that call.
 */
public class ReciteShowModel {
    //获取教材目录
    public void getBookPointTree(final ApiCallBack<BaseEntity<List<ReciteCatalogueBook>>> callBack, String token, BookUpload book) {
        // Subscribing is what sends the request: subscribeOn puts the network work on the io
        // scheduler, and observeOn moves every Observer method below to the main thread, so
        // callBack can update views directly.
        ApiManager.getInstance("https://qbapi.example/", false)
                .getApiManagerService()
                .getReciteBookTree("v2/api/common/common/reciteBookPointTree", token, book)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseEntity<List<ReciteCatalogueBook>>>() {
                    // The Disposable is not stored, so nothing in this class can cancel a request
                    // once started; the callback still runs whenever the response arrives.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseEntity<List<ReciteCatalogueBook>> baseEntity) {
                        // Only code 0 counts as success; for example a reply with code 1 and msg
                        // "x" becomes callBack.onMessage(1, "x") and onSucc is not called.
                        if(baseEntity.getCode()==0){
                            callBack.onSucc(baseEntity);
                        }else{
                            callBack.onMessage(baseEntity.getCode(), baseEntity.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any Throwable from the request or from reading the reply ends here; it
                        // is not passed on, so onFail gets no detail about what went wrong.
                        callBack.onFail();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    //获取专题目录
    public void getThematicPointTree(final ApiCallBack<BaseEntity<List<ReciteCatalogueThematic>>> callBack, String token,ThematicUpload thematicUpload) {
        // Same base address and flow as the book tree; only the request path, the upload type and
        // the list element type differ.
        ApiManager.getInstance("https://qbapi.example/", false)
                .getApiManagerService()
                .getReciteThematicPointTree("v2/api/common/common/reciteThematicPointTree", token, thematicUpload)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseEntity<List<ReciteCatalogueThematic>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseEntity<List<ReciteCatalogueThematic>> baseEntity) {
                        if(baseEntity.getCode()==0){
                            callBack.onSucc(baseEntity);
                        }else{
                            callBack.onMessage(baseEntity.getCode(), baseEntity.getMsg());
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

    //登录题库获取token
    public void getQuestionBankToken(final ApiCallBack<BaseEntity<QuestionBankLogin>> callBack, QuestionAccount account) {
        // The only call in this class that takes no token string; it sends just the account object
        // and returns a QuestionBankLogin entity.
        ApiManager.getInstance("https://qbapi.example/", false)
                .getApiManagerService()
                .getQuestionBankToken("v2/api/account/login", account)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseEntity<QuestionBankLogin>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseEntity<QuestionBankLogin> baseEntity) {
                        if(baseEntity.getCode()==0){
                            callBack.onSucc(baseEntity);
                        }else{
                            callBack.onMessage(baseEntity.getCode(), baseEntity.getMsg());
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

    //获取试卷
    public void getRecitePaper(final ApiCallBack<BaseEntity<RecitePaperSubject>> callBack, String token, RecitePaperUpload recitePaperUpload) {
        // Takes a token and an upload object like the tree calls, but its path starts with a slash
        // and the reply holds a single RecitePaperSubject rather than a list.
        ApiManager.getInstance("https://qbapi.example/", false)
                .getApiManagerService()
                .getRecitePaper("/v1/api/improve-score/studentAudio/recitePaper", token, recitePaperUpload)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseEntity<RecitePaperSubject>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseEntity<RecitePaperSubject> baseEntity) {
                        if(baseEntity.getCode()==0){
                            callBack.onSucc(baseEntity);
                        }else{
                            callBack.onMessage(baseEntity.getCode(), baseEntity.getMsg());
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



    //获取热门音频
    public void getPoPilarAudio(final ApiCallBack<BaseEntity<List<PopularAudio>>> callBack, String token, PopularAudioUpload popularAudioUpload) {
        // Same token-plus-upload pattern as getRecitePaper, returning a list of PopularAudio
        // inside the entity.
        ApiManager.getInstance("https://qbapi.example/", false)
                .getApiManagerService()
                .getPopularAudio("/v1/api/improve-score/studentAudio/popularAudio", token, popularAudioUpload)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseEntity<List<PopularAudio>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseEntity<List<PopularAudio>> baseEntity) {
                        if(baseEntity.getCode()==0){
                            callBack.onSucc(baseEntity);
                        }else{
                            callBack.onMessage(baseEntity.getCode(), baseEntity.getMsg());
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

    //获取听写选词语
    public void getChoiceSubjectMaterial(final ApiCallBack<BaseEntity<List<PaperVersionRecite>>> callBack,
                                         HashMap<String, String> paperChoiceReciteMap) {
        // Differs from the calls above: another base address, a fixed string as the second service
        // argument and no token; the request values come from the map, which is handed to the
        // service as given.
        ApiManager.getInstance("https://api.examapp.example/ExamKing/", false).
                getApiManagerService().paperChoiceRecite("QuestionBank/v2/paper/choice",
                "http://referer.example", paperChoiceReciteMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseEntity<List<PaperVersionRecite>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseEntity<List<PaperVersionRecite>> baseEntity) {
                        if (baseEntity.getCode() == 0) {
                            callBack.onSucc(baseEntity);
                        } else {
                            callBack.onMessage(baseEntity.getCode(), baseEntity.getMsg());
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

    //根据教材目录获取题库考点
    public void getSubjectMaterials(final ApiCallBack<BaseEntity<List<PaperVersion>>> callBack, HashMap<String, String> professional) {
        // Same base address, fixed string and map-based parameters as getChoiceSubjectMaterial;
        // only the path and the result type, a list of PaperVersion, differ.
        ApiManager.getInstance("https://api.examapp.example/ExamKing/", false).
                getApiManagerService().paperMaterial("QuestionBank/v2/paper/material",
                "http://referer.example", professional).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseEntity<List<PaperVersion>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseEntity<List<PaperVersion>> baseEntity) {
                        // The code check and the three callbacks behave the same as in the
                        // token-based calls above.
                        if (baseEntity.getCode() == 0) {
                            callBack.onSucc(baseEntity);
                        } else {
                            callBack.onMessage(baseEntity.getCode(), baseEntity.getMsg());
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
