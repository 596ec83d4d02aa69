/*
 * Builds signed query maps and passes them to TestPaperModel to fetch hot tags, grade tags,
 * blind-box papers and paged paper sets, handing each reply to the attached view. Every request
 * adds a millisecond timeStamp and an MD5 signature. The signature covers one request-specific
 * value, that same timestamp and a fixed suffix. When nobody is logged in, a fixed visitor id is
 * sent. The two paper-set queries share the index field as the current page:
 * queryPaperSetsByCategory resets it to 0 and must come first, and queryMorePaperSetsByCategory
 * advances it. When the network is down, both read pages through PaperSetGreenModel instead.
 */
package com.solreno.testpaper.ui.testpaper.presenter;

import android.app.Activity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.solreno.testpaper.base.api.callback.ApiCallBack;
import com.solreno.testpaper.base.api.entity.BaseEntity;
import com.solreno.testpaper.base.greenModel.PaperSetGreenModel;
import com.solreno.testpaper.base.mannger.AppStateManager;
import com.solreno.testpaper.base.mvp.BasePresenter;
import com.solreno.testpaper.base.utils.AppUtils;
import com.solreno.testpaper.base.utils.MD5Utils;
import com.solreno.testpaper.base.utils.SubjectIdUtils;
import com.solreno.testpaper.base.utils.ToastUtils;
import com.solreno.testpaper.ui.testpaper.bean.Paper;
import com.solreno.testpaper.ui.testpaper.bean.PaperList;
import com.solreno.testpaper.ui.testpaper.bean.PaperSetList;
import com.solreno.testpaper.ui.testpaper.bean.TagDetail;
import com.solreno.testpaper.ui.testpaper.contract.TestPaperContract;
import com.solreno.testpaper.ui.testpaper.model.TestPaperModel;
import com.kb.onlineparamlibrary.utils.OnlineParamUtil;

import java.util.HashMap;
import java.util.List;

public class TestPaperPresenter extends BasePresenter<TestPaperContract.View> implements TestPaperContract.Presenter {

    Activity mActivity;

    TestPaperModel model;
    
    /**
     * Page number for both paper-set queries, whatever the category; only the first-page query
     * resets it, so switching category should go through that method.
     */
    private int index=0;

    /**
     * The activity is kept for network checks, toasts and PaperSetGreenModel calls; one model
     * instance serves every request.
     */
    public TestPaperPresenter(Activity mActivity) {
        this.mActivity = mActivity;
        model = new TestPaperModel();
    }

    @Override
    public void getHotTag() {
        HashMap<String, String> queryMap = new HashMap<>();
        int grade;
        String userId;
        long nowtime = System.currentTimeMillis();

        // The logged-in path also needs a stored grade. A logged-in user without one gets the
        // online default grade (7 when the parameter is absent) and the visitor id, so the
        // signature is then computed over the visitor id.
        if (AppStateManager.getInstance().isLoginStatus() && AppStateManager.getInstance().getLocalUser().getGrade() != null) {
            grade = AppStateManager.getInstance().getLocalUser().getGrade();
            userId = AppStateManager.getInstance().getLocalUser().getPhoneNumber();
        } else {
            grade = OnlineParamUtil.getInt("co_visitsdefaultid_setting", 7);
            userId = "kbbk951STB";
        }

        queryMap.put("phoneNumber", userId);
        queryMap.put("grade", grade + "");
        queryMap.put("timeStamp", String.valueOf(nowtime));
        // The hash input is userId, then the same nowtime sent as timeStamp, then the suffix, so
        // both must come from this one reading; a visitor at nowtime 1000 hashes the visitor id
        // followed by 1000 and the suffix.
        queryMap.put("signature", MD5Utils.getMd5(userId + nowtime + "YOUR_SIGN_SALT"));
        model.getHotTag(new ApiCallBack<BaseEntity<String>>() {
            @Override
            public void onSucc(BaseEntity<String> response) {
                if (null != mView) {
                    mView.showHotSearchTag(response.getData());
                }
            }

            // Failures and server messages are ignored, so the view only hears about success.
            @Override
            public void onFail() {
            }

            @Override
            public void onMessage(int rt, String msg) {
            }
        }, queryMap);
    }

    @Override
    public void getTag(String grade) {
        HashMap<String, String> params = new HashMap<>();
        long time = System.currentTimeMillis();
        params.put("grade", grade);
        params.put("timeStamp", String.valueOf(time));
        // Signed over the grade string: grade 7 at time 1000 hashes 71000 followed by the suffix.
        params.put("signature", MD5Utils.getMd5(grade + String.valueOf(time) + "YOUR_SIGN_SALT"));
        model.getPaperTags(new ApiCallBack<BaseEntity<List<TagDetail>>>() {
            @Override
            public void onSucc(BaseEntity<List<TagDetail>> tagList) {
                if (mView != null) {
                    mView.showTag(tagList.getData());
                }
            }

            // On failure the tags stored by AppStateManager are parsed from JSON and shown
            // instead; the toast appears only when that cache yields no entries.
            @Override
            public void onFail() {
                String tagLisrString=AppStateManager.getInstance().getLocalPaperTags();
                Gson gson = new Gson();
                List<TagDetail> localTagList = gson.fromJson(tagLisrString,
                        new TypeToken<List<TagDetail>>() {
                        }
                        .getType());
                // Gson returns null for a null or empty string, so this check also covers a cache
                // that was never filled.
                if (null != localTagList&&localTagList.size()>0) {
                    if (mView != null) {
                        mView.showTag(localTagList);
                    }

                }else {
                    ToastUtils.show(mActivity, "获取试卷标签失败！");
                }
            }

            // A server message is handled exactly like a failure, falling back to the cached tags.
            @Override
            public void onMessage(int rt, String msg) {
                String tagLisrString=AppStateManager.getInstance().getLocalPaperTags();
                Gson gson = new Gson();
                List<TagDetail> localTagList = gson.fromJson(tagLisrString,
                        new TypeToken<List<TagDetail>>() {
                        }
                                .getType());
                if (null != localTagList&&localTagList.size()>0) {
                    if (mView != null) {
                        mView.showTag(localTagList);
                    }

                }else {
                    ToastUtils.show(mActivity, "获取试卷标签失败！");
                }
            }
        }, params);
    }

    /**
     * 盲盒接口中传grade
     */
    @Override
    public void getBlindPaper(String grade,int batchIndex) {
        HashMap<String, String> queryMap = new HashMap<>();
        long nowtime = System.currentTimeMillis();
        String userId = "";
        // Unlike getHotTag, identity here depends only on login status and uses the user id rather
        // than the phone number.
        if (AppStateManager.getInstance().isLoginStatus()) {
            userId = AppStateManager.getInstance().getLocalUser().getUserId();
        } else {
            userId = "kbbk951STB";
        }

        queryMap.put("grade", grade);
        queryMap.put("userId", userId);
        // batchIndex is passed through from the caller; this presenter keeps no count of blind-box
        // batches.
        queryMap.put("batchIndex", String.valueOf(batchIndex));
        queryMap.put("timeStamp", String.valueOf(nowtime));
        queryMap.put("requireSource", "2");
        // The signature covers only grade and time, not userId or batchIndex.
        queryMap.put("signature", MD5Utils.getMd5(grade + nowtime + "YOUR_SIGN_SALT"));
        model.getRecommendPaper(new ApiCallBack<BaseEntity<PaperList>>() {
            @Override
            public void onSucc(BaseEntity<PaperList> response) {
                if (null != mView) {
                    mView.showBlindPaper(response.getData());
                }
            }

            // Failure and server message both show the same toast and leave the view untouched.
            @Override
            public void onFail() {
                ToastUtils.show(mActivity, "获取热门试卷失败");
            }

            @Override
            public void onMessage(int rt, String msg) {
                ToastUtils.show(mActivity, "获取热门试卷失败");
            }
        }, queryMap);
    }

    @Override
    public void getBlindSubject(String subject) {
        HashMap<String, String> queryMap = new HashMap<>();
        String grade;
        String userId = "";
        String subjectId;
        long nowtime = System.currentTimeMillis();
        // Grade and userId are chosen separately, so a logged-in user without a grade sends their
        // own userId with the online default grade.
        if (AppStateManager.getInstance().isLoginStatus() && AppStateManager.getInstance().getLocalUser().getGrade() != null) {
            grade = String.valueOf(AppStateManager.getInstance().getLocalUser().getGrade());
        } else {
            grade = String.valueOf(OnlineParamUtil.getInt("co_visitsdefaultid_setting", 7));
        }
        userId = AppStateManager.getInstance().isLoginStatus() ? AppStateManager.getInstance().getLocalUser().getUserId() : "kbbk951STB";

        // The subject name is mapped to its numeric id by SubjectIdUtils before sending.
        subjectId = String.valueOf(SubjectIdUtils.getSubjectId(subject));
        queryMap.put("grade", grade);
        queryMap.put("userId", userId);
        queryMap.put("subjectId", subjectId);
        queryMap.put("requireSource", "2");
        queryMap.put("timeStamp", String.valueOf(nowtime));
        queryMap.put("signature", MD5Utils.getMd5(grade + nowtime + "YOUR_SIGN_SALT"));
        model.getBlindPaperSubject(new ApiCallBack<BaseEntity<Paper>>() {
            @Override
            public void onSucc(BaseEntity<Paper> response) {
                if (null != mView) {
                    mView.showBlindPaperSubject(response.getData());
                }
            }

            @Override
            public void onFail() {
                ToastUtils.show(mActivity, "获取盲盒试卷失败");
            }

            // Server messages are dropped here, while onFail shows a toast.
            @Override
            public void onMessage(int rt, String msg) {
            }
        }, queryMap);
    }

    @Override
    public void queryPaperSetsByCategory(final String category, final int grade) {
        // Resetting before the network check makes both the online request and the offline read
        // use page 0, so the next load-more asks for page 1.
        index = 0;
        if (AppUtils.isNetok(mActivity)) {
            HashMap<String, String> queryMap = new HashMap<>();
            String userId = "";
            long nowtime = System.currentTimeMillis();
            if (AppStateManager.getInstance().isLoginStatus()) {
                userId = AppStateManager.getInstance().getLocalUser().getUserId();
            } else {
                userId = "kbbk951STB";
            }
            queryMap.put("category", category);
            queryMap.put("userId", userId);
            queryMap.put("grade", String.valueOf(grade));
            queryMap.put("pageNumber", String.valueOf(index));
            // Pages are requested 12 at a time, and pageNumber is the zero-based index.
            queryMap.put("pageSize", "12");
            queryMap.put("timeStamp", String.valueOf(nowtime));
            queryMap.put("signature", MD5Utils.getMd5(category + nowtime + "YOUR_SIGN_SALT"));
            model.queryPapersByCategory(new ApiCallBack<BaseEntity<PaperSetList>>() {
                @Override
                public void onSucc(BaseEntity<PaperSetList> response) {
                    if (mView != null) {
                        // The received list is written through PaperSetGreenModel, the helper the
                        // offline branch reads from, but only while a view is attached.
                        PaperSetGreenModel.updatePaperSet(mActivity, response.getData().getList());
                        mView.showPaperSets(response.getData(), true);
                    }
                }

                // Failure and server message both report a null list with false and leave index at
                // 0.
                @Override
                public void onFail() {
                    if (mView != null) {
                        mView.showPaperSets(null, false);
                    }
                }

                @Override
                public void onMessage(int rt, String msg) {
                    if (mView != null) {
                        mView.showPaperSets(null, false);
                    }
                }
            }, queryMap);
        }else{
            // Offline, the first page for the category is read from PaperSetGreenModel; the flag
            // passed to the view is true exactly when that page has entries.
            PaperSetList paperSetList=PaperSetGreenModel.getPaperSetList(mActivity,category,index);
            if (mView != null) {
                if (paperSetList.getCount()>0) {
                    mView.showPaperSets(paperSetList, true);
                } else {
                    mView.showPaperSets(paperSetList, false);
                }
            }
        }
    }

    @Override
    public void queryMorePaperSetsByCategory(final String category, int grade) {
        // The page advances before the request so the map carries the new number; after a reset to
        // 0 this asks for page 1.
        index ++;
        if (AppUtils.isNetok(mActivity)) {
            HashMap<String, String> queryMap = new HashMap<>();
            String userId = "";
            long nowtime = System.currentTimeMillis();
            if (AppStateManager.getInstance().isLoginStatus()) {
                userId = AppStateManager.getInstance().getLocalUser().getUserId();
            } else {
                userId = "kbbk951STB";
            }
            queryMap.put("category", category);
            queryMap.put("userId", userId);
            queryMap.put("grade", String.valueOf(grade));
            queryMap.put("pageNumber", String.valueOf(index));
            queryMap.put("pageSize", "12");
            queryMap.put("timeStamp", String.valueOf(nowtime));
            queryMap.put("signature", MD5Utils.getMd5(category + nowtime + "YOUR_SIGN_SALT"));
            model.queryPapersByCategory(new ApiCallBack<BaseEntity<PaperSetList>>() {
                @Override
                public void onSucc(BaseEntity<PaperSetList> response) {
                    // A successful page keeps the advanced index even when it holds no entries.
                    if (mView != null) {
                        PaperSetGreenModel.updatePaperSet(mActivity, response.getData().getList());
                        mView.showMorePaperSets(response.getData(), true);
                    }
                }

                @Override
                public void onFail() {
                    if (mView != null) {
                        mView.showMorePaperSets(null, false);
                    }
                    // roll back the page number so the failed page can be requested again
                    index --;
                }

                // A server message rolls back like onFail: if page 1 fails, index returns to 0 and
                // the next call asks for page 1 again.
                @Override
                public void onMessage(int rt, String msg) {
                    if (mView != null) {
                        mView.showMorePaperSets(null, false);
                    }
                    index --;
                }
            }, queryMap);
        }else {
            // Offline, the page at the advanced index is read; an empty result moves index back,
            // so the same page is tried on the next call.
            PaperSetList paperSetList=PaperSetGreenModel.getPaperSetList(mActivity,category,index);
            if (mView != null) {
                mView.showMorePaperSets(paperSetList, paperSetList.getCount()>0);
            }
            if (paperSetList.getCount()<=0) {
                index --;
            }
        }
    }


}
