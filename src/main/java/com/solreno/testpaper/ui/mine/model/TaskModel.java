/*
 * Sends a task-reward request through the API service from ApiManager and reports the reply to an
 * ApiCallBack. The call runs on the io scheduler, and the callback runs on the Android main
 * thread.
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

public class TaskModel {

    /**
     * Calls awardCoinTask, the same request that CoinModel.awardCoinTask makes, passing the map
     * unchanged. The method returns before any reply arrives.
     */
    public void awardCoinTask(ApiCallBack<BaseEntity<String>> back, HashMap<String, String> map) {
        ApiManager.getInstance("https://api.quizhub.example/ExamKing/", false).getApiManagerService().awardCoinTask("TaskCenter/award", "http://quizhub.example", map)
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
                            // Only code 0 is success. For example, code 4 calls onMessage(4, msg).
                            back.onMessage(baseEntity.getCode(), baseEntity.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any error the observable signals ends in onFail with no cause.
                        back.onFail();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

}
