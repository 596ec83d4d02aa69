/*
 * Sends one delete-account request for each call through the shared ApiManager service and turns
 * the reply into a callback. The request runs on the RxJava IO scheduler and the result is
 * delivered on the Android main thread. Only a reply code of 1 counts as success. Any other code,
 * and any transport or parse error, ends in onFail, and no code or message is passed on.
 */
package com.solreno.testpaper.ui.login.model;

import com.solreno.testpaper.base.api.ApiManager;
import com.solreno.testpaper.base.api.callback.ApiCallBack;
import com.solreno.testpaper.base.api.entity.BaseEntity;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class DeleteAccountModel {

    public void login(ApiCallBack<BaseEntity<String>> apiCallBack, HashMap<String, String> params) {
        // The method returns nothing and keeps no handle to the subscription, so the outcome
        // reaches the caller only through apiCallBack.
        ApiManager.getInstance("https://api.testpaper.example/exam/",false).getApiManagerService()
                .deleteAccount("STBAccounts/v3/deleteAccount", "http://testpaper.example",params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseEntity<String>>() {

                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(BaseEntity<String> stringBaseEntity) {
                        // Success is code 1 here, not the 0 used by FillUserInfoModel, so a reply
                        // with code 0 goes to onFail.
                        if (stringBaseEntity.getCode()==1) {
                            apiCallBack.onSucc(stringBaseEntity);
                        } else {
                            apiCallBack.onFail();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        apiCallBack.onFail();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

}
