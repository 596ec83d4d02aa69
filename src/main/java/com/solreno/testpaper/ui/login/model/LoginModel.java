/*
 * Sends a login request and a verification-code request, each posting params to its endpoint
 * through the shared ApiManager service. The network call runs on the RxJava IO scheduler and the
 * result comes back on the Android main thread. Reply code 0 means success and the whole entity is
 * passed to onSucc. A non-zero code goes to onMessage with the server's text, and a stream error
 * goes to onFail. The class holds no state, so the two methods are independent and the code
 * enforces no order between them.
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

public class LoginModel {

    /**
     * On success the entity's payload is typed LocalUser, so the caller reads the user from the
     * onSucc argument.
     */
    public void login(ApiCallBack<BaseEntity<LocalUser>> apiCallBack, HashMap<String, String> params) {
        ApiManager.getInstance("https://api.testpaper.example/exam/",false).getApiManagerService()
                .login("STBAccounts/v3/login", "http://testpaper.example",params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseEntity<LocalUser>>() {

                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(BaseEntity<LocalUser> stringBaseEntity) {
                        // The code is checked before anything reads the payload, so a call to
                        // onMessage receives only the code and text, never the user.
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
     * Identical to RegisterModel.getCode and ForgetPasswordModel.getCode: it uses the same
     * endpoint and the same rule that code 0 is success.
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
                        // onFail takes no arguments, so the Throwable is not passed on to the
                        // caller.
                        apiCallBack.onFail();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

}
