/*
 * Presenter for the whole-paper screen that turns view requests into signed form requests through
 * one TestPaperShowModel and sends the results back to mView, the view held by BasePresenter. Each
 * request method reads the phone number and user id from AppStateManager, adds a millisecond
 * timestamp, and signs with an MD5 of some of those values concatenated with a fixed secret.
 * Callbacks either call a view method or show a toast. Opening a PDF first looks for a cached file
 * and only downloads when none exists; a successful download then also triggers a separate
 * download-time update request. Fetching the folder list stores the id of the built-in collection
 * folder in AppStateManager before it tells the view.
 */
package com.solreno.testpaper.ui.testpaper.presenter;

import android.app.Activity;

import com.solreno.testpaper.App;
import com.solreno.testpaper.base.api.callback.ApiCallBack;
import com.solreno.testpaper.base.api.entity.BaseEntity;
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
import com.solreno.testpaper.ui.testpaper.bean.WholePaper;
import com.solreno.testpaper.ui.testpaper.contract.WholePaperShowContract;
import com.solreno.testpaper.ui.testpaper.model.TestPaperShowModel;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

/**
 * The activity passed in is the context for toasts, the network check and the local folder store;
 * the view itself comes from BasePresenter.
 */
public class WholePaperShowPresenter extends BasePresenter<WholePaperShowContract.View> implements WholePaperShowContract.Presenter{
    /**
     * A single model instance serves every request this presenter sends.
     */
    private TestPaperShowModel testPaperShowModel =new TestPaperShowModel();
    private Activity activity;
    public WholePaperShowPresenter(Activity activity){
        this.activity=activity;
    }
    @Override
    public void loadPdf(final String name,final Paper paper){
        final String paperId=String.valueOf(paper.getPaperId());
        final String realName;
        // The source picks the remote folder. For source 2 and a name whose MD5 is m, realName is
        // "pdfCompose/m" and the request path is "pdfCompose/m.pdf". A null source or any other
        // value gives "pdf/m".
        if (paper.getSource()!=null && paper.getSource()==2){
            realName="pdfCompose/"+ MD5Utils.getMd5(name);
        }else {
            realName="pdf/"+MD5Utils.getMd5(name);
        }
        // a locally cached copy is stored under a converted file name
        String fakeName= PaperNameConvertUtils.readName2FakeName("pdf/"+MD5Utils.getMd5(name));
        // The cache path is <home>/kbstb/<fakeName>.kbstb, where fakeName comes from the "pdf/"
        // form of the hashed name whatever the source.
        File needLocalFile=new File(FileUtils.getHomePath()+"/kbstb/"+fakeName+".kbstb");
        // A cache hit calls the view at once, with no request and no download-time update. This
        // branch does not check mView for null, unlike the callbacks below.
        if(needLocalFile.exists()){
            mView.loadPdfSuccess(needLocalFile);
        }else{
            // The relative path realName + ".pdf" tells the model which file to fetch. The
            // callback runs later, after the view may have detached, so each branch checks mView.
            testPaperShowModel.loadPdf(new ApiCallBack<ResponseBody>() {
                @Override
                public void onSucc(ResponseBody respose) {
                    // The download time is reported before saving, so it is sent even when writing
                    // the file then fails.
                    updateDownloadPaperTime(paper);
                    try {
                        // The response body is written under realName. An IOException shows a
                        // toast on the app context and routes to loadPdfFail instead of
                        // loadPdfSuccess.
                        File file= FileUtils.savePaperFile(respose,realName);
                        if(mView!=null)
                            mView.loadPdfSuccess(file);
                    } catch (IOException e) {
                        ToastUtils.show(App.context,"加载失败，找不到对应文件");
                        if(mView!=null)
                            mView.loadPdfFail();
                    }
                }
                @Override
                public void onFail() {
                    // A transport failure and a server message both end in loadPdfFail. Only the
                    // toast differs: fixed text here, the server's errMsg below.
                    ToastUtils.show(App.context,"加载失败，请检查网络");
                    if(mView!=null)
                        mView.loadPdfFail();
                }

                @Override
                public void onMessage(int code, String errMsg) {
                    ToastUtils.showToastCustomize(App.context,errMsg);
                    if(mView!=null)
                        mView.loadPdfFail();
                }
            },realName+".pdf");
        }
    }

    @Override
    public void collectPaper(final Paper paper,final String folderId) {
        String paperId=String.valueOf(paper.getPaperId());
        HashMap<String, String> parmas = new HashMap<>();
        long timestamp = System.currentTimeMillis();
        String phoneNumber = AppStateManager.getInstance().getLocalUser().getPhoneNumber();
        String userId = AppStateManager.getInstance().getLocalUser().getUserId();
        String secret = "YOUR_SIGNATURE_SECRET";
        parmas.put("phoneNumber", phoneNumber);
        parmas.put("userId", userId);
        parmas.put("source", String.valueOf(paper.getSource()));
        parmas.put("paperId", paperId);
        parmas.put("folderId", folderId);
        parmas.put("folderType","1");
        parmas.put("timeStamp", String.valueOf(timestamp));
        // Values are joined with no separator. With phone "138", paperId "42", folderId "7" and
        // timestamp 1000, the MD5 input is "138" + "42" + "7" + "1000" followed by the secret.
        parmas.put("signature", MD5Utils.getMd5(phoneNumber + paperId + folderId + timestamp + secret));

        testPaperShowModel.collectPaper(new ApiCallBack<BaseEntity<String>>() {
            @Override
            public void onSucc(BaseEntity<String>baseEntity) {
                ToastUtils.show(activity,"收藏试卷成功");
                // true tells the view that the paper is now collected; the uncollect path reports
                // false through the same method.
                if(mView!=null)
                    mView.collectPaperSuccess(true);
            }

            // On failure only a toast is shown; the view's collected state is not touched.
            @Override
            public void onFail() {
                ToastUtils.show(activity,"收藏试卷失败");
            }

            @Override
            public void onMessage(int code, String errMsg) {
                ToastUtils.show(activity,errMsg);
            }
        }, parmas);
    }

    @Override
    public void unCollectPaper(String paperId,String sources,String folderId) {
        HashMap<String, String> parmas = new HashMap<>();
        long timestamp = System.currentTimeMillis();
        String phoneNumber = AppStateManager.getInstance().getLocalUser().getPhoneNumber();
        String userId = AppStateManager.getInstance().getLocalUser().getUserId();
        String secret = "YOUR_SIGNATURE_SECRET";
        parmas.put("phoneNumber", phoneNumber);
        parmas.put("userId", userId);
        parmas.put("paperIds", paperId);
        parmas.put("sourceStrings", sources);
        parmas.put("folderId", folderId);
        parmas.put("folderType","1");
        parmas.put("timeStamp", String.valueOf(timestamp));
        parmas.put("signature", MD5Utils.getMd5(phoneNumber + paperId + folderId + timestamp + secret));

        testPaperShowModel.UnCollectPaper(new ApiCallBack<BaseEntity<String>>() {
            @Override
            public void onSucc(BaseEntity<String> baseEntity) {
                ToastUtils.show(activity,"取消收藏试卷成功");
                if(mView!=null)
                    mView.collectPaperSuccess(false);
            }

            @Override
            public void onFail() {
                ToastUtils.show(activity,"取消收藏试卷失败");
            }

            @Override
            public void onMessage(int code, String errMsg) {
                // A server message here shows the fixed failure toast, not errMsg.
                ToastUtils.show(activity,"取消收藏试卷失败");
            }
        }, parmas);
    }

    @Override
    public void addFolder(Paper paper,final String folderId,final String folderName) {
        String paperId=String.valueOf(paper.getPaperId());
        HashMap<String, String> parmas = new HashMap<>();
        long timestamp = System.currentTimeMillis();
        String phoneNumber = AppStateManager.getInstance().getLocalUser().getPhoneNumber();
        String userId = AppStateManager.getInstance().getLocalUser().getUserId();
        String secret = "YOUR_SIGNATURE_SECRET";
        parmas.put("phoneNumber", phoneNumber);
        parmas.put("userId", userId);
        parmas.put("paperId", paperId);
        parmas.put("source", String.valueOf(paper.getSource()));
        parmas.put("folderId", folderId);
        parmas.put("folderType","0");
        parmas.put("timeStamp", String.valueOf(timestamp));
        parmas.put("signature", MD5Utils.getMd5(phoneNumber + paperId + folderId + timestamp + secret));

        testPaperShowModel.collectPaper(new ApiCallBack<BaseEntity<String>>() {
            @Override
            public void onSucc(BaseEntity<String>baseEntity) {

                if(mView!=null)
                    mView.addFolderSuccess(folderName);
            }

            @Override
            public void onFail() {
                // The failure toast names the target folder, which is why folderName is final.
                ToastUtils.show(activity,"添加到"+folderName+"文件夹失败");
            }

            @Override
            public void onMessage(int code, String errMsg) {
                ToastUtils.show(activity,errMsg);
            }
        }, parmas);
    }

    @Override
    public void loadPaperDetails(Paper paper) {
        HashMap<String, String> parmas = new HashMap<>();
        String paperId = String.valueOf(paper.getPaperId());
        long timestamp = System.currentTimeMillis();
        String phoneNumber;
        String userId ;
        String secret = "YOUR_SIGNATURE_SECRET";
        // Without a login, userId and phoneNumber both take the same fixed literal, and that
        // literal is what gets signed.
        if (AppStateManager.getInstance().isLoginStatus()) {
            userId = AppStateManager.getInstance().getLocalUser().getUserId();
            phoneNumber = AppStateManager.getInstance().getLocalUser().getPhoneNumber();
        }else{
            userId = "kbbk951STB";
            phoneNumber = "kbbk951STB";
        }

        parmas.put("phoneNumber",phoneNumber);
        parmas.put("userId",userId);
        parmas.put("paperId",paperId);
        parmas.put("source",String.valueOf(paper.getSource()));
        parmas.put("timeStamp",String.valueOf(timestamp));
        parmas.put("signature",MD5Utils.getMd5(phoneNumber + paperId + timestamp + secret));

        testPaperShowModel.loadPaperDetail(new ApiCallBack<BaseEntity<PaperDetail>>() {
            @Override
            public void onSucc(BaseEntity<PaperDetail> baseEntity) {
                if(mView!=null)
                    mView.loadPaperDetailSuccess(baseEntity.getData());
            }

            @Override
            public void onFail() {
                if(mView!=null)
                    mView.loadPdfFail();
            }

            @Override
            public void onMessage(int code, String errMsg) {
                if(mView!=null)
                    mView.loadPdfFail();
            }
        }, parmas);
    }

    @Override
    public void exportDocument(String paperId, String cost, final PaperFileFormat paperFileFormat, final String shareTo, final File file) {
        HashMap<String, String> parmas = new HashMap<>();
        long timeStamp = System.currentTimeMillis();
        String phoneNumber = AppStateManager.getInstance().getLocalUser().getPhoneNumber();
        String userId = AppStateManager.getInstance().getLocalUser().getUserId();
        String secret = "YOUR_SIGNATURE_SECRET";
        // isPDF() true sends "pdf"; any other format is sent as "word".
        String format = paperFileFormat.isPDF() ? "pdf":"word";


        parmas.put("phoneNumber", phoneNumber);
        parmas.put("userId", userId);
        parmas.put("papers", paperId);
        parmas.put("cost", cost);
        // Appending "" turns each format value into its string form for the form map.
        parmas.put("columnCount",paperFileFormat.getColumnCount()+"");
        parmas.put("format",format);
        parmas.put("type",paperFileFormat.getPaperTye()+"");
        parmas.put("optional",paperFileFormat.getOptional()+"");
        parmas.put("shareTo",shareTo);
        parmas.put("timeStamp",String.valueOf(timeStamp));
        parmas.put("signature",MD5Utils.getMd5(phoneNumber + userId + timeStamp + secret));

        testPaperShowModel.exportDocument(new ApiCallBack<BaseEntity<String>>() {
            @Override
            public void onSucc(BaseEntity<String> paper) {
                if(mView!=null)
                    mView.shareDocument("0".equals(shareTo),paperFileFormat,file);
            }

            @Override
            public void onFail() {
                ToastUtils.show(activity,"导出失败，请检查网络");
            }

            @Override
            public void onMessage(int code, String errMsg) {
                ToastUtils.show(activity,errMsg);
            }
        },parmas);

    }


    @Override
    public void exportPurchaseDocument(String paperId, String cost, PaperFileFormat paperFileFormat, String shareTo,File file) {

        HashMap<String, String> parmas = new HashMap<>();
        long timeStamp = System.currentTimeMillis();
        String phoneNumber = AppStateManager.getInstance().getLocalUser().getPhoneNumber();
        String userId = AppStateManager.getInstance().getLocalUser().getUserId();
        String secret = "YOUR_SIGNATURE_SECRET";
        String format = paperFileFormat.isPDF() ? "pdf":"word";


        parmas.put("phoneNumber", phoneNumber);
        parmas.put("userId", userId);
        parmas.put("papers", paperId);
        parmas.put("cost", cost);
        parmas.put("columnCount",paperFileFormat.getColumnCount()+"");
        parmas.put("format",format);
        parmas.put("type",paperFileFormat.getPaperTye()+"");
        parmas.put("optional",paperFileFormat.getOptional()+"");
        parmas.put("shareTo",shareTo);
        parmas.put("timeStamp",String.valueOf(timeStamp));
        parmas.put("signature",MD5Utils.getMd5(phoneNumber + userId + timeStamp + secret));

        testPaperShowModel.exportPurchaseDocument(new ApiCallBack<BaseEntity<String>>() {
            @Override
            public void onSucc(BaseEntity<String> paper) {

            }

            @Override
            public void onFail() {

            }

            @Override
            public void onMessage(int code, String errMsg) {

            }
        } ,parmas);
    }

    @Override
    public void memberCardCost(String paperId) {
    }

    /**
     * Records that a paper was downloaded; its result is ignored. It is called only after a
     * successful PDF response.
     */
    private void updateDownloadPaperTime(Paper paper){
        String paperId=String.valueOf(paper.getPaperId());
        HashMap<String, String> parmas = new HashMap<>();
        long timestamp = System.currentTimeMillis();
        String phoneNumber ;
        String userId ;
        String secret = "YOUR_SIGNATURE_SECRET";
        if (AppStateManager.getInstance().isLoginStatus()) {
            userId = AppStateManager.getInstance().getLocalUser().getUserId();
            phoneNumber = AppStateManager.getInstance().getLocalUser().getPhoneNumber();
        }else{
            userId = "kbbk951STB";
            phoneNumber = "kbbk951STB";
        }

        parmas.put("phoneNumber",phoneNumber);
        parmas.put("userId",userId);
        parmas.put("paperId",paperId);
        parmas.put("timeStamp",String.valueOf(timestamp));
        // The MD5 input is phone + userId + paperId + timestamp + secret. source and versionId are
        // added after it and are not part of the signature.
        parmas.put("signature",MD5Utils.getMd5(phoneNumber + userId +  paperId + timestamp + secret));
        parmas.put("source",String.valueOf(paper.getSource()));
        parmas.put("versionId",String.valueOf(paper.getVersionId()));

        testPaperShowModel.updateLoadPaperTime(new ApiCallBack<BaseEntity<String>>() {
            @Override
            public void onSucc(BaseEntity<String> respose) {
            }


            @Override
            public void onFail() {
            }

            @Override
            public void onMessage(int code, String errMsg) {
            }
        }, parmas);
    }

    @Override
    public void loadWholePaper(final String paperId,int source) {
        HashMap<String, String> parmas = new HashMap<>();
        long timestamp = System.currentTimeMillis();
        String phoneNumber ;
        String userId ;
        String secret = "YOUR_SIGNATURE_SECRET";
        if (AppStateManager.getInstance().isLoginStatus()) {
            userId = AppStateManager.getInstance().getLocalUser().getUserId();
            phoneNumber = AppStateManager.getInstance().getLocalUser().getPhoneNumber();
        }else{
            userId = "kbbk951STB";
            phoneNumber = "kbbk951STB";
        }

        parmas.put("phoneNumber",phoneNumber);
        parmas.put("userId",userId);
        parmas.put("paperId",paperId);
        parmas.put("source",String.valueOf(source));
        parmas.put("timeStamp",String.valueOf(timestamp));
        parmas.put("signature",MD5Utils.getMd5(phoneNumber + userId +  paperId + timestamp + secret));
        testPaperShowModel.getWholePaper(new ApiCallBack<BaseEntity<WholePaper>>() {
            @Override
            public void onSucc(BaseEntity<WholePaper> baseEntity) {

                // Success shows the data. Any failure reuses loadPdfFail, so the view cannot tell
                // this failure apart from a PDF load failure.
                if (mView!=null)
                    mView.showWholePaper(baseEntity.getData());
            }

            @Override
            public void onFail() {
                if (mView!=null)
                    mView.loadPdfFail();
            }

            @Override
            public void onMessage(int code, String errMsg) {
                if (mView!=null)
                    mView.loadPdfFail();
            }
        },parmas);
    }

    @Override
    public void getFolderList(final boolean collect) {
        if (!AppUtils.isNetok(activity)){
            FolderGreenModel.getFolder(activity);
            if (mView!=null){
                mView.collectPaper(collect);
            }
            return;
        }
        HashMap<String, String> parmas = new HashMap<>();
        long timestamp = System.currentTimeMillis();
        String phoneNumber ;
        String userId ;
        String secret = "YOUR_SIGNATURE_SECRET";
        if (AppStateManager.getInstance().isLoginStatus()) {
            phoneNumber = AppStateManager.getInstance().getLocalUser().getPhoneNumber();
            userId =  AppStateManager.getInstance().getLocalUser().getUserId();
        }else{
            phoneNumber ="kbbk951STB";
            userId = "kbbk951STB";
        }
        parmas.put("phoneNumber",phoneNumber);
        parmas.put("userId",userId);
        parmas.put("timeStamp",String.valueOf(timestamp));
        // The folder-list signature is phone + userId + timestamp + secret, for a logged-in user
        // and for the fixed fallback alike.
        parmas.put("signature",MD5Utils.getMd5(phoneNumber + userId + timestamp + secret));

        testPaperShowModel.getFolderList(new ApiCallBack<BaseEntity<List<Folder>>>() {
            @Override
            public void onSucc(BaseEntity<List<Folder>> baseEntity) {
                if (mView!=null){
                    // A folder matches only when it has this exact name and is not editable. If
                    // several match, the last one's id wins. The id is stored before collectPaper
                    // runs, so the view can read it there.
                    for (Folder folder:baseEntity.getData()) {
                        if ("收藏试卷".equals(folder.getName()) && !folder.isEditable()){
                            AppStateManager.getInstance().setLocalCollectPaperId(folder.getId());
                        }
                    }
                    mView.collectPaper(collect);
                    // Because this sits inside the mView check, the local folder store is updated
                    // only while a view is attached.
                    FolderGreenModel.updatePaperHistory(activity,baseEntity.getData());
                }
            }

            @Override
            public void onFail() {

            }

            @Override
            public void onMessage(int code, String errMsg) {

            }
        },parmas);

    }



}
