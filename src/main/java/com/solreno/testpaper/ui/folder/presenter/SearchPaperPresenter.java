/*
 * Builds signed request parameter maps for the paper search screens, sends them through a
 * SearchPaperModel and hands the results back to the view. Most request methods read the login
 * state from AppStateManager to choose the user id, phone number and grade, using a fixed literal
 * when nobody is logged in. Each request also gets a millisecond timestamp and an MD5 signature
 * over chosen fields plus a fixed suffix. searchPaper and searchMorePaper share two page counters:
 * searchPaper resets both to zero, and searchMorePaper advances one of them and rolls it back if
 * the request fails, so paging only lines up after a fresh search.
 */
package com.solreno.testpaper.ui.folder.presenter;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.ImageView;

import com.solreno.testpaper.base.api.callback.ApiCallBack;
import com.solreno.testpaper.base.api.entity.BaseEntity;
import com.solreno.testpaper.base.mannger.AppStateManager;
import com.solreno.testpaper.base.mvp.BasePresenter;
import com.solreno.testpaper.base.utils.MD5Utils;
import com.solreno.testpaper.base.utils.ToastUtils;
import com.solreno.testpaper.ui.folder.bean.SearchCondition;
import com.solreno.testpaper.ui.folder.bean.SearchResultByCondition;
import com.solreno.testpaper.ui.folder.contract.SearchPaperContract;
import com.solreno.testpaper.ui.folder.model.SearchPaperModel;
import com.solreno.testpaper.ui.testpaper.bean.Paper;
import com.solreno.testpaper.ui.testpaper.bean.PaperList;
import com.kb.onlineparamlibrary.utils.OnlineParamUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Presenter for the search screen; callbacks reach the view only through mView, which each
 * callback checks for null before use.
 */
public class SearchPaperPresenter extends BasePresenter<SearchPaperContract.View> implements SearchPaperContract.Presenter {
    /**
     * Created once in the constructor and reused for every request this presenter sends.
     */
    SearchPaperModel model;
    /**
     * Zero-based page number of the paper list, sent as pageNumber with a page size of 20.
     */
    int paperIndex = 0;
    /**
     * Zero-based page number of the paper-set list, sent as setPageNumber with a page size of 6;
     * it pages independently of paperIndex.
     */
    int paperSetIndex = 0;
    /**
     * Used only to show the toast when adding a paper to a folder fails.
     */
    private Activity activity;

    public SearchPaperPresenter(Activity activity){
        this.activity = activity;
        model = new SearchPaperModel();
    }

    /**
     * Resets only the set counter, leaving paperIndex as it is; the next searchMorePaper for sets
     * then asks for page 1, as 0 + 1.
     */
    public void clearPaperSetIndex(){
        paperSetIndex = 0;
    }

    /**
     * Requests hot search tags for a grade and shows the returned string in the view; the failure
     * and message callbacks do nothing.
     */
    @Override
    public void getHotTag(String currentCategory) {
        HashMap<String,String> params = new HashMap<>();
        String phoneNumber;
        long time = System.currentTimeMillis();
        int gradeId;
        // A logged-in user without a grade gets the same online-parameter grade as a visitor, with
        // 7 passed as the default.
        if(AppStateManager.getInstance().isLoginStatus()){
            phoneNumber = AppStateManager.getInstance().getLocalUser().getPhoneNumber();
            if(AppStateManager.getInstance().getLocalUser().getGrade() != null){
                gradeId = AppStateManager.getInstance().getLocalUser().getGrade();
            }else{
                gradeId = OnlineParamUtil.getInt("co_visitsdefaultid_setting", 7);
            }
        }else{
            phoneNumber = "kbbk951STB";
            gradeId = OnlineParamUtil.getInt("co_visitsdefaultid_setting", 7);
        }
        // A non-empty category overrides the grade chosen above: "1001" gives 1, "1003" gives 10
        // and any other value gives 7. An empty or null category keeps the user's or online grade.
        if (!TextUtils.isEmpty(currentCategory)) {
            switch (currentCategory) {
                case "1001":
                    gradeId = 1;
                    break;
                case "1003":
                    gradeId = 10;
                    break;
                default:
                    gradeId = 7;
                    break;
            }
        }
        params.put("phoneNumber", phoneNumber);
        params.put("grade", gradeId + "");
        params.put("timeStamp",String.valueOf(time));
        // The signature covers only the phone number and timestamp; for phone "p" and time 1000 it
        // hashes "p1000YOUR_SIGN_SALT". Grade is sent but not signed.
        String md5String = phoneNumber + time + "YOUR_SIGN_SALT";
        String md5Signature = MD5Utils.getMd5(md5String);
        params.put("signature", md5Signature);

        model.getHotTag(new ApiCallBack<BaseEntity<String>>() {
            @Override
            public void onSucc(BaseEntity<String> data) {
                if(mView != null) {
                    mView.showHotSearchTag(data.getData());
                }
            }

            @Override
            public void onFail() {

            }

            @Override
            public void onMessage(int code, String msg) {

            }
        }, params);
    }

    /**
     * Asks the server for search filter options for the category and text, and reports either the
     * result with true or null with false.
     */
    @Override
    public void getSearchCondition(String currentCategory, String content) {
        // Visitors get no request and no view callback at all, because a userId is required for
        // the signature.
        if(!AppStateManager.getInstance().isLoginStatus()){
            return;
        }
        HashMap<String,String> params = new HashMap<>();
        long time = System.currentTimeMillis();
        String userId = AppStateManager.getInstance().getLocalUser().getUserId();

        params.put("userId", userId);
        params.put("currentCategory", currentCategory);
        params.put("content", content);
        params.put("timeStamp",String.valueOf(time));
        // Signed string order is userId, content, timestamp, suffix; if content is null, string
        // concatenation inserts the text "null".
        String md5String = userId + content + time + "YOUR_SIGN_SALT";
        String md5Signature = MD5Utils.getMd5(md5String);
        params.put("signature", md5Signature);
        model.getSearchCondition(new ApiCallBack<BaseEntity<SearchCondition>>() {
            @Override
            public void onSucc(BaseEntity<SearchCondition> data) {
                if(mView != null) {
                    mView.getSearchConditionResult(true, data.getData());
                }
            }

            @Override
            public void onFail() {
                if(mView != null) {
                    mView.getSearchConditionResult(false, null);
                }
            }

            @Override
            public void onMessage(int code, String msg) {
                if(mView != null) {
                    mView.getSearchConditionResult(false, null);
                }
            }
        }, params);
    }

    /**
     * Starts a new search, so both page counters are reset before the request is built and the
     * first pages, 0 and 0, are requested.
     */
    @Override
    public void searchPaper(String content, String currentCategory, String subjectIds) {
        HashMap<String,String> params = new HashMap<>();
        paperIndex = 0;
        paperSetIndex = 0;
        long time = System.currentTimeMillis();
        String userId = "kbbk951STB";
        String phoneNumber = "kbbk951STB";
        if(AppStateManager.getInstance().isLoginStatus()){
            userId = AppStateManager.getInstance().getLocalUser().getUserId();
            phoneNumber = AppStateManager.getInstance().getLocalUser().getPhoneNumber();
        }
        params.put("phoneNumber", phoneNumber);
        params.put("userId", userId);
        params.put("currentCategory", currentCategory);
        params.put("content", content);
        params.put("subjectIds", subjectIds);
        // Both lists are requested in the same call: papers 20 per page, paper sets 6 per page.
        params.put("pageSize", "20");
        params.put("pageNumber", String.valueOf(paperIndex));
        params.put("setPageSize", "6");
        params.put("setPageNumber", String.valueOf(paperSetIndex));
        params.put("timeStamp",String.valueOf(time));
        // The signature omits subjectIds and the paging fields, so changing those does not change
        // the hash for the same content, category, user and time.
        String md5String = content + currentCategory + userId + time + "YOUR_SIGN_SALT";
        String md5Signature = MD5Utils.getMd5(md5String);
        params.put("signature", md5Signature);

        model.searchPaper(new ApiCallBack<BaseEntity<SearchResultByCondition>>() {
            @Override
            public void onSucc(BaseEntity<SearchResultByCondition> data) {
                if(mView != null) {
                    mView.searchResult(true, data.getData());
                }
            }

            @Override
            public void onFail() {
                if(mView != null) {
                    mView.searchResult(false, null);
                }
            }

            @Override
            public void onMessage(int code, String msg) {
                if(mView != null) {
                    mView.searchResult(false, null);
                }
            }
        }, params);
    }

    /**
     * Loads the next page of either the paper list or the set list; the counter is incremented
     * before the request so its new value is sent.
     */
    @Override
    public void searchMorePaper(String content, String currentCategory, String subjectIds, boolean isPaperList) {
        HashMap<String,String> params = new HashMap<>();
        // Only the selected list advances, while the other counter is still sent unchanged. For
        // example, after searchPaper, a call with isPaperList true sends pageNumber 1 and
        // setPageNumber 0.
        if(isPaperList){
            paperIndex++;
        }else{
            paperSetIndex++;
        }
        long time = System.currentTimeMillis();
        String userId = "kbbk951STB";
        String phoneNumber = "kbbk951STB";
        if(AppStateManager.getInstance().isLoginStatus()){
            userId = AppStateManager.getInstance().getLocalUser().getUserId();
            phoneNumber = AppStateManager.getInstance().getLocalUser().getPhoneNumber();
        }
        params.put("phoneNumber", phoneNumber);
        params.put("userId", userId);
        params.put("currentCategory", currentCategory);
        params.put("content", content);
        params.put("subjectIds", subjectIds);
        params.put("pageSize", "20");
        params.put("pageNumber", String.valueOf(paperIndex));
        params.put("setPageSize", "6");
        params.put("setPageNumber", String.valueOf(paperSetIndex));
        params.put("timeStamp",String.valueOf(time));
        String md5String = content + currentCategory + userId + time + "YOUR_SIGN_SALT";
        String md5Signature = MD5Utils.getMd5(md5String);
        params.put("signature", md5Signature);

        model.searchPaper(new ApiCallBack<BaseEntity<SearchResultByCondition>>() {
            @Override
            public void onSucc(BaseEntity<SearchResultByCondition> data) {
                if(mView != null) {
                    mView.searchMoreResult(true, data.getData(), isPaperList);
                }
            }

            // Undoes the increment so a retry asks for the same page again: a failed attempt for
            // page 1 returns paperIndex to 0, and the next call sends 1 again.
            @Override
            public void onFail() {
                if(isPaperList){
                    paperIndex--;
                }else{
                    paperSetIndex--;
                }
                if(mView != null) {
                    mView.searchMoreResult(false, null, isPaperList);
                }
            }

            // A server message counts as failure here too, with the same rollback, whatever the
            // code is.
            @Override
            public void onMessage(int code, String msg) {
                if(isPaperList){
                    paperIndex--;
                }else{
                    paperSetIndex--;
                }
                if(mView != null) {
                    mView.searchMoreResult(false, null, isPaperList);
                }
            }
        }, params);
    }

    /**
     * Searches papers by name inside a folder and tells the view whether matches, no matches or a
     * failure came back.
     */
    @Override
    public void searchFolderPaper(String paperName) {
        HashMap<String,String> params = new HashMap<>();
        long time = System.currentTimeMillis();
        // The folder id is fixed at "0" for this search and is part of the signed string.
        final String folderId = "0";
        String userId = "kbbk951STB";
        String phoneNumber = "kbbk951STB";
        String gradeId;
        if(AppStateManager.getInstance().isLoginStatus()){
            userId = AppStateManager.getInstance().getLocalUser().getUserId();
            phoneNumber = AppStateManager.getInstance().getLocalUser().getPhoneNumber();
            if(AppStateManager.getInstance().getLocalUser().getGrade() != null){
                gradeId = AppStateManager.getInstance().getLocalUser().getGrade() + "";
            }else{
                gradeId = OnlineParamUtil.getInt("co_visitsdefaultid_setting", 7) + "";
            }
        }else{
            gradeId = OnlineParamUtil.getInt("co_visitsdefaultid_setting", 7) + "";
        }
        params.put("phoneNumber", phoneNumber);
        params.put("userId", userId);
        params.put("grade", gradeId);
        // requireSource, orderType and folderType are fixed values sent with every folder search.
        params.put("requireSource", "2");
        params.put("folderId", folderId);
        params.put("orderType", "1");
        params.put("folderType", "0");
        params.put("content", paperName);
        params.put("timeStamp",String.valueOf(time));
        // Signed string is phone number, folder id, timestamp and suffix; the search text itself
        // is not signed.
        String md5String = phoneNumber + folderId + time + "YOUR_SIGN_SALT";
        String md5Signature = MD5Utils.getMd5(md5String);
        params.put("signature", md5Signature);

        model.searchFolderPaper(new ApiCallBack<BaseEntity<PaperList>>() {
            @Override
            public void onSucc(BaseEntity<PaperList> data) {
                // An empty list is reported as no data rather than success; getList() is
                // dereferenced without a null check.
                if(data.getData().getList().size() > 0){//搜索匹配试卷
                    if(mView != null) {
                        mView.searchSuccess(data.getData().getList());
                    }
                }else {
                    if(mView != null) {
                        mView.searchNoData();
                    }
                }
            }

            @Override
            public void onFail() {
                if(mView != null) {
                    mView.searchFail();
                }
            }

            @Override
            public void onMessage(int code, String msg) {
                // Message code 1 is treated as an empty result, and every other code as a failure.
                if(code == 1) {
                    if(mView != null) {
                        mView.searchNoData();
                    }
                }else{
                    if(mView != null) {
                        mView.searchFail();
                    }
                }
            }
        }, params);
    }

    /**
     * Adds a paper to a folder through the model's collectPaper request; on success the view gets
     * back the same ImageView, folder name and paper that were passed in, so it can update that
     * row.
     */
    @Override
    public void addFolder(final Paper item, final String folderId, final String folderName, String folderType, final ImageView imageView) {
        HashMap<String,String> params = new HashMap<>();
        // The paper id is converted to a string once and used both as a parameter and in the
        // signature, so the two always match.
        final String paperId = String.valueOf(item.getPaperId());
        long time = System.currentTimeMillis();
        String userId = "kbbk951STB";
        String phoneNumber = "kbbk951STB";
        if(AppStateManager.getInstance().isLoginStatus()){
            userId = AppStateManager.getInstance().getLocalUser().getUserId();
            phoneNumber = AppStateManager.getInstance().getLocalUser().getPhoneNumber();
        }
        params.put("phoneNumber", phoneNumber);
        params.put("userId", userId);
        params.put("paperId", paperId);
        params.put("source", String.valueOf(item.getSource()));
        params.put("folderId", folderId);
        params.put("folderType", folderType);
        params.put("timeStamp", String.valueOf(time));
        // Signed string order is phone number, paper id, folder id, timestamp and suffix; source
        // and folderType are sent but not signed.
        String md5String = phoneNumber + paperId + folderId + time + "YOUR_SIGN_SALT";
        String md5Signature = MD5Utils.getMd5(md5String);
        params.put("signature", md5Signature);

        model.collectPaper(new ApiCallBack<BaseEntity<String>>() {
            @Override
            public void onSucc(BaseEntity<String> data) {
                if(mView != null) {
                    mView.addFolderSuccess(imageView, folderName, item);
                }
            }

            @Override
            public void onFail() {
                // Failures are shown as a toast on the stored activity instead of going through
                // the view, so mView is not consulted here.
                ToastUtils.show(activity, "添加文件夹失败，请重新添加");
            }

            @Override
            public void onMessage(int code, String msg) {
                ToastUtils.show(activity, "添加文件夹失败，请重新添加");
            }
        }, params);
    }
}
