/*
 * Posts params to the uploadInfo endpoint and maps the reply onto apiCallBack. The call runs on
 * the RxJava IO scheduler and its callbacks arrive on the Android main thread. A reply code of 0
 * is success. A non-zero code is handed to onMessage along with the server's message, and a
 * network or parse error goes to onFail.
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

public class FillUserInfoModel {

    public void uploadInfo(ApiCallBack<BaseEntity<String>> apiCallBack, HashMap<String, String> params) {
        ApiManager.getInstance("https://api.testpaper.example/exam/",false).getApiManagerService()
                .uploadInfo("STBAccounts/v3/uploadInfo", "http://testpaper.example",params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseEntity<String>>() {

                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(BaseEntity<String> stringBaseEntity) {
                        // Non-zero codes do not go to onFail: the caller receives both the code
                        // and the text, so for example code 2 yields onMessage(2, msg).
                        if (stringBaseEntity.getCode()==0) {
                            apiCallBack.onSucc(stringBaseEntity);
                        } else {
                            apiCallBack.onMessage(stringBaseEntity.getCode(),stringBaseEntity.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only errors raised by the stream reach here, and onFail takes no
                        // arguments, so the Throwable is not passed on.
                        apiCallBack.onFail();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

}
