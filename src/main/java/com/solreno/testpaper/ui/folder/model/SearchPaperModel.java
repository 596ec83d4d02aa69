/*
 * Sends five search, tag and collect requests through the shared ApiManager service and turns each
 * reply into one of three callback calls. Every method runs the same chain: the request is
 * subscribed on the io scheduler and observed on the Android main thread, so callBack code may
 * touch views directly. A reply whose code is 0 goes to onSucc with the whole entity. Any other
 * code goes to onMessage with that code and the server's message, and a transport or parsing error
 * goes to onFail. The map reaches the service as given, so callers must put every parameter,
 * including any signature, into it before calling.
 */
package com.solreno.testpaper.ui.folder.model;

import com.solreno.testpaper.base.api.ApiManager;
import com.solreno.testpaper.base.api.callback.ApiCallBack;
import com.solreno.testpaper.base.api.entity.BaseEntity;
import com.solreno.testpaper.ui.folder.bean.SearchCondition;
import com.solreno.testpaper.ui.folder.bean.SearchResultByCondition;
import com.solreno.testpaper.ui.testpaper.bean.PaperList;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

/**
 * Holds no state; each call looks up the ApiManager with the same base address and false flag, so
 * one instance can serve any number of requests.
 */
public class SearchPaperModel {

    /**
     * Hot tags arrive as a plain String payload, and any parsing of it is left to the caller's
     * onSucc.
     */
    public void getHotTag(final ApiCallBack<BaseEntity<String>> callBack, HashMap<String, String> map) {
        ApiManager.getInstance("https://api.testbank.example/ExamKing/", false).getApiManagerService().searchHotTag("QuestionBank/paper/hotSearch","http://testbank.example", map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseEntity<String>>() {

                    // The Disposable is not stored, so a started request cannot be cancelled from
                    // this class and callBack is invoked whenever the reply arrives.
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseEntity<String> apiResult) {
                        // Code 0 is the only value treated as success; a reply with code 1 and msg
                        // "x" reaches onMessage(1, "x"), and onSucc is not called.
                        if (apiResult.getCode() == 0) {
                            callBack.onSucc(apiResult);
                        } else {
                            callBack.onMessage(apiResult.getCode(), apiResult.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The Throwable is dropped, so callBack learns only that the request
                        // failed, not why.
                        callBack.onFail();
                    }

                    // Nothing is done on completion, because the outcome has already been reported
                    // in onNext or onError.
                    @Override
                    public void onComplete() {

                    }
                });
    }

    public void getSearchCondition(final ApiCallBack<BaseEntity<SearchCondition>> callBack, HashMap<String, String> map) {
        // Unlike getHotTag and searchFolderPaper, the first argument is a full address on a
        // different host from the base address, rather than a relative path.
        ApiManager.getInstance("https://api.testbank.example/ExamKing/", false).getApiManagerService().getSearchCondition("http://searchapi.testbank.example/ExamKing/QuestionBank/v2/paper/searchCondition","http://testbank.example", map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseEntity<SearchCondition>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseEntity<SearchCondition> apiResult) {
                        if (apiResult.getCode() == 0) {
                            callBack.onSucc(apiResult);
                        } else {
                            callBack.onMessage(apiResult.getCode(), apiResult.getMsg());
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

    public void searchPaper(final ApiCallBack<BaseEntity<SearchResultByCondition>> callBack, HashMap<String, String> map) {
        // Uses the same full-address form as getSearchCondition, and onSucc receives a
        // SearchResultByCondition inside the entity.
        ApiManager.getInstance("https://api.testbank.example/ExamKing/", false).getApiManagerService().searchPaperByCondition("http://searchapi.testbank.example/ExamKing/QuestionBank/v2/paper/searchByCondition","http://testbank.example", map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseEntity<SearchResultByCondition>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseEntity<SearchResultByCondition> apiResult) {
                        if (apiResult.getCode() == 0) {
                            callBack.onSucc(apiResult);
                        } else {
                            callBack.onMessage(apiResult.getCode(), apiResult.getMsg());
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

    public void searchFolderPaper(final ApiCallBack<BaseEntity<PaperList>> callBack , HashMap<String, String> map){
        // Uses a relative path like getHotTag, and delivers a PaperList rather than the result
        // type used by searchPaper.
        ApiManager.getInstance("https://api.testbank.example/ExamKing/", false).getApiManagerService().searchFolderPaper("QuestionBank/folder/searchPaper","http://testbank.example", map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseEntity<PaperList>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseEntity<PaperList> apiResult) {
                        if (apiResult.getCode() == 0) {
                            callBack.onSucc(apiResult);
                        } else {
                            callBack.onMessage(apiResult.getCode(), apiResult.getMsg());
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

    public void collectPaper(final ApiCallBack<BaseEntity<String>> callBack, HashMap<String, String> map) {
        // Shares the String payload type with getHotTag, so the same callback type serves both,
        // but each call needs its own callback instance if the two outcomes must be told apart.
        ApiManager.getInstance("https://api.testbank.example/ExamKing/", false).getApiManagerService().collectPaper("QuestionBank/paper/collect","http://testbank.example", map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseEntity<String>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseEntity<String> apiResult) {
                        if (apiResult.getCode() == 0) {
                            callBack.onSucc(apiResult);
                        } else {
                            callBack.onMessage(apiResult.getCode(), apiResult.getMsg());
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
