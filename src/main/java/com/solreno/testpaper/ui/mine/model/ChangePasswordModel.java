/*
 * Sends password-change and verification-code requests through the API service from ApiManager and
 * reports each result to an ApiCallBack. Both methods follow one pattern. The call is subscribed
 * on the io scheduler and results come back on the Android main thread. A code of 0 goes to
 * onSucc, and any other code goes to onMessage with the server's message. Nothing in this class
 * links a fetched code to a later password change, so the caller must order the two requests
 * itself.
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

public class ChangePasswordModel {

    /**
     * Passes the map unchanged to modifyPassword. A reply with code 2 reaches the caller as
     * onMessage(2, msg), not as a failure.
     */
    public void changePassword(ApiCallBack<BaseEntity<String>> back, HashMap<String, String> map) {
        ApiManager.getInstance("https://api.quizhub.example/ExamKing/", false).getApiManagerService().modifyPassword("STBAccounts/v3/modifyPassword", "http://quizhub.example", map)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseEntity<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseEntity<String> baseEntity) {
                        if (baseEntity.getCode() == 0) {
                            back.onSucc(baseEntity);
                        } else {
                            back.onMessage(baseEntity.getCode(), baseEntity.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any error the observable signals surfaces only as onFail, without the
                        // Throwable.
                        back.onFail();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Calls the service's getCode method. onSucc receives the whole entity, so the caller reads
     * any payload string from it.
     */
    public void getCode(ApiCallBack<BaseEntity<String>> back, HashMap<String, String> map) {
        ApiManager.getInstance("https://api.quizhub.example/ExamKing/", false).getApiManagerService().getCode("STBAccounts/v3/getVerificationCode", "http://quizhub.example", map)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseEntity<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseEntity<String> baseEntity) {
                        if (baseEntity.getCode() == 0) {
                            back.onSucc(baseEntity);
                        } else {
                            back.onMessage(baseEntity.getCode(), baseEntity.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        back.onFail();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
