/*
 * Fetches the list of local schools for an area through FamousSchoolModel and passes it to the
 * attached view. The request carries the area, a category derived from the app's current grade, a
 * timestamp and an MD5 signature.
 */
package com.solreno.testpaper.ui.testpaper.presenter;

import android.app.Activity;

import com.solreno.testpaper.base.api.callback.ApiCallBack;
import com.solreno.testpaper.base.api.entity.BaseResultEntity;
import com.solreno.testpaper.base.mannger.AppStateManager;
import com.solreno.testpaper.base.mvp.BasePresenter;
import com.solreno.testpaper.base.utils.MD5Utils;
import com.solreno.testpaper.base.utils.SubjectIdUtils;
import com.solreno.testpaper.ui.testpaper.bean.LocalSchoolBean;
import com.solreno.testpaper.ui.testpaper.contract.FamousSchoolPaperContract;
import com.solreno.testpaper.ui.testpaper.model.FamousSchoolModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FamousSchoolPaperPresenter extends BasePresenter<FamousSchoolPaperContract.View> implements FamousSchoolPaperContract.Presenter {

    Activity mActivity;
    FamousSchoolModel model;

    public FamousSchoolPaperPresenter(Activity activity) {
        mActivity = activity;
        model = new FamousSchoolModel();
    }

    @Override
    public void getLocalSchool(String area) {
        HashMap<String, String> params = new HashMap<>();
        // The category follows the grade stored in AppStateManager, not a caller argument, so
        // changing the app's grade changes which schools come back.
        String category = SubjectIdUtils.gradeToCategory(AppStateManager.getInstance().getLocalGrade());
        long timestamp = System.currentTimeMillis();
        params.put("area", area);
        params.put("category", category);
        params.put("timeStamp", String.valueOf(timestamp));
        // Only area and timestamp are signed, e.g. area X at time 1000 hashes X1000 plus the salt;
        // category is sent but not signed.
        params.put("signature", MD5Utils.getMd5(area + String.valueOf(timestamp) + "YOUR_SIGN_SALT"));
        model.getLocalSchool(new ApiCallBack<BaseResultEntity<List<LocalSchoolBean>>>() {
            @Override
            public void onSucc(BaseResultEntity<List<LocalSchoolBean>> val) {
                if (mView != null)
                    mView.showLocalSchool(val.getData());
            }

            // Failures and server messages are ignored, so the view keeps whatever it last showed.
            @Override
            public void onFail() {

            }

            @Override
            public void onMessage(int code, String message) {

            }
        }, params);
    }
}
