/*
 * Sends three account and payment requests through the shared ApiManager service and relays each
 * reply to the caller's ApiCallBack. Each method starts its request on the RxJava IO scheduler and
 * delivers the result on the Android main thread, so callbacks can update views directly. A reply
 * with code 0 goes to onSucc, any other code goes to onMessage, and any error from the stream goes
 * to onFail. No state is kept between calls.
 */
package com.solreno.testpaper.ui.vip;

import com.solreno.testpaper.base.api.ApiManager;
import com.solreno.testpaper.base.api.callback.ApiCallBack;
import com.solreno.testpaper.base.api.entity.BaseEntity;
import com.solreno.testpaper.base.bean.LocalUser;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class VipModel {

    /**
     * 获取用户信息
     */
    public void updateUser(ApiCallBack<BaseEntity<LocalUser>> callback, HashMap<String, String> params) {
        // Every method asks ApiManager for an instance with the same base address and the false
        // flag, then passes its own relative path and the caller's params map straight to the
        // service.
        ApiManager.getInstance("https://api.quizapp.example/ExamKing/", false).getApiManagerService()
                .updateUser("STBAccounts/v3/getUser", "http://quizapp.example", params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseEntity<LocalUser>>() {
                    // The Disposable is not stored, so nothing in this class can cancel a request
                    // once it starts.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseEntity<LocalUser> baseEntity) {
                        // Code 0 is the success value; for example, a reply with code 3 and a
                        // message calls onMessage(3, message) and never reaches onSucc.
                        if (baseEntity.getCode() == 0) {
                            callback.onSucc(baseEntity);
                        } else {
                            callback.onMessage(baseEntity.getCode(), baseEntity.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The Throwable is dropped, so the caller learns only that the request
                        // failed, not why.
                        callback.onFail();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 查询套餐信息
     */
    public void checkMember(ApiCallBack<BaseEntity<MemberState>> callback, HashMap<String, String> params) {
        // Same flow as updateUser, but the reply body is parsed as a MemberState.
        ApiManager.getInstance("https://api.quizapp.example/ExamKing/", false).getApiManagerService()
                .checkMember("STBAccounts/v3/checkMember", "http://quizapp.example", params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseEntity<MemberState>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseEntity<MemberState> baseEntity) {
                        // The server code, not the HTTP status, decides which callback runs here.
                        if (baseEntity.getCode() == 0) {
                            callback.onSucc(baseEntity);
                        } else {
                            callback.onMessage(baseEntity.getCode(), baseEntity.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        callback.onFail();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 查询订单支付状态
     */
    public void checkOrder(ApiCallBack<BaseEntity<String>> callback, HashMap<String, String> params) {
        // This request uses a payment path instead of an account path, and the reply body is a
        // plain String.
        ApiManager.getInstance("https://api.quizapp.example/ExamKing/", false).getApiManagerService()
                .checkOrder("paymentRequest/checkOrder", "http://quizapp.example", params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseEntity<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseEntity<String> baseEntity) {
                        // Only code 0 counts as success; every other code is passed on unchanged
                        // with its message.
                        if (baseEntity.getCode() == 0) {
                            callback.onSucc(baseEntity);
                        } else {
                            callback.onMessage(baseEntity.getCode(), baseEntity.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors reach the caller only as onFail, the same as in the other two
                        // methods.
                        callback.onFail();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
