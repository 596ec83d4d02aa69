/*
 * Wraps each paper-screen network request in its own method, which builds the call through
 * ApiManager's service, runs it on an RxJava IO thread and delivers the outcome to an ApiCallBack
 * on the Android main thread. Every method except loadPdf unwraps a response envelope. A code of
 * zero goes to onSucc with the whole envelope, any other code goes to onMessage with the code and
 * message, and a stream error goes to onFail with no details. No state is shared between calls and
 * every method returns void, so callers learn the result only through the callback.
 */
package com.solreno.testpaper.ui.testpaper.model;

import com.solreno.testpaper.base.api.ApiManager;
import com.solreno.testpaper.base.api.callback.ApiCallBack;
import com.solreno.testpaper.base.api.entity.BaseEntity;
import com.solreno.testpaper.base.api.entity.BaseResultEntity;
import com.solreno.testpaper.ui.folder.bean.Folder;
import com.solreno.testpaper.ui.testpaper.bean.PaperDetail;
import com.solreno.testpaper.ui.testpaper.bean.WholePaper;
import com.solreno.testpaper.ui.video.bean.MediaContent;
import com.solreno.testpaper.ui.video.bean.VideoContent;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

import okhttp3.ResponseBody;

/**
 * Has no fields. Each call builds and subscribes to its own request, so calls do not affect one
 * another.
 */
public class TestPaperShowModel {

    /**
     * Downloads a PDF and hands the raw ResponseBody to onSucc without any code check, because
     * this response is not an envelope. It uses a different base address from the other methods,
     * and pdfUrl is passed straight to downLoadPdf.
     */
    public void loadPdf(ApiCallBack<ResponseBody> callBack, String pdfUrl) {
        // subscribeOn puts the network work on the IO scheduler, and observeOn moves every
        // Observer callback to the main thread, so the ApiCallBack can touch views directly.
        ApiManager.getInstance("http://questionbank.testpaper.example/", false).getApiManagerService().downLoadPdf(pdfUrl)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    // The Disposable is not kept. Nothing here can cancel the request, so it runs
                    // until it emits, fails or completes.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResponseBody model) {
                        // The body is passed on unread; consuming its bytes is left to the
                        // callback.
                        callBack.onSucc(model);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The Throwable is discarded, so the callback cannot tell one kind of
                        // error from another.
                        callBack.onFail();
                    }

                    // Left empty because the result is delivered in onNext. If the stream
                    // completes without emitting, no callback method is invoked at all.
                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Sends the caller's map to the paper/collect path. The first string selects the endpoint
     * path, which is why one service method can serve two paths (see exportPurchaseDocument). The
     * second string is the referer value shared by most methods here.
     */
    public void collectPaper(ApiCallBack<BaseEntity<String>> callBack, HashMap<String, String> param) {
        ApiManager.getInstance("https://api.testpaper.example/ExamKing/", false).getApiManagerService()
                .collectPaper("QuestionBank/paper/collect", "http://referer.testpaper.example", param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseEntity<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseEntity<String> value) {
                        // Zero is the only success code. For example, a reply with code 0 reaches
                        // onSucc with the whole envelope, while code 1 reaches onMessage(1, msg)
                        // and onSucc is never called.
                        if (value.getCode() == 0) {
                            callBack.onSucc(value);
                        } else {
                            // Whatever getMsg returns, empty or not, is handed to onMessage
                            // unchanged.
                            callBack.onMessage(value.getCode(), value.getMsg());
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
     * Mirrors collectPaper but targets the unCollect path, with the same envelope rules and the
     * same referer value.
     */
    public void UnCollectPaper(ApiCallBack<BaseEntity<String>> callBack, HashMap<String, String> param) {
        ApiManager.getInstance("https://api.testpaper.example/ExamKing/", false).getApiManagerService()
                .unCollectPaper("QuestionBank/paper/unCollect", "http://referer.testpaper.example", param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseEntity<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseEntity<String> value) {
                        if (value.getCode() == 0) {
                            callBack.onSucc(value);
                        } else {
                            callBack.onMessage(value.getCode(), value.getMsg());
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
     * Fetches a paper's details. On success the PaperDetail stays inside the envelope, so the
     * callback reads it from the BaseEntity itself.
     */
    public void loadPaperDetail(ApiCallBack<BaseEntity<PaperDetail>> callBack, HashMap<String, String> param) {
        ApiManager.getInstance("https://api.testpaper.example/ExamKing/", false).getApiManagerService()
                .paperDetail("QuestionBank/paper/detail", "http://referer.testpaper.example", param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseEntity<PaperDetail>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseEntity<PaperDetail> value) {
                        // Only the code is checked, so a code-zero reply whose data is absent
                        // still reaches onSucc.
                        if (value.getCode() == 0) {
                            callBack.onSucc(value);
                        } else {
                            callBack.onMessage(value.getCode(), value.getMsg());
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
     * Queries folders. The List<Folder> arrives inside the envelope and is passed through as
     * received, whether it is empty or not, because only the code decides the branch.
     */
    public void getFolderList(ApiCallBack<BaseEntity<List<Folder>>> callBack, HashMap<String, String> param) {
        ApiManager.getInstance("https://api.testpaper.example/ExamKing/", false).getApiManagerService()
                .queryFolder("QuestionBank/folder/query", "http://referer.testpaper.example", param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseEntity<List<Folder>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseEntity<List<Folder>> value) {
                        if (value.getCode() == 0) {
                            callBack.onSucc(value);
                        } else {
                            callBack.onMessage(value.getCode(), value.getMsg());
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
     * Sends the map to the batchCollect path. The map holds only string pairs, so any batch of ids
     * must already be encoded into its string values by the caller.
     */
    public void addPaperList(ApiCallBack<BaseEntity<String>> callBack, HashMap<String, String> param) {
        ApiManager.getInstance("https://api.testpaper.example/ExamKing/", false).getApiManagerService()
                .addPaperList("QuestionBank/paper/batchCollect", "http://referer.testpaper.example", param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseEntity<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseEntity<String> value) {
                        if (value.getCode() == 0) {
                            callBack.onSucc(value);
                        } else {
                            callBack.onMessage(value.getCode(), value.getMsg());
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
     * Same pattern against the batchTransfer path. The map is the only data sent, so it must carry
     * everything the move needs.
     */
    public void movePaperList(ApiCallBack<BaseEntity<String>> callBack, HashMap<String, String> param) {
        ApiManager.getInstance("https://api.testpaper.example/ExamKing/", false).getApiManagerService()
                .movePaperList("QuestionBank/paper/batchTransfer", "http://referer.testpaper.example", param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseEntity<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseEntity<String> value) {
                        if (value.getCode() == 0) {
                            callBack.onSucc(value);
                        } else {
                            callBack.onMessage(value.getCode(), value.getMsg());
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

    //试卷下载更新时间
    public void updateLoadPaperTime(ApiCallBack<BaseEntity<String>> callBack, HashMap<String, String> param) {
        // Posts to the v2 download path. Only the envelope code decides success, and the String
        // payload is passed on without being examined.
        ApiManager.getInstance("https://api.testpaper.example/ExamKing/", false).getApiManagerService()
                .updateMaterialPaperDownloadTime("QuestionBank/v2/paper/download", "http://referer.testpaper.example", param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseEntity<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseEntity<String> value) {
                        if (value.getCode() == 0) {
                            callBack.onSucc(value);
                        } else {
                            callBack.onMessage(value.getCode(), value.getMsg());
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
     * Requests an export through the exportDocument service method on the document/export path.
     */
    public void exportDocument(ApiCallBack<BaseEntity<String>> callBack, HashMap<String, String> param) {
        ApiManager.getInstance("https://api.testpaper.example/ExamKing/", false).getApiManagerService()
                .exportDocument("QuestionBank/document/export", "http://referer.testpaper.example", param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseEntity<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseEntity<String> value) {
                        if (value.getCode() == 0) {
                            callBack.onSucc(value);
                        } else {
                            callBack.onMessage(value.getCode(), value.getMsg());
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

    public void exportPurchaseDocument(ApiCallBack<BaseEntity<String>> callBack, HashMap<String, String> param) {
        // Reuses the exportDocument service method with the v2 exportRecord path. The two export
        // methods differ only by path and share the String-envelope handling.
        ApiManager.getInstance("https://api.testpaper.example/ExamKing/", false).getApiManagerService()
                .exportDocument("QuestionBank/v2/paper/exportRecord", "http://referer.testpaper.example", param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseEntity<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseEntity<String> value) {
                        if (value.getCode() == 0) {
                            callBack.onSucc(value);
                        } else {
                            callBack.onMessage(value.getCode(), value.getMsg());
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
     * Calls the checkPaper service method on the paper/check path; on code zero the WholePaper is
     * delivered inside the envelope.
     */
    public void getWholePaper(ApiCallBack<BaseEntity<WholePaper>> callBack, HashMap<String, String> param) {
        ApiManager.getInstance("https://api.testpaper.example/ExamKing/", false).getApiManagerService()
                .checkPaper("QuestionBank/paper/check", "http://referer.testpaper.example", param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseEntity<WholePaper>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseEntity<WholePaper> value) {
                        if (value.getCode() == 0) {
                            callBack.onSucc(value);
                        } else {
                            callBack.onMessage(value.getCode(), value.getMsg());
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
     * Targets the STBAccounts cost path and expects a BaseResultEntity, whose status lives in
     * errorCode and errorMsg rather than code and msg.
     */
    public void memberCardCost(ApiCallBack<BaseResultEntity<String>> callBack, HashMap<String, String> param) {
        ApiManager.getInstance("https://api.testpaper.example/ExamKing/", false).getApiManagerService()
                .memberCardCost("STBAccounts/v3/MemberCard/cost", "http://referer.testpaper.example", param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResultEntity<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResultEntity<String> value) {
                        // Success is errorCode zero. Any other value, negative ones included, is
                        // routed to onMessage together with errorMsg.
                        if (value.getErrorCode() == 0) {
                            callBack.onSucc(value);
                        } else {
                            callBack.onMessage(value.getErrorCode(), value.getErrorMsg());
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
     * Uses a shorter base address than the ExamKing methods above, paired with the junior video
     * path. The result is a List<VideoContent> inside the envelope.
     */
    public void getVideoContent(ApiCallBack<BaseEntity<List<VideoContent>>> callBack, HashMap<String, String> param) {
        ApiManager.getInstance("https://api.testpaper.example/", false).getApiManagerService()
                .getVideoContent("junior/Video/contentByNumber", "http://referer.testpaper.example", param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseEntity<List<VideoContent>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseEntity<List<VideoContent>> value) {
                        if (value.getCode() == 0) {
                            callBack.onSucc(value);
                        } else {
                            callBack.onMessage(value.getCode(), value.getMsg());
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

    public void getMediaContent(ApiCallBack<BaseEntity<List<MediaContent>>> callBack, HashMap<String, String> param) {
        // Uses the same base address as getVideoContent but passes its own referer value. The list
        // arrives as MediaContent rather than VideoContent.
        ApiManager.getInstance("https://api.testpaper.example/", false).getApiManagerService()
                .getMediaContent("highschool/courses/medias/v3/contentByNumber", "http://media-referer.example", param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseEntity<List<MediaContent>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseEntity<List<MediaContent>> value) {
                        if (value.getCode() == 0) {
                            callBack.onSucc(value);
                        } else {
                            callBack.onMessage(value.getCode(), value.getMsg());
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
