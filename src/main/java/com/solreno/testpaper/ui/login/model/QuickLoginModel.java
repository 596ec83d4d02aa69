/*
 * Sends a flash-login request with params on the RxJava IO scheduler and delivers the outcome on
 * the Android main thread. Reply codes 40000 and 41001 count as success and go to onSucc with the
 * LocalUser entity. Any other code goes to onMessage with the server's text, and a stream error
 * goes to onFail.
 */
package com.solreno.testpaper.ui.login.model;

import com.solreno.testpaper.base.api.ApiManager;
import com.solreno.testpaper.base.api.callback.ApiCallBack;
import com.solreno.testpaper.base.api.entity.BaseEntity;
import com.solreno.testpaper.base.bean.LocalUser;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class QuickLoginModel {

    public void flashLogin(ApiCallBack<BaseEntity<LocalUser>> apiCallBack, HashMap<String, String> params) {
        ApiManager.getInstance("https://api.testpaper.example/exam/",false).getApiManagerService()
                .flashLogin("STBAccounts/v3/flashLogin", "http://testpaper.example",params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseEntity<LocalUser>>() {

                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(BaseEntity<LocalUser> stringBaseEntity) {
                        // This success rule matches LoginRegisterModel.checkRegister, not
                        // LoginRegisterModel.flashLogin, even though the endpoint is the same. A
                        // reply with code 0 goes to onMessage here, and the caller has to read
                        // getCode() to tell 40000 from 41001.
                        if (stringBaseEntity.getCode()==40000 || stringBaseEntity.getCode()==41001) {
                            apiCallBack.onSucc(stringBaseEntity);
                        } else {
                            apiCallBack.onMessage(stringBaseEntity.getCode(),stringBaseEntity.getMsg());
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
