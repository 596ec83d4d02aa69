/*
 * Sends paper-list, filter-condition, collect and material requests through the shared ApiManager
 * service and reports each outcome to an ApiCallBack. Every method builds its call from the same
 * base address, a relative path, a fixed referer string and the caller's params map. The request
 * runs on the RxJava IO scheduler, and the reply is switched back to the Android main thread
 * before any callback fires. A reply with code 0 goes to onSucc, any other code goes to onMessage
 * with the server's code and message, and any error the stream emits goes to onFail. The class
 * holds no state, so its methods can be called in any order and any number of times.
 */
package com.solreno.testpaper.ui.testpaper.model;

import com.solreno.testpaper.base.api.ApiManager;
import com.solreno.testpaper.base.api.callback.ApiCallBack;
import com.solreno.testpaper.base.api.entity.BaseEntity;
import com.solreno.testpaper.ui.testpaper.bean.PaperConditionData;
import com.solreno.testpaper.ui.testpaper.bean.PaperList;
import com.solreno.testpaper.ui.testpaper.bean.PaperVersion;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

public class PaperListModel {
    /**
     * Queries papers by tag. The method returns as soon as the request is subscribed, and the
     * result arrives later only through callBack. The params map is passed straight to the
     * service, so its keys must match what that endpoint reads.
     */
    public void getPaperByTag(final ApiCallBack<BaseEntity<PaperList>> callBack, HashMap<String, String> params) {
        // getInstance takes the base address and a boolean flag, which is false here. Within this
        // class the flag is true only in paperScreenCondition.
        ApiManager.getInstance("https://api.paper-service.example/ExamKing/", false)
                .getApiManagerService().tagPaper("QuestionBank/paper/query", "http://app-referer.example", params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseEntity<PaperList>>() {
                    // The Disposable is ignored. Once subscribed, the request runs to its end, and
                    // this model returns no handle a caller could use to stop it.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseEntity<PaperList> entity) {
                        // Only the code decides the branch. For example, a reply with code 0
                        // reaches onSucc with the whole entity. A reply with code 2 and a message
                        // calls onMessage(2, message), and onSucc is not called.
                        if (entity.getCode() == 0) {
                            callBack.onSucc(entity);
                        } else {
                            callBack.onMessage(entity.getCode(), entity.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The Throwable is dropped, so the callback learns only that the call
                        // failed, not why. onMessage is not called on this path.
                        callBack.onFail();
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }
    /**
     * 描述:试卷刷选
     */
    public void screenPaper(final ApiCallBack<BaseEntity<PaperList>> callBack, HashMap<String, String> params) {
        // Same pipeline as getPaperByTag, but it calls the service's screenPaper method on the v2
        // screen path. Every filter value comes from params, since nothing is added here.
        ApiManager.getInstance("https://api.paper-service.example/ExamKing/", false)
                .getApiManagerService().screenPaper("QuestionBank/v2/paper/screen", "http://app-referer.example", params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseEntity<PaperList>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseEntity<PaperList> entity) {
                        if (entity.getCode() == 0) {
                            callBack.onSucc(entity);
                        } else {
                            callBack.onMessage(entity.getCode(), entity.getMsg());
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
    /**
     * 描述:刷选条件
     */
    public void paperScreenCondition(final ApiCallBack<BaseEntity<PaperConditionData>> callBack, HashMap<String, String> params) {
        // This is the one call in this class that passes true to getInstance. Its reply carries
        // PaperConditionData instead of a PaperList.
        ApiManager.getInstance("https://api.paper-service.example/ExamKing/", true)
                .getApiManagerService().paperScreenCondition("QuestionBank/v2/paper/screenCondition", "http://app-referer.example", params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseEntity<PaperConditionData>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseEntity<PaperConditionData> entity) {
                        if (entity.getCode() == 0) {
                            callBack.onSucc(entity);
                        } else {
                            callBack.onMessage(entity.getCode(), entity.getMsg());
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
    /**
     * 描述:复合题试卷刷选
     */
    public void screenMaterialPaper(final ApiCallBack<BaseEntity<PaperList>> callBack, HashMap<String, String> params) {
        // Calls the service's screenCompose method on the v2 screenCompose path. It still reports
        // the same PaperList type as screenPaper, so one callback type serves both.
        ApiManager.getInstance("https://api.paper-service.example/ExamKing/", false)
                .getApiManagerService().screenCompose("QuestionBank/v2/paper/screenCompose", "http://app-referer.example", params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseEntity<PaperList>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseEntity<PaperList> entity) {
                        if (entity.getCode() == 0) {
                            callBack.onSucc(entity);
                        } else {
                            callBack.onMessage(entity.getCode(), entity.getMsg());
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
    /**
     * 描述:收藏试卷
     */
    public void collectPaper(final ApiCallBack<BaseEntity<String>> callBack, HashMap<String, String> params){
        // The reply payload is a String that is handed to onSucc without inspection. Success is
        // known only from the code 0 branch.
        ApiManager.getInstance("https://api.paper-service.example/ExamKing/", false)
                .getApiManagerService().collectPaper("QuestionBank/paper/collect", "http://app-referer.example", params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseEntity<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseEntity<String> entity) {
                        if (entity.getCode() == 0) {
                            callBack.onSucc(entity);
                        } else {
                            callBack.onMessage(entity.getCode(), entity.getMsg());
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
    /**
     * 描述:获取文章
     */
    public void getMaterials(final ApiCallBack<BaseEntity<List<PaperVersion>>> callBack, HashMap<String, String> params){
        // Fetches a list of PaperVersion objects. A reply with code 0 and an empty list still goes
        // to onSucc, because the list itself is never checked.
        ApiManager.getInstance("https://api.paper-service.example/ExamKing/", false)
                .getApiManagerService().paperMaterial("QuestionBank/v2/paper/material", "http://app-referer.example", params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseEntity<List<PaperVersion>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseEntity<List<PaperVersion>> entity) {
                        if (entity.getCode() == 0) {
                            callBack.onSucc(entity);
                        } else {
                            callBack.onMessage(entity.getCode(), entity.getMsg());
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
