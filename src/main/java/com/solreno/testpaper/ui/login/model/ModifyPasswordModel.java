/*
 * Posts params to the modifyPassword endpoint on the RxJava IO scheduler and reports on the
 * Android main thread. Like DeleteAccountModel, it counts only reply code 1 as success. Every
 * other code and every stream error go to onFail, so the server's code and message never reach the
 * caller.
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

public class ModifyPasswordModel {

    public void modifyPassword(ApiCallBack<BaseEntity<String>> apiCallBack, HashMap<String, String> params) {
        ApiManager.getInstance("https://api.testpaper.example/exam/",false).getApiManagerService()
                .modifyPassword("STBAccounts/v3/modifyPassword", "http://testpaper.example",params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseEntity<String>>() {

                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(BaseEntity<String> stringBaseEntity) {
                        // Example: code 0 lands in onFail, while code 1 lands in onSucc with the
                        // whole entity.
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
