/*
 * Each public method first checks the login state. When the user is logged in, it builds a map
 * with the phone number, membership state and install channel, adds fields for the paper, the
 * paper set or a fixed topic, and opens the feedback screen with that map attached. When the user
 * is logged out, it sends them to login with a source tag.
 */
package com.solreno.testpaper.base.utils;

import android.app.Activity;

import com.alibaba.sdk.android.feedback.impl.FeedbackAPI;
import com.solreno.testpaper.App;
import com.solreno.testpaper.base.mannger.AppStateManager;
import com.solreno.testpaper.ui.testpaper.bean.Paper;
import com.solreno.testpaper.ui.testpaper.bean.PaperSet;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Opens the online customer service (Alibaba feedback) with the paper or paper set the user asks
 * about. Logged-out users are sent to log in first.
 */
public class AliSDKUtils {

    /**
     * 试卷相关客服；source 是登录页的来源标记
     */
    public static void onContactPaper(Activity activity, Paper paper, String source) {
        if (AppStateManager.getInstance().isLoginStatus()) {
            Map<String, Object> map = userInfo(activity);
            // paper must not be null; its id and title are added after the user fields.
            map.put("paperId", paper.getPaperId());
            map.put("paperTitle", paper.getTitle());
            openFeedback(map);
        } else {
            JumpActivityUtils.login(activity, source);
        }
    }

    /**
     * 试卷集相关客服
     */
    public static void onContactPaperSet(Activity activity, PaperSet paperSet) {
        if (AppStateManager.getInstance().isLoginStatus()) {
            Map<String, Object> map = userInfo(activity);
            // paperSet must not be null, like paper above.
            map.put("paperSetId", paperSet.getSetId());
            map.put("paperSetTitle", paperSet.getTitle());
            openFeedback(map);
        } else {
            JumpActivityUtils.login(activity, "试卷集页面点击客服");
        }
    }

    /**
     * 催更试卷集
     */
    public static void onContactPaperSetUpdate(Activity activity) {
        if (AppStateManager.getInstance().isLoginStatus()) {
            Map<String, Object> map = userInfo(activity);
            map.put("topic", "催更试卷集");
            openFeedback(map);
        } else {
            JumpActivityUtils.login(activity, "试卷集催更");
        }
    }

    private static Map<String, Object> userInfo(Activity activity) {
        Map<String, Object> map = new HashMap<>();
        // The local user is fetched from AppStateManager once per field; the expiry text is added
        // only when isVip is true.
        map.put("phoneNumber", AppStateManager.getInstance().getLocalUser().getPhoneNumber());
        map.put("memberState", AppStateManager.getInstance().getLocalUser().isVip()
                ? "会员,到期时间:" + DateUtil.getExpireTime(AppStateManager.getInstance().getLocalUser().getExpireDate())
                : "普通用户");
        // The channel comes from the manifest meta-data and may be null.
        map.put("channel", UMengUtils.getMeteDate(activity, "UMENG_CHANNEL"));
        return map;
    }

    private static void openFeedback(Map<String, Object> map) {
        // The SDK is initialised on every call, before the extra info is set and the screen
        // opened.
        FeedbackAPI.init(App.instance, "YOUR_FEEDBACK_APP_KEY", "YOUR_FEEDBACK_APP_SECRET");
        // The map is wrapped as an org.json object and attached as the extra info of the feedback
        // session.
        FeedbackAPI.setAppExtInfo(new JSONObject(map));
        FeedbackAPI.openFeedbackActivity();
    }
}
