/*
 * Sends paper export and member-card cost requests through a FolderPaperListModel and reports back
 * to the view. Both export methods build the same payload: the selected paper ids joined with "@",
 * the cost, layout options from PaperFileFormat, the share target and a signature. Only
 * exportDocument acts on the reply, handing the papers, format and file to the view's share step.
 * memberCardCost runs only for a logged-in user with either experience membership.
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
import com.solreno.testpaper.ui.mine.contract.PaperHistoryContract;
import com.solreno.testpaper.ui.testpaper.bean.Paper;
import com.solreno.testpaper.ui.testpaper.bean.PaperFileFormat;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PaperHistoryPresenter extends BasePresenter<PaperHistoryContract.View> implements PaperHistoryContract.Presenter {
    Activity activity;
    FolderPaperListModel model;

    public PaperHistoryPresenter(Activity mActivity) {
        this.activity = mActivity;
        model = new FolderPaperListModel();
    }

    @Override
    public void exportDocument(List<Paper> folderPaperList, String cost, PaperFileFormat paperFileFormat, String shareTo, File file) {
        HashMap<String, String> map = new HashMap<>();
        long nowTime = System.currentTimeMillis();
        String phoneNumber = AppStateManager.getInstance().getLocalUser().getPhoneNumber();
        String userId = AppStateManager.getInstance().getLocalUser().getUserId();
        String selectedPaperids = getDeletePaperIds(folderPaperList);
        // Any format that is not PDF is sent as "word".
        String format = paperFileFormat.isPDF() ? "pdf" : "word";
        map.put("phoneNumber", phoneNumber);
        map.put("userId", userId);
        map.put("papers", selectedPaperids);
        map.put("cost", cost);
        // Numeric options become strings by concatenating with "", so columnCount 2 is sent as
        // "2".
        map.put("columnCount", paperFileFormat.getColumnCount() + "");
        map.put("format", format);
        map.put("type", paperFileFormat.getPaperTye() + "");
        map.put("optional", paperFileFormat.getOptional() + "");
        map.put("shareTo", shareTo);
        map.put("timeStamp", String.valueOf(nowTime));
        // The signature covers phone number, user id and time with a fixed key; papers, cost and
        // format are not part of it.
        map.put("signature", MD5Utils.getMd5(phoneNumber + userId + nowTime + "YOUR_SIGN_KEY"));
        model.exportDocument(new ApiCallBack<BaseEntity<String>>() {
            @Override
            public void onSucc(BaseEntity<String> entity) {
                // The first argument is true only when shareTo is exactly "0". The list, format
                // and file are passed through unchanged for the view to share.
                if (mView != null)
                    mView.shareDocument("0".equals(shareTo), folderPaperList, paperFileFormat, file);
            }

            @Override
            public void onFail() {
                // A network failure and a server rejection show the same fixed toast, and the view
                // receives no callback.
                ToastUtils.show(activity, "导出失败");
            }

            @Override
            public void onMessage(int code, String message) {
                ToastUtils.show(activity, "导出失败");
            }
        }, map);
    }

    @Override
    public void exportPurchaseDocument(List<Paper> folderPaperList, String cost, PaperFileFormat format, String shareTo, File file) {
        HashMap<String, String> map = new HashMap<>();
        long nowTime = System.currentTimeMillis();
        String phoneNumber = AppStateManager.getInstance().getLocalUser().getPhoneNumber();
        String userId = AppStateManager.getInstance().getLocalUser().getUserId();
        String selectedPaperids = getDeletePaperIds(folderPaperList);
        String formatString = format.isPDF() ? "pdf" : "word";
        map.put("phoneNumber", phoneNumber);
        map.put("userId", userId);
        map.put("papers", selectedPaperids);
        map.put("cost", cost);
        map.put("columnCount", format.getColumnCount() + "");
        map.put("format", formatString);
        map.put("type", format.getPaperTye() + "");
        map.put("optional", format.getOptional() + "");
        map.put("shareTo", shareTo);
        map.put("timeStamp", String.valueOf(nowTime));
        map.put("signature", MD5Utils.getMd5(phoneNumber + userId + nowTime + "YOUR_SIGN_KEY"));
        // The payload matches exportDocument but goes to model.exportPurchaseDocument. None of the
        // callbacks act on the reply, so neither the view nor the user is told the outcome.
        model.exportPurchaseDocument(new ApiCallBack<BaseEntity<String>>() {
            @Override
            public void onSucc(BaseEntity<String> entity) {

            }

            @Override
            public void onFail() {

            }

            @Override
            public void onMessage(int code, String message) {

            }
        }, map);
    }

    @Override
    public void memberCardCost(String cost) {
        // Nothing is sent and the view is not called unless the user is logged in and holds
        // experience VIP or experience video VIP status.
        if (AppStateManager.getInstance().isLoginStatus() &&
                (AppStateManager.getInstance().getLocalUser().isExperienceVip() ||
                        AppStateManager.getInstance().getLocalUser().isExperienceVideoVip())) {
            HashMap<String, String> map = new HashMap<>();
            String phoneNumber = AppStateManager.getInstance().getLocalUser().getPhoneNumber();
            map.put("phoneNumber", phoneNumber);
            map.put("cost", cost);
            long nowTime = System.currentTimeMillis();
            map.put("timeStamp", String.valueOf(nowTime));
            // Unlike the export signature, this one puts the cost between phone number and time.
            // Phone "555", cost "10" and time 1234 hash "555101234" followed by the key.
            map.put("signature", MD5Utils.getMd5(phoneNumber + cost + nowTime + "YOUR_SIGN_KEY"));
            model.memberCardCost(new ApiCallBack<BaseResultEntity<String>>() {

                @Override
                public void onSucc(BaseResultEntity<String> entity) {
                    // The view receives only a success flag; the reply's data is not read.
                    if (mView != null) mView.showMemberCardCost(true);
                }

                @Override
                public void onFail() {
                    if (mView != null) mView.showMemberCardCost(false);
                }

                @Override
                public void onMessage(int code, String message) {
                    if (mView != null) mView.showMemberCardCost(false);
                }
            }, map);
        }

    }

    /**
     * 把试卷id用@连接成一个字符串
     */
    private String getDeletePaperIds(List<Paper> delPapers) {
        StringBuilder paperIds = new StringBuilder();
        for (Paper paper : delPapers) {
            // A paper counts as last when its first index in the list equals the final position.
            // Ids 5, 8 and 12 give "5@8@12", a single paper gives "5", and an empty list gives an
            // empty string.
            if (delPapers.indexOf(paper) != delPapers.size() - 1) {
                paperIds.append(paper.getPaperId() + "");
                paperIds.append("@");
            } else {
                paperIds.append(paper.getPaperId() + "");
            }
        }
        return paperIds.toString();
    }
}
