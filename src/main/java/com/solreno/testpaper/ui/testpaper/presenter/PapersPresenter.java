/*
 * Builds signed, paged requests for paper sets by category and hands each result to the attached
 * view. queryPapers starts a category over from page 0 and reports through showPapers.
 * queryMorePapers advances that category's page counter before sending and reports through
 * showMorePapers, then undoes the advance when the request fails or the server answers with a
 * message. The three counters are instance state shared by both methods, so queryPapers must run
 * for a category before queryMorePapers can continue it from the right page. Every view call is
 * skipped while mView is null.
 */
package com.solreno.testpaper.ui.testpaper.presenter;

import android.app.Activity;

import com.solreno.testpaper.base.api.callback.ApiCallBack;
import com.solreno.testpaper.base.api.entity.BaseEntity;
import com.solreno.testpaper.base.mannger.AppStateManager;
import com.solreno.testpaper.base.mvp.BasePresenter;
import com.solreno.testpaper.base.utils.MD5Utils;
import com.solreno.testpaper.ui.testpaper.bean.PaperSetList;
import com.solreno.testpaper.ui.testpaper.contract.PapersContract;
import com.solreno.testpaper.ui.testpaper.model.PapersModel;

import java.util.HashMap;

public class PapersPresenter extends BasePresenter<PapersContract.View> implements PapersContract.Presenter {
    /**
     * Created in the constructor, and every request in this presenter goes through its
     * queryPapersByCategory.
     */
    PapersModel model;
    Activity activity;

    public PapersPresenter(Activity activity){
        this.activity = activity;
        model = new PapersModel();
    }

    @Override
    public void queryPapers(String category){
        // This method always sends grade as "0". userId keeps the fixed literal unless
        // AppStateManager reports a logged-in user, whose id then replaces it.
        String grade = "0";
        String userId = "kbbk951STB";
        if(AppStateManager.getInstance().isLoginStatus()) {
            userId = AppStateManager.getInstance().getLocalUser().getUserId();

        }
        HashMap<String, String> params = new HashMap<>();
        // One clock read feeds both the timeStamp parameter and the signature, so the two values
        // always agree.
        long timestamp = System.currentTimeMillis();
        params.put("category", category);
        params.put("userId", userId);
        params.put("grade", grade );
        // Only the three listed categories get a pageNumber. Any other category sends the request
        // without one. This method resets the category's counter to 0 and sends the first page.
        switch (category){
            case "1001":
                primaryIndex = 0;
                params.put("pageNumber", String.valueOf(primaryIndex));
                break;
            case "1002":
                juniorIndex = 0;
                params.put("pageNumber", String.valueOf(juniorIndex));
                break;
            case "1003":
                seniorIndex = 0;
                params.put("pageNumber", String.valueOf(seniorIndex));
                break;
        }
        // The page size is fixed at 12 here and in queryMorePapers, so both methods count pages in
        // the same units.
        params.put("pageSize", "12");
        params.put("timeStamp", String.valueOf(timestamp));
        // The signature is the MD5 of category, timestamp and a constant suffix joined as text,
        // e.g. category "1001" at timestamp 42 hashes "100142" plus the suffix. userId, grade and
        // the page fields are not part of it.
        params.put("signature", MD5Utils.getMd5(category + timestamp + "YOUR_SIGN_SALT"));
        model.queryPapersByCategory(new ApiCallBack<BaseEntity<PaperSetList>>() {
            @Override
            public void onSucc(BaseEntity<PaperSetList> entity) {
                // The final flag tells the view whether the load worked; both failure paths pass
                // null data with false.
                if(mView != null) mView.showPapers(entity.getData(), category, true);
            }

            @Override
            public void onFail() {
                if(mView != null) mView.showPapers(null, category, false);
            }

            // A server message gets the same handling as a transport failure, and code and msg are
            // not passed on to the view.
            @Override
            public void onMessage(int code, String msg) {
                if(mView != null) mView.showPapers(null, category, false);
            }
        }, params);
    }

    @Override
    public void queryMorePapers(String category) {
        // The counter advances before the parameters are built, so the request asks for the next
        // page. For example, after queryPapers("1001") sent page 0, this call sends page 1. An
        // unknown category changes no counter and sends no pageNumber.
        switch (category){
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
        // Parameter building matches queryPapers, except that pageNumber reads the counter without
        // resetting it.
        String grade = "0";
        String userId = "kbbk951STB";
        if(AppStateManager.getInstance().isLoginStatus()) {
            userId = AppStateManager.getInstance().getLocalUser().getUserId();
        }
        HashMap<String, String> params = new HashMap<>();
        long timestamp = System.currentTimeMillis();
        params.put("category", category);
        params.put("userId", userId);
        params.put("grade", grade );
        switch (category){
            case "1001":
                params.put("pageNumber", String.valueOf(primaryIndex));
                break;
            case "1002":
                params.put("pageNumber", String.valueOf(juniorIndex));
                break;
            case "1003":
                params.put("pageNumber", String.valueOf(seniorIndex));
                break;
        }
        params.put("pageSize", "12");
        params.put("timeStamp", String.valueOf(timestamp));
        params.put("signature", MD5Utils.getMd5(category + timestamp + "YOUR_SIGN_SALT"));
        // Success keeps the advanced counter, so the following call asks for the page after this
        // one.
        model.queryPapersByCategory(new ApiCallBack<BaseEntity<PaperSetList>>() {
            @Override
            public void onSucc(BaseEntity<PaperSetList> entity) {
                if(mView != null) mView.showMorePapers(entity.getData(), category, true);
            }

            @Override
            public void onFail() {
                if(mView != null) mView.showMorePapers(null, category, false);
                // roll back the page counter that was advanced for this request
                switch (category){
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
            public void onMessage(int code, String msg) {
                // This repeats the rollback in onFail, so a retry after a server message asks for
                // the same page again.
                if(mView != null) mView.showMorePapers(null, category, false);
                switch (category){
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
        }, params);
    }

    /**
     * Counters start at 0, so the first page requested is 0. queryPapers resets them to 0 and
     * queryMorePapers advances them.
     */
    private int primaryIndex = 0;
    private int juniorIndex = 0;
    private int seniorIndex = 0;

}
