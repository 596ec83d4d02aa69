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
            String local = AppUtils.getMeteDate(mContext, "UMENG_CHANNEL");
            AppUtils.getVersionName(mContext);
            int vCode = AppUtils.getVersionCode(mContext);
            String[] temp = config.split("@");
            String tag = temp[0];
            String channel = temp[1];
            String version = temp[2];
            int vertion = Integer.valueOf(version.replaceAll("\\p{P}", ""));
            if ("on".equals(tag)) {
                if (channel.contains(local) && vertion > vCode) {
                    updateInfo.setUpdate(true);
                    updateInfo.setVersionName(version);
                }
            } else if ("off".equals(tag)) {
                if (!channel.contains(local) && vertion > vCode) {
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
            String local = AppUtils.getMeteDate(mContext, "UMENG_CHANNEL");
            AppUtils.getVersionName(mContext);
            int vCode = AppUtils.getVersionCode(mContext);
            String[] temp = config.split("@");
            String tag = temp[0];
            String channel = temp[1];
            String version = temp[2];
            String path = temp[3];
            int vertion = Integer.valueOf(version.replaceAll("\\p{P}", ""));
            if ("on".equals(tag)) {
                if (channel.contains(local) && vertion > vCode) {
                    updateInfo.setUpdate(true);
                    updateInfo.setPath(path);
                    updateInfo.setVersionName(version);
                }
            } else if ("off".equals(tag)) {
                if (!channel.contains(local) && vertion > vCode) {
                    updateInfo.setUpdate(true);
                    updateInfo.setPath(path);
                    updateInfo.setVersionName(version);
                }
            }
        }
        return updateInfo;
    }
}
