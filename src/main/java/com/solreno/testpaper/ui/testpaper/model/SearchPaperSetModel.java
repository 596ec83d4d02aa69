/*
 * Searches papers inside a paper set and sends the collect request, each through ApiManager's
 * service, with the outcome reported to an ApiCallBack on the Android main thread. Both methods
 * run the request on the RxJava IO scheduler. A reply with code 0 goes to onSucc, other codes go
 * with their message to onMessage, and stream errors go to onFail without the cause.
 */
package com.solreno.testpaper.ui.testpaper.model;

import com.solreno.testpaper.base.api.ApiManager;
import com.solreno.testpaper.base.api.callback.ApiCallBack;
import com.solreno.testpaper.base.api.entity.BaseEntity;
import com.solreno.testpaper.ui.testpaper.bean.PaperList;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class SearchPaperSetModel {
    /**
     * Searches papers in a set using the params map as given. Results come back as a PaperList,
     * the same type the screening calls use, and the method returns before the reply arrives.
     */
    public void searchPaperInPaperSet(final ApiCallBack<BaseEntity<PaperList>> callBack, HashMap<String, String> params) {
        ApiManager.getInstance("https://api.paper-service.example/ExamKing/", false)
                .getApiManagerService().searchPaperInPaperSet("PaperSet/searchPaper", "http://app-referer.example", params)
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
        // Identical in path, service method and result handling to collectPaper in the other two
        // models. A change to that endpoint needs the same edit in all three places.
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

}
