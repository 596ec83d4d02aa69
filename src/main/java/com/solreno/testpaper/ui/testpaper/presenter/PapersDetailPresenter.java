/*
 * Presenter for the paper-set detail screen. Each method builds a parameter map, adds a timestamp
 * and an MD5 signature made from selected fields, that time and a salt literal, then sends it
 * through PapersModel. The outcome goes back to the attached view through mView, and every
 * callback checks mView for null first. The two paper-list methods share the index field for
 * paging: the first load resets it, load-more advances it, and a failed page rolls it back. When
 * the device has no network, paper lists are read from the local PaperGreenModel store instead.
 */
package com.solreno.testpaper.ui.testpaper.presenter;

import android.app.Activity;

import com.solreno.testpaper.base.api.callback.ApiCallBack;
import com.solreno.testpaper.base.api.entity.BaseEntity;
import com.solreno.testpaper.base.api.entity.BaseResultEntity;
import com.solreno.testpaper.base.greenModel.PaperGreenModel;
import com.solreno.testpaper.base.mannger.AppStateManager;
import com.solreno.testpaper.base.mvp.BasePresenter;
import com.solreno.testpaper.base.utils.AppUtils;
import com.solreno.testpaper.base.utils.MD5Utils;
import com.solreno.testpaper.base.utils.StringUtil;
import com.solreno.testpaper.base.utils.ToastUtils;
import com.solreno.testpaper.ui.testpaper.bean.LocalSchoolBean;
import com.solreno.testpaper.ui.testpaper.bean.Paper;
import com.solreno.testpaper.ui.testpaper.bean.PaperFileFormat;
import com.solreno.testpaper.ui.testpaper.bean.PaperList;
import com.solreno.testpaper.ui.testpaper.bean.PaperSetDetail;
import com.solreno.testpaper.ui.testpaper.bean.PaperSetPaperCondition;
import com.solreno.testpaper.ui.testpaper.contract.PapersDetailContract;
import com.solreno.testpaper.ui.testpaper.model.PapersModel;

import java.io.File;
import java.util.HashMap;
import java.util.List;

public class PapersDetailPresenter extends BasePresenter<PapersDetailContract.View>
        implements PapersDetailContract.Presenter {
    /**
     * Context for the connectivity check, for toasts and for the local store queries.
     */
    Activity activity;
    PapersModel model;
    /**
     * Zero-based page number of the paper list, with 20 papers per page. Both list methods and the
     * load-more failure callbacks read and write it, so requests for one set must not interleave
     * with requests for another.
     */
    int index = 0;

    public PapersDetailPresenter(Activity activity) {
        this.activity = activity;
        model = new PapersModel();
    }

    /**
     * After this the next load-more call increments to 1, so it asks for the second page again.
     */
    public void clearIndex() {
        this.index = 0;
    }

    @Override
    public void getPaperSetCondition(long paperSetId) {
        // When logged out nothing is sent and the view receives no callback at all.
        if (AppStateManager.getInstance().isLoginStatus()) {
            HashMap<String, String> map = new HashMap<>();
            String userId = AppStateManager.getInstance().getLocalUser().getUserId();
            String area = AppStateManager.getInstance().getLocalUser().getArea();
            // Read once so the timeStamp parameter and the signature use the same value.
            long time = System.currentTimeMillis();
            map.put("setId", String.valueOf(paperSetId));
            map.put("userId", userId);
            map.put("timeStamp", String.valueOf(time));
            // A blank area is sent as the literal "off" rather than an empty value.
            if (StringUtil.isBlank(area)) {
                map.put("currentArea", "off");
            } else {
                map.put("currentArea", area);
            }
            // The long id is concatenated with the user id string. Example: set 12, user "u7",
            // time 1000 gives "12u71000" followed by the salt, and that string is hashed.
            String signature = MD5Utils.getMd5(paperSetId + userId + time + "SIGNATURE_SALT");
            map.put("signature", signature);
            model.getPaperCondition(new ApiCallBack<BaseEntity<PaperSetPaperCondition>>() {
                @Override
                public void onSucc(BaseEntity<PaperSetPaperCondition> entity) {
                    if (mView != null) {
                        mView.getPaperSetConditionResult(true, entity.getData());
                    }
                }

                @Override
                public void onFail() {
                    // onFail and onMessage both report false with null, so the view cannot tell a
                    // transport failure from a server message.
                    if (mView != null) {
                        mView.getPaperSetConditionResult(false, null);
                    }
                }

                @Override
                public void onMessage(int code, String msg) {
                    if (mView != null) {
                        mView.getPaperSetConditionResult(false, null);
                    }
                }
            }, map);
        }
    }

    /**
     * Loads the first page of papers in a set with the given filters; the result goes to
     * getPaperInPaperSetByConditionResult. Logged-out users get no request and no callback.
     */
    @Override
    public void getPaperInPaperSetByCondition(long paperSetId, String grades, String subjects, String areas, String years, int isDone) {
        if (AppStateManager.getInstance().isLoginStatus()) {
            // Reset before the map is built so pageNumber is sent as 0, whatever earlier load-more
            // calls did.
            this.index = 0;
            if (AppUtils.isNetok(activity)) {
                HashMap<String, String> map = new HashMap<>();
                String userId = AppStateManager.getInstance().getLocalUser().getUserId();
                long time = System.currentTimeMillis();
                map.put("setId", String.valueOf(paperSetId));
                map.put("userId", userId);
                map.put("grades", grades);
                map.put("subjectIds", subjects);
                map.put("areas", areas);
                map.put("years", years);
                map.put("isDone", String.valueOf(isDone));
                // Page size is fixed here and in the load-more call. Both must match so that page
                // n starts at paper 20 times n.
                map.put("pageSize", String.valueOf(20));
                map.put("pageNumber", String.valueOf(index));
                map.put("timeStamp", String.valueOf(time));

                // Only set id, user id and time are signed. Filters, isDone and page number travel
                // unsigned.
                String signature = MD5Utils.getMd5(paperSetId + userId + time + "SIGNATURE_SALT");
                map.put("signature", signature);
                model.getPaperInPaperSetByCondition(new ApiCallBack<BaseEntity<PaperList>>() {
                    @Override
                    public void onSucc(BaseEntity<PaperList> entity) {
                        if (mView != null) {
                            mView.getPaperInPaperSetByConditionResult(true, entity.getData());
                        }
                    }

                    @Override
                    public void onFail() {
                        if (mView != null) {
                            mView.getPaperInPaperSetByConditionResult(false, null);
                        }
                    }

                    @Override
                    public void onMessage(int code, String msg) {
                        if (mView != null) {
                            mView.getPaperInPaperSetByConditionResult(false, null);
                        }
                    }
                }, map);
            } else {
                // The offline path passes the set id and current index to the local store, and
                // none of the filter arguments. A local result with a count of zero is reported to
                // the view as a failure.
                PaperList paperList = PaperGreenModel.queryPaperByPaperSetId(activity, paperSetId, 0, this.index);
                if (mView != null) {
                    if (paperList.getCount() > 0) {
                        mView.getPaperInPaperSetByConditionResult(true, paperList);
                    } else {
                        mView.getPaperInPaperSetByConditionResult(false, null);
                    }
                }
            }
        }
    }

    /**
     * Loads the next page with the same filters and reports through
     * getMorePaperInPaperSetByConditionResult. The caller should pass the same filters as the
     * first load, because only the page number changes between calls.
     */
    @Override
    public void getMorePaperInPaperSetByCondition(long paperSetId, String grades, String subjects, String areas, String years, int isDone) {
        if (AppStateManager.getInstance().isLoginStatus()) {
            // Advanced before the request so pageNumber names the next page. Example: after a
            // first load, index goes from 0 to 1 and page 1 is requested.
            this.index++;
            if (AppUtils.isNetok(activity)) {
                HashMap<String, String> map = new HashMap<>();
                String userId = AppStateManager.getInstance().getLocalUser().getUserId();
                long time = System.currentTimeMillis();
                map.put("setId", String.valueOf(paperSetId));
                map.put("userId", userId);
                map.put("grades", grades);
                map.put("subjectIds", subjects);
                map.put("areas", areas);
                map.put("years", years);
                map.put("isDone", String.valueOf(isDone));
                map.put("pageSize", String.valueOf(20));
                map.put("pageNumber", String.valueOf(index));
                map.put("timeStamp", String.valueOf(time));

                String signature = MD5Utils.getMd5(paperSetId + userId + time + "SIGNATURE_SALT");
                map.put("signature", signature);
                model.getPaperInPaperSetByCondition(new ApiCallBack<BaseEntity<PaperList>>() {
                    @Override
                    public void onSucc(BaseEntity<PaperList> entity) {
                        if (mView != null) {
                            mView.getMorePaperInPaperSetByConditionResult(true, entity.getData());
                        }
                    }

                    @Override
                    public void onFail() {
                        // Rolls the page back so a retry asks for the same page again. Example:
                        // page 1 fails, index returns to 0, and the next load-more requests page 1
                        // again.
                        index--;
                        if (mView != null) {
                            mView.getMorePaperInPaperSetByConditionResult(false, null);
                        }
                    }

                    @Override
                    public void onMessage(int code, String msg) {
                        index--;
                        if (mView != null) {
                            mView.getMorePaperInPaperSetByConditionResult(false, null);
                        }
                    }
                }, map);
            } else {
                // Offline, the local store is asked for the page given by the index just advanced.
                PaperList paperList = PaperGreenModel.queryPaperByPaperSetId(activity, paperSetId, 0, this.index);
                if (mView != null) {
                    if (paperList.getCount() > 0) {
                        mView.getMorePaperInPaperSetByConditionResult(true, paperList);
                    } else {
                        // An empty local page is treated like a failed request, and the index is
                        // rolled back so the page count stays unchanged.
                        this.index--;
                        mView.getMorePaperInPaperSetByConditionResult(false, null);
                    }
                }
            }
        }
    }

    /**
     * Sends an export request for the given papers in PDF or Word form. On success it hands the
     * same list, format and root directory to the view for sharing.
     */
    @Override
    public void exportDocument(List<Paper> mDatas, String cost, PaperFileFormat format, String shareTo, File root) {
        HashMap<String, String> map = new HashMap<>();
        long time = System.currentTimeMillis();
        String phoneNumber = AppStateManager.getInstance().getLocalUser().getPhoneNumber();
        String userId = AppStateManager.getInstance().getLocalUser().getUserId();
        // Paper ids are joined with "@", as in "3@5@8".
        String paperIds = getDeletePaperIds(mDatas);
        String exportFormat;
        // Any format that is not PDF is sent as "word".
        if (format.isPDF()) {
            exportFormat = "pdf";
        } else {
            exportFormat = "word";
        }
        map.put("phoneNumber", phoneNumber);
        map.put("userId", userId);
        map.put("papers", paperIds);
        map.put("cost", cost);
        map.put("columnCount", format.getColumnCount() + "");
        map.put("format", exportFormat);
        map.put("type", format.getPaperTye() + "");
        map.put("optional", format.getOptional() + "");
        map.put("shareTo", shareTo);
        map.put("timeStamp", String.valueOf(time));
        // This signature is built from phone number, user id and time, not from the set id.
        String signature = MD5Utils.getMd5(phoneNumber + userId + time + "SIGNATURE_SALT");
        map.put("signature", signature);
        model.exportDocument(new ApiCallBack<BaseEntity<String>>() {
            @Override
            public void onSucc(BaseEntity<String> entity) {
                if (mView != null) {
                    // Comparing from the literal side keeps a null shareTo from throwing. The view
                    // gets true only when shareTo is exactly "0".
                    mView.shareDocument("0".equals(shareTo), mDatas, format, root);
                }
            }

            @Override
            public void onFail() {
                // A transport failure shows a fixed retry message, while a server message is shown
                // as sent. In both cases the view is not notified.
                ToastUtils.show(activity, "导出失败，请重新导出");
            }

            @Override
            public void onMessage(int code, String msg) {
                ToastUtils.show(activity, msg);
            }
        }, map);
    }

    /**
     * Builds the same signed parameter map as exportDocument, field for field, and sends it
     * through model.exportPurchaseDocument instead.
     */
    @Override
    public void exportPurchaseDocument(List<Paper> mDatas, String cost, PaperFileFormat format, String shareTo, File root) {
        HashMap<String, String> map = new HashMap<>();
        long time = System.currentTimeMillis();
        String phoneNumber = AppStateManager.getInstance().getLocalUser().getPhoneNumber();
        String userId = AppStateManager.getInstance().getLocalUser().getUserId();
        String paperIds = getDeletePaperIds(mDatas);
        String exportFormat;
        if (format.isPDF()) {
            exportFormat = "pdf";
        } else {
            exportFormat = "word";
        }
        map.put("phoneNumber", phoneNumber);
        map.put("userId", userId);
        map.put("papers", paperIds);
        map.put("cost", cost);
        map.put("columnCount", format.getColumnCount() + "");
        map.put("format", exportFormat);
        map.put("type", format.getPaperTye() + "");
        map.put("optional", format.getOptional() + "");
        map.put("shareTo", shareTo);
        map.put("timeStamp", String.valueOf(time));
        String signature = MD5Utils.getMd5(phoneNumber + userId + time + "SIGNATURE_SALT");
        map.put("signature", signature);
        model.exportPurchaseDocument(new ApiCallBack<BaseEntity<String>>() {
            @Override
            public void onFail() {

            }

            @Override
            public void onMessage(int code, String msg) {

            }

            @Override
            public void onSucc(BaseEntity<String> entity) {

            }
        }, map);
    }

    /**
     * Adds or removes a paper set as a favorite: true sends operationType 1, false sends 2. It
     * also runs when logged out, using a fixed literal string as the user id.
     */
    @Override
    public void operatePaperSet(String setId, boolean isFavorite) {
        HashMap<String, String> map = new HashMap<>();
        String userId;
        if (AppStateManager.getInstance().isLoginStatus()) {

            userId = AppStateManager.getInstance().getLocalUser().getUserId();
        } else {
            userId = "kbbk951STB";
        }
        long time = System.currentTimeMillis();
        map.put("setId", String.valueOf(setId));
        map.put("userId", userId);
        if (isFavorite) {
            map.put("operationType", "1");
        } else {
            map.put("operationType", "2");
        }
        map.put("timeStamp", String.valueOf(time));
        // The order differs from the other set requests: user id comes before set id. Example:
        // user "u7", set "12", time 1000 gives "u7121000" plus the salt.
        String signature = MD5Utils.getMd5(userId + setId + time + "SIGNATURE_SALT");
        map.put("signature", signature);
        model.operatePaperSet(new ApiCallBack<BaseEntity<String>>() {
            @Override
            public void onSucc(BaseEntity<String> entity) {
                if (mView != null) {
                    // The requested isFavorite is echoed back so the view knows which action
                    // succeeded or failed.
                    mView.operatePaperSetResult(true, isFavorite);
                }
            }

            @Override
            public void onFail() {
                if (mView != null) {
                    mView.operatePaperSetResult(false, isFavorite);
                }
            }

            @Override
            public void onMessage(int code, String msg) {
                if (mView != null) {
                    mView.operatePaperSetResult(false, isFavorite);
                }
            }
        }, map);
    }

    /**
     * Fetches the detail of one paper set. Like operatePaperSet, it runs for logged-out users with
     * the fixed literal user id.
     */
    @Override
    public void queryPaperSetDetail(long paperSetId) {
        HashMap<String, String> map = new HashMap<>();
        String userId;
        if (AppStateManager.getInstance().isLoginStatus()) {
            userId = AppStateManager.getInstance().getLocalUser().getUserId();
        } else {
            userId = "kbbk951STB";
        }
        long time = System.currentTimeMillis();
        map.put("setId", String.valueOf(paperSetId));
        map.put("userId", userId);
        map.put("timeStamp", String.valueOf(time));

        String signature = MD5Utils.getMd5(paperSetId + userId + time + "SIGNATURE_SALT");
        map.put("signature", signature);
        model.queryPaperSetDetail(new ApiCallBack<BaseEntity<PaperSetDetail>>() {
            @Override
            public void onSucc(BaseEntity<PaperSetDetail> entity) {
                if (mView != null) {
                    // This view callback takes the data first and the success flag second, the
                    // reverse of the other result callbacks.
                    mView.showPaperSetDetail(entity.getData(), true);
                }
            }

            @Override
            public void onFail() {
                if (mView != null) {
                    mView.showPaperSetDetail(null, false);
                }
            }

            @Override
            public void onMessage(int code, String msg) {
                if (mView != null) {
                    mView.showPaperSetDetail(null, false);
                }
            }
        }, map);

    }

    /**
     * Joins paper ids with "@" between items and none after the last. Example: ids 3, 5 and 8 give
     * "3@5@8", one id gives "3", and an empty list gives "". Both export methods use it.
     */
    private String getDeletePaperIds(List<Paper> papers) {
        StringBuilder stringBuilder = new StringBuilder();
        for (Paper item : papers) {
            int index = papers.indexOf(item);
            if (index != papers.size() - 1) {
                stringBuilder.append(item.getPaperId() + "");
                stringBuilder.append("@");
            } else {
                stringBuilder.append(item.getPaperId() + "");
            }
        }
        return stringBuilder.toString();
    }

    /**
     * Adds papers to a folder. It picks the single-paper or the batch request by list size, and
     * both report success to the view with the folder name and the list.
     */
    @Override
    public void addFolder(final List<Paper> paperList, String folderId, final String folderName, String source) {
        // Ids and sources are joined in the same list order, so the i-th source belongs to the
        // i-th paper id.
        String paperIds = getPaperIds(paperList);
        String sourceIds = getPaperSources(paperList);
        HashMap<String, String> map = new HashMap<>();
        long time = System.currentTimeMillis();
        String userId;
        String phone;
        // Logged out, the same literal string stands in for both phone number and user id in the
        // parameters and in the signature.
        if (AppStateManager.getInstance().isLoginStatus()) {
            phone = AppStateManager.getInstance().getLocalUser().getPhoneNumber();
            userId = AppStateManager.getInstance().getLocalUser().getUserId();
        } else {
            userId = "kbbk951STB";
            phone = "kbbk951STB";
        }
        map.put("phoneNumber", phone);
        map.put("userId", userId);
        map.put("folderId", folderId);
        map.put("folderType", source);
        map.put("timeStamp", String.valueOf(time));
        // The signature covers the joined paper ids and folder id, but not the source strings or
        // folder type.
        String signature = MD5Utils.getMd5(phone
                + paperIds + folderId + time + "SIGNATURE_SALT");
        map.put("signature", signature);
        // 只有一份的情况下使用单份添加的接口否则使用批量添加——接口不一样
        if (paperList.size() == 1) {
            // The single request uses the singular keys paperId and source. With one paper the
            // joined strings hold one value and no separator.
            map.put("paperId", paperIds);
            map.put("source", sourceIds);
            model.collectPaper(new ApiCallBack<BaseEntity<String>>() {
                @Override
                public void onSucc(BaseEntity<String> entity) {
                    if (mView != null) {
                        mView.addFolderSuccess(folderName, paperList);
                    }
                }

                @Override
                public void onFail() {
                    // Failures here only show a toast; the view gets no failure callback.
                    ToastUtils.show(activity, "添加文件夹失败，请重新添加");
                }

                @Override
                public void onMessage(int code, String msg) {
                    ToastUtils.show(activity, msg);
                }
            }, map);
        } else {
            // The batch request uses the plural keys. An empty list also lands here, because its
            // size is not 1, and sends empty strings.
            map.put("paperIds", paperIds);
            map.put("sourceStrings", sourceIds);
            model.addPaperList(new ApiCallBack<BaseEntity<String>>() {
                @Override
                public void onSucc(BaseEntity<String> entity) {
                    if (mView != null) {
                        mView.addFolderSuccess(folderName, paperList);
                    }
                }

                @Override
                public void onFail() {
                    ToastUtils.show(activity, "添加文件夹失败，请重新添加");
                }

                @Override
                public void onMessage(int code, String msg) {
                    ToastUtils.show(activity, msg);
                }
            }, map);
        }

    }
    /**
     * Same "@" joining as getDeletePaperIds, appending the id value directly. Example: ids 7 and 9
     * give "7@9".
     */
    private String getPaperIds(List<Paper> paperList) {
        StringBuilder builder = new StringBuilder();
        for (Paper paper : paperList) {
            int index = paperList.indexOf(paper);
            if (index != paperList.size() - 1) {
                builder.append(paper.getPaperId());
                builder.append("@");
            } else {
                builder.append(paper.getPaperId());
            }
        }
        return builder.toString();
    }
    /**
     * Joins each paper's source with "@" in list order, so its positions match getPaperIds.
     * Example: sources A and B give "A@B".
     */
    private String getPaperSources(List<Paper> paperList) {
        StringBuilder builder = new StringBuilder();
        for (Paper paper : paperList) {
            int index = paperList.indexOf(paper);
            if (index != paperList.size() - 1) {
                builder.append(paper.getSource());
                builder.append("@");
            } else {
                builder.append(paper.getSource());
            }
        }
        return builder.toString();
    }

    /**
     * Reports a cost for the member card. The request is made only for a logged-in user flagged as
     * an experience VIP or an experience video VIP; anyone else gets no request and no view
     * callback.
     */
    @Override
    public void memberCardCost(String cost) {
        if (AppStateManager.getInstance().isLoginStatus()) {
            if (AppStateManager.getInstance().getLocalUser().isExperienceVip()
                    || AppStateManager.getInstance().getLocalUser().isExperienceVideoVip()) {
                HashMap<String, String> map = new HashMap<>();
                String phoneNumber = AppStateManager.getInstance().getLocalUser().getPhoneNumber();
                map.put("phoneNumber", phoneNumber);
                map.put("cost", cost);
                long time = System.currentTimeMillis();
                map.put("timeStamp", String.valueOf(time));
                // 使用手机号码加价格+签名
                String signature = MD5Utils.getMd5(phoneNumber + cost + time + "SIGNATURE_SALT");
                map.put("signature", signature);
                // The response uses BaseResultEntity rather than BaseEntity, and its payload is
                // ignored; the view only receives a success flag.
                model.memberCardCost(new ApiCallBack<BaseResultEntity<String>>() {
                    @Override
                    public void onSucc(BaseResultEntity<String> entity) {
                        if (mView != null) {
                            mView.showMemberCardCost( true);
                        }
                    }

                    @Override
                    public void onFail() {
                        if (mView != null) {
                            mView.showMemberCardCost( false);
                        }
                    }

                    @Override
                    public void onMessage(int code, String msg) {
                        if (mView != null) {
                            mView.showMemberCardCost( false);
                        }
                    }
                }, map);
            }
        }
    }

    /**
     * Looks up local schools for an area and category. There is no login check and no user id:
     * only the area is signed, together with the time.
     */
    @Override
    public void getLocalSchool(String localArea, String category) {
        HashMap<String, String> map = new HashMap<>();
        long time = System.currentTimeMillis();
        // Holds localArea unchanged, and the same value goes into both the area parameter and the
        // signature.
        String localAreaCaps = localArea;
        map.put("area", localAreaCaps);
        map.put("category", category);
        map.put("timeStamp", String.valueOf(time));
        String signature = MD5Utils.getMd5(localAreaCaps + time + "SIGNATURE_SALT");
        map.put("signature", signature);
        model.getLocalSchool(new ApiCallBack<BaseResultEntity<List<LocalSchoolBean>>>() {
            @Override
            public void onSucc(BaseResultEntity<List<LocalSchoolBean>> entity) {
                if (mView != null) {
                    // A null or empty list is reported as failure, so the view receives true only
                    // together with at least one school.
                    if (entity.getData() == null || entity.getData().isEmpty()) {
                        mView.showLocalSchool(false, null);
                    } else {
                        mView.showLocalSchool(true, entity.getData());
                    }
                }
            }

            @Override
            public void onFail() {
                if (mView != null) {
                    mView.showLocalSchool( false, null);
                }
            }

            @Override
            public void onMessage(int code, String msg) {
                if (mView != null) {
                    mView.showLocalSchool( false, null);
                }
            }
        }, map);
    }

}
