/*
 * Builds signed request parameters for the paper-list screen, sends them through PaperListModel,
 * and passes each result to the attached view (mView) or shows a toast. Each request carries the
 * logged-in user's phone and id, or one fixed fallback string for both when no user is logged in,
 * plus a millisecond timestamp and an MD5 signature over a concatenation that differs per method.
 * The screenNumber field holds the paging state shared by the paper and material lists. The
 * first-page methods reset it, the load-more methods advance it, and a failed load-more rolls it
 * back, so a first-page call must come before any load-more call. When AppUtils reports no
 * network, the list methods read pages from the local PaperGreenModel store, which online
 * successes refresh through updatePaperList.
 */
package com.solreno.testpaper.ui.testpaper.presenter;

import android.app.Activity;
import android.widget.ImageView;

import com.solreno.testpaper.base.api.callback.ApiCallBack;
import com.solreno.testpaper.base.api.entity.BaseEntity;
import com.solreno.testpaper.base.constant.AppConfig;
import com.solreno.testpaper.base.greenModel.PaperGreenModel;
import com.solreno.testpaper.base.mannger.AppStateManager;
import com.solreno.testpaper.base.mvp.BasePresenter;
import com.solreno.testpaper.base.utils.AppUtils;
import com.solreno.testpaper.base.utils.MD5Utils;
import com.solreno.testpaper.base.utils.ToastUtils;
import com.solreno.testpaper.ui.testpaper.bean.Paper;
import com.solreno.testpaper.ui.testpaper.bean.PaperConditionData;
import com.solreno.testpaper.ui.testpaper.bean.PaperList;
import com.solreno.testpaper.ui.testpaper.bean.PaperVersion;
import com.solreno.testpaper.ui.testpaper.bean.ScreenCondition;
import com.solreno.testpaper.ui.testpaper.contract.PaperListContract;
import com.solreno.testpaper.ui.testpaper.model.PaperListModel;
import com.kb.onlineparamlibrary.utils.OnlineParamUtil;

import java.util.HashMap;
import java.util.List;

public class PaperListPresenter extends BasePresenter<PaperListContract.View> implements PaperListContract.Presenter {

    /**
     * Zero-based page index shared by all four list methods. Example: screenPaper sets it to 0,
     * and two successful screenMorePaper calls leave it at 2. A third call raises it to 3, and if
     * that call fails or gets a message, it drops back to 2, so the next load-more asks for page 3
     * again.
     */
    int screenNumber = 0;
    /**
     * Created once in the constructor; every network request in this presenter goes through it.
     */
    PaperListModel model;
    /**
     * Used for the connectivity check, the local PaperGreenModel store and toasts, so it must stay
     * valid until callbacks arrive.
     */
    private Activity activity;

    public PaperListPresenter(Activity activity) {
        this.activity = activity;
        model = new PaperListModel();
    }

    @Override
    public void getPaperScreenCondition(String tag, int dataCount) {
        // Fixed fallback identity used for both userId and phone; it is replaced from the local
        // user only when the login check below passes.
        String userId = "kbbk951STB";
        String phone = "kbbk951STB";
        if (AppStateManager.getInstance().isLoginStatus()) {
            phone = AppStateManager.getInstance().getLocalUser().getPhoneNumber();
            userId = AppStateManager.getInstance().getLocalUser().getUserId();
        }
        // The grade comes from local state whether or not a user is logged in.
        String currentGrade = String.valueOf(AppStateManager.getInstance().getLocalGrade());
        HashMap<String, String> params = new HashMap<>();
        params.put("phoneNumber", phone);
        params.put("userId", userId);
        params.put("tag", tag);
        params.put("currentGrade", currentGrade);
        params.put("requireSource", "2");
        // One clock reading feeds both the timeStamp parameter and the signature, so the two
        // always carry the same value.
        Long timestamp = System.currentTimeMillis();
        params.put("timeStamp", String.valueOf(timestamp));
        // The signature covers phone, userId and timestamp plus a constant suffix; tag,
        // currentGrade and dataCount are sent but not signed.
        params.put("signature", MD5Utils.getMd5(phone + userId + timestamp + "SIGN_SALT_PLACEHOLDER"));
        params.put("dataCount", String.valueOf(dataCount));
        // onMessage and onFail both report (null, false), so the view cannot tell a server message
        // from a transport failure.
        ApiCallBack<BaseEntity<PaperConditionData>> callBack = new ApiCallBack<BaseEntity<PaperConditionData>>() {
            @Override
            public void onSucc(BaseEntity<PaperConditionData> baseEntity) {
                if (mView != null) {
                    mView.showPaperScreenCondition(baseEntity.getData(), true);
                }
            }

            @Override
            public void onMessage(int code, String message) {
                if (mView != null) {
                    mView.showPaperScreenCondition(null, false);
                }
            }

            @Override
            public void onFail() {
                if (mView != null) {
                    mView.showPaperScreenCondition(null, false);
                }
            }
        };
        model.paperScreenCondition(callBack, params);
    }

    /**
     * 筛选试卷列表
     *
     * @param type
     * @param orderType
     * @param screenCondition
     */
    @Override
    public void screenPaper(String type, String orderType, ScreenCondition screenCondition, boolean isTerm) {
        // Reset before the connectivity branch, so both the online request and the offline query
        // ask for the first page.
        screenNumber = 0;
        if (AppUtils.isNetok(activity)) {
            HashMap<String, String> params = new HashMap<String, String>();
            String phone = "kbbk951STB";
            String userId = "kbbk951STB";
            if (AppStateManager.getInstance().isLoginStatus()) {
                phone = AppStateManager.getInstance().getLocalUser().getPhoneNumber();
                userId = AppStateManager.getInstance().getLocalUser().getUserId();
            }
            Long time = System.currentTimeMillis();
            params.put("phoneNumber", phone);
            params.put("userId", userId);
            params.put("tag", type);
            params.put("type", screenCondition.getType());
            params.put("grade", screenCondition.getGrade());
            params.put("subjectId", screenCondition.getSubjectId());
            params.put("area", screenCondition.getArea());
            params.put("year", screenCondition.getYear());
            params.put("volume", screenCondition.getVolume());
            params.put("isAdded", screenCondition.getIsAdded());
            params.put("orderType", orderType);
            // Page size is fixed at 20 for online requests; the offline query below takes only a
            // page index.
            params.put("pageSize", "20");
            params.put("requireSource", "2");
            params.put("pageNumber", screenNumber + "");
            params.put("timeStamp", String.valueOf(time));
            // Unlike getPaperScreenCondition, this signature inserts screenCondition.getType()
            // between userId and the timestamp; the tag, the other filters and orderType are not
            // signed.
            params.put("signature", MD5Utils.getMd5(phone + userId + screenCondition.getType() + time + "SIGN_SALT_PLACEHOLDER"));
            // A logged-in user with a non-null grade gets getLocalGrade(); a logged-out user, or
            // one whose grade is null, gets the online parameter read with 7 as the second
            // argument.
            String currentGrade;
            if (AppStateManager.getInstance().isLoginStatus()) {
                if (AppStateManager.getInstance().getLocalUser().getGrade() != null) {
                    currentGrade = String.valueOf(AppStateManager.getInstance().getLocalGrade());
                } else {
                    currentGrade = String.valueOf(OnlineParamUtil.getInt("co_visitsdefaultid_setting", 7));
                }
            } else {
                currentGrade = String.valueOf(OnlineParamUtil.getInt("co_visitsdefaultid_setting", 7));
            }
            params.put("currentGrade", currentGrade);
            ApiCallBack<BaseEntity<PaperList>> callBack = new ApiCallBack<BaseEntity<PaperList>>() {
                @Override
                public void onSucc(BaseEntity<PaperList> baseEntity) {
                    // A non-empty page is written to the local store before the view receives it,
                    // which is what later offline queries read. An empty page is reported as no
                    // data rather than failure.
                    if (!baseEntity.getData().getList().isEmpty()) {
                        if (mView != null) {
                            // The cache write sits inside the mView null check, so a response that
                            // arrives with no view attached is neither shown nor stored.
                            PaperGreenModel.updatePaperList(activity, baseEntity.getData().getList());
                            mView.loadDataSuccess(baseEntity.getData().getList(), baseEntity.getData().getCount(), isTerm);
                        }
                    } else {
                        if (mView != null) {
                            mView.loadNoData();
                        }
                    }
                }

                @Override
                public void onMessage(int code, String message) {
                    // Server code 1 is treated as an empty result; any other code is shown as a
                    // load failure.
                    if (code == 1) {
                            if (mView != null) {
                                mView.loadNoData();
                            }
                    } else {
                            if (mView != null) {
                                mView.loadDataFail();
                        }
                    }
                }

                @Override
                public void onFail() {
                    if (mView != null) {
                        mView.loadDataFail();
                    }
                }
            };
            model.screenPaper(callBack, params);
        } else {
            //没有网络
            PaperList paperList = PaperGreenModel.queryPaperByType(activity, type, screenNumber);
            // The choice uses the stored count rather than the list size; a positive count hands
            // both to the view with the caller's isTerm flag.
            if (paperList.getCount() > 0) {
                if (mView != null) {
                    mView.loadDataSuccess(paperList.getList(), paperList.getCount(), isTerm);
                }
            } else {
                if (mView != null) {
                    mView.loadNoData();
                }
            }
        }
    }

    /**
     * 加载更多试卷
     *
     * @param type
     * @param orderType
     * @param screenCondition
     */
    @Override
    public void screenMorePaper(String type, String orderType, ScreenCondition screenCondition) {
        // Advanced before the request, so pageNumber carries the next page. Example: after a first
        // page at 0, this sends page 1.
        screenNumber += 1;
        if (AppUtils.isNetok(activity)) {
            HashMap<String, String> params = new HashMap<String, String>();
            String phone = "kbbk951STB";
            String userId = "kbbk951STB";
            if (AppStateManager.getInstance().isLoginStatus()) {
                phone = AppStateManager.getInstance().getLocalUser().getPhoneNumber();
                userId = AppStateManager.getInstance().getLocalUser().getUserId();
            }
            Long time = System.currentTimeMillis();
            params.put("phoneNumber", phone);
            params.put("userId", userId);
            params.put("tag", type);
            params.put("type", screenCondition.getType());
            params.put("grade", screenCondition.getGrade());
            params.put("subjectId", screenCondition.getSubjectId());
            params.put("area", screenCondition.getArea());
            params.put("year", screenCondition.getYear());
            params.put("volume", screenCondition.getVolume());
            params.put("isAdded", screenCondition.getIsAdded());
            params.put("orderType", orderType);
            params.put("pageSize", "20");
            params.put("requireSource", "2");
            // Sends the already advanced index; the remaining parameters and the signature are
            // built exactly as in screenPaper.
            params.put("pageNumber", screenNumber + "");
            params.put("timeStamp", String.valueOf(time));
            params.put("signature", MD5Utils.getMd5(phone + userId + screenCondition.getType() + time + "SIGN_SALT_PLACEHOLDER"));
            String currentGrade;
            if (AppStateManager.getInstance().isLoginStatus()) {
                if (AppStateManager.getInstance().getLocalUser().getGrade() != null) {
                    currentGrade = String.valueOf(AppStateManager.getInstance().getLocalGrade());
                } else {
                    currentGrade = String.valueOf(OnlineParamUtil.getInt("co_visitsdefaultid_setting", 7));
                }
            } else {
                currentGrade = String.valueOf(OnlineParamUtil.getInt("co_visitsdefaultid_setting", 7));
            }
            params.put("currentGrade", currentGrade);
            ApiCallBack<BaseEntity<PaperList>> callBack = new ApiCallBack<BaseEntity<PaperList>>() {
                @Override
                public void onSucc(BaseEntity<PaperList> baseEntity) {
                    // A non-empty page is cached and appended through loadMoreDataSuccess. An
                    // empty page only shows the "no more data" toast and does not touch
                    // screenNumber.
                    if (baseEntity.getData().getList().size() > 0) {
                        if (mView != null) {
                            PaperGreenModel.updatePaperList(activity, baseEntity.getData().getList());
                            mView.loadMoreDataSuccess(baseEntity.getData().getList(), baseEntity.getData().getCount());
                        }
                    } else {
                        ToastUtils.show(activity, "没有更多数据了");
                    }
                }

                @Override
                public void onMessage(int code, String message) {
                    // Rolls the page index back, so a retry requests the same page instead of
                    // skipping one.
                    screenNumber -= 1;
                    ToastUtils.show(activity, "没有更多数据了");
                }

                @Override
                public void onFail() {
                    // Same rollback as for a server message; both cases show the same "no more
                    // data" toast instead of a failure state.
                    screenNumber -= 1;
                    ToastUtils.show(activity, "没有更多数据了");
                }
            };
            model.screenPaper(callBack, params);
        } else {
            //没有网络
            PaperList paperList = PaperGreenModel.queryPaperByType(activity, type, screenNumber);
            if (paperList.getCount() > 0) {
                if (mView != null) {
                    mView.loadMoreDataSuccess(paperList.getList(), paperList.getCount());
                }
            } else {
                ToastUtils.show(activity, "没有更多数据了");
            }
        }
    }

    /**
     * 根据条件筛选教辅
     *
     * @param subjectId
     * @param versionId
     * @param bookId
     */
    @Override
    public void screenMaterialPaper(String subjectId, String versionId, String bookId) {
        // Shares screenNumber with the paper list, so opening the material list also restarts
        // paper paging at 0.
        screenNumber = 0;
        if (AppUtils.isNetok(activity)) {
            HashMap<String, String> params = new HashMap<>();
            // Unlike screenPaper, the grade always comes from getLocalGrade() and never from the
            // online parameter.
            String currentGrade = String.valueOf(AppStateManager.getInstance().getLocalGrade());
            String userId = "kbbk951STB";
            String phone = "kbbk951STB";
            if (AppStateManager.getInstance().isLoginStatus()) {
                phone = AppStateManager.getInstance().getLocalUser().getPhoneNumber();
                userId = AppStateManager.getInstance().getLocalUser().getUserId();
            }
            Long time = System.currentTimeMillis();
            params.put("phoneNumber", phone);
            params.put("userId", userId);
            params.put("currentGrade", currentGrade);
            params.put("subjectId", subjectId);
            params.put("versionId", versionId);
            params.put("bookId", bookId);
            params.put("pageSize", "20");
            params.put("pageNumber", screenNumber + "");
            params.put("timeStamp", String.valueOf(time));
            // Only phone, userId and the timestamp are signed; subjectId, versionId, bookId and
            // the page fields are sent unsigned.
            params.put("signature", MD5Utils.getMd5(phone + userId + time + "SIGN_SALT_PLACEHOLDER"));
            ApiCallBack<BaseEntity<PaperList>> callBack = new ApiCallBack<BaseEntity<PaperList>>() {
                @Override
                public void onSucc(BaseEntity<PaperList> baseEntity) {
                    if (baseEntity.getData().getList().size() > 0) {
                        if (mView != null) {
                            PaperGreenModel.updatePaperList(activity, baseEntity.getData().getList());
                            // Material results always pass isTerm as false.
                            mView.loadDataSuccess(baseEntity.getData().getList(), baseEntity.getData().getCount(), false);
                        }
                    } else {
                        if (mView != null) {
                            mView.loadNoData();
                        }
                    }
                }

                @Override
                public void onMessage(int code, String message) {
                    // Same code handling as screenPaper: code 1 means empty, any other code means
                    // failure.
                    if (code == 1) {
                        if (mView != null) {
                            mView.loadNoData();
                        }
                    } else {
                        if (mView != null) {
                            mView.loadDataFail();
                        }
                    }

                }

                @Override
                public void onFail() {
                    if (mView != null) {
                        mView.loadDataFail();
                    }
                }
            };
            model.screenMaterialPaper(callBack, params);
        } else {
            //没有网络数据
            PaperList paperList = PaperGreenModel.queryPaperByType(activity, AppConfig.MATERIAL_SYNC, screenNumber);
            if (paperList.getCount() > 0) {
                if (mView != null) {
                    mView.loadDataSuccess(paperList.getList(), paperList.getCount(), false);
                }
            } else {
                if (mView != null) {
                    mView.loadNoData();
                }
            }
        }
    }

    /**
     * 加载更多教辅
     *
     * @param subjectId
     * @param versionId
     * @param bookId
     */
    @Override
    public void screenMoreMaterialPaper(String subjectId, String versionId, String bookId) {
        // Advances the shared page index before building the request; the rollback in onMessage
        // and onFail undoes it.
        screenNumber += 1;
        if (AppUtils.isNetok(activity)) {
            HashMap<String, String> params = new HashMap<>();
            String currentGrade = String.valueOf(AppStateManager.getInstance().getLocalGrade());
            String userId = "kbbk951STB";
            String phone = "kbbk951STB";
            if (AppStateManager.getInstance().isLoginStatus()) {
                phone = AppStateManager.getInstance().getLocalUser().getPhoneNumber();
                userId = AppStateManager.getInstance().getLocalUser().getUserId();
            }
            Long time = System.currentTimeMillis();
            params.put("phoneNumber", phone);
            params.put("userId", userId);
            params.put("currentGrade", currentGrade);
            params.put("subjectId", subjectId);
            params.put("versionId", versionId);
            params.put("bookId", bookId);
            params.put("pageSize", "20");
            params.put("pageNumber", screenNumber + "");
            params.put("timeStamp", String.valueOf(time));
            params.put("signature", MD5Utils.getMd5(phone + userId + time + "SIGN_SALT_PLACEHOLDER"));
            ApiCallBack<BaseEntity<PaperList>> callBack = new ApiCallBack<BaseEntity<PaperList>>() {
                @Override
                public void onSucc(BaseEntity<PaperList> baseEntity) {
                    // An empty page leaves the advanced index in place and only shows the toast,
                    // as in screenMorePaper.
                    if (baseEntity.getData().getList().size() > 0) {
                        if (mView != null) {
                            PaperGreenModel.updatePaperList(activity, baseEntity.getData().getList());
                            mView.loadMoreDataSuccess(baseEntity.getData().getList(), baseEntity.getData().getCount());
                        }
                    } else {
                        ToastUtils.show(activity, "没有更多数据了");
                    }
                }

                @Override
                public void onMessage(int code, String message) {
                    // Rollback keeps the next attempt on the same material page.
                    screenNumber -= 1;
                    ToastUtils.show(activity, "没有更多数据了");
                }

                @Override
                public void onFail() {
                    screenNumber -= 1;
                    ToastUtils.show(activity, "没有更多数据了");
                }
            };
            model.screenMaterialPaper(callBack, params);
        } else {
            //没有网络数据
            PaperList paperList = PaperGreenModel.queryPaperByType(activity, AppConfig.MATERIAL_SYNC, screenNumber);
            if (paperList.getCount() > 0) {
                if (mView != null) {
                    mView.loadMoreDataSuccess(paperList.getList(), paperList.getCount());
                }
            } else {
                ToastUtils.show(activity, "没有更多数据了");
            }
        }
    }

    /**
     * 添加文件夹
     *
     * @param paper
     * @param folderId
     * @param folderName
     * @param folderType
     * @param pos
     * @param view
     */
    @Override
    public void addFolder(Paper paper, String folderId, String folderName, String folderType, int[] pos, ImageView view) {
        // The numeric paper id is turned into a string once, so the request field and the
        // signature use identical text.
        String paperId = String.valueOf(paper.getPaperId());
        HashMap<String, String> params = new HashMap<String, String>();
        Long time = System.currentTimeMillis();
        String phone = "kbbk951STB";
        String userId = "kbbk951STB";
        if (AppStateManager.getInstance().isLoginStatus()) {
            phone = AppStateManager.getInstance().getLocalUser().getPhoneNumber();
            userId = AppStateManager.getInstance().getLocalUser().getUserId();
        }
        params.put("phoneNumber", phone);
        params.put("userId", userId);
        params.put("paperId", paperId);
        params.put("source", String.valueOf(paper.getSource()));
        params.put("folderId", folderId);
        params.put("folderType", folderType);
        params.put("timeStamp", String.valueOf(time));
        // The signature covers phone, paperId, folderId and the timestamp; unlike the list
        // requests, userId is sent but not signed.
        params.put("signature", MD5Utils.getMd5(phone + paperId + folderId + time + "SIGN_SALT_PLACEHOLDER"));
        // folderName, pos and view are not sent to the server; the callback captures them and
        // passes them to addFolderSuccess only on success.
        ApiCallBack<BaseEntity<String>> callBack = new ApiCallBack<BaseEntity<String>>() {
            @Override
            public void onSucc(BaseEntity<String> baseEntity) {
                if (mView != null) {
                    mView.addFolderSuccess(pos, view, folderName, paper);
                }
            }

            @Override
            public void onMessage(int code, String message) {
                // A server message and a transport failure both show the same retry toast, and
                // neither reaches the view.
                ToastUtils.show(activity, "添加文件夹失败，请重新添加");
            }

            @Override
            public void onFail() {
                ToastUtils.show(activity, "添加文件夹失败，请重新添加");
            }
        };
        // The folder request goes through the model's collectPaper endpoint rather than a separate
        // folder call.
        model.collectPaper(callBack, params);
    }

    /**
     * 获取教材
     *
     * @param subjectId
     */
    @Override
    public void getMaterial(String subjectId) {
        HashMap<String, String> params = new HashMap<>();
        // The grade is read from local state and goes into both the grade parameter and the
        // signature.
        String grade = String.valueOf(AppStateManager.getInstance().getLocalGrade());
        // Only the phone gets the logged-out fallback; no userId is sent for this request.
        String phone = "kbbk951STB";
        if (AppStateManager.getInstance().isLoginStatus()) {
            phone = AppStateManager.getInstance().getLocalUser().getPhoneNumber();
        }
        Long time = System.currentTimeMillis();
        params.put("phoneNumber", phone);
        params.put("grade", grade);
        params.put("subjectId", subjectId);
        // bookType is fixed at "1" for every material lookup.
        params.put("bookType", "1");
        params.put("timeStamp", String.valueOf(time));
        // The signature covers phone, grade, subjectId and the timestamp, the same fields sent
        // apart from bookType.
        params.put("signature", MD5Utils.getMd5(phone + grade + subjectId + time + "SIGN_SALT_PLACEHOLDER"));
        ApiCallBack<BaseEntity<List<PaperVersion>>> callBack = new ApiCallBack<BaseEntity<List<PaperVersion>>>() {
            @Override
            public void onSucc(BaseEntity<List<PaperVersion>> baseEntity) {
                if (mView != null) {
                    // The version list is passed as returned, with true marking success; an empty
                    // list still counts as success here.
                    mView.showMaterial(baseEntity.getData(), true);
                }
            }

            @Override
            public void onMessage(int code, String message) {
                if (mView != null) {
                    // Any server message or failure reaches the view as (null, false), so the view
                    // must handle a null list.
                    mView.showMaterial(null, false);
                }
            }

            @Override
            public void onFail() {
                if (mView != null) {
                    mView.showMaterial(null, false);
                }
            }
        };
        model.getMaterials(callBack, params);
    }
}
