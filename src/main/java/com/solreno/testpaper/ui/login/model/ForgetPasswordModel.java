/*
 * Wraps two requests: one posts params to the forgetPassword endpoint, and one fetches a
 * verification code. Both go through the shared ApiManager service. Each method runs its call on
 * the RxJava IO scheduler and delivers the outcome on the Android main thread, so the callback may
 * update views. Both follow one rule: code 0 goes to onSucc, any other code goes to onMessage with
 * the server's code and text, and a stream error goes to onFail. Neither method holds state, so
 * the code does not tie the reset to an earlier code request.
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

public class ForgetPasswordModel {

    /**
     * Each call builds a fresh subscription and keeps no handle to it, so the reply reaches the
     * caller only through apiCallBack.
     */
    public void forgetPassword(ApiCallBack<BaseEntity<String>> apiCallBack, HashMap<String, String> params) {
        ApiManager.getInstance("https://api.testpaper.example/exam/",false).getApiManagerService()
                .forgetPassword("STBAccounts/v3/forgetPassword", "http://testpaper.example",params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseEntity<String>>() {

                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(BaseEntity<String> stringBaseEntity) {
                        // Example: a reply with code 0 calls onSucc with the whole entity, while
                        // code 3 calls onMessage(3, msg).
                        if (stringBaseEntity.getCode()==0) {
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

    /**
     * Makes the same verification-code request as the getCode methods of LoginModel and
     * RegisterModel, with the same code handling.
     */
    public void getCode(ApiCallBack<BaseEntity<String>> apiCallBack, HashMap<String, String> params) {
        ApiManager.getInstance("https://api.testpaper.example/exam/",false).getApiManagerService()
                .getCode("STBAccounts/v3/getVerificationCode", "http://testpaper.example",params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseEntity<String>>() {

                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(BaseEntity<String> stringBaseEntity) {
                        if (stringBaseEntity.getCode()==0) {
                            apiCallBack.onSucc(stringBaseEntity);
                        } else {
                            apiCallBack.onMessage(stringBaseEntity.getCode(),stringBaseEntity.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // onFail takes no arguments, so the cause of the stream error is dropped
                        // here.
                        apiCallBack.onFail();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
