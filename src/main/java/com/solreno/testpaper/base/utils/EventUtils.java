/*
 * Passes analytics events to Umeng's MobclickAgent only while AppStateManager.isAgreement() is
 * true, so nothing is sent before agreement. The overload with a label falls back to the
 * unlabelled event when the label is null or empty.
 */
package com.solreno.testpaper.base.utils;

import android.content.Context;
import android.text.TextUtils;

import com.solreno.testpaper.base.mannger.AppStateManager;
import com.umeng.analytics.MobclickAgent;

public class EventUtils {
    public static void onEvent(Context context, String event) {
        if (AppStateManager.getInstance().isAgreement()) {
            MobclickAgent.onEvent(context, event);
        }
    }

    public static void onEvent(Context context, String eventId, String label) {
        if (AppStateManager.getInstance().isAgreement()) {
            if (TextUtils.isEmpty(label)) {
                onEvent(context, eventId);
            } else {
                MobclickAgent.onEvent(context, eventId, label);
            }
        }
    }
}
