/*
 * Builds signed request maps for a folder's papers and hands them to FolderPaperListModel, then
 * turns each reply into a call on the view (mView) or a toast. Listing runs in two modes, and each
 * keeps its own page counter. getPaperList and screenPaper reset pageNumber or screenNumber to
 * zero, and getMorePaper and screenMorePaper advance that same counter, so a reset call must come
 * before any load-more call for the pages to line up. Every request sent carries a timeStamp and
 * an MD5 signature over chosen fields plus SIGN_KEY. Identity comes from AppStateManager when
 * logged in; most requests fall back to fixed default strings otherwise. With no network,
 * getPaperList reads the first page from the local store instead.
 */
package com.solreno.testpaper.ui.folder.presenter;

import android.app.Activity;

import com.solreno.testpaper.base.api.callback.ApiCallBack;
import com.solreno.testpaper.base.api.entity.BaseEntity;
import com.solreno.testpaper.base.api.entity.BaseResultEntity;
import com.solreno.testpaper.base.greenModel.PaperGreenModel;
import com.solreno.testpaper.base.mannger.AppStateManager;
import com.solreno.testpaper.base.mvp.BasePresenter;
import com.solreno.testpaper.base.utils.AppUtils;
import com.solreno.testpaper.base.utils.MD5Utils;
import com.solreno.testpaper.base.utils.ToastUtils;
import com.solreno.testpaper.ui.folder.bean.FolderScreenCondition;
import com.solreno.testpaper.ui.folder.contract.FolderPaperListContract;
import com.solreno.testpaper.ui.folder.model.FolderPaperListModel;
import com.solreno.testpaper.ui.testpaper.bean.Paper;
import com.solreno.testpaper.ui.testpaper.bean.PaperFileFormat;
import com.solreno.testpaper.ui.testpaper.bean.PaperList;
import com.kb.onlineparamlibrary.utils.OnlineParamUtil;

import java.io.File;
import java.util.HashMap;
import java.util.List;

/**
 * Each view call goes through mView from BasePresenter and is guarded by a null check, so a reply
 * that arrives with no view attached is dropped, while the toasts need only the activity.
 */
public class FolderPaperListPresenter extends BasePresenter<FolderPaperListContract.View> implements FolderPaperListContract.Presenter {

    // Salt appended to every request signature
    private static final String SIGN_KEY = "SIGN_KEY_PLACEHOLDER";

    /**
     * Used for the network check, the offline database query and every toast, and held for the
     * presenter's whole lifetime.
     */
    Activity activity;
    FolderPaperListModel model;
    /**
     * Zero-based page index for the unfiltered folder list. getMorePaper adds one before sending
     * and takes it back if the reply is a failure or a message, so after page 1 fails the next
     * call asks for page 1 again.
     */
    int pageNumber = 0;
    /**
     * Page index for the filtered list; screenPaper sets it to 0 and screenMorePaper adds one per
     * call.
     */
    int screenNumber = 0;
    int searchNumber = 0;

    /**
     * Each presenter creates and owns its own FolderPaperListModel.
     */
    public FolderPaperListPresenter(Activity activity){
        this.activity = activity;
        model = new FolderPaperListModel();
    }
    /**
     * Loads page 0 of the folder. Online it sends a signed request. Offline it queries
     * PaperGreenModel for the same folder and page, and reports success only when the local count
     * is above zero, so an empty local folder shows as a failure, not as no data.
     */
    @Override
    public void getPaperList(long folderId, String orderType, String folderType) {
        // Reset before the branch so that both the offline query and any later getMorePaper start
        // from the first page.
        pageNumber = 0;
        if(AppUtils.isNetok(activity)){
            HashMap<String , String> params = new HashMap<>();
            long timeStamp = System.currentTimeMillis();
            // Default identity for a visitor; when logged in, both values are replaced below with
            // the local user's phone number and id, and the phone number feeds the signature.
            String phoneNumber = "kbbk951STB";
            String userId = "kbbk951STB";
            String grade;

            if(AppStateManager.getInstance().isLoginStatus()){
                phoneNumber = AppStateManager.getInstance().getLocalUser().getPhoneNumber();
                userId = AppStateManager.getInstance().getLocalUser().getUserId();
                // When the logged-in user has no grade, the grade comes from the online parameter
                // co_visitsdefaultid_setting with 7 passed as the default argument; visitors get
                // the same lookup.
                grade = "" + (AppStateManager.getInstance().getLocalUser().getGrade() != null ? AppStateManager.getInstance().getLocalUser().getGrade() : OnlineParamUtil.getInt("co_visitsdefaultid_setting",7));
            }else{
                grade = OnlineParamUtil.getInt("co_visitsdefaultid_setting",7)+"";
            }
            params.put("phoneNumber",phoneNumber);
            params.put("userId",userId);
            params.put("grade",grade);
            if("888".equals(folderType)){//文件夹类型为888时，文件夹id传-1
                // The parameter itself is reassigned, so the folderId field and the signature
                // below both use -1; for example folderType "888" with folderId 42 signs
                // phoneNumber + "-1" + timeStamp + SIGN_KEY.
                folderId = -1;
            }
            // requireSource is fixed at "2" in every list, filter and search request.
            params.put("requireSource","2");
            params.put("folderId",String.valueOf(folderId));//文件夹id
            params.put("folderType",folderType);//文件夹类型
            params.put("orderType", orderType);//排序方式
            params.put("pageNumber", "" + pageNumber);//页号，默认为0
            // Page size is fixed at 20 for both the plain and the filtered paged requests.
            params.put("pageSize", "20");
            params.put("timeStamp", String.valueOf(timeStamp));
            // Only the phone number, folder id and timestamp are hashed with the key, in that
            // order; grade, paging and order values sit outside the hash.
            params.put("signature", MD5Utils.getMd5(phoneNumber + folderId + timeStamp + SIGN_KEY));

            model.getPaperListByFolderId(new ApiCallBack<BaseEntity<PaperList>>() {
                @Override
                public void onSucc(BaseEntity<PaperList> listBaseEntity) {
                    if(mView != null){
                        // Replaces the shown list with this page and passes the total count from
                        // the response.
                        mView.loadDataSuccess(listBaseEntity.getData().getList(),listBaseEntity.getData().getCount());
                    }
                }

                @Override
                public void onFail() {
                    if(mView != null){
                        mView.loadDataFail();
                    }
                }

                @Override
                public void onMessage(int code, String message) {
                    // Message code 1 is shown as an empty folder; any other code counts as a
                    // failure.
                    if(code == 1){
                        if(mView != null){
                            mView.loadNoData();
                        }
                    }else{
                        if(mView != null){
                            mView.loadDataFail();
                        }
                    }
                }
            },params);
        }else{//非网络状态下，读取本地试卷
            // pageNumber is always 0 here because it was reset at the top of the method.
            PaperList paperList = PaperGreenModel.queryPaperByFolderId(activity,folderId,pageNumber);
            if(mView != null){
                if(paperList.getCount() > 0){
                    mView.loadDataSuccess(paperList.getList(),paperList.getCount());
                }else{
                    mView.loadDataFail();
                }
            }
        }
    }

    /**
     * Requests the next page of the same folder with the same fields as getPaperList and appends
     * it through loadMoreDataSuccess. There is no network check and no offline branch. For
     * example, after getPaperList and two successful calls, this sends page 3, index 3.
     */
    @Override
    public void getMorePaper(long folderId, String orderType, String folderType) {
        pageNumber +=1;
        HashMap<String , String> params = new HashMap<>();
        long timeStamp = System.currentTimeMillis();
        String phoneNumber = "kbbk951STB";
        String userId = "kbbk951STB";
        String grade;

        if(AppStateManager.getInstance().isLoginStatus()){
            phoneNumber = AppStateManager.getInstance().getLocalUser().getPhoneNumber();
            userId = AppStateManager.getInstance().getLocalUser().getUserId();
            // Same grade rule as getPaperList: user grade when present, otherwise the online
            // default.
            grade = "" + (AppStateManager.getInstance().getLocalUser().getGrade() != null ? AppStateManager.getInstance().getLocalUser().getGrade() : OnlineParamUtil.getInt("co_visitsdefaultid_setting",7));
        }else{
            grade = OnlineParamUtil.getInt("co_visitsdefaultid_setting",7) + "";
        }
        params.put("phoneNumber",phoneNumber);
        params.put("requireSource","2");
        params.put("userId",userId);
        params.put("grade",grade);
        if("888".equals(folderType)){//文件夹类型为888时，文件夹id传-1
            folderId = -1;
        }
        params.put("orderType", orderType);//排序方式
        params.put("folderId",String.valueOf(folderId));//文件夹id
        params.put("folderType",folderType);//文件夹类型
        params.put("pageNumber", "" + pageNumber);//页号
        params.put("pageSize", "20");
        params.put("timeStamp", String.valueOf(timeStamp));
        params.put("signature", MD5Utils.getMd5(phoneNumber + folderId + timeStamp + SIGN_KEY));

        model.getPaperListByFolderId(new ApiCallBack<BaseEntity<PaperList>>() {

            @Override
            public void onSucc(BaseEntity<PaperList> listBaseEntity) {
                if(mView != null){
                    // Appends instead of replacing, and passes the count from this response.
                    mView.loadMoreDataSuccess(listBaseEntity.getData().getList(),listBaseEntity.getData().getCount());
                }
            }

            @Override
            public void onFail() {
                // Undo the increment so the same page is asked for again on the next call.
                pageNumber -= 1;
                ToastUtils.show(activity,"加载失败");
            }

            @Override
            public void onMessage(int code, String message) {
                // Every server message, whatever its code, is shown as the end of the list and
                // also rolls the page back.
                pageNumber -= 1;
                ToastUtils.show(activity,"没有更多数据了");
            }
        },params);
    }

    /**
     * Loads the first page of a filtered query. The screen condition supplies grade, subject,
     * type, year, area and isDone, while currentGrade carries the user's own grade or the online
     * default, so the server gets two grade values. Unlike getPaperList, it has no offline branch
     * and takes the folder id as a string.
     */
    @Override
    public void screenPaper(FolderScreenCondition screenCondition,String folderId,String folderType, String orderType) {
        screenNumber = 0;
        HashMap<String , String> params = new HashMap<>();
        long timeStamp = System.currentTimeMillis();
        String phoneNumber = "kbbk951STB";
        String userId = "kbbk951STB";
        String currentGrade;
        if(AppStateManager.getInstance().isLoginStatus()){
            phoneNumber = AppStateManager.getInstance().getLocalUser().getPhoneNumber();
            userId = AppStateManager.getInstance().getLocalUser().getUserId();
        }
        // The user's grade is used only when logged in and the grade is non-null; the two other
        // cases both use the online default.
        if(AppStateManager.getInstance().isLoginStatus() && AppStateManager.getInstance().getLocalUser().getGrade() != null){
            currentGrade = "" + AppStateManager.getInstance().getLocalUser().getGrade();
        }else{
            currentGrade = OnlineParamUtil.getInt("co_visitsdefaultid_setting",7)+"";
        }
        params.put("phoneNumber",phoneNumber);
        params.put("userId",userId);
        params.put("currentGrade",currentGrade);
        params.put("grade",screenCondition.getGrade());
        params.put("subjectId",screenCondition.getSubjectId());
        params.put("type",screenCondition.getType());
        params.put("year",screenCondition.getYear());
        params.put("area",screenCondition.getArea());
        params.put("isDone",screenCondition.getIsDone());
        params.put("pageSize", "20");
        params.put("pageNumber", "" + screenNumber);//页号，
        params.put("requireSource","2");
        if("888".equals(folderType)){//文件夹类型为888时，文件夹id传-1
            folderId = "-1";
        }
        params.put("folderId",folderId);//文件夹id
        params.put("orderType", orderType);//排序方式
        params.put("folderType",folderType);//文件夹类型
        params.put("timeStamp", String.valueOf(timeStamp));
        // Signed in the same phone, folder id, timestamp and key order as the unfiltered list,
        // after the "888" substitution; none of the screen condition fields are hashed.
        params.put("signature", MD5Utils.getMd5(phoneNumber + folderId + timeStamp + SIGN_KEY));

        model.getScreenFolderPaper(new ApiCallBack<BaseEntity<PaperList>>() {

            @Override
            public void onSucc(BaseEntity<PaperList> listBaseEntity) {
                // A successful reply with an empty list is shown as no data, the same as message
                // code 1.
                if(listBaseEntity.getData().getList().size() > 0){
                    if(mView != null){
                        mView.loadDataSuccess(listBaseEntity.getData().getList(),listBaseEntity.getData().getCount());
                    }
                }else{
                    if(mView != null){
                        mView.loadNoData();
                    }
                }
            }

            @Override
            public void onFail() {
                if(mView != null){
                    mView.loadDataFail();
                }
            }

            @Override
            public void onMessage(int code, String message) {
                if(code == 1){
                    if(mView != null){
                        mView.loadNoData();
                    }
                }else{
                    if(mView != null){
                        mView.loadDataFail();
                    }
                }
            }
        },params);
    }

    /**
     * Fetches the next filtered page with the same fields as screenPaper and appends it. Any
     * outcome other than a non-empty list shows only a toast, and the view is not told; this
     * includes failure and every message code.
     */
    @Override
    public void screenMorePaper(FolderScreenCondition screenCondition, String folderId,String folderType,String orderType) {
        screenNumber +=1;
        HashMap<String , String> params = new HashMap<>();
        long timeStamp = System.currentTimeMillis();
        String phoneNumber = "kbbk951STB";
        String userId = "kbbk951STB";
        if(AppStateManager.getInstance().isLoginStatus()){
            phoneNumber = AppStateManager.getInstance().getLocalUser().getPhoneNumber();
            userId = AppStateManager.getInstance().getLocalUser().getUserId();
        }
        String currentGrade;
        if(AppStateManager.getInstance().isLoginStatus() && AppStateManager.getInstance().getLocalUser().getGrade() != null){
            currentGrade = "" + AppStateManager.getInstance().getLocalUser().getGrade();
        }else{
            currentGrade = OnlineParamUtil.getInt("co_visitsdefaultid_setting",7) + "";
        }
        params.put("currentGrade",currentGrade);
        params.put("grade",screenCondition.getGrade());
        params.put("subjectId",screenCondition.getSubjectId());
        params.put("type",screenCondition.getType());
        params.put("year",screenCondition.getYear());
        params.put("area",screenCondition.getArea());
        params.put("isDone",screenCondition.getIsDone());
        params.put("pageSize", "20");
        params.put("pageNumber", "" + screenNumber);//页号
        params.put("requireSource","2");
        params.put("phoneNumber",phoneNumber);
        params.put("userId",userId);
        if("888".equals(folderType)){//文件夹类型为888时，文件夹id传-1
            folderId = "-1";
        }

        params.put("folderId",folderId);//文件夹id
        params.put("orderType", orderType);//排序方式
        params.put("folderType",folderType);//文件夹类型
        params.put("timeStamp", String.valueOf(timeStamp));
        params.put("signature", MD5Utils.getMd5(phoneNumber + folderId + timeStamp + SIGN_KEY));

        model.getScreenFolderPaper(new ApiCallBack<BaseEntity<PaperList>>() {

            @Override
            public void onSucc(BaseEntity<PaperList> listBaseEntity) {
                if(listBaseEntity.getData().getList().size() > 0){
                    if(mView != null){
                        mView.loadMoreDataSuccess(listBaseEntity.getData().getList(),listBaseEntity.getData().getCount());
                    }
                }else{
                    // An empty page gives a toast here, where screenPaper would call loadNoData.
                    ToastUtils.show(activity,"没有更多数据了");
                }
            }

            @Override
            public void onFail() {
                ToastUtils.show(activity,"没有更多数据了");
            }

            @Override
            public void onMessage(int code, String message) {
                ToastUtils.show(activity,"没有更多数据了");
            }
        },params);
    }

    /**
     * Searches the folder for searchContent in one request with no page number or page size, and
     * hands the whole PaperList to the view instead of its list and count. An empty result and
     * message code 1 both lead to searchNoPaper; failure and any other code lead to
     * searchPaperFail. It neither reads nor changes either page counter.
     */
    @Override
    public void searchFolderPaper(String searchContent,String folderId,String folderType,String orderType) {
        HashMap<String , String> params = new HashMap<>();
        long timeStamp = System.currentTimeMillis();
        String phoneNumber = "kbbk951STB";
        String userId = "kbbk951STB";
        String grade;

        if(AppStateManager.getInstance().isLoginStatus()){
            phoneNumber = AppStateManager.getInstance().getLocalUser().getPhoneNumber();
            userId = AppStateManager.getInstance().getLocalUser().getUserId();
            grade = "" + (AppStateManager.getInstance().getLocalUser().getGrade() != null ? AppStateManager.getInstance().getLocalUser().getGrade() : OnlineParamUtil.getInt("co_visitsdefaultid_setting",7));
        }else{
            grade = OnlineParamUtil.getInt("co_visitsdefaultid_setting",7) + "";
        }
        params.put("phoneNumber",phoneNumber);
        params.put("userId",userId);
        params.put("grade",grade);
        if("888".equals(folderType)){//文件夹类型为888时，文件夹id传-1
            folderId = "-1";
        }
        params.put("requireSource","2");
        params.put("folderId",folderId);//文件夹id
        params.put("orderType", orderType);//排序方式
        params.put("folderType",folderType);//文件夹类型
        params.put("content",searchContent);
        params.put("timeStamp", String.valueOf(timeStamp));
        // The search text is not signed; only the phone number, folder id and timestamp are hashed
        // with the key.
        params.put("signature", MD5Utils.getMd5(phoneNumber + folderId + timeStamp + SIGN_KEY));

        model.searchPaper(new ApiCallBack<BaseEntity<PaperList>>() {
            @Override
            public void onSucc(BaseEntity<PaperList> listBaseEntity) {
                if(listBaseEntity.getData().getList().size() > 0) {
                    if (mView != null) {
                        mView.searchPaperSuccess(listBaseEntity.getData());
                    }
                }else{
                    if(mView != null){
                        mView.searchNoPaper();
                    }
                }
            }

            @Override
            public void onFail() {
                if(mView != null){
                    mView.searchPaperFail();
                }
            }

            @Override
            public void onMessage(int code, String message) {
                if(code == 1){
                    if(mView != null){
                        mView.searchNoPaper();
                    }
                }else{
                    if(mView != null){
                        mView.searchPaperFail();
                    }
                }
            }
        } , params);
    }

    /**
     * Deletes the given papers from a folder. The ids arrive already joined into one string, which
     * is sent, signed and passed back to the view unchanged. Failure and every message code show
     * the same toast.
     */
    @Override
    public void deletePaper(String deletePaperIds, String deleteSourceStrings, String folderId, String folderType) {
        HashMap<String , String> params = new HashMap<>();
        long timeStamp = System.currentTimeMillis();
        String phoneNumber = "kbbk951STB";
        String userId = "kbbk951STB";
        if(AppStateManager.getInstance().isLoginStatus()){
            phoneNumber = AppStateManager.getInstance().getLocalUser().getPhoneNumber();
            userId = AppStateManager.getInstance().getLocalUser().getUserId();
        }

        params.put("phoneNumber",phoneNumber);
        params.put("userId",userId);
        params.put("paperIds",deletePaperIds);//删除试卷IDs
        params.put("sourceStrings",deleteSourceStrings);//sourceStrings
        params.put("folderId", folderId);//文件夹id
        params.put("folderType", folderType);//文件夹类型
        params.put("timeStamp", String.valueOf(timeStamp));
        // The paper id string sits between phone number and folder id in the hash, so the
        // signature changes with the set of papers chosen; sourceStrings and folderType are not
        // hashed.
        params.put("signature", MD5Utils.getMd5(phoneNumber + deletePaperIds + folderId + timeStamp + SIGN_KEY));
        model.deletePaper(new ApiCallBack<BaseEntity<String>>() {
            @Override
            public void onSucc(BaseEntity<String> stringBaseEntity) {
                if(mView != null){
                    // deletePaperIds is never reassigned, which is what lets the anonymous
                    // callback capture it.
                    mView.deletePaperSuccess(deletePaperIds);
                }
            }

            @Override
            public void onFail() {
                ToastUtils.show(activity,"删除失败");
            }

            @Override
            public void onMessage(int code, String message) {
                ToastUtils.show(activity,"删除失败");
            }
        }, params);
    }

    /**
     * Asks the server to export the papers as a document and, on success, lets the view share the
     * given file. The local user is read with no login check, so a local user must exist when this
     * is called.
     */
    @Override
    public void exportDocument(List<Paper> papers, String money, PaperFileFormat paperFileFormat, String shareTo, File file) {
        HashMap<String, String> param = new HashMap<>();
        long timeStamp = System.currentTimeMillis();
        String phoneNumber = AppStateManager.getInstance().getLocalUser().getPhoneNumber();
        String userId = AppStateManager.getInstance().getLocalUser().getUserId();
        // The papers field uses the same id joiner as the delete flow.
        String paperIds = getDeletePaperIds(papers);
        // The format is "word" unless the file format reports PDF, so any choice other than PDF is
        // sent as word.
        String documentType = "word";
        if(paperFileFormat.isPDF()){
            documentType = "pdf";
        }
        param.put("phoneNumber", phoneNumber);
        param.put("userId", userId);
        param.put("papers",paperIds);
        param.put("cost", money);
        // columnCount, type and optional are sent as strings by concatenating each value with an
        // empty string.
        param.put("columnCount", paperFileFormat.getColumnCount()+"");
        param.put("format", documentType);
        param.put("type", paperFileFormat.getPaperTye()+"");
        param.put("optional", paperFileFormat.getOptional()+"");
        param.put("shareTo", shareTo);
        param.put("timeStamp", String.valueOf(timeStamp));
        // Export requests hash the phone number, user id and timestamp with the key; paper ids,
        // cost and format are outside the hash.
        param.put("signature", MD5Utils.getMd5(phoneNumber + userId + timeStamp + SIGN_KEY));

        model.exportDocument(new ApiCallBack<BaseEntity<String>>() {
            @Override
            public void onSucc(BaseEntity<String> baseEntity) {
                if(mView != null){
                    // shareTo "0" becomes true for the first shareDocument argument and any other
                    // value becomes false, including null, since the literal is the receiver of
                    // equals.
                    mView.shareDocument("0".equals(shareTo),papers,paperFileFormat,file);
                }
            }

            @Override
            public void onFail() {
                ToastUtils.show(activity,"导出失败");
            }

            @Override
            public void onMessage(int code, String message) {
                ToastUtils.show(activity,"导出失败");
            }
        } , param);
    }

    /**
     * Builds the same parameter map and signature as exportDocument, field for field, and sends it
     * through model.exportPurchaseDocument.
     */
    @Override
    public void exportPurchaseDocument(List<Paper> papers, String money, PaperFileFormat paperFileFormat, String shareTo, File file) {

        HashMap<String, String> param = new HashMap<>();
        long timeStamp = System.currentTimeMillis();
        String phoneNumber = AppStateManager.getInstance().getLocalUser().getPhoneNumber();
        String userId = AppStateManager.getInstance().getLocalUser().getUserId();
        String paperIds = getDeletePaperIds(papers);
        String documentType = "word";
        if(paperFileFormat.isPDF()){
            documentType = "pdf";
        }
        param.put("phoneNumber", phoneNumber);
        param.put("userId", userId);
        param.put("papers",paperIds);
        param.put("cost", money);
        param.put("columnCount", paperFileFormat.getColumnCount()+"");
        param.put("format", documentType);
        param.put("type", paperFileFormat.getPaperTye()+"");
        param.put("optional", paperFileFormat.getOptional()+"");
        param.put("shareTo", shareTo);
        param.put("timeStamp", String.valueOf(timeStamp));
        param.put("signature", MD5Utils.getMd5(phoneNumber + userId + timeStamp + SIGN_KEY));
        model.exportPurchaseDocument(new ApiCallBack<BaseEntity<String>>() {
            @Override
            public void onSucc(BaseEntity<String> baseEntity) {

            }

            @Override
            public void onFail() {

            }

            @Override
            public void onMessage(int code, String message) {

            }
        }, param);
    }

    /**
     * Reports a cost only for a logged-in user who is an experience VIP or an experience video
     * VIP. For anyone else it returns without a request and without a view call. The view gets
     * true on success and false on failure or any message code.
     */
    @Override
    public void memberCardCost(String money) {
        // isLoginStatus is tested first, so short-circuit evaluation reads the local user's VIP
        // flags only when logged in.
        if(AppStateManager.getInstance().isLoginStatus() && (AppStateManager.getInstance().getLocalUser().isExperienceVip()
                || AppStateManager.getInstance().getLocalUser().isExperienceVideoVip())){
            HashMap<String, String> param = new HashMap<>();
            String phoneNumber = AppStateManager.getInstance().getLocalUser().getPhoneNumber();
            param.put("phoneNumber",phoneNumber);
            param.put("cost",money);
            long timeStamp = System.currentTimeMillis();
            param.put("timeStamp", String.valueOf(timeStamp));
            // The cost amount is part of this signature: phoneNumber + money + timeStamp +
            // SIGN_KEY.
            param.put("signature", MD5Utils.getMd5(phoneNumber + money + timeStamp + SIGN_KEY));
            model.memberCardCost(new ApiCallBack<BaseResultEntity<String>>() {
                @Override
                public void onSucc(BaseResultEntity<String> listBaseEntity) {
                    if(mView != null){
                        mView.showMemberCardCost(true);
                    }
                }

                @Override
                public void onFail() {
                    if(mView != null){
                        mView.showMemberCardCost(false);
                    }
                }

                @Override
                public void onMessage(int code, String message) {
                    if(mView != null){
                        mView.showMemberCardCost(false);
                    }
                }
            }, param);
        }
    }

    // Joins the paper ids with "@"
    private String getDeletePaperIds(List<Paper> mDownPapers) {
        // Every id but the last gets a trailing "@": for papers with ids 3, 5 and 9 the loop
        // yields "3@5@9", and an empty list gives an empty string.
        StringBuilder paperIds = new StringBuilder();
        for (Paper pp:mDownPapers) {
            if(mDownPapers.indexOf(pp) != mDownPapers.size()-1){
                paperIds.append(pp.getPaperId() + "");
                paperIds.append("@");
            }else{
                paperIds.append(pp.getPaperId() + "");
            }
        }
        return paperIds.toString();
    }
}
