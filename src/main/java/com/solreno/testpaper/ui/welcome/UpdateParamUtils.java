/*
 * Decides from remote config whether an update prompt is due, returning an UpdateInfo that stays
 * not-updating unless a rule matches. Each method reads a value shaped tag@channels@version, and
 * the emergency one adds @path; a value of exactly "off" disables the check. Punctuation is
 * stripped from the version text, and the result is compared as an integer with the installed
 * version code. Tag "on" targets the listed channels and tag "off" targets every other channel.
 */
package com.solreno.testpaper.ui.welcome;

import android.content.Context;

import com.solreno.testpaper.base.utils.AppUtils;
import com.solreno.testpaper.ui.welcome.bean.UpdateInfo;
import com.kb.onlineparamlibrary.utils.OnlineParamUtil;

/**
 * 版本更新配置参数
 */
public class UpdateParamUtils {
    /**
     * 常规更新
     */
    public static UpdateInfo getRegularUpdate(Context mContext) {
        UpdateInfo updateInfo = new UpdateInfo(false);
        String config = OnlineParamUtil.getString("update_regular_switch", "off");
        if (!"off".equals(config)) {
            String localChannel = AppUtils.getMeteDate(mContext, "UMENG_CHANNEL");
            AppUtils.getVersionName(mContext);
            int vCode = AppUtils.getVersionCode(mContext);
            String[] parts = config.split("@");
            String tag = parts[0];
            String channel = parts[1];
            String version = parts[2];
            int onlineVersionCode = Integer.valueOf(version.replaceAll("\\p{P}", ""));
            // A tag other than "on" or "off" leaves the result not-updating.
            if ("on".equals(tag)) {
                // Channel matching is a substring test on the whole list text, so a local channel
                // found inside another listed name also matches.
                if (channel.contains(localChannel) && onlineVersionCode > vCode) {
                    updateInfo.setUpdate(true);
                    updateInfo.setVersionName(version);
                }
            } else if ("off".equals(tag)) {
                if (!channel.contains(localChannel) && onlineVersionCode > vCode) {
                    updateInfo.setUpdate(true);
                    updateInfo.setVersionName(version);
                }
            }

        }
        return updateInfo;
    }

    /**
     * 紧急开关
     */
    public static UpdateInfo getEmergencyUpdate(Context mContext) {
        UpdateInfo updateInfo = new UpdateInfo(false);
        String config = OnlineParamUtil.getString("update_emergency_switch", "off");
        if (!"off".equals(config)) {
            String localChannel = AppUtils.getMeteDate(mContext, "UMENG_CHANNEL");
            AppUtils.getVersionName(mContext);
            int vCode = AppUtils.getVersionCode(mContext);
            String[] parts = config.split("@");
            String tag = parts[0];
            String channel = parts[1];
            String version = parts[2];
            // The fourth field is stored as the path of the UpdateInfo when an update is due.
            String path = parts[3];
            int onlineVersionCode = Integer.valueOf(version.replaceAll("\\p{P}", ""));
            if ("on".equals(tag)) {
                if (channel.contains(localChannel) && onlineVersionCode > vCode) {
                    updateInfo.setUpdate(true);
                    updateInfo.setPath(path);
                    updateInfo.setVersionName(version);
                }
            } else if ("off".equals(tag)) {
                if (!channel.contains(localChannel) && onlineVersionCode > vCode) {
                    updateInfo.setUpdate(true);
                    updateInfo.setPath(path);
                    updateInfo.setVersionName(version);
                }
            }
        }
        return updateInfo;
    }
}
