/*
 * Sends the requests the recite catalogue needs: the book and thematic point trees, a question
 * bank login and a recite paper. Each method calls a service from ApiManager.getInstance on the
 * question host and runs the request on the io scheduler. The outcome is delivered to an
 * ApiCallBack on the main thread. Code 0 goes to onSucc, other codes go to onMessage with the code
 * and msg, and stream errors go to onFail.
 */
package com.solreno.testpaper.ui.recite.model;

import com.solreno.testpaper.base.api.ApiManager;
import com.solreno.testpaper.base.api.callback.ApiCallBack;
import com.solreno.testpaper.base.api.entity.BaseEntity;
import com.solreno.testpaper.ui.recite.bean.QuestionAccount;
import com.solreno.testpaper.ui.recite.bean.QuestionBankLogin;
import com.solreno.testpaper.ui.recite.bean.ReciteCatalogueBook;
import com.solreno.testpaper.ui.recite.bean.ReciteCatalogueThematic;
import com.solreno.testpaper.ui.recite.bean.RecitePaperSubject;
import com.solreno.testpaper.ui.recite.bean.RecitePaperUpload;
import com.solreno.testpaper.ui.video.bean.BookUpload;
import com.solreno.testpaper.ui.video.bean.ThematicUpload;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * Holds no fields, so the methods share no state and can be called in any order.
 */
public class ReciteCatalogueModel {

    //课本统计-获取书籍点树
    public void getBookPointTree(final ApiCallBack<BaseEntity<List<ReciteCatalogueBook>>> callBack, String mapKey, BookUpload uploadBodyApp){
        // Matches ListenModel.getBookPointTree: the same path, mapKey and BookUpload body,
        // yielding a list of ReciteCatalogueBook.
        ApiManager.getInstance("https://question-api.example/", false).getApiManagerService().getReciteBookTree("v2/api/common/common/reciteBookPointTree",mapKey,uploadBodyApp)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseEntity<List<ReciteCatalogueBook>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseEntity<List<ReciteCatalogueBook>> response) {
                        // The whole entity, list included, is forwarded only when the code is
                        // exactly 0. A non-zero code goes to onMessage even though a response
                        // arrived.
                        if (response.getCode() == 0) {
                            callBack.onSucc(response);
                        } else {
                            callBack.onMessage(response.getCode(), response.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The Throwable is discarded, and onFail receives no detail.
                        callBack.onFail();
                    }

                    @Override
                    public void onComplete() {
                    }

                });
    }


    //课本统计-获取专题点树
    public void getThematicPointTree(final ApiCallBack<BaseEntity<List<ReciteCatalogueThematic>>> callBack, String mapKey, ThematicUpload uploadBodyApp){
        // Thematic variant of the tree request, sending a ThematicUpload body and yielding a list
        // of ReciteCatalogueThematic.
        ApiManager.getInstance("https://question-api.example/", false).getApiManagerService().getReciteThematicPointTree("v2/api/common/common/reciteThematicPointTree",mapKey,uploadBodyApp)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseEntity<List<ReciteCatalogueThematic>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseEntity<List<ReciteCatalogueThematic>> response) {
                        if (response.getCode() == 0) {
                            callBack.onSucc(response);
                        } else {
                            callBack.onMessage(response.getCode(), response.getMsg());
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



    //获取试题库token
    public void getQuestionBankToken(final ApiCallBack<BaseEntity<QuestionBankLogin>> callBack, QuestionAccount questionParams){
        // The only call in this class without a mapKey argument: the service receives just the
        // path and the QuestionAccount body. The success payload is a QuestionBankLogin.
        ApiManager.getInstance("https://question-api.example/", false).getApiManagerService().getQuestionBankToken("v2/api/account/login",questionParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseEntity<QuestionBankLogin>>() {
                    // The Disposable is ignored, so this login request cannot be cancelled from
                    // here once started.
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseEntity<QuestionBankLogin> response) {
                        if (response.getCode() == 0) {
                            callBack.onSucc(response);
                        } else {
                            callBack.onMessage(response.getCode(), response.getMsg());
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


    //获取试卷详情-根据题库
    public void getRecitePaper(final ApiCallBack<BaseEntity<RecitePaperSubject>> callBack, String mapKey, RecitePaperUpload recitePaperUpload){
        // Same request as ListenModel.getRecitePaper, sending a RecitePaperUpload body and
        // yielding a RecitePaperSubject on code 0.
        ApiManager.getInstance("https://question-api.example/", false).getApiManagerService().getRecitePaper("/v1/api/improve-score/studentAudio/recitePaper",mapKey,recitePaperUpload)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseEntity<RecitePaperSubject>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseEntity<RecitePaperSubject> response) {
                        if (response.getCode() == 0) {
                            callBack.onSucc(response);
                        } else {
                            callBack.onMessage(response.getCode(), response.getMsg());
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
