/*
 * Loads paper sets by category in pages and keeps a separate page counter for each of three
 * categories. queryPapers starts a category again at page 0 and reports through showPapers.
 * queryMorePapers asks for the next page with a fixed size of 12 and reports through
 * showMorePapers, rolling the counter back when the request fails or returns a server message.
 * Each request is a string map carrying the user id, grade "0", the paging fields, a timestamp and
 * an MD5 signature.
 */
package com.solreno.testpaper.ui.padUi.presenter;

import android.app.Activity;

import com.solreno.testpaper.base.api.callback.ApiCallBack;
import com.solreno.testpaper.base.api.entity.BaseEntity;
import com.solreno.testpaper.base.mannger.AppStateManager;
import com.solreno.testpaper.base.mvp.BasePresenter;
import com.solreno.testpaper.base.utils.MD5Utils;
import com.solreno.testpaper.ui.padUi.contract.IFolderAddPaperSetContract;
import com.solreno.testpaper.ui.testpaper.bean.PaperSetList;
import com.solreno.testpaper.ui.testpaper.model.PapersModel;

import java.util.HashMap;

public class FolderAddPaperSetPresenter extends BasePresenter<IFolderAddPaperSetContract.View> implements IFolderAddPaperSetContract.Presenter {
    /**
     * Created in the constructor and reused for every query.
     */
    PapersModel model;
    Activity activity;

    /**
     * Page index per category "1001", "1002" and "1003". Each starts at 0, so the first request
     * asks for page 0. queryPapers resets them to 0 and queryMorePapers advances them; any other
     * category sends no pageNumber.
     */
    private int primaryIndex = 0;
    private int juniorIndex = 0;
    private int seniorIndex = 0;

    public FolderAddPaperSetPresenter(Activity activity) {
        this.activity = activity;
        model = new PapersModel();
    }

    /**
     * Resets the category's index to 0 and requests the first page, using pageSize as page
     * size.
     */
    @Override
    public void queryPapers(final String category, int pageSize) {
        // Fixed fallback id for users who are not logged in; the local user's id replaces it after
        // login.
        String userId = "kbbk951STB";
        if (AppStateManager.getInstance().isLoginStatus()) {
            userId = AppStateManager.getInstance().getLocalUser().getUserId();
        }
        HashMap<String, String> map = new HashMap<>();
        // One read feeds both the timeStamp field and the signature, so the two always match.
        long timestamp = System.currentTimeMillis();
        map.put("category", category);
        map.put("userId", userId);
        map.put("grade", "0");
        // Example: after two queryMorePapers calls primaryIndex is 2, and queryPapers("1001", n)
        // sets it back to 0 and sends pageNumber "0".
        switch (category) {
            case "1001":
                primaryIndex = 0;
                map.put("pageNumber", String.valueOf(primaryIndex));
                break;
            case "1002":
                juniorIndex = 0;
                map.put("pageNumber", String.valueOf(juniorIndex));
                break;
            case "1003":
                seniorIndex = 0;
                map.put("pageNumber", String.valueOf(seniorIndex));
                break;
        }
        map.put("pageSize", String.valueOf(pageSize));
        map.put("timeStamp", String.valueOf(timestamp));
        // The signature covers only category, timestamp and the fixed salt. For category "1001"
        // and timestamp t it hashes "1001" + t + salt; userId, page and size are not part of it.
        String signMd5 = MD5Utils.getMd5(category + timestamp + "YOUR_SIGNATURE_SALT");
        map.put("signature", signMd5);
        model.queryPapersByCategory(new ApiCallBack<BaseEntity<PaperSetList>>() {
            @Override
            public void onSucc(BaseEntity<PaperSetList> result) {
                if (mView != null) {
                    mView.showPapers(result.getData(), category, true);
                }
            }

            @Override
            public void onFail() {
                if (mView != null) {
                    mView.showPapers(null, category, false);
                }
            }

            @Override
            public void onMessage(int errorCode, String message) {
                if (mView != null) {
                    mView.showPapers(null, category, false);
                }
            }
        }, map);
    }

    @Override
    public void queryMorePapers(final String category) {
        // The counter advances before the request, so after queryPapers sent page 0 the first call
        // sends 1 and the next sends 2. Other categories change no counter and send no pageNumber.
        switch (category) {
            case "1001":
                primaryIndex++;
                break;
            case "1002":
                juniorIndex++;
                break;
            case "1003":
                seniorIndex++;
                break;
        }
        String userId = "kbbk951STB";
        if (AppStateManager.getInstance().isLoginStatus()) {
            userId = AppStateManager.getInstance().getLocalUser().getUserId();
        }
        HashMap<String, String> map = new HashMap<>();
        long timestamp = System.currentTimeMillis();
        map.put("category", category);
        map.put("userId", userId);
        map.put("grade", "0");
        switch (category) {
            case "1001":
                map.put("pageNumber", String.valueOf(primaryIndex));
                break;
            case "1002":
                map.put("pageNumber", String.valueOf(juniorIndex));
                break;
            case "1003":
                map.put("pageNumber", String.valueOf(seniorIndex));
                break;
        }
        // The page size is fixed at 12 here, whatever pageSize was given to queryPapers.
        map.put("pageSize", "12");
        map.put("timeStamp", String.valueOf(timestamp));
        String signMd5 = MD5Utils.getMd5(category + timestamp + "YOUR_SIGNATURE_SALT");
        map.put("signature", signMd5);
        model.queryPapersByCategory(new ApiCallBack<BaseEntity<PaperSetList>>() {
            @Override
            public void onSucc(BaseEntity<PaperSetList> result) {
                if (mView != null) {
                    // On success the advanced counter is kept, so the next call asks for the
                    // following page.
                    mView.showMorePapers(result.getData(), category, true);
                }
            }

            @Override
            public void onFail() {
                if (mView != null) {
                    mView.showMorePapers(null, category, false);
                }
                // roll back the page index advanced before the request
                switch (category) {
                    case "1001":
                        primaryIndex--;
                        break;
                    case "1002":
                        juniorIndex--;
                        break;
                    case "1003":
                        seniorIndex--;
                        break;
                }
            }

            @Override
            public void onMessage(int errorCode, String message) {
                if (mView != null) {
                    mView.showMorePapers(null, category, false);
                }
                // A server message also rolls the counter back, so a retry asks for the same page
                // again. For example, a counter of 3 becomes 2, and the next call sends 3.
                switch (category) {
                    case "1001":
                        primaryIndex--;
                        break;
                    case "1002":
                        juniorIndex--;
                        break;
                    case "1003":
                        seniorIndex--;
                        break;
                }
            }
        }, map);
    }
}
