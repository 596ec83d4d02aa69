/*
 * Handles the remote work behind the test paper screen: fetching the paper PDF, favourites and
 * folders, paper details, document export, member card cost and linked video or media content.
 * Each public method builds a string map of request parameters and passes it with an ApiCallBack
 * to the shared TestPaperShowModel. The callback then reports the outcome to the view through
 * mView, usually after a null check, since the view may be gone when the reply arrives. Most
 * requests carry a millisecond timestamp and an MD5 signature over a concatenation of some
 * parameters plus a fixed suffix; which fields are signed, and in what order, differs per
 * endpoint. loadPdf serves a local file when one exists; otherwise it downloads the PDF, saves it
 * and reports the download time.
 */
package com.solreno.testpaper.ui.testpaper.presenter;

import android.app.Activity;

import com.solreno.testpaper.App;
import com.solreno.testpaper.base.api.callback.ApiCallBack;
import com.solreno.testpaper.base.api.entity.BaseEntity;
import com.solreno.testpaper.base.api.entity.BaseResultEntity;
import com.solreno.testpaper.base.greenModel.FolderGreenModel;
import com.solreno.testpaper.base.mannger.AppStateManager;
import com.solreno.testpaper.base.mvp.BasePresenter;
import com.solreno.testpaper.base.utils.AppUtils;
import com.solreno.testpaper.base.utils.FileUtils;
import com.solreno.testpaper.base.utils.MD5Utils;
import com.solreno.testpaper.base.utils.PaperNameConvertUtils;
import com.solreno.testpaper.base.utils.ToastUtils;
import com.solreno.testpaper.ui.folder.bean.Folder;
import com.solreno.testpaper.ui.testpaper.bean.Paper;
import com.solreno.testpaper.ui.testpaper.bean.PaperDetail;
import com.solreno.testpaper.ui.testpaper.bean.PaperFileFormat;
import com.solreno.testpaper.ui.testpaper.contract.TestPaperShowContract;
import com.solreno.testpaper.ui.testpaper.model.TestPaperShowModel;
import com.solreno.testpaper.ui.video.bean.MediaContent;
import com.solreno.testpaper.ui.video.bean.VideoContent;

import java.io.File;
import java.io.IOException;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

/**
 * Implements the contract's presenter side; mView is inherited from BasePresenter and is the only
 * channel back to the screen, so every callback that touches it either checks it for null or risks
 * running after detach.
 */
public class TestPaperShowPresenter extends BasePresenter<TestPaperShowContract.View> implements TestPaperShowContract.Presenter {

    /**
     * One model instance serves every request this presenter makes.
     */
    private TestPaperShowModel testPaperShowModel = new TestPaperShowModel();
    /**
     * Supplies the context for most toasts and for the connectivity check and folder cache in
     * getFolderList; getVideoContent and getMediaContent take an Activity parameter that shadows
     * this field.
     */
    private Activity activity;
    public TestPaperShowPresenter(Activity activity) {
        this.activity = activity;
    }

    /**
     * Looks for a local copy first and otherwise downloads; for example, source 2 saves under
     * pdfCompose/ plus the MD5 of testPaperId, while null or any other source saves under pdf/
     * plus the same hash.
     */
    @Override
    public void loadPdf(String testPaperId, Paper paper) {
        String paperId = String.valueOf(paper.getPaperId());
        String realName;
        if(paper.getSource() != null && paper.getSource()==2){
            realName = "pdfCompose/" + MD5Utils.getMd5(testPaperId);
        }else {
            realName = "pdf/" + MD5Utils.getMd5(testPaperId);
        }
        // The local lookup name is built from the pdf/ form whatever the source, then mapped
        // through readName2FakeName and stored as <home>/kbstb/<fakeName>.kbstb.
        String fakeName = PaperNameConvertUtils.readName2FakeName("pdf/" + MD5Utils.getMd5(testPaperId));
        File file = new File(FileUtils.getHomePath() + "/kbstb/" + fakeName + ".kbstb");
        if(file.exists()) {
            // A local hit answers immediately, with no network call and no download-time report,
            // and without the mView null check the async branches use.
            mView.loadPdfSuccess(file);
        }else{
            testPaperShowModel.loadPdf(new ApiCallBack<ResponseBody>() {
                @Override
                public void onSucc(ResponseBody responseBody) {
                    // The download-time report is sent before the body is written, so it goes out
                    // even when saving then throws.
                    updateDownloadPaperTime(paper);
                    try {
                        // The file is written under realName, and the returned File is what the
                        // view receives.
                        File file = FileUtils.savePaperFile(responseBody, realName);
                        if(mView != null)
                            mView.loadPdfSuccess(file);
                    } catch (IOException e) {
                        // A save failure shows "load failed, file not found" and tells the view so
                        // it can leave its loading state.
                        ToastUtils.show(App.context,"加载失败，找不到对应文件");
                        if(mView != null)
                            mView.loadPdfFail();
                    }
                }

                @Override
                public void onFail() {
                    // Transport failure shows a network hint; a server-side message instead
                    // reaches the user verbatim through onMessage below.
                    ToastUtils.show(App.context,"加载失败，请检查网络");
                    if(mView != null)
                        mView.loadPdfFail();
                }

                @Override
                public void onMessage(int code, String message) {
                    ToastUtils.showToastCustomize(App.context,message);
                    if(mView != null)
                        mView.loadPdfFail();
                }
            },realName+".pdf");
        }
    }

    /**
     * Adds the paper to the folders in folderIds with folderType "1"; addFolder uses the same
     * endpoint with folderType "0".
     */
    @Override
    public void collectPaper(Paper paper, String folderIds) {
        final String paperIds = String.valueOf(paper.getPaperId());
        final HashMap<String, String> maps = new HashMap<>();
        long dateTime = System.currentTimeMillis();
        String phoneNumber = AppStateManager.getInstance().getLocalUser().getPhoneNumber();
        String userId = AppStateManager.getInstance().getLocalUser().getUserId();
        maps.put("phoneNumber", phoneNumber);
        maps.put("userId", userId);
        maps.put("paperId", paperIds);
        maps.put("source", String.valueOf(paper.getSource()));
        maps.put("folderId", folderIds);
        maps.put("folderType", "1");
        maps.put("timeStamp", String.valueOf(dateTime));
        // Signs phone number, paper id, folder ids and timestamp in that order; userId, source and
        // folderType are sent but not signed.
        maps.put("signature", MD5Utils.getMd5(phoneNumber + paperIds + folderIds + dateTime + "SIGN_SALT_PLACEHOLDER"));
        testPaperShowModel.collectPaper(new ApiCallBack<BaseEntity<String>>() {
            @Override
            public void onSucc(BaseEntity<String> baseEntity) {
                ToastUtils.show(activity, "收藏试卷成功");
                if(mView != null)
                    mView.collectPaperSuccess(true);
            }

            // On failure only a toast appears; the view is not called, so its favourite state
            // stays as it was.
            @Override
            public void onFail() {
                ToastUtils.show(activity, "收藏试卷失败");
            }

            @Override
            public void onMessage(int i, String s) {
                ToastUtils.show(activity, s);
            }
        }, maps);
    }

    /**
     * Takes ids and sources already joined into single strings, sent under the plural keys
     * paperIds and sourceStrings, so several papers can be removed in one call.
     */
    @Override
    public void unCollectPaper(String paperIds, String sourceStrings, String folderIds) {
        final HashMap<String, String> maps = new HashMap<>();
        long dateTime = System.currentTimeMillis();
        String phoneNumber = AppStateManager.getInstance().getLocalUser().getPhoneNumber();
        String userId = AppStateManager.getInstance().getLocalUser().getUserId();
        maps.put("phoneNumber", phoneNumber);
        maps.put("userId", userId);
        maps.put("paperIds", paperIds);
        maps.put("sourceStrings", sourceStrings);
        maps.put("folderId", folderIds);
        maps.put("folderType", "1");
        maps.put("timeStamp", String.valueOf(dateTime));
        // Same signing order as collectPaper, with the joined id string in place of a single paper
        // id.
        maps.put("signature", MD5Utils.getMd5(phoneNumber + paperIds + folderIds + dateTime + "SIGN_SALT_PLACEHOLDER"));
        testPaperShowModel.UnCollectPaper(new ApiCallBack<BaseEntity<String>>() {
            @Override
            public void onSucc(BaseEntity<String> baseEntity) {
                ToastUtils.show(activity, "取消收藏试卷成功");
                if(mView != null)
                    mView.collectPaperSuccess(false);
            }

            @Override
            public void onFail() {
                ToastUtils.show(activity, "取消收藏试卷失败");
            }

            // Unlike collectPaper, a server message is not shown; the fixed "unfavourite failed"
            // text is used instead.
            @Override
            public void onMessage(int i, String s) {
                ToastUtils.show(activity, "取消收藏试卷失败");
            }
        }, maps);
    }

    /**
     * Files the paper into one user folder; folderName is only used for the success callback and
     * the failure toast.
     */
    @Override
    public void addFolder(Paper paper, String folderId, final String folderName) {
        final String paperIds = String.valueOf(paper.getPaperId());
        final HashMap<String, String> maps = new HashMap<>();
        long dateTime = System.currentTimeMillis();
        String phoneNumber = AppStateManager.getInstance().getLocalUser().getPhoneNumber();
        String userId = AppStateManager.getInstance().getLocalUser().getUserId();
        maps.put("phoneNumber", phoneNumber);
        maps.put("userId", userId);
        maps.put("paperId", paperIds);
        maps.put("source", String.valueOf(paper.getSource()));
        maps.put("folderId", folderId);
        maps.put("folderType", "0");
        maps.put("timeStamp", String.valueOf(dateTime));
        maps.put("signature", MD5Utils.getMd5(phoneNumber + paperIds + folderId + dateTime + "SIGN_SALT_PLACEHOLDER"));
        // Reuses the collect endpoint, with folderType "0" in the map as the only field that
        // differs from a favourite.
        testPaperShowModel.collectPaper(new ApiCallBack<BaseEntity<String>>() {
            @Override
            public void onSucc(BaseEntity<String> baseEntity) {
                if(mView != null){
                    mView.addFolderSuccess(folderName);
                }
            }

            @Override
            public void onFail() {
                ToastUtils.show(activity, "添加到" + folderName + "文件夹失败");
            }

            @Override
            public void onMessage(int code, String msg) {
                ToastUtils.show(activity, msg);
            }
        }, maps);
    }

    /**
     * Works without login: when logged out, the fixed literal in phoneNumber and userId is sent
     * instead of a real identity.
     */
    @Override
    public void loadPaperDetails(Paper paper) {
        final HashMap<String, String> maps = new HashMap<>();
        final String paperIds = String.valueOf(paper.getPaperId());
        long dateTime = System.currentTimeMillis();
        String phoneNumber = "kbbk951STB";
        String userId = "kbbk951STB";
        if(AppStateManager.getInstance().isLoginStatus()) {
            userId = AppStateManager.getInstance().getLocalUser().getUserId();
            phoneNumber = AppStateManager.getInstance().getLocalUser().getPhoneNumber();
        }
        maps.put("phoneNumber", phoneNumber);
        maps.put("userId", userId);
        maps.put("paperId", paperIds);
        maps.put("source", String.valueOf(paper.getSource()));
        maps.put("timeStamp", String.valueOf(dateTime));
        // The signature covers phone number, paper id and timestamp only; userId and source are
        // not signed.
        maps.put("signature", MD5Utils.getMd5(phoneNumber + paperIds + dateTime + "SIGN_SALT_PLACEHOLDER"));
        testPaperShowModel.loadPaperDetail(new ApiCallBack<BaseEntity<PaperDetail>>() {
            @Override
            public void onSucc(BaseEntity<PaperDetail> baseEntity) {
                if (mView != null)
                    mView.loadPaperDetailSuccess(baseEntity.getData());
            }

            @Override
            public void onFail() {

            }

            @Override
            public void onMessage(int i, String s) {

            }
        }, maps);
    }

    /**
     * 文档导出
     */
    @Override
    public void exportDocument(String papers, String cost, PaperFileFormat paperFileFormat, final String shareTo, final File file) {
        // Sends the export options of paperFileFormat as strings, with format reduced to "pdf"
        // when isPDF() is true and "word" for anything else.
        final HashMap<String, String> maps = new HashMap<>();
        long dateTime = System.currentTimeMillis();
        String phoneNumber = AppStateManager.getInstance().getLocalUser().getPhoneNumber();
        String userId = AppStateManager.getInstance().getLocalUser().getUserId();
        String format= (paperFileFormat.isPDF())?"pdf":"word";
        maps.put("phoneNumber", phoneNumber);
        maps.put("userId", userId);
        maps.put("papers",papers);
        maps.put("cost",cost);
        maps.put("columnCount",""+paperFileFormat.getColumnCount());
        maps.put("format",format);
        maps.put("type",""+paperFileFormat.getPaperTye());
        maps.put("optional",""+paperFileFormat.getOptional());
        maps.put("shareTo",shareTo);
        maps.put("timeStamp", String.valueOf(dateTime));
        // Only phone number, user id and timestamp are signed, so papers, cost and format options
        // are not covered by the signature.
        maps.put("signature", MD5Utils.getMd5(phoneNumber + userId+dateTime + "SIGN_SALT_PLACEHOLDER"));
        testPaperShowModel.exportDocument(new ApiCallBack<BaseEntity<String>>() {
            @Override
            public void onSucc(BaseEntity<String> baseEntity) {
                if(mView != null) {
                    // The share flag is true only when shareTo is exactly "0"; for example "1" or
                    // null gives false. The file passed in is handed back unchanged.
                    mView.shareDocument("0".equals(shareTo), paperFileFormat, file);
                }
            }

            @Override
            public void onFail() {
                ToastUtils.show(activity, "导出失败");
            }

            @Override
            public void onMessage(int code, String msg) {
                ToastUtils.show(activity, "导出失败");
            }
        }, maps);
    }

    /**
     * Builds the same parameter set and signature as exportDocument but posts to the purchase
     * export endpoint; its reply is not passed to the view.
     */
    @Override
    public void exportPurchaseDocument(String papers, String cost, PaperFileFormat paperFileFormat, final String shareTo, final File file) {
        final HashMap<String, String> maps = new HashMap<>();
        long dateTime = System.currentTimeMillis();
        String phoneNumber = AppStateManager.getInstance().getLocalUser().getPhoneNumber();
        String userId = AppStateManager.getInstance().getLocalUser().getUserId();
        String format= (paperFileFormat.isPDF())?"pdf":"word";
        maps.put("phoneNumber", phoneNumber);
        maps.put("userId", userId);
        maps.put("papers",papers);
        maps.put("cost",cost);
        maps.put("columnCount",""+paperFileFormat.getColumnCount());
        maps.put("format",format);
        maps.put("type",""+paperFileFormat.getPaperTye());
        maps.put("optional",""+paperFileFormat.getOptional());
        maps.put("shareTo",shareTo);
        maps.put("timeStamp", String.valueOf(dateTime));
        maps.put("signature", MD5Utils.getMd5(phoneNumber + userId+dateTime + "SIGN_SALT_PLACEHOLDER"));
        testPaperShowModel.exportPurchaseDocument(new ApiCallBack<BaseEntity<String>>() {
            @Override
            public void onSucc(BaseEntity<String> baseEntity) {

            }

            @Override
            public void onFail() {

            }

            @Override
            public void onMessage(int code, String msg) {

            }
        }, maps);
    }

    /**
     * Reports a completed download; called only from the network branch of loadPdf, never on a
     * local hit.
     */
    private void updateDownloadPaperTime(Paper paper){
        final HashMap<String, String> maps = new HashMap<>();
        final String paperIds = String.valueOf(paper.getPaperId());
        long dateTime = System.currentTimeMillis();
        String phoneNumber = "kbbk951STB";
        String userId = "kbbk951STB";
        if(AppStateManager.getInstance().isLoginStatus()) {
            userId = AppStateManager.getInstance().getLocalUser().getUserId();
            phoneNumber = AppStateManager.getInstance().getLocalUser().getPhoneNumber();
        }
        maps.put("phoneNumber", phoneNumber);
        maps.put("userId", userId);
        maps.put("paperId", paperIds);
        maps.put("timeStamp", String.valueOf(dateTime));
        // Signs phone number, user id, paper id and timestamp; versionId is added after signing
        // and is not part of the signature.
        maps.put("signature", MD5Utils.getMd5(phoneNumber + userId +paperIds + dateTime + "SIGN_SALT_PLACEHOLDER"));
        maps.put("source", String.valueOf(paper.getSource()));
        maps.put("versionId",String.valueOf(paper.getVersionId()));
        testPaperShowModel.updateLoadPaperTime(new ApiCallBack<BaseEntity<String>>() {
            @Override
            public void onSucc(BaseEntity<String> baseEntity) {

            }

            @Override
            public void onFail() {

            }

            @Override
            public void onMessage(int i, String s) {

            }
        }, maps);
    }



    /**
     * Offline, the folders come from the local store and the view is told at once; online, the
     * list is fetched, the favourites folder id is recorded, and the local store is refreshed.
     */
    @Override
    public void getFolderList(final boolean isCollect) {
        if (!AppUtils.isNetok(activity)) {
            // On the offline path no request is made, so the stored favourites folder id keeps its
            // last value.
            FolderGreenModel.getFolder(activity);
            if (mView != null)
                mView.collectPaper(isCollect);
            return;
        }
        final HashMap<String, String> maps = new HashMap<>();
        long dateTime = System.currentTimeMillis();
        String phoneNumber = "kbbk951STB";
        String userId = "kbbk951STB";
        if (AppStateManager.getInstance().isLoginStatus()) {
            phoneNumber = AppStateManager.getInstance().getLocalUser().getPhoneNumber();
            userId = AppStateManager.getInstance().getLocalUser().getUserId();
        }
        maps.put("phoneNumber", phoneNumber);
        maps.put("userId", userId);
        maps.put("timeStamp", String.valueOf(dateTime));
        maps.put("signature", MD5Utils.getMd5(phoneNumber + userId + dateTime + "SIGN_SALT_PLACEHOLDER"));
        testPaperShowModel.getFolderList(new ApiCallBack<BaseEntity<List<Folder>>>() {
            @Override
            public void onSucc(BaseEntity<List<Folder>> baseEntity) {
                if (mView != null) {
                    // Runs only while the view is attached; after detach neither the folder id nor
                    // the local cache is updated.
                    for (Folder folder : baseEntity.getData()) {
                        // the built-in, non-editable favourites folder
                        if ("收藏试卷".equals(folder.getName()) && !folder.isEditable()) {
                            // If several folders match, the last one in the list wins.
                            AppStateManager.getInstance().setLocalCollectPaperId(folder.getId());
                        }
                    }
                    // The folder id is stored before this call so the view can read it when it
                    // handles the favourite action.
                    mView.collectPaper(isCollect);
                    // Writes the freshly fetched list to local storage, which feeds the offline
                    // path above on a later call.
                    FolderGreenModel.updatePaperHistory(activity, baseEntity.getData());
                }
            }

            @Override
            public void onFail() {

            }

            @Override
            public void onMessage(int code, String msg) {

            }
        }, maps);
    }

    /**
     * Does nothing unless the user is logged in and holds either experience membership; in that
     * case the view is never called.
     */
    @Override
    public void memberCardCost(String memberCardId) {
        if (AppStateManager.getInstance().isLoginStatus() && (AppStateManager.getInstance().getLocalUser().isExperienceVip() || AppStateManager.getInstance().getLocalUser().isExperienceVideoVip())) {
            final HashMap<String, String> map = new HashMap<>();
            String phoneNumber = AppStateManager.getInstance().getLocalUser().getPhoneNumber();
            map.put("phoneNumber", phoneNumber);
            // The memberCardId argument is sent under the key "cost" and signed as phone number,
            // id, then timestamp.
            map.put("cost", memberCardId);
            long currentTime = System.currentTimeMillis();
            map.put("timeStamp", String.valueOf(currentTime));
            map.put("signature", MD5Utils.getMd5(phoneNumber + memberCardId + currentTime + "SIGN_SALT_PLACEHOLDER"));
            testPaperShowModel.memberCardCost(new ApiCallBack<BaseResultEntity<String>>() {
                @Override
                public void onSucc(BaseResultEntity<String> baseResultEntity) {
                    // Any success shows true; transport failure or a server message shows false.
                    if (mView != null)
                        mView.showMemberCardCost(true);
                }

                @Override
                public void onFail() {
                    if (mView != null)
                        mView.showMemberCardCost(false);
                }

                @Override
                public void onMessage(int code, String message) {
                    if (mView != null)
                        mView.showMemberCardCost(false);
                }
            }, map);
        }
    }

    /**
     * Sends no user identity; the signature puts the fixed prefix first, then timestamp, then
     * itemId, unlike the suffix order used by the other requests.
     */
    @Override
    public void getVideoContent(Activity activity, String itemId) {
        HashMap<String, String> params = new HashMap<>();
        // new Date().getTime() gives the same epoch milliseconds as System.currentTimeMillis()
        // used elsewhere.
        long timeStamp = new Date().getTime();
        String signature = MD5Utils.getMd5("CONTENT_SALT_PLACEHOLDER" + timeStamp + itemId);
        params.put("contentIds", itemId);
        params.put("timeStamp", timeStamp + "");
        params.put("signature", signature);
        testPaperShowModel.getVideoContent(new ApiCallBack<BaseEntity<List<VideoContent>>>() {
            @Override
            public void onSucc(BaseEntity<List<VideoContent>> basentity) {
                if (mView != null) {
                    // A null or empty list is reported the same as a failure, so the view gets
                    // true only with at least one item.
                    if (basentity.getData() == null || basentity.getData().isEmpty()) {
                        mView.showVideoContent(false, null);
                    } else {
                        mView.showVideoContent(true, basentity.getData());
                    }
                }
            }

            @Override
            public void onFail() {
                if (mView != null)
                    mView.showVideoContent(false, null);
            }

            @Override
            public void onMessage(int code, String message) {
                if (mView != null)
                    mView.showVideoContent(false, null);
            }
        }, params);
    }

    /**
     * Mirrors getVideoContent with the same parameters and signature, but targets the media
     * content endpoint and type.
     */
    @Override
    public void getMediaContent(Activity activity, String itemId) {
        HashMap<String, String> params = new HashMap<>();
        long timeStamp = new Date().getTime();
        String signature = MD5Utils.getMd5("CONTENT_SALT_PLACEHOLDER" + timeStamp + itemId);
        params.put("contentIds", itemId);
        params.put("timeStamp", timeStamp + "");
        params.put("signature", signature);
        testPaperShowModel.getMediaContent(new ApiCallBack<BaseEntity<List<MediaContent>>>() {
            @Override
            public void onSucc(BaseEntity<List<MediaContent>> basentity) {
                if (mView != null) {
                    // As for video, an empty or null list is treated as no content.
                    if (basentity.getData() == null || basentity.getData().isEmpty()) {
                        mView.showMediaContent(false, null);
                    } else {
                        mView.showMediaContent(true, basentity.getData());
                    }
                }
            }

            @Override
            public void onFail() {
                if (mView != null)
                    mView.showMediaContent(false, null);
            }

            @Override
            public void onMessage(int code, String message) {
                if (mView != null)
                    mView.showMediaContent(false, null);
            }
        }, params);
    }
}
