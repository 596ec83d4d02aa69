/*
 * Sends a paper export request and a member-card cost request for the logged-in user through
 * FolderPaperListModel and reports the results to the attached view. Each request is a HashMap of
 * string parameters that ends with a timeStamp and an MD5 signature. The signature is built from a
 * few of those values plus a fixed key string. On success, exportDocument hands the view the
 * caller's own list, format and file so it can share them. memberCardCost reports only a boolean.
 * The paper list is flattened into one string by getDeletePaperIds.
 */
package com.solreno.testpaper.ui.mine.presenter;

import android.app.Activity;

import com.solreno.testpaper.base.api.callback.ApiCallBack;
import com.solreno.testpaper.base.api.entity.BaseEntity;
import com.solreno.testpaper.base.api.entity.BaseResultEntity;
import com.solreno.testpaper.base.mannger.AppStateManager;
import com.solreno.testpaper.base.mvp.BasePresenter;
import com.solreno.testpaper.base.utils.MD5Utils;
import com.solreno.testpaper.base.utils.ToastUtils;
import com.solreno.testpaper.ui.folder.model.FolderPaperListModel;
import com.solreno.testpaper.ui.mine.contract.PaperReadingPrintContract;
import com.solreno.testpaper.ui.testpaper.bean.Paper;
import com.solreno.testpaper.ui.testpaper.bean.PaperFileFormat;

import java.io.File;
import java.util.HashMap;
import java.util.List;

public class PaperReadingPrintPresenter extends BasePresenter<PaperReadingPrintContract.View> implements PaperReadingPrintContract.Presenter {

    /**
     * Context used for the failure toasts in exportDocument.
     */
    Activity activity;
    FolderPaperListModel model;

    public PaperReadingPrintPresenter(Activity activity) {
        this.activity = activity;
        model = new FolderPaperListModel();
    }

    @Override
    public void exportDocument(List<Paper> list, String price, PaperFileFormat format, String shareTo, File shareFile) {
        HashMap<String, String> params = new HashMap<>();
        long timestamp = System.currentTimeMillis();

        String phoneNumber = AppStateManager.getInstance().getLocalUser().getPhoneNumber();
        String userId = AppStateManager.getInstance().getLocalUser().getUserId();
        String ids = getDeletePaperIds(list);
        String fileFormat = format.isPDF() ? "pdf" : "word";

        params.put("phoneNumber", phoneNumber);
        params.put("userId", userId);
        params.put("papers", ids);
        params.put("cost", price);
        params.put("columnCount", format.getColumnCount() + "");
        params.put("format", fileFormat);
        params.put("type", format.getPaperTye() + "");
        params.put("optional", format.getOptional() + "");
        params.put("shareTo", shareTo);
        params.put("timeStamp", String.valueOf(timestamp));
        // Only phoneNumber, userId and timeStamp plus the fixed key string are hashed. For phone
        // "p", user "u" and time 1000, the MD5 input is "pu1000" followed by the key. The papers,
        // cost, format and shareTo values are not part of the signature.
        params.put("signature", MD5Utils.getMd5(phoneNumber + userId + timestamp + "SIGN_KEY_PLACEHOLDER"));
        model.exportDocument(new ApiCallBack<BaseEntity<String>>() {
            @Override
            public void onSucc(BaseEntity<String> entity) {
                if (mView!=null){
                    // The first argument is true only when shareTo equals "0"; any other value,
                    // including null, gives false. The list, format and file passed in are
                    // forwarded unchanged.
                    mView.shareDocument("0".equals(shareTo),list,format,shareFile);
                }
            }

            @Override
            public void onFail() {
                if (mView != null) {
                    ToastUtils.show(activity, "导出失败");
                }
            }

            @Override
            public void onMessage(int code, String msg) {
                if (mView != null) {
                    ToastUtils.show(activity, "导出失败");
                }
            }
        }, params);
    }

    @Override
    public void exportPurchaseDocument(List<Paper> list, String price, PaperFileFormat format, String shareTo, File shareFile) {
        HashMap<String, String> params = new HashMap<>();
        long timestamp = System.currentTimeMillis();

        String phoneNumber = AppStateManager.getInstance().getLocalUser().getPhoneNumber();
        String userId = AppStateManager.getInstance().getLocalUser().getUserId();
        String ids = getDeletePaperIds(list);
        String fileFormat = format.isPDF() ? "pdf" : "word";

        params.put("phoneNumber", phoneNumber);
        params.put("userId", userId);
        params.put("papers", ids);
        params.put("cost", price);
        params.put("columnCount", format.getColumnCount() + "");
        params.put("format", fileFormat);
        params.put("type", format.getPaperTye() + "");
        params.put("optional", format.getOptional() + "");
        params.put("shareTo", shareTo);
        params.put("timeStamp", String.valueOf(timestamp));
        params.put("signature", MD5Utils.getMd5(phoneNumber + userId + timestamp + "SIGN_KEY_PLACEHOLDER"));
        model.exportPurchaseDocument(new ApiCallBack<BaseEntity<String>>() {
            @Override
            public void onSucc(BaseEntity<String> entity) {

            }

            @Override
            public void onFail() {

            }

            @Override
            public void onMessage(int code, String msg) {

            }
        }, params);
    }

    @Override
    public void memberCardCost(String cost) {
        if (AppStateManager.getInstance().isLoginStatus() &&
                (AppStateManager.getInstance().getLocalUser().isExperienceVip() ||
                        AppStateManager.getInstance().getLocalUser().isExperienceVideoVip() )) {
            HashMap<String, String> params = new HashMap<>();

            String phoneNumber = AppStateManager.getInstance().getLocalUser().getPhoneNumber();
            params.put("phoneNumber", phoneNumber);
            params.put("cost", cost);
            long timestamp = System.currentTimeMillis();
            params.put("timeStamp", String.valueOf(timestamp));
            params.put("signature", MD5Utils.getMd5(phoneNumber + cost + timestamp + "SIGN_KEY_PLACEHOLDER"));
            model.memberCardCost(new ApiCallBack<BaseResultEntity<String>>() {
                @Override
                public void onSucc(BaseResultEntity<String> entity) {
                    if (mView != null) {
                        // The view receives true on success and false on both failure paths.
                        mView.showMemberCardCost(true);
                    }
                }

                @Override
                public void onFail() {
                    if (mView != null) {
                        mView.showMemberCardCost(false);
                    }
                }

                @Override
                public void onMessage(int code, String msg) {
                    if (mView != null) {
                        mView.showMemberCardCost(false);
                    }
                }
            }, params);
        }
    }

    /**
     * Joins paper ids with '@' and no trailing separator. Ids 3, 7, 9 give "3@7@9", a single paper
     * 7 gives "7", and an empty list gives an empty string. The last element is detected by
     * comparing list.indexOf(p) with size - 1.
     */
    private String getDeletePaperIds(List<Paper> list) {
        StringBuilder stringBuilder = new StringBuilder();
        for (Paper p : list) {
            if (list.indexOf(p) != list.size() - 1) {
                stringBuilder.append("" + p.getPaperId());
                stringBuilder.append("@");
            } else {
                stringBuilder.append("" + p.getPaperId());
            }
        }
        return stringBuilder.toString();
    }
}
