/*
 * Wraps the paper-related server calls behind the test-paper screens: tag and keyword searches,
 * recommended and blind paper lists, paper sets, paper detail, tablet tags, material covers and
 * local schools. Each method builds one request on ApiManager's service from a fixed path and the
 * caller's parameter map. It subscribes on an RxJava IO thread and observes on the Android main
 * thread, so ApiCallBack methods run where views may be touched. A code of 0 goes to onSucc, other
 * codes go to onMessage, and stream errors go to onFail. No fields are kept, so calls are
 * independent and may run concurrently.
 */
package com.solreno.testpaper.ui.testpaper.model;

import com.solreno.testpaper.base.api.ApiManager;
import com.solreno.testpaper.base.api.callback.ApiCallBack;
import com.solreno.testpaper.base.api.entity.BaseEntity;
import com.solreno.testpaper.base.api.entity.BaseResultEntity;
import com.solreno.testpaper.ui.mine.bean.BankDetail;
import com.solreno.testpaper.ui.padUi.bean.PadPaperTagBean;
import com.solreno.testpaper.ui.testpaper.bean.LocalSchoolBean;
import com.solreno.testpaper.ui.testpaper.bean.Paper;
import com.solreno.testpaper.ui.testpaper.bean.PaperList;
import com.solreno.testpaper.ui.testpaper.bean.PaperSetCollection;
import com.solreno.testpaper.ui.testpaper.bean.PaperSetList;
import com.solreno.testpaper.ui.testpaper.bean.TagDetail;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

/**
 * Has no fields; every method gets the ApiManager instance afresh on each call rather than holding
 * it.
 */
public class TestPaperModel {
    /**
     * 根据标签名字获取试卷列表
     *
     * @param callBack 请求回调
     * @param map      参数
     */
    public void getPaperByTag(final ApiCallBack<BaseEntity<PaperList>> callBack,
                              HashMap<String, String> map) {
        // All query values, such as the tag, come from the map as given; on success the callback
        // receives the whole envelope with the PaperList inside it.
        ApiManager.getInstance("https://api.quizapp.example/", false).getApiManagerService()
                .tagPaper("QuestionBank/paper/query", "http://quizapp.example", map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseEntity<PaperList>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseEntity<PaperList> entity) {
                        // Success is decided only by the envelope code: 0 passes the envelope to
                        // onSucc, and any other value, e.g. 2, calls onMessage(2, msg) so the
                        // caller can show the server's text.
                        if (entity.getCode() == 0) {
                            callBack.onSucc(entity);
                        } else {
                            callBack.onMessage(entity.getCode(), entity.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network, HTTP and conversion errors all end the stream here; the
                        // Throwable is not forwarded, so onFail cannot tell these cases apart.
                        callBack.onFail();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 获取热门搜索的关键词
     *
     * @param callBack 请求回调
     * @param map      参数
     */
    public void getHotTag(final ApiCallBack<BaseEntity<String>> callBack,
                          HashMap<String, String> map) {
        // The hot-search result is typed as a single String inside the envelope, and no splitting
        // into separate keywords happens in this method.
        ApiManager.getInstance("https://api.quizapp.example/", false).getApiManagerService()
                .searchHotTag("QuestionBank/paper/hotSearch", "http://quizapp.example", map)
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
     * 获取试卷标签
     *
     * @param callBack 回调
     * @param map      参数
     */
    public void getPaperTags(final ApiCallBack<BaseEntity<List<TagDetail>>> callBack,
                             HashMap<String, String> map) {
        // Tags arrive as a List<TagDetail> and are passed on inside the envelope as received; an
        // empty list with code 0 still counts as success.
        ApiManager.getInstance("https://api.quizapp.example/", false).getApiManagerService()
                .queryTag("QuestionBank/tag/query", "http://quizapp.example", map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseEntity<List<TagDetail>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseEntity<List<TagDetail>> listBaseEntity) {
                        // This is the same code-0 test as every other method, so callers can treat
                        // each model call's three outcomes the same way.
                        if (listBaseEntity.getCode() == 0) {
                            callBack.onSucc(listBaseEntity);
                        } else {
                            callBack.onMessage(listBaseEntity.getCode(), listBaseEntity.getMsg());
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
     * 获取 blind 接口的试卷列表
     *
     * @param callBack 回调
     * @param map      参数
     */
    public void getBlindPaper(final ApiCallBack<BaseEntity<List<Paper>>> callBack,
                              HashMap<String, String> map) {
        // Calls the paper/blind endpoint and expects a bare List<Paper> rather than the PaperList
        // wrapper used by getPaperByTag and getRecommendPaper.
        ApiManager.getInstance("https://api.quizapp.example/", false).getApiManagerService()
                .blindPaper("QuestionBank/paper/blind", "http://quizapp.example", map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseEntity<List<Paper>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseEntity<List<Paper>> baseEntity) {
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
     * 获取推荐试卷列表
     *
     * @param map
     */
    public void getRecommendPaper(final ApiCallBack<BaseEntity<PaperList>> callBack,
                                  HashMap<String, String> map) {
        // Recommended papers share the PaperList result type with getPaperByTag, so one callback
        // type can serve both lists.
        ApiManager.getInstance("https://api.quizapp.example/", false).getApiManagerService()
                .recommendedList("QuestionBank/paper/recommendedList", "http://quizapp.example", map)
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
                        // onFail takes no arguments, so repeating the request means calling this
                        // method again with the same map.
                        callBack.onFail();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 获取试卷科目
     *
     * @param map
     */
    public void getBlindPaperSubject(final ApiCallBack<BaseEntity<Paper>> callBack,
                                     HashMap<String, String> map) {
        // Unlike getBlindPaper, the blindSubject endpoint yields one Paper object, not a list.
        ApiManager.getInstance("https://api.quizapp.example/", false).getApiManagerService()
                .blindPaperSubject("QuestionBank/paper/blindSubject", "http://quizapp.example", map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseEntity<Paper>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseEntity<Paper> baseEntity) {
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
     * Requests paper sets from PaperSet/query. Unlike most methods here, the path has no
     * QuestionBank prefix, and the result arrives as a single PaperSetList.
     */
    public void queryPapersByCategory(final ApiCallBack<BaseEntity<PaperSetList>> callBack,
                                      HashMap<String, String> map) {

        ApiManager.getInstance("https://api.quizapp.example/", false).getApiManagerService()
                .queryPaperSet("PaperSet/query", "http://quizapp.example", map)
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
                            // For any one response, the branches ensure that either onSucc or
                            // onMessage runs, never both, even when a non-zero response also
                            // carries data.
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
     * 试卷详情
     *
     * @param callBack
     * @param map
     */
    public void testPaperDetail(final ApiCallBack<BaseEntity<BankDetail>> callBack,
                                HashMap<String, String> map) {
        // Loads the detail of one paper as a BankDetail, a type from the mine package; which paper
        // is loaded depends only on the entries in the map.
        ApiManager.getInstance("https://api.quizapp.example/", false).getApiManagerService()
                .testPaperDetail("QuestionBank/detail", "http://quizapp.example", map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseEntity<BankDetail>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseEntity<BankDetail> baseEntity) {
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
     * 平板专用
     *
     * @param callBack
     * @param map
     */
    public void PaperPadTag(final ApiCallBack<BaseEntity<PadPaperTagBean>> callBack, HashMap<String, String> map) {
        // Fetches the tablet tag data as one PadPaperTagBean from PaperPadTag/query, again with
        // the caller's map as the parameters.
        ApiManager.getInstance("https://api.quizapp.example/", false).getApiManagerService()
                .getPaperTagPad("PaperPadTag/query", "http://quizapp.example", map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseEntity<PadPaperTagBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseEntity<PadPaperTagBean> padPaperTagBeanBaseEntity) {
                        if (padPaperTagBeanBaseEntity.getCode() == 0) {
                            // onSucc receives the envelope rather than the unwrapped bean, so the
                            // caller still has the code and message alongside the data.
                            callBack.onSucc(padPaperTagBeanBaseEntity);
                        } else {
                            callBack.onMessage(padPaperTagBeanBaseEntity.getCode(), padPaperTagBeanBaseEntity.getMsg());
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
     * Calls the v2 queryByStageType paper-set endpoint, whose data is a List<PaperSetCollection>;
     * an empty list with code 0 still goes to onSucc.
     */
    public void getPaperSetByType(final ApiCallBack<BaseEntity<List<PaperSetCollection>>> callBack,
                                  HashMap<String, String> map) {
        ApiManager.getInstance("https://api.quizapp.example/", false).getApiManagerService()
                .getPaperSetByType("PaperSet/v2/queryByStageType", "http://quizapp.example", map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseEntity<List<PaperSetCollection>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    // listBaseEntity is the envelope, not the list itself; the list is read from
                    // it by whoever handles onSucc.
                    @Override
                    public void onNext(BaseEntity<List<PaperSetCollection>> listBaseEntity) {
                        if (listBaseEntity.getCode() == 0) {
                            callBack.onSucc(listBaseEntity);
                        } else {
                            callBack.onMessage(listBaseEntity.getCode(), listBaseEntity.getMsg());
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
     * Gets a material cover as a String inside a BaseEntity; the string is handed on as is, with
     * no parsing or null check here.
     */
    public void getMaterialCover(final ApiCallBack<BaseEntity<String>> callBack,
                                 HashMap<String, String> map) {
        ApiManager.getInstance("https://api.quizapp.example/", false).getApiManagerService()
                .getMaterialCover("QuestionBank/v2/getCover", "http://quizapp.example", map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseEntity<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseEntity<String> stringBaseEntity) {
                        // The code is checked before the data is handed anywhere, so a non-zero
                        // code never delivers the cover string through onSucc.
                        if (stringBaseEntity.getCode() == 0) {
                            callBack.onSucc(stringBaseEntity);
                        } else {
                           callBack.onMessage(stringBaseEntity.getCode(), stringBaseEntity.getMsg());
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
     * The only method here that uses BaseResultEntity, whose status fields are errorCode and
     * errorMsg rather than code and msg; the callback type matches that envelope.
     */
    public void getLocalSchool(final ApiCallBack<BaseResultEntity<List<LocalSchoolBean>>> callBack,
                               HashMap<String, String> map) {
        ApiManager.getInstance("https://api.quizapp.example/", false).getApiManagerService()
                .getLocalSchool("LocalSchool/list", "http://quizapp.example", map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResultEntity<List<LocalSchoolBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResultEntity<List<LocalSchoolBean>> listBaseResultEntity) {
                        // An errorCode of zero means success; any other value, such as 3, becomes
                        // onMessage(3, errorMsg), so callers see the same two-argument shape as
                        // with BaseEntity responses.
                        if (listBaseResultEntity.getErrorCode() == 0) {
                            callBack.onSucc(listBaseResultEntity);
                        } else {
                            callBack.onMessage(listBaseResultEntity.getErrorCode(), listBaseResultEntity.getErrorMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Stream errors still map to onFail, which keeps the three outcome paths
                        // identical to those of every other method in this class.
                        callBack.onFail();
                    }

                    // Nothing is done on completion, because the result was already reported in
                    // onNext or onError.
                    @Override
                    public void onComplete() {

                    }
                });
    }
}
