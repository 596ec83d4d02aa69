/*
 * Searches the papers inside one paper set by keyword, in pages of 20, and adds a paper to a
 * folder, reporting results to the attached view. The two search methods share the index field as
 * their page counter. searchPaperInPaperSet resets it to 0, and searchMorePaperInPaperSet advances
 * it, stepping back when that later page fails. Both searches do nothing unless AppStateManager
 * reports a logged-in user. addFolder also runs for visitors, using fixed literal identities. When
 * addFolder fails, it shows a toast through the stored activity instead of telling the view.
 */
package com.solreno.testpaper.ui.testpaper.presenter;

import android.app.Activity;
import android.widget.ImageView;

import com.solreno.testpaper.base.api.callback.ApiCallBack;
import com.solreno.testpaper.base.api.entity.BaseEntity;
import com.solreno.testpaper.base.mannger.AppStateManager;
import com.solreno.testpaper.base.mvp.BasePresenter;
import com.solreno.testpaper.base.utils.MD5Utils;
import com.solreno.testpaper.base.utils.ToastUtils;
import com.solreno.testpaper.ui.testpaper.bean.Paper;
import com.solreno.testpaper.ui.testpaper.bean.PaperList;
import com.solreno.testpaper.ui.testpaper.contract.SearchPaperSetContract;
import com.solreno.testpaper.ui.testpaper.model.SearchPaperSetModel;

import java.util.HashMap;

public class SearchPaperSetPresenter extends BasePresenter<SearchPaperSetContract.View>
        implements SearchPaperSetContract.Presenter {

    /**
     * Created in the constructor, and serves both the search calls and the folder call.
     */
    SearchPaperSetModel model;
    private Activity activity;
    public SearchPaperSetPresenter(Activity activity) {
        this.activity = activity;
        model = new SearchPaperSetModel();
    }

    @Override
    public void searchPaperInPaperSet(long setId, String key) {
        // With no logged-in user the method returns without a request or a view callback, and
        // index stays unchanged.
        if(AppStateManager.getInstance().isLoginStatus()){
            index = 0;
            HashMap<String, String> params = new HashMap<>();
            final String userId = AppStateManager.getInstance().getLocalUser().getUserId();
            long timestamp = System.currentTimeMillis();
            params.put("setId", String.valueOf(setId));
            params.put("userId", userId);
            params.put("content", key);
            params.put("pageSize", "20");
            // The page is always 0 here, because index was reset at the start of this branch.
            params.put("pageNumber", String.valueOf(index));
            params.put("timeStamp", String.valueOf(timestamp));
            // The signature joins setId, userId and timestamp before the constant suffix, e.g.
            // setId 5, userId "u" at timestamp 42 hashes "5u42" plus the suffix. The keyword and
            // the page are not signed.
            params.put("signature", MD5Utils.getMd5(setId + userId + timestamp + "YOUR_SIGN_SALT"));

            model.searchPaperInPaperSet(new ApiCallBack<BaseEntity<PaperList>>() {
                @Override
                public void onSucc(BaseEntity<PaperList> entity) {
                    // Success passes true with the data; both failure paths pass false with null.
                    if(mView != null) mView.searchPaperInPaperSet(true, entity.getData());
                }

                @Override
                public void onFail() {
                    if(mView != null) mView.searchPaperInPaperSet(false, null);
                }

                @Override
                public void onMessage(int code, String msg) {
                    if(mView != null) mView.searchPaperInPaperSet(false, null);
                }
            }, params);
        }
    }

    @Override
    public void searchMorePaperInPaperSet(long setId, String key) {
        if(AppStateManager.getInstance().isLoginStatus()){
            // Advancing before the parameters are built makes the request ask for the next page.
            // For example, after a first search sent page 0, this call sends page 1.
            index++;
            HashMap<String, String> params = new HashMap<>();
            final String userId = AppStateManager.getInstance().getLocalUser().getUserId();
            long timestamp = System.currentTimeMillis();
            params.put("setId", String.valueOf(setId));
            params.put("userId", userId);
            params.put("content", key);
            params.put("pageSize", "20");
            params.put("pageNumber", String.valueOf(index));
            params.put("timeStamp", String.valueOf(timestamp));
            params.put("signature", MD5Utils.getMd5(setId + userId + timestamp + "YOUR_SIGN_SALT"));

            model.searchPaperInPaperSet(new ApiCallBack<BaseEntity<PaperList>>() {
                @Override
                public void onSucc(BaseEntity<PaperList> entity) {
                    if(mView != null) mView.searchMorePaperInPaperSet(true, entity.getData());

                }
                @Override
                public void onFail() {
                    // Stepping back makes the next call retry the same page instead of skipping
                    // it.
                    index--;
                    if(mView != null) mView.searchMorePaperInPaperSet(false, null);

                }
                @Override
                public void onMessage(int code, String msg) {
                    // This rollback matches onFail, so a server message is retried from the same
                    // page too.
                    index--;
                    if(mView != null) mView.searchMorePaperInPaperSet(false, null);

                }
            }, params);
        }

    }

    @Override
    public void addFolder(final Paper paper, String folderId, final String folderName, String folderType, final ImageView imageView) {
        HashMap<String, String> params = new HashMap<>();
        // paper must be non-null, since its id and source are both read to build the request.
        String paperId = String.valueOf(paper.getPaperId());
        long timeStamp = System.currentTimeMillis();
        // Visitors send the fixed literal as both phone number and user id. A logged-in user's
        // real values replace both.
        String phoneNumber = "kbbk951STB";
        String userId = "kbbk951STB";
        if (AppStateManager.getInstance().isLoginStatus()) {
            phoneNumber = AppStateManager.getInstance().getLocalUser().getPhoneNumber();
            userId = AppStateManager.getInstance().getLocalUser().getUserId();
        }

        params.put("phoneNumber", phoneNumber);
        params.put("userId", userId);
        params.put("paperId", paperId);
        params.put("source", String.valueOf(paper.getSource()));
        params.put("folderId", folderId);
        params.put("folderType", folderType);
        params.put("timeStamp", String.valueOf(timeStamp));
        // The signature covers phoneNumber, paperId, folderId and timestamp. userId, source and
        // folderType are sent but not signed.
        params.put("signature", MD5Utils.getMd5(phoneNumber + paperId + folderId + timeStamp + "YOUR_SIGN_SALT"));

        model.collectPaper(new ApiCallBack<BaseEntity<String>>() {
            @Override
            public void onSucc(BaseEntity<String> entity) {
                // The final parameters captured here let the view update the given ImageView for
                // this paper and folder name once the add succeeds.
                if(mView != null)
                    mView.addFolderSuccess(imageView,folderName,paper);
            }

            @Override
            public void onFail() {
                // A transport failure and a server message both show this toast.
                ToastUtils.show(activity, "添加文件夹失败，请重新添加");
            }

            @Override
            public void onMessage(int code, String msg) {
                ToastUtils.show(activity, "添加文件夹失败，请重新添加");
            }
        }, params);

    }

    /**
     * The page counter shared by both search methods. As an int field it starts at 0, and only
     * searchPaperInPaperSet resets it.
     */
    int index ;
}
