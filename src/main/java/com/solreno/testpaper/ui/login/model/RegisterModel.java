/*
 * Sends a registration request and a verification-code request, each posting params through the
 * shared ApiManager service. The work runs on the RxJava IO scheduler and the callbacks fire on
 * the Android main thread. Both methods treat reply code 0 as success and pass the entity to
 * onSucc. Any other code goes with its text to onMessage, and stream errors go to onFail. The
 * class keeps no state, so it does not check that a code was fetched before register is called.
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

public class RegisterModel {

    /**
     * The entity given to onSucc carries a LocalUser payload, which the caller reads from it.
     */
    public void register(ApiCallBack<BaseEntity<LocalUser>> apiCallBack, HashMap<String, String> params) {
        ApiManager.getInstance("https://api.testpaper.example/exam/",false).getApiManagerService()
                .register("STBAccounts/v3/register", "http://testpaper.example",params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseEntity<LocalUser>>() {

                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(BaseEntity<LocalUser> stringBaseEntity) {
                        // Example: code 0 gives onSucc(entity), while code 5 gives onMessage(5,
                        // msg) and the payload is not read.
                        if (stringBaseEntity.getCode()== 0) {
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
     * Uses the same request and the same code-0 rule as LoginModel.getCode and
     * ForgetPasswordModel.getCode.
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
                        // The Throwable is dropped, because onFail takes no arguments.
                        apiCallBack.onFail();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
