/*
 * Sends grade changes through ApiManager's service with two methods that differ only in the
 * service method and endpoint path they call. Each method runs the request on an IO thread and
 * delivers its callbacks on the main thread. A code of zero passes the envelope to onSucc, any
 * other code goes to onMessage with code and message, and any stream error goes to onFail.
 */
package com.solreno.testpaper.ui.testpaper.model;

import com.solreno.testpaper.base.api.ApiManager;
import com.solreno.testpaper.base.api.callback.ApiCallBack;
import com.solreno.testpaper.base.api.entity.BaseEntity;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class UpdateGradeModel {

    /**
     * The updateGrade service method is paired with the upgradeGrade path, while modifyGrade below
     * uses the updateGrade path. Tell the two methods apart by path, not by name.
     */
    public void updateGrade(ApiCallBack<BaseEntity<String>> callBack, HashMap<String, String> param) {
        ApiManager.getInstance("https://api.testpaper.example/ExamKing/", false).getApiManagerService()
                .updateGrade("STBAccounts/v3/upgradeGrade", "http://referer.testpaper.example", param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseEntity<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseEntity<String> value) {
                        // Zero alone counts as success. Any other code, for example 2, reaches
                        // onMessage(2, msg) instead.
                        if (value.getCode() == 0) {
                            callBack.onSucc(value);
                        } else {
                            callBack.onMessage(value.getCode(), value.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The Throwable is dropped, so the caller sees a failure without its
                        // cause.
                        callBack.onFail();

                    }

                    @Override
                    public void onComplete() {

                    }

                });
    }

    /**
     * Sends a parameter map to the updateGrade path through the modifyGrade service method. Its
     * result handling matches updateGrade exactly.
     */
    public void modifyGrade(ApiCallBack<BaseEntity<String>> callBack, HashMap<String, String> param) {
        ApiManager.getInstance("https://api.testpaper.example/ExamKing/", false).getApiManagerService()
                .modifyGrade("STBAccounts/v3/updateGrade", "http://referer.testpaper.example", param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseEntity<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseEntity<String> value) {
                        if (value.getCode() == 0) {
                            callBack.onSucc(value);
                        } else {
                            callBack.onMessage(value.getCode(), value.getMsg());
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
