/*
 * Sends an account-deletion request through the API service from ApiManager and reports the
 * outcome to an ApiCallBack. The request runs on the io scheduler and the reply is delivered on
 * the Android main thread. There, code 0 goes to onSucc, any other code goes to onMessage, and a
 * stream error goes to onFail.
 */
package com.solreno.testpaper.ui.mine.model;

import com.solreno.testpaper.base.api.ApiManager;
import com.solreno.testpaper.base.api.callback.ApiCallBack;
import com.solreno.testpaper.base.api.entity.BaseEntity;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class CancelAccountModel {

    /**
     * The map is handed to deleteAccount unchanged, and the method returns before any reply
     * arrives.
     */
    public void cancelAccount(ApiCallBack<BaseEntity<String>> back, HashMap<String, String> map) {
        ApiManager.getInstance("https://api.quizhub.example/ExamKing/", false).getApiManagerService().deleteAccount("STBAccounts/v3/deleteAccount", "http://quizhub.example", map)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseEntity<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseEntity<String> baseEntity) {
                        // Only 0 counts as success: a reply with code 5 calls onMessage(5, msg)
                        // and onSucc is not called.
                        if (baseEntity.getCode() == 0) {
                            back.onSucc(baseEntity);
                        } else {
                            back.onMessage(baseEntity.getCode(), baseEntity.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The Throwable is dropped, so onFail carries no cause.
                        back.onFail();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
