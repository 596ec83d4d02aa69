/*
 * Fetches question-bank details and membership state through the API service from ApiManager and
 * hands each reply to an ApiCallBack. Both methods subscribe on the io scheduler and observe on
 * the Android main thread, so callbacks can update views directly. A code of 0 goes to onSucc with
 * the whole entity, and any other code goes to onMessage with the server's message. A stream error
 * goes to onFail. The two requests do not depend on each other.
 */
package com.solreno.testpaper.ui.mine.model;

import com.solreno.testpaper.base.api.ApiManager;
import com.solreno.testpaper.base.api.callback.ApiCallBack;
import com.solreno.testpaper.base.api.entity.BaseEntity;
import com.solreno.testpaper.ui.mine.bean.BankDetail;
import com.solreno.testpaper.ui.vip.MemberState;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class ProfileModel {

    /**
     * Calls testPaperDetail. The BankDetail sits inside the entity given to onSucc and is not
     * unpacked here.
     */
    public void testPaperDetail(ApiCallBack<BaseEntity<BankDetail>> back, HashMap<String, String> map) {
        ApiManager.getInstance("https://api.quizhub.example/ExamKing/", false).getApiManagerService().testPaperDetail("QuestionBank/detail", "http://quizhub.example", map)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseEntity<BankDetail>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseEntity<BankDetail> baseEntity) {
                        if (baseEntity.getCode() == 0) {
                            back.onSucc(baseEntity);
                        } else {
                            // For example, a reply with code 2 reaches the caller as onMessage(2,
                            // msg), not as a failure.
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
     * Calls checkMember and passes a MemberState payload through on success. Nothing in this class
     * stores the result, so each call issues a new request.
     */
    public void checkMember(ApiCallBack<BaseEntity<MemberState>> back, HashMap<String, String> map) {
        ApiManager.getInstance("https://api.quizhub.example/ExamKing/", false).getApiManagerService().checkMember("STBAccounts/v3/checkMember", "http://quizhub.example", map)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseEntity<MemberState>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseEntity<MemberState> baseEntity) {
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
