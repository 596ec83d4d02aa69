/*
 * Keeps one lazily created handle on the private "user" SharedPreferences in static fields shared
 * by all callers; the first Context passed decides which handle is kept.
 */
package com.solreno.testpaper.base.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 偏好设置
 */
public class Preference {

    private static SharedPreferences sPreferences;
    private static SharedPreferences.Editor editor;
    static Preference prefercence;

    public Preference(Context context) {
        sPreferences = context.getSharedPreferences("user",
                Context.MODE_PRIVATE);
        editor = sPreferences.edit();
    }

    /**
     * 初始化偏好设置
     */
    public static SharedPreferences getPreference(Context context) {
        if (prefercence == null)
            prefercence = new Preference(context);
        return sPreferences;
    }

    /**
     * 获取偏好设置编辑器
     */
    public static SharedPreferences.Editor getEditor(Context context) {
        if (prefercence == null) {
            prefercence = new Preference(context);
        }
        // Each call takes a new Editor and stores it, so commit() applies whatever the most recent
        // getEditor caller changed.
        editor = sPreferences.edit();
        return editor;
    }

    public static void commit() {
        // Throws NullPointerException if no earlier getPreference or getEditor call has created
        // the instance.
        editor.commit();
    }
}
