/*
 * Wraps remote calls for folders, paper sets and question statistics; each method fires one
 * request through ApiManager's service and reports back through an ApiCallBack. Every chain
 * subscribes on the IO scheduler and observes on the Android main thread, so the callbacks run on
 * the main thread. Most methods send a BaseEntity with code 0 to onSucc, any other code with its
 * message to onMessage, and any stream error to onFail; getMultiSubject instead hands the raw
 * ResponseBody to onSucc without a check. The class keeps no state between calls.
 */
package com.solreno.testpaper.ui.folder.model;

import com.solreno.testpaper.base.api.ApiManager;
import com.solreno.testpaper.base.api.callback.ApiCallBack;
import com.solreno.testpaper.base.api.entity.BaseEntity;
import com.solreno.testpaper.ui.folder.bean.Folder;
import com.solreno.testpaper.ui.testpaper.bean.PaperSetList;
import com.solreno.testpaper.ui.video.bean.CatalogueThematic;
import com.solreno.testpaper.ui.video.bean.DataBean;
import com.solreno.testpaper.ui.video.bean.LoadBody;
import com.solreno.testpaper.ui.video.bean.PointRank;
import com.solreno.testpaper.ui.video.bean.QuestionDataApp;
import com.solreno.testpaper.ui.video.bean.SubjectQuestionEntity;
import com.solreno.testpaper.ui.video.bean.ThematicUpload;
import com.solreno.testpaper.ui.video.bean.UploadBody;
import com.solreno.testpaper.ui.video.bean.UploadBodyApp;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

import okhttp3.ResponseBody;

public class FolderModel {

    /**
     * Queries the folder list, passing the caller's params unchanged; on success the callback
     * receives the whole BaseEntity, so it still has to read the List<Folder> out of it.
     */
    public void getFolderList(ApiCallBack<BaseEntity<List<Folder>>> callBack, HashMap<String, String> params) {
        // The first six methods here use this base address and this fixed second string;
        // getMultiSubject and the four methods after it switch base and take that string from the
        // caller, and getThematicPointTree passes none.
        ApiManager.getInstance("https://api.paperhub.example/exam/", false).getApiManagerService().queryFolder("QuestionBank/folder/query", "http://paperhub.example", params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseEntity<List<Folder>>>() {
                    // The Disposable is not stored, and the method returns void, so the caller
                    // gets no handle with which to stop the request once it starts.
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseEntity<List<Folder>> baseEntity) {
                        // Only an exact code of 0 counts as success, so negative codes fail too;
                        // for example, a response with code 3 goes to onMessage(3, msg), and
                        // onSucc is not called.
                        if (baseEntity.getCode() == 0) {
                            callBack.onSucc(baseEntity);
                        } else {
                            callBack.onMessage(baseEntity.getCode(), baseEntity.getMsg());
                        }
                    }

                    // Any error raised by the stream ends up here.
                    @Override
                    public void onError(Throwable e) {
                        // The Throwable is not passed on, so the caller sees a bare onFail and
                        // cannot tell one cause from another.
                        callBack.onFail();
                    }

                    // Completion is not reported, so the callback hears only from onNext and
                    // onError.
                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Creates a folder from the given params; on code 0 the BaseEntity<String> itself is handed
     * over, and its string payload is not inspected here.
     */
    public void createFolder(ApiCallBack<BaseEntity<String>> callBack, HashMap<String, String> params) {
        ApiManager.getInstance("https://api.paperhub.example/exam/", false).getApiManagerService().createFolder("QuestionBank/folder/create", "http://paperhub.example", params)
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
     * Deletes a folder described by params, with the same code-0 routing as getFolderList; the map
     * goes to the service as given, and no keys are added or checked here.
     */
    public void deleteFolder(ApiCallBack<BaseEntity<String>> callBack, HashMap<String, String> params) {
        ApiManager.getInstance("https://api.paperhub.example/exam/", false).getApiManagerService().deleteFolder("QuestionBank/folder/delete", "http://paperhub.example", params)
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
     * Updates a folder through the update path; like createFolder and deleteFolder, it yields a
     * BaseEntity<String>, so callers of all three can share one callback type.
     */
    public void updateFolder(ApiCallBack<BaseEntity<String>> callBack, HashMap<String, String> params) {
        ApiManager.getInstance("https://api.paperhub.example/exam/", false).getApiManagerService().updateFolder("QuestionBank/folder/update", "http://paperhub.example", params)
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
     * Calls the service's queryPaperSet on the PaperSet/query path and delivers a
     * BaseEntity<PaperSetList>; the method named queryPaperSet below uses a different service
     * call.
     */
    public void queryPapersByCategory(ApiCallBack<BaseEntity<PaperSetList>> callBack, HashMap<String, String> params) {
        ApiManager.getInstance("https://api.paperhub.example/exam/", false).getApiManagerService().queryPaperSet("PaperSet/query", "http://paperhub.example", params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseEntity<PaperSetList>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseEntity<PaperSetList> baseEntity) {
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
     * Despite its name, this method calls the service's queryMyPaperSet on the PaperSet/mySet
     * path; it shares the PaperSetList result type with queryPapersByCategory, so one callback can
     * serve both.
     */
    public void queryPaperSet(ApiCallBack<BaseEntity<PaperSetList>> callBack, HashMap<String, String> params) {
        ApiManager.getInstance("https://api.paperhub.example/exam/", false).getApiManagerService().queryMyPaperSet("PaperSet/mySet", "http://paperhub.example", params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseEntity<PaperSetList>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseEntity<PaperSetList> baseEntity) {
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
     * Posts a LoadBody to a second base address along with the origin string the caller supplies.
     * No code check is done and onMessage is never called, so the callback must parse the body and
     * detect server-side errors itself.
     */
    public void getMultiSubject(ApiCallBack<ResponseBody> callBack, String origin, LoadBody loadBody) {
        ApiManager.getInstance("https://questionbankapi.studyclub.example/", false).getApiManagerService().getMultiSubject("v1/api/improve-score/statistics/multiSubject", origin, loadBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(ResponseBody data) {
                        // The body arrives unread; an OkHttp ResponseBody can be consumed only
                        // once, so a single reader must consume it and close it.
                        callBack.onSucc(data);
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
     * Sends an UploadBody with the caller's origin to the thematicRankV2 path and delivers
     * BaseEntity<DataBean>. The parameter has the same name as its type, so inside this method
     * that name obscures the type, and a qualified reference such as UploadBody.x would resolve
     * against the parameter.
     */
    public void getErrorQuestion(ApiCallBack<BaseEntity<DataBean>> callBack, String origin, UploadBody UploadBody) {
        ApiManager.getInstance("https://questionbankapi.studyclub.example/", false).getApiManagerService().getErrorQuestion("v1/api/improve-score/wrongQuestion/thematicRankV2", origin, UploadBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseEntity<DataBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseEntity<DataBean> baseEntity) {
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
     * Follows the same pattern, with an UploadBodyApp parameter that is also named like its type
     * and a List<PointRank> result; since only the code is checked, a code-0 response is forwarded
     * even if its list is empty or null.
     */
    public void getPointRank(ApiCallBack<BaseEntity<List<PointRank>>> callBack, String origin, UploadBodyApp UploadBodyApp) {
        ApiManager.getInstance("https://questionbankapi.studyclub.example/", false).getApiManagerService().getPointRank("v1/api/improve-score/wrongQuestion/pointRankV2", origin, UploadBodyApp)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseEntity<List<PointRank>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseEntity<List<PointRank>> baseEntity) {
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
     * Unlike getMultiSubject, this sends its body as a HashMap named loadBody and goes through the
     * usual code check, returning a BaseEntity of the nested SubjectQuestionEntity.SubjectQuestion
     * type.
     */
    public void getSingleSubject(ApiCallBack<BaseEntity<SubjectQuestionEntity.SubjectQuestion>> callBack, String origin, HashMap<String, String> loadBody) {
        ApiManager.getInstance("https://questionbankapi.studyclub.example/", false).getApiManagerService().getSingleSubject("v1/api/improve-score/statistics/index", origin, loadBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseEntity<SubjectQuestionEntity.SubjectQuestion>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseEntity<SubjectQuestionEntity.SubjectQuestion> baseEntity) {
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
     * Takes the same UploadBody type as getErrorQuestion but posts to the questionList path and
     * yields BaseEntity<QuestionDataApp>; one body object can be passed to both, but their results
     * need different callback types.
     */
    public void getQuestionList(ApiCallBack<BaseEntity<QuestionDataApp>> callBack, String origin, UploadBody UploadBody) {
        ApiManager.getInstance("https://questionbankapi.studyclub.example/", false).getApiManagerService().getQuestionList("v1/api/improve-score/wrongQuestion/questionList", origin, UploadBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseEntity<QuestionDataApp>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseEntity<QuestionDataApp> baseEntity) {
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
     * Uses a third base address and, unlike every other method in this class, passes no second
     * string to the service, only the ThematicUpload body; a code-0 result carries a
     * List<CatalogueThematic>.
     */
    public void getThematicPointTree(ApiCallBack<BaseEntity<List<CatalogueThematic>>> callBack, ThematicUpload thematicUpload) {
        ApiManager.getInstance("https://qbapi.studyclub.example/", false).getApiManagerService().getThematicPointTree("v1/api/common/common/thematicPointTree", thematicUpload)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseEntity<List<CatalogueThematic>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseEntity<List<CatalogueThematic>> baseEntity) {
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
}
