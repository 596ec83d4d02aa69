/*
 * Sends a prize-exchange request and a user refresh through the API service from ApiManager and
 * reports each reply to an ApiCallBack. Each call runs on the io scheduler, with results delivered
 * on the Android main thread. Code 0 goes to onSucc, other codes go to onMessage, and stream
 * errors go to onFail. The class keeps no state, so the two calls are independent.
 */
package com.solreno.testpaper.ui.mine.model;

import com.solreno.testpaper.base.api.ApiManager;
import com.solreno.testpaper.base.api.callback.ApiCallBack;
import com.solreno.testpaper.base.api.entity.BaseEntity;
import com.solreno.testpaper.base.bean.LocalUser;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class RewardModel {

    /**
     * Despite its name, this method calls the service's exchangePrize method on the exchange-prize
     * path. It does not send the award request that TaskModel and CoinModel send.
     */
    public void awardCoinTask(ApiCallBack<BaseEntity<String>> back, HashMap<String, String> map) {
        ApiManager.getInstance("https://api.quizhub.example/ExamKing/", false).getApiManagerService().exchangePrize("TaskCenter/exchangePrize", "http://quizhub.example", map)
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
                            // A code other than 0, say 3, yields onMessage(3, msg) and no onSucc.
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

    /**
     * Calls the service's updateUser method on the getUser path. The LocalUser arrives inside the
     * entity passed to onSucc and is not stored here.
     */
    public void updateUser(ApiCallBack<BaseEntity<LocalUser>> back, HashMap<String, String> map) {
        ApiManager.getInstance("https://api.quizhub.example/ExamKing/", false).getApiManagerService().updateUser("STBAccounts/v3/getUser", "http://quizhub.example", map)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseEntity<LocalUser>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseEntity<LocalUser> baseEntity) {
                        if (baseEntity.getCode() == 0) {
                            back.onSucc(baseEntity);
                        } else {
                            back.onMessage(baseEntity.getCode(), baseEntity.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any error the observable signals ends in onFail without the Throwable.
                        back.onFail();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

}
