/*
 * Wraps two account API calls on the shared ApiManager service. Each one runs the request on the
 * io scheduler, delivers results on the Android main thread and maps the BaseEntity onto the
 * ApiCallBack. Code 0 goes to onSucc, any other code goes to onMessage with that code and its
 * message, and any stream error goes to onFail. The two methods differ only in endpoint path and
 * payload type.
 */
package com.solreno.testpaper.ui.welcome.model;

import com.solreno.testpaper.base.api.ApiManager;
import com.solreno.testpaper.base.api.callback.ApiCallBack;
import com.solreno.testpaper.base.api.entity.BaseEntity;
import com.solreno.testpaper.base.bean.LocalUser;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class WelcomeModel {

    public void checkLogin(ApiCallBack<BaseEntity<String>> apiCallBack, HashMap<String, String> map){
        // The map is sent as the request parameters. The second string is passed to the service
        // call alongside the endpoint path.
        ApiManager.getInstance("https://api.exam-app.example/ExamKing/",false).getApiManagerService()
                .checkLogin("STBAccounts/v3/checkLogin", "http://exam-app.example",map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseEntity<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseEntity<String> stringBaseEntity) {
                        // Code 0 means success. For example, code 1 with a message leads to
                        // onMessage(1, msg), and onSucc is not called.
                        if(stringBaseEntity.getCode()==0){
                            apiCallBack.onSucc(stringBaseEntity);
                        }else {
                            apiCallBack.onMessage(stringBaseEntity.getCode(),stringBaseEntity.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The Throwable is dropped, so callers learn only that the call failed,
                        // not why.
                        apiCallBack.onFail();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public void updateUser(ApiCallBack<BaseEntity<LocalUser>> apiCallBack, HashMap<String, String> map){
        // Uses the same pipeline as checkLogin, with a different path and a LocalUser payload.
        ApiManager.getInstance("https://api.exam-app.example/ExamKing/",false).getApiManagerService()
                .updateUser("STBAccounts/v3/getUser", "http://exam-app.example",map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseEntity<LocalUser>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseEntity<LocalUser> stringBaseEntity) {
                        if(stringBaseEntity.getCode()==0){
                            apiCallBack.onSucc(stringBaseEntity);
                        }else {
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
