/*
 * Loads subject materials, updates the user's character status and saves a material choice. Each
 * request goes through the API service from ApiManager, and replies go to an ApiCallBack. Every
 * call subscribes on the io scheduler and observes on the Android main thread, so the callbacks
 * run where views can be updated. Success means code 0 alone: onSucc gets the whole entity, any
 * other code goes to onMessage with the server's message, and stream errors go to onFail. The
 * class holds no fields, so the three requests can be issued in any order and none waits for
 * another.
 */
package com.solreno.testpaper.ui.mine.model;

import com.solreno.testpaper.base.api.ApiManager;
import com.solreno.testpaper.base.api.callback.ApiCallBack;
import com.solreno.testpaper.base.api.entity.BaseEntity;
import com.solreno.testpaper.ui.testpaper.bean.PaperVersion;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

public class SelectCharacterActivityModel {

    /**
     * Calls paperMaterial and hands back a list of PaperVersion. This is the same request that
     * SelectMaterialsActivityModel.getSubjectMaterials makes.
     */
    public void getSubjectMaterials(ApiCallBack<BaseEntity<List<PaperVersion>>> back, HashMap<String, String> map) {
        ApiManager.getInstance("https://api.quizhub.example/ExamKing/", false).getApiManagerService().paperMaterial("QuestionBank/v2/paper/material", "http://quizhub.example", map)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseEntity<List<PaperVersion>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseEntity<List<PaperVersion>> baseEntity) {
                        if (baseEntity.getCode() == 0) {
                            back.onSucc(baseEntity);
                        } else {
                            // For example, code 1 leads to onMessage(1, msg). An empty list with
                            // code 0 still counts as success.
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
     * Calls the service's updateStatus method. The String payload is not read here and reaches the
     * caller inside the entity.
     */
    public void updateUserCharacterStatus(ApiCallBack<BaseEntity<String>> back, HashMap<String, String> map) {
        ApiManager.getInstance("https://api.quizhub.example/ExamKing/", false).getApiManagerService().updateStatus("STBAccounts/v3/updateStatus", "http://quizhub.example", map)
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
                        // The Throwable is dropped, so onFail gives no cause.
                        back.onFail();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Calls updateMaterial, the same request that SelectMaterialsActivityModel.updateMaterial
     * makes. The map passes through unchanged.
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
                        // Any error the observable signals ends in onFail.
                        back.onFail();
                    }

                    // Completion needs no work, since the reply was already handled in onNext.
                    @Override
                    public void onComplete() {

                    }
                });
    }

}
