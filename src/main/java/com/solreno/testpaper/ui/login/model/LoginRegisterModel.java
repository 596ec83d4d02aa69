/*
 * Checks registration status and performs a flash login. Each posts params through the shared
 * ApiManager service on the RxJava IO scheduler, with results on the Android main thread. The two
 * methods use different success rules: checkRegister treats reply codes 40000 and 41001 as
 * success, while flashLogin treats only 0 as success. In both, any other code is passed to
 * onMessage with the server's text, and a stream error goes to onFail. No state is kept between
 * calls, so the code imposes no order on them.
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

public class LoginRegisterModel {

    /**
     * The payload is a Boolean, which the caller reads from the entity given to onSucc.
     */
    public void checkRegister(ApiCallBack<BaseEntity<Boolean>> apiCallBack, HashMap<String, String> params) {
        ApiManager.getInstance("https://api.testpaper.example/exam/",false).getApiManagerService()
                .checkRegister("STBAccounts/v3/checkRegistration", "http://testpaper.example",params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseEntity<Boolean>>() {

                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(BaseEntity<Boolean> stringBaseEntity) {
                        // Both listed codes reach onSucc, so the caller has to read getCode() on
                        // the entity to tell them apart. Code 0 is not success here and becomes
                        // onMessage(0, msg).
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

    /**
     * Uses the same endpoint as QuickLoginModel.flashLogin, but here only code 0 is success. A
     * 40000 reply that QuickLoginModel passes to onSucc goes to onMessage in this class.
     */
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
                        // A code 0 reply passes the whole entity with its LocalUser payload to
                        // onSucc.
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
}
