/*
 * Sends three requests, for member status, order status and user data, each run on an io thread
 * and answered on the Android main thread through an ApiCallBack. Every method builds the same
 * pipeline: get the service from ApiManager, call it with a path, a fixed second string and the
 * caller's params, then route the reply. A BaseEntity whose code is 0 goes to onSucc whole, any
 * other code goes to onMessage with that code and msg, and an error goes to onFail. The class has
 * no fields, so the calls share no state here and can be made in any order.
 */
package com.solreno.testpaper.ui.testpaper.model;

import com.solreno.testpaper.base.api.ApiManager;
import com.solreno.testpaper.base.api.callback.ApiCallBack;
import com.solreno.testpaper.base.api.entity.BaseEntity;
import com.solreno.testpaper.base.bean.LocalUser;
import com.solreno.testpaper.ui.vip.MemberState;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class CustomH5Model {
    //获取会员状态
    public void checkMember(final ApiCallBack<BaseEntity<MemberState>> callBack, HashMap<String, String> params) {
        // subscribeOn puts the request on an io thread and observeOn moves every callback to the
        // main thread, so callBack may update views directly; callBack must be non-null because it
        // is only dereferenced later, when a result arrives.
        ApiManager.getInstance("https://api.paperhub.example/ExamKing/", false).getApiManagerService()
                .checkMember("STBAccounts/v3/checkMember", "http://paperhub.example", params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseEntity<MemberState>>() {
                    // The Disposable is not kept, so nothing in this class can cancel the request,
                    // and callBack can still fire after the caller has gone away.
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseEntity<MemberState> baseEntity) {
                        // Only code 0 is success: a reply with code 1 and a message becomes
                        // onMessage(1, msg), and onSucc is not called.
                        if (baseEntity.getCode() == 0) {
                            callBack.onSucc(baseEntity);
                        } else {
                            callBack.onMessage(baseEntity.getCode(), baseEntity.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The Throwable is dropped because onFail takes no argument, so network
                        // and parse failures look the same to the caller.
                        callBack.onFail();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    //查询订单
    public void checkOrder(final ApiCallBack<BaseEntity<String>> callBack, HashMap<String, String> params) {
        // Same routing as checkMember; the success payload here is typed as a plain String inside
        // BaseEntity.
        ApiManager.getInstance("https://api.paperhub.example/ExamKing/", false).getApiManagerService()
                .checkOrder("paymentRequest/checkOrder", "http://paperhub.example", params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseEntity<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseEntity<String> baseEntity) {
                        if (baseEntity.getCode() == 0) {
                            callBack.onSucc(baseEntity);
                        } else {
                            callBack.onMessage(baseEntity.getCode(), baseEntity.getMsg());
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

    //获取用户信息
    public void updateUser(final ApiCallBack<BaseEntity<LocalUser>> callBack, HashMap<String, String> params) {
        // Uses the getUser path and returns a LocalUser inside the envelope; nothing in this
        // method stores it, so the caller must keep it from onSucc.
        ApiManager.getInstance("https://api.paperhub.example/ExamKing/", false).getApiManagerService()
                .updateUser("STBAccounts/v3/getUser", "http://paperhub.example", params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseEntity<LocalUser>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseEntity<LocalUser> baseEntity) {
                        if (baseEntity.getCode() == 0) {
                            callBack.onSucc(baseEntity);
                        } else {
                            callBack.onMessage(baseEntity.getCode(), baseEntity.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        callBack.onFail();
                    }

                    // onComplete is empty, so if a stream completes without emitting an item,
                    // callBack is never called.
                    @Override
                    public void onComplete() {
                    }
                });
    }
}
