/*
 * Sends member-card requests, for activation and for a cost lookup, through the API service from
 * ApiManager and reports each reply to an ApiCallBack. Unlike the other models in this package,
 * the replies here are BaseResultEntity objects. Success is therefore judged by getErrorCode, and
 * the text passed on comes from getErrorMsg. Calls run on the io scheduler, and callbacks arrive
 * on the Android main thread.
 */
package com.solreno.testpaper.ui.mine.model;

import com.solreno.testpaper.base.api.ApiManager;
import com.solreno.testpaper.base.api.callback.ApiCallBack;
import com.solreno.testpaper.base.api.entity.BaseResultEntity;
import com.solreno.testpaper.base.bean.MemberCardActiveVO;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class ExchangeModel {

    /**
     * Passes the map unchanged to memberCardActive. On success the caller reads the
     * MemberCardActiveVO from the entity handed to onSucc.
     */
    public void memberCardActive(ApiCallBack<BaseResultEntity<MemberCardActiveVO>> back, HashMap<String, String> map) {
        ApiManager.getInstance("https://api.quizhub.example/ExamKing/", false).getApiManagerService().memberCardActive("STBAccounts/v3/MemberCard/active", "http://quizhub.example", map)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResultEntity<MemberCardActiveVO>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseResultEntity<MemberCardActiveVO> baseEntity) {
                        // An error code of 0 means success. For example, an error code of 4 calls
                        // onMessage(4, errorMsg) and skips onSucc.
                        if (baseEntity.getErrorCode() == 0) {
                            back.onSucc(baseEntity);
                        } else {
                            back.onMessage(baseEntity.getErrorCode(), baseEntity.getErrorMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any error the observable signals ends in onFail with no cause attached.
                        back.onFail();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Calls memberCardCost. The payload is a plain String inside a BaseResultEntity, which the
     * caller reads from what onSucc receives.
     */
    public void memberCardCost(ApiCallBack<BaseResultEntity<String>> back, HashMap<String, String> map) {
        ApiManager.getInstance("https://api.quizhub.example/ExamKing/", false).getApiManagerService().memberCardCost("STBAccounts/v3/MemberCard/cost", "http://quizhub.example", map)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResultEntity<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseResultEntity<String> baseEntity) {
                        if (baseEntity.getErrorCode() == 0) {
                            back.onSucc(baseEntity);
                        } else {
                            back.onMessage(baseEntity.getErrorCode(), baseEntity.getErrorMsg());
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
