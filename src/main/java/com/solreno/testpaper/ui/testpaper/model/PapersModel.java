/*
 * Wraps the paper-set, custom-paper, export, collect, member-card and region requests in one-call
 * methods that report through an ApiCallBack. Each method asks ApiManager for the service with the
 * same base address and a false flag. It then calls one service method with a relative path, a
 * fixed referer and the caller's params. The request runs on the RxJava IO scheduler and is
 * observed on the Android main thread, so every callback runs on the main thread. BaseEntity
 * replies are judged by getCode and getMsg, while the two BaseResultEntity replies use
 * getErrorCode and getErrorMsg. In both cases 0 means success, other values go to onMessage and
 * stream errors go to onFail.
 */
package com.solreno.testpaper.ui.testpaper.model;

import com.solreno.testpaper.base.api.ApiManager;
import com.solreno.testpaper.base.api.callback.ApiCallBack;
import com.solreno.testpaper.base.api.entity.BaseEntity;
import com.solreno.testpaper.base.api.entity.BaseResultEntity;
import com.solreno.testpaper.ui.testpaper.bean.LocalSchoolBean;
import com.solreno.testpaper.ui.testpaper.bean.PaperList;
import com.solreno.testpaper.ui.testpaper.bean.PaperSetDetail;
import com.solreno.testpaper.ui.testpaper.bean.PaperSetList;
import com.solreno.testpaper.ui.testpaper.bean.PaperSetPaperCondition;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

public class PapersModel {

    /**
     * 描述:自定义试卷刷选条件数据
     */
    public void getPaperCondition(final ApiCallBack<BaseEntity<PaperSetPaperCondition>> callBack, HashMap<String, String> params) {
        // Loads the filter conditions for a custom paper. Subscribing inside this call starts the
        // request, and the method returns before any reply, so callers must wait for callBack.
        ApiManager.getInstance("https://api.paper-service.example/ExamKing/", false)
                .getApiManagerService().getPaperSetPaperCondition("PaperSet/v2/paperCondition", "http://app-referer.example", params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseEntity<PaperSetPaperCondition>>() {
                    // The Disposable is not kept, so nothing returned from this method refers to
                    // the running request.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseEntity<PaperSetPaperCondition> entity) {
                        // Example: a reply with code 0 passes the whole entity, payload included,
                        // to onSucc. A reply with code 1 and text msg calls onMessage(1, text),
                        // and the payload is not handed over.
                        if (entity.getCode() == 0) {
                            callBack.onSucc(entity);
                        } else {
                            callBack.onMessage(entity.getCode(), entity.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any error the observable emits ends here. The exception is not passed
                        // on, so onFail is the only signal the caller gets.
                        callBack.onFail();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 描述:自定义试卷刷选试卷
     */
    public void getPaperInPaperSetByCondition(final ApiCallBack<BaseEntity<PaperList>> callBack, HashMap<String, String> params) {
        // Filters papers within a custom paper by the conditions in params. It shares the
        // PaperList reply type with queryPaperInPaperSet and with searchPaperInPaperSet in
        // SearchPaperSetModel.
        ApiManager.getInstance("https://api.paper-service.example/ExamKing/", false)
                .getApiManagerService().getPaperInPaperSetByCondition("PaperSet/v2/paperByCondition", "http://app-referer.example", params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseEntity<PaperList>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseEntity<PaperList> entity) {
                        if (entity.getCode() == 0) {
                            callBack.onSucc(entity);
                        } else {
                            callBack.onMessage(entity.getCode(), entity.getMsg());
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

    /**
     * 描述:查询试题所属类型的试卷集
     */
    public void queryPapersByCategory(final ApiCallBack<BaseEntity<PaperSetList>> callBack, HashMap<String, String> params) {
        // Whatever the method name suggests, the service call made is queryPaperSet on the
        // PaperSet query path. Any category filter must be supplied in params, because this method
        // adds none.
        ApiManager.getInstance("https://api.paper-service.example/ExamKing/", false)
                .getApiManagerService().queryPaperSet("PaperSet/query", "http://app-referer.example", params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseEntity<PaperSetList>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseEntity<PaperSetList> entity) {
                        if (entity.getCode() == 0) {
                            callBack.onSucc(entity);
                        } else {
                            callBack.onMessage(entity.getCode(), entity.getMsg());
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
    /**
     * 描述:查询我的试卷集
     */
    public void queryPaperSet(final ApiCallBack<BaseEntity<PaperSetList>> callBack, HashMap<String, String> params) {
        // This method is named queryPaperSet, but it calls the service's queryMyPaperSet. Do not
        // confuse it with the service method of that name, which queryPapersByCategory uses.
        ApiManager.getInstance("https://api.paper-service.example/ExamKing/", false)
                .getApiManagerService().queryMyPaperSet("PaperSet/mySet", "http://app-referer.example", params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseEntity<PaperSetList>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseEntity<PaperSetList> entity) {
                        if (entity.getCode() == 0) {
                            callBack.onSucc(entity);
                        } else {
                            callBack.onMessage(entity.getCode(), entity.getMsg());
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
    /**
     * 描述:查询试卷集包含的试卷所属的学科
     */
    public void querySubjectInPaperSet(final ApiCallBack<BaseEntity<List<Integer>>> callBack, HashMap<String, String> params) {
        // The reply is a list of Integer values. Only the code decides the branch, so code 0 with
        // an empty list still reaches onSucc.
        ApiManager.getInstance("https://api.paper-service.example/ExamKing/", false)
                .getApiManagerService().queryPaperSetSubjects("PaperSet/paperSubject", "http://app-referer.example", params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseEntity<List<Integer>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseEntity<List<Integer>> entity) {
                        // Unlike the BaseResultEntity methods below, this check reads getCode, so
                        // the reply type must stay a BaseEntity for this branch to compile.
                        if (entity.getCode() == 0) {
                            callBack.onSucc(entity);
                        } else {
                            callBack.onMessage(entity.getCode(), entity.getMsg());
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
    /**
     * 描述:查询试卷集的试卷
     */
    public void queryPaperInPaperSet(final ApiCallBack<BaseEntity<PaperList>> callBack, HashMap<String, String> params) {
        // Calls the service's queryPaperSetPaperBySubject on the paperScreen path. The subject
        // selection therefore has to travel inside params.
        ApiManager.getInstance("https://api.paper-service.example/ExamKing/", false)
                .getApiManagerService().queryPaperSetPaperBySubject("PaperSet/paperScreen", "http://app-referer.example", params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseEntity<PaperList>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseEntity<PaperList> entity) {
                        if (entity.getCode() == 0) {
                            callBack.onSucc(entity);
                        } else {
                            callBack.onMessage(entity.getCode(), entity.getMsg());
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

    /**
     * 描述:试卷集操作
     */
    public void operatePaperSet(final ApiCallBack<BaseEntity<String>> callBack, HashMap<String, String> params) {
        // One endpoint handles every paper-set operation. This method adds nothing of its own, so
        // which operation runs depends wholly on the contents of params.
        ApiManager.getInstance("https://api.paper-service.example/ExamKing/", false)
                .getApiManagerService().operatePaperSet("PaperSet/operate", "http://app-referer.example", params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseEntity<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseEntity<String> entity) {
                        if (entity.getCode() == 0) {
                            callBack.onSucc(entity);
                        } else {
                            callBack.onMessage(entity.getCode(), entity.getMsg());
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

    /**
     * 描述:查询试卷集详情
     */
    public void queryPaperSetDetail(final ApiCallBack<BaseEntity<PaperSetDetail>> callBack, HashMap<String, String> params) {
        // Returns a PaperSetDetail for the set described by params. The model checks nothing in
        // params, so whatever the server answers to incomplete input reaches onSucc or onMessage
        // by its code alone.
        ApiManager.getInstance("https://api.paper-service.example/ExamKing/", false)
                .getApiManagerService().queryPaperSetDetail("PaperSet/detail", "http://app-referer.example", params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseEntity<PaperSetDetail>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseEntity<PaperSetDetail> entity) {
                        if (entity.getCode() == 0) {
                            callBack.onSucc(entity);
                        } else {
                            callBack.onMessage(entity.getCode(), entity.getMsg());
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
    /**
     * 描述:导出文档
     */
    public void exportDocument(final ApiCallBack<BaseEntity<String>> callBack, HashMap<String, String> params) {
        // Shares the service method exportDocument with exportPurchaseDocument. Only the relative
        // path passed in differs between the two exports.
        ApiManager.getInstance("https://api.paper-service.example/ExamKing/", false)
                .getApiManagerService().exportDocument("QuestionBank/document/export", "http://app-referer.example", params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseEntity<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseEntity<String> entity) {
                        if (entity.getCode() == 0) {
                            callBack.onSucc(entity);
                        } else {
                            callBack.onMessage(entity.getCode(), entity.getMsg());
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
    /**
     * 描述:购买记录导出接口
     */
    public void exportPurchaseDocument(final ApiCallBack<BaseEntity<String>> callBack, HashMap<String, String> params) {
        // Reuses the service's exportDocument on the v2 exportRecord path. Changing that service
        // method's signature therefore affects both export calls in this class.
        ApiManager.getInstance("https://api.paper-service.example/ExamKing/", false)
                .getApiManagerService().exportDocument("QuestionBank/v2/paper/exportRecord", "http://app-referer.example", params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseEntity<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseEntity<String> entity) {
                        if (entity.getCode() == 0) {
                            callBack.onSucc(entity);
                        } else {
                            callBack.onMessage(entity.getCode(), entity.getMsg());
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
    /**
     * 描述:收藏试卷
     */
    public void collectPaper(final ApiCallBack<BaseEntity<String>> callBack, HashMap<String, String> params){
        // Same request as collectPaper in PaperListModel and SearchPaperSetModel, with the same
        // service method, path and callback handling.
        ApiManager.getInstance("https://api.paper-service.example/ExamKing/", false)
                .getApiManagerService().collectPaper("QuestionBank/paper/collect", "http://app-referer.example", params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseEntity<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseEntity<String> entity) {
                        if (entity.getCode() == 0) {
                            callBack.onSucc(entity);
                        } else {
                            callBack.onMessage(entity.getCode(), entity.getMsg());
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
    /**
     * 描述:添加选中试卷
     */
    public void addPaperList(final ApiCallBack<BaseEntity<String>> callBack, HashMap<String, String> params){
        // Sends several papers at once through the service's addPaperList on the batchCollect
        // path. The map holds only String values, so the selection must already be encoded as
        // strings in params.
        ApiManager.getInstance("https://api.paper-service.example/ExamKing/", false)
                .getApiManagerService().addPaperList("QuestionBank/paper/batchCollect", "http://app-referer.example", params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseEntity<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseEntity<String> entity) {
                        if (entity.getCode() == 0) {
                            callBack.onSucc(entity);
                        } else {
                            callBack.onMessage(entity.getCode(), entity.getMsg());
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
    /**
     * 描述:兑换会员卡
     */
    public void memberCardCost(final ApiCallBack<BaseResultEntity<String>> callBack, HashMap<String, String> params){
        // Uses a different path prefix from the rest of this class and expects a BaseResultEntity
        // reply. For that reason the callback's type parameter differs from the BaseEntity
        // methods.
        ApiManager.getInstance("https://api.paper-service.example/ExamKing/", false)
                .getApiManagerService().memberCardCost("STBAccounts/v3/MemberCard/cost", "http://app-referer.example", params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResultEntity<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResultEntity<String> entity) {
                        // BaseResultEntity exposes getErrorCode instead of getCode, but the
                        // success rule is the same: a value of 0.
                        if (entity.getErrorCode() == 0) {
                            callBack.onSucc(entity);
                        } else {
                            // The message comes from getErrorMsg, so onMessage receives the same
                            // kind of arguments as in the BaseEntity methods.
                            callBack.onMessage(entity.getErrorCode(), entity.getErrorMsg());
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
    /**
     * 描述:获取地区
     */
    public void getLocalSchool(final ApiCallBack<BaseResultEntity<List<LocalSchoolBean>>> callBack, HashMap<String, String> params) {
        // Loads a list of LocalSchoolBean entries and also replies through a BaseResultEntity. The
        // chain is spread over more lines but matches the other requests step for step.
        ApiManager.getInstance("https://api.paper-service.example/ExamKing/", false)
                .getApiManagerService()
                .getLocalSchool("LocalSchool/list", "http://app-referer.example", params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResultEntity<List<LocalSchoolBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    // The parameter is declared final, but that changes nothing here because the
                    // entity is only read inside this method.
                    @Override
                    public void onNext(final BaseResultEntity<List<LocalSchoolBean>> entity) {
                        if (entity.getErrorCode() == 0) {
                            callBack.onSucc(entity);
                        } else {
                            callBack.onMessage(entity.getErrorCode(), entity.getErrorMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // As in the other methods, the cause is dropped and only onFail is
                        // signalled.
                        callBack.onFail();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
