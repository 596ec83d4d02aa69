/*
 * Sends a paper purchase request with the caller's form map to a fixed service base URL. The
 * network call runs on an IO thread and the result is delivered on the Android main thread, so
 * callbacks may touch views. A response with code 0 goes to onSucc, any other code goes to
 * onMessage with the server's code and text, and a transport or parsing error goes to onFail.
 */
package com.solreno.testpaper.ui.vip.model;

import com.solreno.testpaper.base.api.ApiManager;
import com.solreno.testpaper.base.api.callback.ApiCallBack;
import com.solreno.testpaper.base.api.entity.BaseEntity;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class PurchasePaperModel {
    public void purchasePaper(ApiCallBack<BaseEntity<String>> callBack, HashMap<String, String> map) {
        ApiManager.getInstance("https://api.testpaper.example/service/", false).getApiManagerService()
                .purchasePaper("QuestionBank/v2/paper/purchase", "http://app.example", map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseEntity<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseEntity<String> s) {
                        // Code 0 is the only success value, and the whole entity is passed on
                        // rather than just its data.
                        if (s.getCode() == 0) {
                            callBack.onSucc(s);
                        } else {
                            callBack.onMessage(s.getCode(), s.getMsg());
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
