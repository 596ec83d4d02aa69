/*
 * Supplies two identifiers from a lazily created singleton. The user id is the phone's device id
 * with a "tp" prefix. The device id is generated once and then persisted through AppStateManager,
 * so later calls return the same value.
 */
package com.solreno.testpaper.base.mannger;

import android.content.Context;
import android.text.TextUtils;

import com.solreno.testpaper.App;
import com.solreno.testpaper.base.utils.MD5Utils;
import com.solreno.testpaper.base.utils.PhoneUtils;

import java.util.UUID;

/**
 * 设备ID生成器
 */
public class DeviceManager {

    private static DeviceManager instance;
    private Context context;
    private String userId;

    public static DeviceManager getInstance() {
        if (instance == null) {
            synchronized (DeviceManager.class) {//双重检查锁定
                if (instance == null) {
                    instance = new DeviceManager();
                }
            }
        }
        return instance;
    }

    private DeviceManager() {
        context = App.context;
    }

    public String getUserId() {
        if (userId == null) {
            // Cached after the first non-null lookup; a null result is looked up again on the next
            // call.
            userId = PhoneUtils.getDeviceId(context);
        }
        return "tp" + userId;
    }

    public String getDeviceId() {
        String deviceId = AppStateManager.getInstance().getGUID();
        // Null and empty both count as absent and trigger a new id.
        if (!TextUtils.isEmpty(deviceId)) {
            return deviceId;
        } else {
            // A random UUID hashed with MD5 gives the new id, which is stored before returning so
            // it is reused from then on.
            deviceId = MD5Utils.getMd5(UUID.randomUUID().toString());
            AppStateManager.getInstance().setGUID(deviceId);
            return deviceId;
        }
    }
}
