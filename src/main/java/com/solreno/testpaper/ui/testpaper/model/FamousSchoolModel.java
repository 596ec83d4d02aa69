/*
 * Wraps eight requests to one remote service: schools, each school's paper subjects, school
 * papers, collecting one or many papers, two kinds of document export, and member card cost. Each
 * method fetches the service from ApiManager, calls one endpoint with a path string, a fixed
 * second string and the caller's params, runs it on an io thread and delivers on the Android main
 * thread. Replies reach the ApiCallBack by one rule: a zero code goes to onSucc with the whole
 * envelope, a nonzero code goes to onMessage with that code and text, and an error goes to onFail.
 * Two envelope types are used: BaseResultEntity, read through getErrorCode and getErrorMsg, and
 * BaseEntity, read through getCode and getMsg. The class holds no fields, so the methods can be
 * called in any order.
 */
package com.solreno.testpaper.ui.testpaper.model;

import com.solreno.testpaper.base.api.ApiManager;
import com.solreno.testpaper.base.api.callback.ApiCallBack;
import com.solreno.testpaper.base.api.entity.BaseEntity;
import com.solreno.testpaper.base.api.entity.BaseResultEntity;
import com.solreno.testpaper.ui.testpaper.bean.LocalSchoolBean;
import com.solreno.testpaper.ui.testpaper.bean.PaperLocalVO;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

public class FamousSchoolModel {

    //获取所有名校
    public void getLocalSchool(final ApiCallBack<BaseResultEntity<List<LocalSchoolBean>>> callBack, HashMap<String, String> params) {
        // ApiManager.getInstance gets the same base address and false flag on every call; the
        // LocalSchool/list path picks the endpoint, and params is passed along unchanged with no
        // copy or check here.
        ApiManager.getInstance("https://api.paperhub.example/ExamKing/", false).getApiManagerService()
                .getLocalSchool("LocalSchool/list", "http://paperhub.example", params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResultEntity<List<LocalSchoolBean>>>() {
                    // The Disposable is not kept, so this request cannot be cancelled from here
                    // and callBack may fire after the caller is gone.
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseResultEntity<List<LocalSchoolBean>> baseEntity) {
                        // BaseResultEntity carries its status in errorCode, not code: errorCode 0
                        // means success, while errorCode 2 with a message becomes onMessage(2,
                        // message).
                        if (baseEntity.getErrorCode() == 0) {
                            // onSucc receives the whole envelope rather than the unwrapped school
                            // list, so the caller reads the list out of it.
                            callBack.onSucc(baseEntity);
                        } else {
                            callBack.onMessage(baseEntity.getErrorCode(), baseEntity.getErrorMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The Throwable is dropped because onFail takes no argument, so a timeout
                        // and a bad response look the same to the caller.
                        callBack.onFail();
                    }

                    // onComplete does nothing, so a stream that completes without an item never
                    // reaches callBack.
                    @Override
                    public void onComplete() {
                    }
                });
    }

    //获取每个名校内试卷科目
    public void getLocalPaperSubjects(final ApiCallBack<BaseResultEntity<List<Integer>>> callBack, HashMap<String, String> params) {
        // The subjects come back as a List<Integer> inside BaseResultEntity, with the same
        // io-then-main-thread pipeline and errorCode routing as getLocalSchool.
        ApiManager.getInstance("https://api.paperhub.example/ExamKing/", false).getApiManagerService()
                .getLocalPaperSubjects("LocalSchool/subject", "http://paperhub.example", params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResultEntity<List<Integer>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseResultEntity<List<Integer>> baseEntity) {
                        // Only errorCode 0 reaches onSucc; every other value, negative ones
                        // included, goes to onMessage.
                        if (baseEntity.getErrorCode() == 0) {
                            callBack.onSucc(baseEntity);
                        } else {
                            callBack.onMessage(baseEntity.getErrorCode(), baseEntity.getErrorMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any stream error, including one from parsing the reply, ends here with
                        // no details passed on.
                        callBack.onFail();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    //获取名校试卷列表
    public void getLocalPaper(final ApiCallBack<BaseResultEntity<PaperLocalVO>> callBack, HashMap<String, String> params) {
        // Unlike the two list calls above, the payload here is a single PaperLocalVO inside the
        // BaseResultEntity envelope.
        ApiManager.getInstance("https://api.paperhub.example/ExamKing/", false).getApiManagerService()
                .getLocalPaper("LocalSchool/paper", "http://paperhub.example", params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResultEntity<PaperLocalVO>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseResultEntity<PaperLocalVO> baseEntity) {
                        // A zero errorCode passes the whole envelope to onSucc, and the caller
                        // takes the PaperLocalVO from it.
                        if (baseEntity.getErrorCode() == 0) {
                            callBack.onSucc(baseEntity);
                        } else {
                            callBack.onMessage(baseEntity.getErrorCode(), baseEntity.getErrorMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failure gives the caller only an onFail call with no cause.
                        callBack.onFail();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    //试卷收藏
    public void collectPaper(final ApiCallBack<BaseEntity<String>> callBack, HashMap<String, String> params) {
        // Switches to the BaseEntity envelope, so success is tested with getCode and the text
        // comes from getMsg; reading the other envelope's fields would check the wrong status.
        ApiManager.getInstance("https://api.paperhub.example/ExamKing/", false).getApiManagerService()
                .collectPaper("QuestionBank/paper/collect", "http://paperhub.example", params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseEntity<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseEntity<String> baseEntity) {
                        // Code 0 means the collect succeeded; for example code 1 with a message
                        // becomes onMessage(1, message).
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

    //多选加入书架
    public void addPaperList(final ApiCallBack<BaseEntity<String>> callBack, HashMap<String, String> params) {
        // The batch form of collectPaper on the batchCollect path; it takes no list, so every
        // value must already be a string in params, which is passed on unchanged.
        ApiManager.getInstance("https://api.paperhub.example/ExamKing/", false).getApiManagerService()
                .addPaperList("QuestionBank/paper/batchCollect", "http://paperhub.example", params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseEntity<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseEntity<String> baseEntity) {
                        // The whole batch gets one code: zero goes to onSucc and any other value
                        // to onMessage.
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

    //导出文档
    public void exportDocument(final ApiCallBack<BaseEntity<String>> callBack, HashMap<String, String> params) {
        // The success payload is typed as a String inside BaseEntity, and the caller reads it from
        // the envelope passed to onSucc.
        ApiManager.getInstance("https://api.paperhub.example/ExamKing/", false).getApiManagerService()
                .exportDocument("QuestionBank/document/export", "http://paperhub.example", params)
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

    //导出购买文档
    public void exportPurchaseDocument(final ApiCallBack<BaseEntity<String>> callBack,
                                       HashMap<String, String> params) {
        // Reuses the exportDocument service method with a different path string, so this call and
        // exportDocument differ only in the path sent.
        ApiManager.getInstance("https://api.paperhub.example/ExamKing/", false).getApiManagerService()
                .exportDocument("QuestionBank/v2/paper/exportRecord", "http://paperhub.example", params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseEntity<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseEntity<String> baseEntity) {
                        // Same rule as exportDocument: code 0 goes to onSucc, and any other code
                        // goes to onMessage with the server's text.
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

    //消费会员卡
    public void memberCardCost(final ApiCallBack<BaseResultEntity<String>> callBack, HashMap<String, String> params) {
        // Returns to the BaseResultEntity envelope, so the status is read from errorCode rather
        // than code.
        ApiManager.getInstance("https://api.paperhub.example/ExamKing/", false).getApiManagerService()
                .memberCardCost("STBAccounts/v3/MemberCard/cost", "http://paperhub.example", params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResultEntity<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseResultEntity<String> baseEntity) {
                        // Only errorCode 0 counts as a successful cost; any other value reaches
                        // onMessage with errorMsg.
                        if (baseEntity.getErrorCode() == 0) {
                            callBack.onSucc(baseEntity);
                        } else {
                            callBack.onMessage(baseEntity.getErrorCode(), baseEntity.getErrorMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request gives only onFail, with no error details.
                        callBack.onFail();
                    }

                    // onComplete is empty, so if no item is emitted, callBack gets none of its
                    // three calls.
                    @Override
                    public void onComplete() {
                    }
                });
    }

}
