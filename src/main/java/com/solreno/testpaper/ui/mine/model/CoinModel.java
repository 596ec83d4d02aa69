/*
 * Sends four task-center requests for coins: daily sign-in, sign-in reward, the task list and a
 * task reward. Each method builds its call from the API service that ApiManager returns, runs it
 * on the io scheduler and delivers the reply on the Android main thread. Replies are sorted by
 * code alone. A code of 0 goes to onSucc with the whole entity, any other value goes to onMessage
 * with code and message, and stream errors go to onFail. The class holds no state, so its methods
 * can be called in any order and each call stands alone.
 */
package com.solreno.testpaper.ui.mine.model;

import com.solreno.testpaper.base.api.ApiManager;
import com.solreno.testpaper.base.api.callback.ApiCallBack;
import com.solreno.testpaper.base.api.entity.BaseEntity;
import com.solreno.testpaper.ui.mine.bean.CoinTaskData;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

public class CoinModel {

    /**
     * Uses the service's signReward method. The map goes through untouched, so whatever keys the
     * request needs must already be in it.
     */
    public void signReward(ApiCallBack<BaseEntity<String>> back, HashMap<String, String> map) {
        ApiManager.getInstance("https://api.quizhub.example/ExamKing/", false).getApiManagerService().signReward("TaskCenter/signAward", "http://quizhub.example", map)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseEntity<String>>() {
                    // The Disposable is not kept and the method returns void, so the caller holds
                    // no handle to the running request.
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseEntity<String> baseEntity) {
                        if (baseEntity.getCode() == 0) {
                            back.onSucc(baseEntity);
                        } else {
                            // A non-zero code is handled as data, not as an error. A reply with
                            // code 1 calls onMessage(1, msg), and onFail is not called.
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
     * Uses the service's sign method. This class does not call signReward afterwards, so claiming
     * the reward is a separate call the caller makes.
     */
    public void sign(ApiCallBack<BaseEntity<String>> back, HashMap<String, String> map) {
        ApiManager.getInstance("https://api.quizhub.example/ExamKing/", false).getApiManagerService().sign("TaskCenter/sign", "http://quizhub.example", map)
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

    /**
     * Only this method carries a typed list payload, a List of CoinTaskData inside the entity. An
     * empty list with code 0 still goes to onSucc.
     */
    public void queryCoinTask(ApiCallBack<BaseEntity<List<CoinTaskData>>> back, HashMap<String, String> map) {
        ApiManager.getInstance("https://api.quizhub.example/ExamKing/", false).getApiManagerService().queryTaskList("TaskCenter/query", "http://quizhub.example", map)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseEntity<List<CoinTaskData>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseEntity<List<CoinTaskData>> baseEntity) {
                        if (baseEntity.getCode() == 0) {
                            back.onSucc(baseEntity);
                        } else {
                            back.onMessage(baseEntity.getCode(), baseEntity.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network and parse failures give onFail with no detail, since the
                        // Throwable is dropped.
                        back.onFail();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Calls the service's awardCoinTask method, the same request that TaskModel.awardCoinTask
     * makes.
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
