/*
 * Produces device identifiers from two sources: a random UUID that is generated once and kept in
 * the "user" preferences under "uuid", and a hash-based UUID built from Build fields and the
 * hardware serial. getDeviceId builds on the stored value through getDeviceIdLocal, and
 * getUUID(Context) is the only writer of that value, so later calls reuse it.
 */
package com.solreno.testpaper.base.utils;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import java.util.UUID;

public class PhoneUtils {

    public static String getDeviceId(Context context) {
        // The local id is "id" plus the stored UUID, so in the usual case it is 38 characters
        // long.
        String deviceId = getDeviceIdLocal(context);
        if (!TextUtils.isEmpty(deviceId) && (deviceId.contains(":") || deviceId.contains("-"))) {
            deviceId = deviceId.replace(":", "0");
            deviceId = deviceId.replace("-", "0");
        }
        String startChars = "000000,111111,333333,222222,444444,555555,666666,777777,888888,999999";
        for (String chars : startChars.split(",")) {
            if (deviceId.startsWith(chars)) {
                String uuid = getUUID(context);
                if (!TextUtils.isEmpty(uuid)) {
                    deviceId = "id" + uuid;
                    return deviceId;
                }
            }
        }
        return deviceId;
    }

    private static String getDeviceIdLocal(Context context) {
        StringBuilder sb = new StringBuilder();
        sb.append("id");
        sb.append(getUUID(context));
        // The timestamp is appended only when the stored UUID is shorter than 8 characters, for
        // example when it is empty.
        if (sb.length() < 10) {
            sb.append(System.currentTimeMillis() + "");
        }
        return sb.toString();
    }

    public static String getUUID(Context context) {
        String uuid = Preference.getPreference(context).getString("uuid", "");
        if (TextUtils.isEmpty(uuid)) {
            // Dashes become zeros, so a new value is 36 characters long, and commit() writes it
            // synchronously so the next call reads it back.
            uuid = UUID.randomUUID().toString();
            uuid = uuid.replace(":", "0");
            uuid = uuid.replace("-", "0");
            Preference.getEditor(context).putString("uuid", uuid).commit();
        }
        return uuid;
    }

    /**
     * 获取不能修改的UUID
     */
    public static String getUUID() {
        // Each term is one digit, a field length mod 10, so the prefix is "35" plus 13 digits; a
        // 7-character BOARD adds "7". The prefix's hashCode fills the high 64 bits.
        String m_szDevIDShort = "35" + (Build.BOARD.length() % 10) + (Build.BRAND.length() % 10) +
                (Build.CPU_ABI.length() % 10) + (Build.DEVICE.length() % 10) +
                (Build.DISPLAY.length() % 10) + (Build.HOST.length() % 10) +
                (Build.ID.length() % 10) + (Build.MANUFACTURER.length() % 10) +
                (Build.MODEL.length() % 10) + (Build.PRODUCT.length() % 10) +
                (Build.TAGS.length() % 10) + (Build.TYPE.length() % 10) +
                (Build.USER.length() % 10);
        // Reading the serial can throw, such as a SecurityException without permission; the
        // fallback then makes the result depend only on the Build fields.
        try {
            // API>=26:Build.getSerial() versionCode <26: Build.SERIAL
            String serial = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? Build.getSerial() : Build.SERIAL;
            return new UUID(m_szDevIDShort.hashCode(), serial.hashCode()).toString();
        } catch (Exception e) {
            // 无法读取serial时使用固定值
            return new UUID(m_szDevIDShort.hashCode(), -905839116L).toString();
        }
    }

}
