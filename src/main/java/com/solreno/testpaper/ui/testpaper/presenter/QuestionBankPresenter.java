/*
 * Loads three kinds of question-bank data and hands each result to the attached view: hot search
 * tags, the paper tags for a grade, and the bank's totals. Each load is a single signed request.
 * Identity comes from AppStateManager when a user is logged in and has a grade, and from fixed
 * fallback values otherwise. Only the paper-tag request recovers from failure: it parses tags
 * cached by AppStateManager and shows them, or shows a toast through the stored activity when they
 * parse to nothing. The hot-tag and totals requests leave the view untouched when they fail.
 */
package com.solreno.testpaper.ui.testpaper.presenter;

import android.app.Activity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.solreno.testpaper.base.api.callback.ApiCallBack;
import com.solreno.testpaper.base.api.entity.BaseEntity;
import com.solreno.testpaper.base.mannger.AppStateManager;
import com.solreno.testpaper.base.mvp.BasePresenter;
import com.solreno.testpaper.base.utils.MD5Utils;
import com.solreno.testpaper.base.utils.ToastUtils;
import com.solreno.testpaper.ui.mine.bean.BankDetail;
import com.solreno.testpaper.ui.testpaper.bean.TagDetail;
import com.solreno.testpaper.ui.testpaper.contract.QuestionBankContract;
import com.solreno.testpaper.ui.testpaper.model.TestPaperModel;
import com.kb.onlineparamlibrary.utils.OnlineParamUtil;

import java.util.HashMap;
import java.util.List;

public class QuestionBankPresenter extends BasePresenter<QuestionBankContract.View>
        implements QuestionBankContract.Presenter {

    /**
     * Created in the constructor, and all three requests go through it.
     */
    TestPaperModel model;
    /**
     * Only used as the context for the toast shown when the cached paper tags are empty.
     */
    Activity mActivity;

    public QuestionBankPresenter(Activity activity) {
        this.mActivity= activity;
        model = new TestPaperModel();
    }

    /**
     * 获取热点标签
     *
     */
    @Override
    public void getHotTag() {
        HashMap<String, String> params = new HashMap<>();
        int grade;
        String phoneNumber;
        // Both checks are needed, so a logged-in user without a grade also takes the visitor
        // branch. getGrade is compared against null before it is unboxed into the int.
        if(AppStateManager.getInstance().isLoginStatus() && AppStateManager.getInstance().getLocalUser().getGrade() != null){
            grade = AppStateManager.getInstance().getLocalUser().getGrade();
            phoneNumber = AppStateManager.getInstance().getLocalUser().getPhoneNumber();
        } else {
            // Visitors get their grade from the online parameter co_visitsdefaultid_setting, with
            // 7 passed as the default, plus the fixed phone-number literal.
            grade = OnlineParamUtil.getInt("co_visitsdefaultid_setting",7);
            phoneNumber = "kbbk951STB";
        }
        long timeStamp =  System.currentTimeMillis();
        params.put("phoneNumber", phoneNumber);
        params.put("grade", grade+"");
        params.put("timeStamp", String.valueOf(timeStamp));
        // The signature covers phoneNumber, timestamp and the constant suffix. grade is sent but
        // is not signed.
        params.put("signature", MD5Utils.getMd5(phoneNumber + timeStamp + "YOUR_SIGN_SALT"));

        model.getHotTag(new ApiCallBack<BaseEntity<String>>() {
            @Override
            public void onSucc(BaseEntity<String> entity) {
                // The view receives the hot tags as the raw String from the response, without
                // parsing.
                if(mView != null ) mView.showHotSearchTag(entity.getData());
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
     * 获取试卷标签列表
     */
    @Override
    public void getTag(String grade) {
        HashMap<String, String> params = new HashMap<>();
        long timeStamp =  System.currentTimeMillis();
        params.put("grade", grade);
        params.put("timeStamp", String.valueOf(timeStamp));
        // Here the signature is built from the grade exactly as the caller passed it, not from
        // user data.
        params.put("signature", MD5Utils.getMd5(grade + String.valueOf(timeStamp) + "YOUR_SIGN_SALT"));

        model.getPaperTags(new ApiCallBack<BaseEntity<List<TagDetail>>>() {
            @Override
            public void onSucc(BaseEntity<List<TagDetail>> entity) {
                if(mView != null ) mView.showTag(entity.getData());
            }
            @Override
            public void onFail() {
                // fall back to the locally cached tags
                String sjTag = AppStateManager.getInstance().getLocalPaperTags();
                // tagArray can come back null when nothing usable is cached, which is why it is
                // null-checked before size is read.
                List<TagDetail> tagArray = new Gson().fromJson(sjTag, new TypeToken<List<TagDetail>>() {
                }.getType());
                if (tagArray==null || tagArray.size()<=0) {
                    // The toast uses the activity rather than mView, so it is shown even when no
                    // view is attached.
                    ToastUtils.show(mActivity, "获取试卷标签失败！");
                    return;
                }
                if(mView != null ) mView.showTag(tagArray);
            }
            @Override
            public void onMessage(int code, String msg) {
                // Repeats the cache fallback of onFail, so a server message also shows the cached
                // tags.
                String sjTag = AppStateManager.getInstance().getLocalPaperTags();
                List<TagDetail> tagArray = new Gson().fromJson(sjTag, new TypeToken<List<TagDetail>>() {
                }.getType());
                if (tagArray==null || tagArray.size()<=0) {
                    ToastUtils.show(mActivity, "获取试卷标签失败！");
                    return;
                }
                if(mView != null ) mView.showTag(tagArray);
            }
        }, params);
    }


    /**
     * 获取题库详情
     */
    @Override
    public void getPaperTotal() {
        HashMap<String, String> params = new HashMap<>();
        // Defaults are grade "0" and the fixed user literal. Both are replaced only for a
        // logged-in user with a grade, and the grade is turned into text by concatenation.
        String grade = "0";
        String useId = "kbbk951STB" ;
        if(AppStateManager.getInstance().isLoginStatus() && AppStateManager.getInstance().getLocalUser().getGrade() != null){
            grade = AppStateManager.getInstance().getLocalUser().getGrade()+"";
            useId = AppStateManager.getInstance().getLocalUser().getUserId();
        }
        long timeStamp = System.currentTimeMillis();
        params.put("userId", useId);
        params.put("grade", grade);
        params.put("timeStamp", String.valueOf(timeStamp));
        // The signature covers useId, timestamp and the constant suffix. grade is not part of it.
        params.put("signature", MD5Utils.getMd5(useId + timeStamp + "YOUR_SIGN_SALT"));
        model.testPaperDetail(new ApiCallBack<BaseEntity<BankDetail>>() {
            @Override
            public void onSucc(BaseEntity<BankDetail> entity) {
                if(mView != null ) mView.showPaperTotal(entity.getData());
            }
            // Neither failure path calls the view, so it keeps whatever totals it last showed.
            @Override
            public void onFail() {
            }
            @Override
            public void onMessage(int code, String msg) {
            }
        }, params);
    }
}
