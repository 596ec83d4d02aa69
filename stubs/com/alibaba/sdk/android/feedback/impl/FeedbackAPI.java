// Stand-in for Alibaba feedback (com.alibaba.sdk.android.feedback.impl.FeedbackAPI), which no
// registry here serves. The feedback page is an outside service that is not here: no page is
// opened, and openFeedbackActivity() tells the user that feedback is not available. As no page
// asks for permissions, the permission interrupts are kept but never called.
package com.alibaba.sdk.android.feedback.impl;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class FeedbackAPI {
    private static final String UNAVAILABLE = "意见反馈暂不可用";

    private static Context appContext;
    private static JSONObject appExtInfo;
    private static final Map<String, IPermissionRequestInterrupt> interrupts = new HashMap<>();

    private FeedbackAPI() {
    }

    public static void init(Context context, String appKey, String appSecret) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * Extra facts about the user and the app, sent along with a feedback.
     */
    public static void setAppExtInfo(JSONObject extInfo) {
        appExtInfo = extInfo;
    }

    public static void setPermissionInterrupt(String group, IPermissionRequestInterrupt interrupt) {
        interrupts.put(group, interrupt);
    }

    /**
     * Reports feedback as unavailable: a toast when init() gave a context, and the log.
     */
    public static void openFeedbackActivity() {
        Log.i("FeedbackAPI", UNAVAILABLE);
        if (appContext != null) {
            Toast.makeText(appContext, UNAVAILABLE, Toast.LENGTH_SHORT).show();
        }
    }
}
