/*
 * Fetches material choices and subject materials and saves a material choice. Each request goes
 * through the API service from ApiManager, and replies are passed to an ApiCallBack. Every call
 * runs on the io scheduler and delivers its callback on the Android main thread. A code of 0 sends
 * the whole entity to onSucc, any other code goes to onMessage with the server's message, and a
 * stream error goes to onFail. The class has no fields, so it imposes no call order; a caller that
 * fetches and then saves must chain the calls through its own callbacks.
 */
package com.solreno.testpaper.ui.mine.model;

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

public class SelectMaterialsActivityModel {

    /**
     * Calls paperChoice and returns a list of PaperVersionSelection inside the entity. The list is
     * not unpacked or checked here.
     */
    public void getChoiceSubjectMaterial(ApiCallBack<BaseEntity<List<PaperVersionSelection>>> back, HashMap<String, String> map) {
        ApiManager.getInstance("https://api.quizhub.example/ExamKing/", false).getApiManagerService().paperChoice("QuestionBank/v2/paper/choice", "http://quizhub.example", map)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseEntity<List<PaperVersionSelection>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseEntity<List<PaperVersionSelection>> baseEntity) {
                        if (baseEntity.getCode() == 0) {
                            back.onSucc(baseEntity);
                        } else {
                            // For example, a reply with code 2 calls onMessage(2, msg) and skips
                            // onSucc, even if it carries data.
                            back.onMessage(baseEntity.getCode(), baseEntity.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        back.onFail();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Calls updateMaterial with the map unchanged. This is the same request that
     * SelectCharacterActivityModel.updateMaterial sends.
     */
    public void updateMaterial(ApiCallBack<BaseEntity<String>> back, HashMap<String, String> map) {
        ApiManager.getInstance("https://api.quizhub.example/ExamKing/", false).getApiManagerService().updateMaterial("QuestionBank/v2/updateMaterial", "http://quizhub.example", map)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseEntity<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseEntity<String> baseEntity) {
                        if (baseEntity.getCode() == 0) {
                            back.onSucc(baseEntity);
                        } else {
                            back.onMessage(baseEntity.getCode(), baseEntity.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors reach the caller only as onFail, and the Throwable is dropped.
                        back.onFail();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Calls paperMaterial for a list of PaperVersion. This is the same request that
     * SelectCharacterActivityModel.getSubjectMaterials makes.
     */
    public void getSubjectMaterials(ApiCallBack<BaseEntity<List<PaperVersion>>> back, HashMap<String, String> map) {
        ApiManager.getInstance("https://api.quizhub.example/ExamKing/", false).getApiManagerService().paperMaterial("QuestionBank/v2/paper/material", "http://quizhub.example", map)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseEntity<List<PaperVersion>>>() {
                    // The Disposable is not kept and the method returns void, so the caller holds
                    // no handle to stop this request.
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseEntity<List<PaperVersion>> baseEntity) {
                        if (baseEntity.getCode() == 0) {
                            back.onSucc(baseEntity);
                        } else {
                            back.onMessage(baseEntity.getCode(), baseEntity.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any error the observable signals ends in onFail with no cause.
                        back.onFail();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
