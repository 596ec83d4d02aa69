/*
 * Issues requests about papers in folders: listing, screening, searching, removing a paper, two
 * exports and a member card cost call, all against one base address with a fixed second string.
 * Each method subscribes on the IO scheduler, observes on the Android main thread and routes the
 * result to the ApiCallBack: code 0 goes to onSucc, other codes go to onMessage, and stream errors
 * go to onFail. memberCardCost differs in shape, reading errorCode and errorMsg from a
 * BaseResultEntity. Nothing is stored between calls, so the methods are independent and can be
 * called in any order.
 */
package com.solreno.testpaper.ui.folder.model;

import com.solreno.testpaper.base.api.ApiManager;
import com.solreno.testpaper.base.api.callback.ApiCallBack;
import com.solreno.testpaper.base.api.entity.BaseEntity;
import com.solreno.testpaper.base.api.entity.BaseResultEntity;
import com.solreno.testpaper.ui.testpaper.bean.PaperList;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class FolderPaperListModel {

    /**
     * Lists the papers of one folder; which folder is meant depends only on what the caller puts
     * in params, since nothing is added here.
     */
    public void getPaperListByFolderId(ApiCallBack<BaseEntity<PaperList>> callBack, HashMap<String, String> params) {
        ApiManager.getInstance("https://api.paperhub.example/exam/", false).getApiManagerService().getPaperListByFolderId("QuestionBank/folder/paperList", "http://paperhub.example", params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseEntity<PaperList>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    // onNext runs on the Android main thread, so the callback can touch views
                    // directly.
                    @Override
                    public void onNext(BaseEntity<PaperList> baseEntity) {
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

    /**
     * Calls the service's screenFolderPaper and yields the same BaseEntity<PaperList> as the
     * folder listing, so one callback type serves listing, screening and searching.
     */
    public void getScreenFolderPaper(ApiCallBack<BaseEntity<PaperList>> callBack, HashMap<String, String> params) {
        ApiManager.getInstance("https://api.paperhub.example/exam/", false).getApiManagerService().screenFolderPaper("QuestionBank/folder/screenPaper", "http://paperhub.example", params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseEntity<PaperList>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseEntity<PaperList> baseEntity) {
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

    /**
     * Searches through the service's searchFolderPaper; like the other two list calls, it sends a
     * code-0 response to onSucc without checking its PaperList contents.
     */
    public void searchPaper(ApiCallBack<BaseEntity<PaperList>> callBack, HashMap<String, String> params) {
        ApiManager.getInstance("https://api.paperhub.example/exam/", false).getApiManagerService().searchFolderPaper("QuestionBank/folder/searchPaper", "http://paperhub.example", params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseEntity<PaperList>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseEntity<PaperList> baseEntity) {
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

    /**
     * 在收藏夹中删除试卷
     */
    public void deletePaper(ApiCallBack<BaseEntity<String>> callBack, HashMap<String, String> params) {
        // Removal goes through the service's unCollectPaper on the paper/unCollect path rather
        // than a folder path; a code-0 reply is the only success signal the callback gets.
        ApiManager.getInstance("https://api.paperhub.example/exam/", false).getApiManagerService().unCollectPaper("QuestionBank/paper/unCollect", "http://paperhub.example", params)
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

    /**
     * 试题文档导出
     */
    public void exportDocument(ApiCallBack<BaseEntity<String>> callBack, HashMap<String, String> params) {
        // Calls the service's exportDocument on the document/export path; the BaseEntity<String>
        // is passed on whole, and the callback decides what its string means.
        ApiManager.getInstance("https://api.paperhub.example/exam/", false).getApiManagerService().exportDocument("QuestionBank/document/export", "http://paperhub.example", params)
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

    /**
     * 购买记录导出
     */
    public void exportPurchaseDocument(ApiCallBack<BaseEntity<String>> callBack, HashMap<String, String> params) {
        // Reuses the same service method, exportDocument, with a different path under v2, so only
        // the path string tells the two exports apart, and changing that service signature affects
        // both.
        ApiManager.getInstance("https://api.paperhub.example/exam/", false).getApiManagerService().exportDocument("QuestionBank/v2/paper/exportRecord", "http://paperhub.example", params)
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

    /**
     * 会员卡消费
     */
    public void memberCardCost(ApiCallBack<BaseResultEntity<String>> callBack, HashMap<String, String> params) {
        // Uses the MemberCard cost path and a BaseResultEntity response, so the callback is typed
        // ApiCallBack<BaseResultEntity<String>> and cannot be shared with the BaseEntity callbacks
        // above.
        ApiManager.getInstance("https://api.paperhub.example/exam/", false).getApiManagerService().memberCardCost("STBAccounts/v3/MemberCard/cost", "http://paperhub.example", params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResultEntity<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResultEntity<String> baseEntity) {
                        // Success is judged by getErrorCode() rather than getCode(); for example,
                        // an errorCode of 2 is passed on as onMessage(2, errorMsg).
                        if (baseEntity.getErrorCode() == 0) {
                            callBack.onSucc(baseEntity);
                        } else {
                            callBack.onMessage(baseEntity.getErrorCode(), baseEntity.getErrorMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // As elsewhere, the Throwable is dropped and only onFail is reported.
                        callBack.onFail();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

}
