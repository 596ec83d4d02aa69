/*
 * Fetches two version lists used when choosing a paper's subject material: material versions and
 * choice-question versions. Each method sends one request through ApiManager's service, runs it on
 * an RxJava IO thread and switches back to the Android main thread. Methods return nothing, so the
 * outcome reaches the caller only through the supplied ApiCallBack. No state is kept, so calls
 * need no order and may overlap, with callbacks arriving in whatever order the responses do.
 */
package com.solreno.testpaper.ui.testpaper.model;

import com.solreno.testpaper.base.api.ApiManager;
import com.solreno.testpaper.base.api.callback.ApiCallBack;
import com.solreno.testpaper.base.api.entity.BaseEntity;
import com.solreno.testpaper.ui.testpaper.bean.PaperVersion;
import com.solreno.testpaper.ui.testpaper.bean.PaperVersionSelection;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

/**
 * Has no fields, so an instance carries nothing between calls and a new one behaves exactly like
 * an old one.
 */
public class SelectSubjectMaterialModel {

    /**
     * 材料科目选择接口
     *
     * @param callBack
     * @param map
     */
    public void getMaterials(final ApiCallBack<BaseEntity<List<PaperVersion>>> callBack,
                             HashMap<String, String> map) {
        // The map is forwarded unchanged as the request parameters; nothing here checks that the
        // keys the endpoint needs are present.
        ApiManager.getInstance("https://api.quizapp.example/", false).getApiManagerService()
                .paperMaterial("QuestionBank/v2/paper/material", "http://quizapp.example", map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseEntity<List<PaperVersion>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseEntity<List<PaperVersion>> entity) {
                        // Code 0 is the only success value: a code-0 envelope goes whole to
                        // onSucc, while any other code, say 5, calls onMessage(5, msg) and the
                        // data is not handed on.
                        if (entity.getCode() == 0) {
                            callBack.onSucc(entity);
                        } else {
                            callBack.onMessage(entity.getCode(), entity.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures of the stream end here; the Throwable is dropped, so the
                        // callback learns that the call failed but not why.
                        callBack.onFail();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 获取选择题的科目
     *
     * @param callBack
     * @param map
     */
    public void getChoiceSubjectMaterial(final ApiCallBack<BaseEntity<List<PaperVersionSelection>>> callBack,
                                         HashMap<String, String> map) {
        // Same flow as getMaterials, but against the paper/choice endpoint, with
        // PaperVersionSelection items in the result list.
        ApiManager.getInstance("https://api.quizapp.example/", false).getApiManagerService()
                .paperChoice("QuestionBank/v2/paper/choice", "http://quizapp.example", map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseEntity<List<PaperVersionSelection>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseEntity<List<PaperVersionSelection>> entity) {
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
