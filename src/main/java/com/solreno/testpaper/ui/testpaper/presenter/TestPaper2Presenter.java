/*
 * Builds signed request parameters for test-paper server calls and passes each result to the
 * attached view. Each request uses the logged-in user's identity or fixed guest values, adds a
 * millisecond timestamp, and adds an MD5 "signature" of chosen fields, the timestamp and a
 * constant key. The model runs the call, and every callback checks that mView is non-null before
 * updating the view. Paper-set paging shares the index field: queryPaperSetsByCategory resets it
 * and must run before queryMorePaperSetsByCategory, which advances it. When there is no network,
 * pages come from the local PaperSetGreenModel cache, which successful online loads refresh.
 */
package com.solreno.testpaper.ui.testpaper.presenter;

import android.app.Activity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.solreno.testpaper.base.api.callback.ApiCallBack;
import com.solreno.testpaper.base.api.entity.BaseEntity;
import com.solreno.testpaper.base.api.entity.BaseResultEntity;
import com.solreno.testpaper.base.greenModel.PaperSetGreenModel;
import com.solreno.testpaper.base.mannger.AppStateManager;
import com.solreno.testpaper.base.mvp.BasePresenter;
import com.solreno.testpaper.base.utils.AppUtils;
import com.solreno.testpaper.base.utils.MD5Utils;
import com.solreno.testpaper.base.utils.SubjectIdUtils;
import com.solreno.testpaper.base.utils.ToastUtils;
import com.solreno.testpaper.ui.testpaper.bean.LocalSchoolBean;
import com.solreno.testpaper.ui.testpaper.bean.PaperSetCollection;
import com.solreno.testpaper.ui.testpaper.bean.PaperSetList;
import com.solreno.testpaper.ui.testpaper.bean.TagDetail;
import com.solreno.testpaper.ui.testpaper.contract.TestPaper2Contract;
import com.solreno.testpaper.ui.testpaper.model.TestPaperModel;
import com.kb.onlineparamlibrary.utils.OnlineParamUtil;

import java.util.HashMap;
import java.util.List;

public class TestPaper2Presenter extends BasePresenter<TestPaper2Contract.View> implements TestPaper2Contract.Presenter {
    /**
     * Runs the network calls; each method here gives it a filled parameter map and a callback
     * whose result goes to the view.
     */
    TestPaperModel model = new TestPaperModel();
    /**
     * Used for the network check, the local paper-set cache and toasts.
     */
    Activity mActivity;
    /**
     * Zero-based page number for the paper-set list, kept between calls so "load more" knows which
     * page comes next.
     */
    private int index = 0;

    public TestPaper2Presenter(Activity activity) {
        this.mActivity = activity;
    }

    @Override
    public void getHotTag() {
        HashMap<String, String> map = new HashMap<>();
        String phoneNumber;
        int grade;
        long timeStamp = System.currentTimeMillis();
        // The user's phone number is used only when the user is logged in and the stored user has
        // a grade; a logged-in user with a null grade gets the guest values.
        if (AppStateManager.getInstance().isLoginStatus() && AppStateManager.getInstance().getLocalUser().getGrade() != null) {
            phoneNumber = AppStateManager.getInstance().getLocalUser().getPhoneNumber();
            grade = AppStateManager.getInstance().getLocalUser().getGrade();
        } else {
            // A guest's grade comes from the online parameter, with 7 as the default.
            grade = OnlineParamUtil.getInt("co_visitsdefaultid_setting", 7);
            phoneNumber = "kbbk951STB";
        }
        map.put("phoneNumber", phoneNumber);
        map.put("grade", grade + "");
        map.put("timeStamp", String.valueOf(timeStamp));
        // Order matters: phone number, then timestamp, then key; e.g. phone "P" at timestamp 1000
        // hashes "P1000" followed by the key, and any other order gives a different digest.
        String signature = phoneNumber + timeStamp + "YOUR_SIGN_KEY";
        String md5Signature = MD5Utils.getMd5(signature);
        map.put("signature", md5Signature);
        // Failures and error messages are ignored, so the view is only called when hot tags
        // arrive.
        model.getHotTag(new ApiCallBack<BaseEntity<String>>() {
            @Override
            public void onSucc(BaseEntity<String> data) {
                if (mView != null) {
                    mView.showHotSearchTag(data.getData());
                }
            }

            @Override
            public void onFail() {

            }

            @Override
            public void onMessage(int code, String msg) {

            }
        }, map);
    }

    @Override
    public void getPaperSetByType(String category, String setting, int grade) {
        HashMap<String, String> map = new HashMap<>();
        String phoneNumber = "kbbk951STB";
        String userId = "kbbk951STB";
        long timeStamp = System.currentTimeMillis();
        // The same login-and-grade test picks the identity, but the grade sent is always the
        // caller's argument, not the user's.
        if (AppStateManager.getInstance().isLoginStatus() && AppStateManager.getInstance().getLocalUser().getGrade() != null) {
            phoneNumber = AppStateManager.getInstance().getLocalUser().getPhoneNumber();
            userId = AppStateManager.getInstance().getLocalUser().getUserId();
        }
        map.put("phoneNumber", phoneNumber);
        map.put("userId", userId);
        map.put("category", category);
        map.put("setting", setting);
        map.put("grade", String.valueOf(grade));
        map.put("timeStamp", String.valueOf(timeStamp));
        // Only phone, userId, category and timestamp are signed; setting and grade are sent but
        // left out of the signature.
        String signature = phoneNumber + userId + category + timeStamp + "YOUR_SIGN_KEY";
        String md5Signature = MD5Utils.getMd5(signature);
        map.put("signature", md5Signature);
        model.getPaperSetByType(new ApiCallBack<BaseEntity<List<PaperSetCollection>>>() {
            @Override
            public void onSucc(BaseEntity<List<PaperSetCollection>> data) {
                if (mView != null) {
                    // The boolean tells the view whether the call worked; both failure callbacks
                    // pass null with false.
                    mView.showPaperSetByType(data.getData(), true);
                }
            }

            @Override
            public void onFail() {
                if (mView != null) {
                    mView.showPaperSetByType(null, false);
                }
            }

            @Override
            public void onMessage(int code, String msg) {
                if (mView != null) {
                    mView.showPaperSetByType(null, false);
                }

            }
        }, map);
    }

    @Override
    public void getMaterialCover(String bookId, int versionId) {
        HashMap<String, String> map = new HashMap<>();
        String phoneNumber = "kbbk951STB";
        long timeStamp = System.currentTimeMillis();
        if (AppStateManager.getInstance().isLoginStatus() && AppStateManager.getInstance().getLocalUser().getGrade() != null) {
            phoneNumber = AppStateManager.getInstance().getLocalUser().getPhoneNumber();
        }
        map.put("phoneNumber", phoneNumber);
        map.put("bookId", bookId + "");
        map.put("versionId", versionId + "");
        map.put("timeStamp", String.valueOf(timeStamp));
        // bookId and versionId are joined with no separator, e.g. bookId "B" and versionId 3 give
        // "B3" between the phone number and the timestamp.
        String signature = phoneNumber + bookId + versionId + timeStamp + "YOUR_SIGN_KEY";
        String md5Signature = MD5Utils.getMd5(signature);
        map.put("signature", md5Signature);
        model.getMaterialCover(new ApiCallBack<BaseEntity<String>>() {
            @Override
            public void onSucc(BaseEntity<String> data) {
                if (mView != null) {
                    mView.showMaterialCover(data.getData(), true);
                }
            }

            @Override
            public void onFail() {
                if (mView != null) {
                    mView.showMaterialCover(null, false);
                }
            }

            @Override
            public void onMessage(int code, String msg) {
                if (mView != null) {
                    mView.showMaterialCover(null, false);
                }

            }
        }, map);
    }

    @Override
    public void queryPaperSetsByCategory(String category, int grade) {
        // Reset before the network check, so both the online and the offline path load page 0.
        index = 0;
        if (AppUtils.isNetok(mActivity)) {
            HashMap<String, String> map = new HashMap<>();
            String userId = "kbbk951STB";
            // Only login status is checked here; unlike the methods above, a null grade does not
            // force the guest userId.
            if (AppStateManager.getInstance().isLoginStatus()) {
                userId = AppStateManager.getInstance().getLocalUser().getUserId();
            }
            long timeStamp = System.currentTimeMillis();
            map.put("category", category);
            map.put("userId", userId);
            map.put("grade", String.valueOf(grade));
            map.put("pageNumber", String.valueOf(index));
            // Fixed page size of 12 sets how many paper sets each page request asks for.
            map.put("pageSize", String.valueOf(12));
            map.put("timeStamp", String.valueOf(timeStamp));
            // Only category and timestamp are signed, not userId, grade or paging.
            String signature = category + timeStamp + "YOUR_SIGN_KEY";
            String md5Signature = MD5Utils.getMd5(signature);
            map.put("signature", md5Signature);
            model.queryPapersByCategory(new ApiCallBack<BaseEntity<PaperSetList>>() {
                @Override
                public void onSucc(BaseEntity<PaperSetList> data) {
                    if (mView != null) {
                        // Stores the received page locally before showing it, so a later offline
                        // load can read it.
                        PaperSetGreenModel.updatePaperSet(mActivity, data.getData().getList());
                        mView.showPaperSets(data.getData(), true);
                    }
                }

                @Override
                public void onFail() {
                    if (mView != null) {
                        mView.showPaperSets(null, false);
                    }
                }

                @Override
                public void onMessage(int code, String msg) {
                    if (mView != null) {
                        mView.showPaperSets(null, false);
                    }

                }
            }, map);
        } else {
            // Offline path: reads page 0 of this category from the local cache and reports success
            // only if it holds at least one entry.
            PaperSetList list = PaperSetGreenModel.getPaperSetList(mActivity, category, index);
            if (mView != null) {
                if (list.getCount() > 0) {
                    mView.showPaperSets(list, true);
                } else {
                    mView.showPaperSets(list, false);
                }
            }
        }
    }

    @Override
    public void queryMorePaperSetsByCategory(String category, int grade) {
        // Advanced before the request so the map carries the next page number; both failure
        // callbacks step it back so a retry asks for the same page.
        index++;
        if (AppUtils.isNetok(mActivity)) {
            HashMap<String, String> map = new HashMap<>();
            String userId = "kbbk951STB";
            if (AppStateManager.getInstance().isLoginStatus()) {
                userId = AppStateManager.getInstance().getLocalUser().getUserId();
            }
            long timeStamp = System.currentTimeMillis();
            map.put("category", category);
            map.put("userId", userId);
            map.put("grade", String.valueOf(grade));
            map.put("pageNumber", String.valueOf(index));
            map.put("pageSize", String.valueOf(12));
            map.put("timeStamp", String.valueOf(timeStamp));
            String signature = category + timeStamp + "YOUR_SIGN_KEY";
            String md5Signature = MD5Utils.getMd5(signature);
            map.put("signature", md5Signature);
            model.queryPapersByCategory(new ApiCallBack<BaseEntity<PaperSetList>>() {
                @Override
                public void onSucc(BaseEntity<PaperSetList> data) {
                    if (mView != null) {
                        PaperSetGreenModel.updatePaperSet(mActivity, data.getData().getList());
                        mView.showMorePaperSets(data.getData(), true);
                    }
                }

                @Override
                public void onFail() {
                    if (mView != null) {
                        mView.showMorePaperSets(null, false);
                    }
                    // Undoes the increment so the next "load more" asks for the same page again.
                    index--;
                }

                @Override
                public void onMessage(int code, String msg) {
                    if (mView != null) {
                        mView.showMorePaperSets(null, false);
                    }
                    index--;
                }
            }, map);
        } else {
            // Offline path reads the advanced page from the cache and reports true whatever the
            // result holds; the index is not stepped back here.
            PaperSetList list = PaperSetGreenModel.getPaperSetList(mActivity, category, index);
            if (mView != null) {
                mView.showMorePaperSets(list, true);
            }
        }
    }

    @Override
    public void getTag(String grade) {
        // No user identity is sent; only the grade string and timestamp are signed.
        HashMap<String, String> map = new HashMap<>();
        long timeStamp = System.currentTimeMillis();
        map.put("grade", grade);
        map.put("timeStamp", String.valueOf(timeStamp));
        String signature = grade + timeStamp + "YOUR_SIGN_KEY";
        String md5Signature = MD5Utils.getMd5(signature);
        map.put("signature", md5Signature);
        model.getPaperTags(new ApiCallBack<BaseEntity<List<TagDetail>>>() {
            @Override
            public void onSucc(BaseEntity<List<TagDetail>> data) {
                if (mView != null) {
                    mView.showTag(data.getData());
                }
            }

            @Override
            public void onFail() {
                // Network failure falls back to tags stored locally as a JSON string, parsed with
                // a TypeToken so Gson builds a List of TagDetail.
                String localTags = AppStateManager.getInstance().getLocalPaperTags();
                List<TagDetail> list = new Gson().fromJson(localTags, new TypeToken<List<TagDetail>>() {
                }.getType());
                // A null or empty parse shows the error toast instead of updating the view; the
                // toast does not check mView.
                if (list!=null&&list.size()>0){
                    if (mView!=null){
                        mView.showTag(list);
                    }
                }else {
                    ToastUtils.show(mActivity,"获取试卷标签失败！");
                }
            }

            @Override
            public void onMessage(int code, String msg) {
                // An error message from the server takes the same local-tag fallback as onFail.
                String localTags = AppStateManager.getInstance().getLocalPaperTags();
                List<TagDetail> list = new Gson().fromJson(localTags, new TypeToken<List<TagDetail>>() {
                }.getType());
                if (list!=null&&list.size()>0){
                    if (mView!=null){
                        mView.showTag(list);
                    }
                }else {
                    ToastUtils.show(mActivity,"获取试卷标签失败！");
                }
            }
        }, map);
    }

    @Override
    public void getLocalSchool(String area) {
        HashMap<String, String> map = new HashMap<>();
        // Category comes from the stored local grade, not from a parameter of this method.
        String category = SubjectIdUtils.gradeToCategory(AppStateManager.getInstance().getLocalGrade());
        long timeStamp = System.currentTimeMillis();
        map.put("area", area);
        map.put("category", category);
        map.put("timeStamp", String.valueOf(timeStamp));
        // Only area and timestamp are signed; category is sent but not signed.
        String signature = area + timeStamp + "YOUR_SIGN_KEY";
        String md5Signature = MD5Utils.getMd5(signature);
        map.put("signature", md5Signature);
        // Unlike the other calls, this result uses the BaseResultEntity wrapper; failures and
        // messages are ignored.
        model.getLocalSchool(new ApiCallBack<BaseResultEntity<List<LocalSchoolBean>>>() {
            @Override
            public void onSucc(BaseResultEntity<List<LocalSchoolBean>> data) {
                if (mView!=null){
                    mView.showLocalSchool(data.getData());
                }
            }

            @Override
            public void onFail() {

            }

            @Override
            public void onMessage(int reason, String message) {

            }
        },map);
    }
}
