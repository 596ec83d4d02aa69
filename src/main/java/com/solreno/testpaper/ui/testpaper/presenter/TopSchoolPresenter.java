/*
 * Builds signed request maps for an exam-paper screen and hands them to FamousSchoolModel, then
 * sends each asynchronous result back to the view or shows a toast. Every request carries the
 * current time in milliseconds as "timeStamp" and an MD5 "signature". The signature is taken over
 * a few request fields, that same time and a fixed suffix, and the fields chosen differ by call.
 * Local paper listing is paged through the shared pageNumber field: getLocalPaper resets it and
 * getMoreLocalPaper advances it, so the first must run before the second. Paper lists are
 * flattened into "@"-joined strings for folder and export requests.
 */
package com.solreno.testpaper.ui.testpaper.presenter;

import android.app.Activity;

import com.solreno.testpaper.base.api.callback.ApiCallBack;
import com.solreno.testpaper.base.api.entity.BaseEntity;
import com.solreno.testpaper.base.api.entity.BaseResultEntity;
import com.solreno.testpaper.base.mannger.AppStateManager;
import com.solreno.testpaper.base.mvp.BasePresenter;
import com.solreno.testpaper.base.utils.MD5Utils;
import com.solreno.testpaper.base.utils.ToastUtils;
import com.solreno.testpaper.ui.testpaper.bean.Paper;
import com.solreno.testpaper.ui.testpaper.bean.PaperFileFormat;
import com.solreno.testpaper.ui.testpaper.bean.PaperLocalVO;
import com.solreno.testpaper.ui.testpaper.contract.TopSchoolContract;
import com.solreno.testpaper.ui.testpaper.model.FamousSchoolModel;

import java.io.File;
import java.util.HashMap;
import java.util.List;

/**
 * Callbacks run after the request returns, so each view call is guarded by a null check on mView,
 * while toast paths need only the Activity passed in at construction.
 */
public class TopSchoolPresenter extends BasePresenter<TopSchoolContract.View>
        implements TopSchoolContract.Presenter {

    /**
     * Single model instance, created in the constructor, that performs every network call in this
     * presenter.
     */
    FamousSchoolModel model;
    //当前页码
    int pageNumber = 0;
    /**
     * Used only as the context for failure toasts and held for the presenter's whole lifetime.
     */
    Activity mActivity;

    public TopSchoolPresenter(Activity activity) {
        mActivity = activity;
        model = new FamousSchoolModel();
    }

    /**
     * Asks for the subject ids available for one label type, area, category and grade. The
     * signature covers category, area and the timestamp, so those request values and timeStamp
     * must match what was hashed.
     */
    @Override
    public void getLocalPaperSubjects(String papaerLabelType, String area, String category, String grade) {
        HashMap<String, String> requestParam = new HashMap<>();
        long timeStamp = System.currentTimeMillis();
        requestParam.put("labelType", papaerLabelType);
        requestParam.put("area", area);
        requestParam.put("category", category);
        requestParam.put("grade", grade);
        requestParam.put("timeStamp", String.valueOf(String.valueOf(timeStamp)));
        //signature=MD5(category+area+timeStamp+密钥)
        String signature = category + area + String.valueOf(timeStamp) + "SIGN_KEY_PLACEHOLDER";
        requestParam.put("signature", MD5Utils.getMd5(signature));
        // On success the integer list goes to the view unchanged; nothing reaches the view on
        // failure or on a message.
        model.getLocalPaperSubjects(new ApiCallBack<BaseResultEntity<List<Integer>>>() {
            @Override
            public void onSucc(BaseResultEntity<List<Integer>> data) {
                if (mView != null) {
                    mView.loadLocalPaperSubjects(data.getData());
                }
            }

            @Override
            public void onFail() {

            }

            @Override
            public void onMessage(int i, String msg) {

            }
        }, requestParam);
    }

    /**
     * Loads the first page. Resetting pageNumber to 0 makes a later getMoreLocalPaper continue
     * from page 1. Page size is fixed at 20, and the signature covers phoneNumber, area and the
     * timestamp.
     */
    @Override
    public void getLocalPaper(String phoneNumber, String userId, String labelType, String area, String category, String grade, String subjectId) {
        pageNumber = 0;
        HashMap<String, String> requestParam = new HashMap<>();
        long timeStamp = System.currentTimeMillis();
        requestParam.put("phoneNumber", phoneNumber);
        requestParam.put("userId", userId);
        requestParam.put("labelType", labelType);
        requestParam.put("area", area);
        requestParam.put("category", category);
        requestParam.put("grade", grade);
        requestParam.put("subjectId", subjectId);
        requestParam.put("pageNumber", String.valueOf(pageNumber));
        requestParam.put("pageSize", "20");
        requestParam.put("timeStamp", String.valueOf(String.valueOf(timeStamp)));
        //signature=MD5(phoneNumber+area+timeStamp+密钥)
        String signature = phoneNumber + area + String.valueOf(timeStamp) + "SIGN_KEY_PLACEHOLDER";
        requestParam.put("signature", MD5Utils.getMd5(signature));
        model.getLocalPaper(new ApiCallBack<BaseResultEntity<PaperLocalVO>>() {
            @Override
            public void onSucc(BaseResultEntity<PaperLocalVO> data) {
                if (mView != null) {
                    // The field is read when the response arrives, not when the request was sent,
                    // so any reset or increment in between is what gets compared. With
                    // tabTotalPage 3 the fourth argument is false at page 0 and becomes true once
                    // pageNumber reaches 3. The third argument true marks a first-page result.
                    if (pageNumber >= data.getData().getTabTotalPage()) {
                        mView.showLocalPaper(true, data.getData(), true, true);
                    } else {
                        mView.showLocalPaper(true, data.getData(), true, false);
                    }
                }
            }

            @Override
            public void onFail() {
                if (mView != null) {
                    // A failed first page passes no data, keeps the third argument true and the
                    // fourth false, the same as the message path below.
                    mView.showLocalPaper(false, null, true, false);
                }
            }

            @Override
            public void onMessage(int i, String msg) {
                if (mView != null) {
                    mView.showLocalPaper(false, null, true, false);
                }
            }
        }, requestParam);
    }

    @Override
    public void getMoreLocalPaper(String phoneNumber, String userId, String labelType, String area, String category, String grade, String subjectId) {
        // Advanced before the request is built so the new value is what gets sent; right after
        // getLocalPaper the first call asks for page 1.
        pageNumber++;
        HashMap<String, String> requestParam = new HashMap<>();
        long timeStamp = System.currentTimeMillis();
        requestParam.put("phoneNumber", phoneNumber);
        requestParam.put("userId", userId);
        requestParam.put("labelType", labelType);
        requestParam.put("area", area);
        requestParam.put("category", category);
        requestParam.put("grade", grade);
        requestParam.put("subjectId", subjectId);
        requestParam.put("pageNumber", String.valueOf(pageNumber));
        requestParam.put("pageSize", "20");
        requestParam.put("timeStamp", String.valueOf(String.valueOf(timeStamp)));
        //signature=MD5(phoneNumber+area+timeStamp+密钥)
        String signature = phoneNumber + area + String.valueOf(timeStamp) + "SIGN_KEY_PLACEHOLDER";
        requestParam.put("signature", MD5Utils.getMd5(signature));
        model.getLocalPaper(new ApiCallBack<BaseResultEntity<PaperLocalVO>>() {
            @Override
            public void onSucc(BaseResultEntity<PaperLocalVO> data) {
                if (mView != null) {
                    // Same end-of-list test as the first-page load, but the third argument is
                    // false to mark a page that is appended.
                    if (pageNumber >= data.getData().getTabTotalPage()) {
                        mView.showLocalPaper(true, data.getData(), false, true);
                    } else {
                        mView.showLocalPaper(true, data.getData(), false, false);
                    }
                }
            }

            @Override
            public void onFail() {
                // Undoes the increment so the next getMoreLocalPaper asks for the same page again;
                // a failed request for page 2 leaves pageNumber at 1.
                pageNumber--;
                if (mView != null) {
                    mView.showLocalPaper(false, null, false, false);
                }
            }

            @Override
            public void onMessage(int i, String msg) {
                pageNumber--;
                if (mView != null) {
                    mView.showLocalPaper(false, null, false, false);
                }
            }
        }, requestParam);
    }

    /**
     * Joins the ids and sources of the given papers and signs phoneNumber, the joined ids,
     * folderId and the timestamp. It then picks an endpoint by list size, and on success tells the
     * view which folder now holds the papers.
     */
    @Override
    public void addFolder(List<Paper> paperList, String folderId, String folderName, String folderType) {
        String paperIds = getPaperIds(paperList);
        String source = getPaperSources(paperList);
        HashMap<String, String> params = new HashMap<>();
        long timeStamp = System.currentTimeMillis();
        // Fallback identity used for both fields when no user is logged in; otherwise it is
        // replaced by the logged-in user's values.
        String phoneNumber = "kbbk951STB", userId = "kbbk951STB";
        if (AppStateManager.getInstance().isLoginStatus()) {
            phoneNumber = AppStateManager.getInstance().getLocalUser().getPhoneNumber();
            userId = AppStateManager.getInstance().getLocalUser().getUserId();
        }
        // Signed before the branch, so both endpoints receive the same signature built from the
        // "@"-joined id string.
        String signature = phoneNumber + paperIds + folderId + timeStamp + "SIGN_KEY_PLACEHOLDER";
        params.put("phoneNumber", phoneNumber);
        params.put("userId", userId);
        params.put("folderId", folderId);
        params.put("folderType", folderType);
        params.put("timeStamp", String.valueOf(timeStamp));
        params.put("signature", MD5Utils.getMd5(signature));
        // Exactly one paper goes to collectPaper with the singular keys. Any other size, including
        // an empty list, goes to addPaperList with the plural keys.
        if (paperList.size() == 1) {
            //单个的
            params.put("paperId", paperIds);
            params.put("source", source);
            model.collectPaper(new ApiCallBack<BaseEntity<String>>() {
                @Override
                public void onSucc(BaseEntity<String> data) {
                    if (mView != null) {
                        // The view receives the folder name and the original list, not the server
                        // payload.
                        mView.addFolderSuccess(folderName, paperList);
                    }
                }

                @Override
                public void onFail() {
                    // Failure feedback is a toast on the Activity and does not depend on the view
                    // being attached.
                    ToastUtils.show(mActivity, "添加文件夹失败，请重新添加");
                }

                @Override
                public void onMessage(int i, String msg) {
                    ToastUtils.show(mActivity, "添加文件夹失败，请重新添加");
                }
            }, params);
        } else {
            //复数的
            params.put("paperIds", paperIds);
            params.put("sourceStrings", source);
            model.addPaperList(new ApiCallBack<BaseEntity<String>>() {
                @Override
                public void onSucc(BaseEntity<String> data) {
                    if (mView != null) {
                        mView.addFolderSuccess(folderName, paperList);
                    }
                }

                @Override
                public void onFail() {
                    ToastUtils.show(mActivity, "添加文件夹失败，请重新添加");
                }

                @Override
                public void onMessage(int i, String msg) {

                }
            }, params);
        }
    }

    /**
     * Joins paper ids with "@" and no trailing separator: ids 11, 12 and 13 give "11@12@13", one
     * paper gives just its id, and an empty list gives an empty string. The last element is found
     * by comparing indexOf with size minus one.
     */
    private String getPaperIds(List<Paper> papers) {
        StringBuilder builder = new StringBuilder();
        for (Paper paper : papers) {
            if (papers.indexOf(paper) != (papers.size() - 1)) {
                builder.append(paper.getPaperId());
                builder.append("@");
            } else {
                builder.append(paper.getPaperId());
            }
        }
        return builder.toString();
    }

    /**
     * Applies the same joining rule as getPaperIds to getSource, so for one list the two strings
     * line up position by position.
     */
    private String getPaperSources(List<Paper> papers) {
        StringBuilder builder = new StringBuilder();
        for (Paper paper : papers) {
            if (papers.indexOf(paper) != (papers.size() - 1)) {
                builder.append(paper.getSource());
                builder.append("@");
            } else {
                builder.append(paper.getSource());
            }
        }
        return builder.toString();
    }

    /**
     * Asks the server to export the given papers in the chosen format and, on success, hands
     * everything back to the view for sharing. It needs a logged-in local user, because phone
     * number and user id are read from it directly.
     */
    @Override
    public void exportDocument(List<Paper> paperList, String cost, PaperFileFormat paperFileFormat, final String shareTo, final File file) {
        HashMap<String, String> requestParam = new HashMap<>();
        long timeStamp = System.currentTimeMillis();
        String phoneNumber = AppStateManager.getInstance().getLocalUser().getPhoneNumber();
        String userId = AppStateManager.getInstance().getLocalUser().getUserId();
        String paperIds = getDeletePaperIds(paperList);
        // Format is "word" unless the PaperFileFormat reports PDF.
        String format = "word";
        if (paperFileFormat.isPDF()) {
            format = "pdf";
        }
        //签名:MD5(phoneNumber+userId+timeStamp+密钥)
        String signature = phoneNumber + userId + timeStamp + "SIGN_KEY_PLACEHOLDER";
        // This signature covers phoneNumber, userId and the timestamp. Column count, type and
        // optional are sent as their string forms.
        requestParam.put("phoneNumber", phoneNumber);
        requestParam.put("userId", userId);
        requestParam.put("papers", paperIds);
        requestParam.put("cost", cost);
        requestParam.put("columnCount", paperFileFormat.getColumnCount() + "");
        requestParam.put("format", format);
        requestParam.put("type", paperFileFormat.getPaperTye() + "");
        requestParam.put("optional", paperFileFormat.getOptional() + "");
        requestParam.put("shareTo", shareTo);
        requestParam.put("timeStamp", String.valueOf(timeStamp));
        requestParam.put("signature", MD5Utils.getMd5(signature));
        model.exportDocument(new ApiCallBack<BaseEntity<String>>() {
            @Override
            public void onSucc(BaseEntity<String> data) {
                // The first argument is true only when shareTo is exactly "0", and null gives
                // false. The file and format are the ones passed into this call.
                if (mView != null) {
                    //分享0
                    mView.shareDocument("0".equals(shareTo), paperList, paperFileFormat, file);
                }
            }

            @Override
            public void onFail() {
                ToastUtils.show(mActivity, "导出文档失败，请重试");
            }

            @Override
            public void onMessage(int i, String msg) {
                ToastUtils.show(mActivity, "导出文档失败，请重试");
            }
        }, requestParam);
    }

    /**
     * Builds a request identical to exportDocument's, with the same keys and the same signature
     * inputs, and sends it to the model's exportPurchaseDocument endpoint instead.
     */
    @Override
    public void exportPurchaseDocument(List<Paper> paperList, String cost, PaperFileFormat paperFileFormat, String shareTo, final File shareFile) {
        HashMap<String, String> requestParam = new HashMap<>();
        long timeStamp = System.currentTimeMillis();
        String phoneNumber = AppStateManager.getInstance().getLocalUser().getPhoneNumber();
        String userId = AppStateManager.getInstance().getLocalUser().getUserId();
        String paperIds = getDeletePaperIds(paperList);
        String format = "word";
        if (paperFileFormat.isPDF()) {
            format = "pdf";
        }
        //签名:MD5(phoneNumber+userId+timeStamp+密钥)
        String signature = phoneNumber + userId + timeStamp + "SIGN_KEY_PLACEHOLDER";
        requestParam.put("phoneNumber", phoneNumber);
        requestParam.put("userId", userId);
        requestParam.put("papers", paperIds);
        requestParam.put("cost", cost);
        requestParam.put("columnCount", paperFileFormat.getColumnCount() + "");
        requestParam.put("format", format);
        requestParam.put("type", paperFileFormat.getPaperTye() + "");
        requestParam.put("optional", paperFileFormat.getOptional() + "");
        requestParam.put("shareTo", shareTo);
        requestParam.put("timeStamp", String.valueOf(timeStamp));
        requestParam.put("signature", MD5Utils.getMd5(signature));
        model.exportPurchaseDocument(new ApiCallBack<BaseEntity<String>>() {
            @Override
            public void onSucc(BaseEntity<String> data) {
                //购买成功的回调
            }

            @Override
            public void onFail() {

            }

            @Override
            public void onMessage(int i, String msg) {

            }
        }, requestParam);
    }

    /**
     * Sends a cost request only when a user is logged in and has either experience VIP flag;
     * otherwise it returns with no request and no view update. The signature covers phoneNumber,
     * cost and the timestamp.
     */
    @Override
    public void memberCardCost(String cost) {
        if (AppStateManager.getInstance().isLoginStatus()
                && (AppStateManager.getInstance().getLocalUser().isExperienceVip()
                || AppStateManager.getInstance().getLocalUser().isExperienceVideoVip())) {
            HashMap<String, String> requestParam = new HashMap<>();
            //签名: MD5(手机号+消耗次数+时间戳+密钥)
            String phoneNumber = AppStateManager.getInstance().getLocalUser().getPhoneNumber();
            requestParam.put("phoneNumber", phoneNumber);
            requestParam.put("cost", cost);
            long timeStamp = System.currentTimeMillis();
            requestParam.put("timeStamp", String.valueOf(timeStamp));
            String signature = phoneNumber + cost + timeStamp + "SIGN_KEY_PLACEHOLDER";
            requestParam.put("signature", MD5Utils.getMd5(signature));
            model.memberCardCost(new ApiCallBack<BaseResultEntity<String>>() {
                @Override
                public void onSucc(BaseResultEntity<String> data) {
                    if (mView != null) {
                        mView.showMemberCardCost(true);
                    }
                }

                @Override
                public void onFail() {
                    if (mView != null) {
                        // Both failure callbacks report false, so the view only ever sees a single
                        // true or false outcome.
                        mView.showMemberCardCost(false);
                    }
                }

                @Override
                public void onMessage(int i, String msg) {
                    if (mView != null) {
                        mView.showMemberCardCost(false);
                    }
                }
            }, requestParam);
        }
    }

    /**
     * Same "@" join as getPaperIds, but each id goes through string concatenation first, so ids 5
     * and 7 yield "5@7". exportDocument and exportPurchaseDocument send this value under the
     * "papers" key.
     */
    private String getDeletePaperIds(List<Paper> paperList) {
        StringBuilder builder = new StringBuilder();
        for (Paper paper : paperList) {
            if (paperList.indexOf(paper) != (paperList.size() - 1)) {
                builder.append("" + paper.getPaperId());
                builder.append("@");
            } else {
                builder.append("" + paper.getPaperId());
            }
        }
        return builder.toString();
    }

}
