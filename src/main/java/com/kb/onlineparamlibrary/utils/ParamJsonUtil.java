/*
 * Turns an online-parameter JSON response into a flat string map. jsonToParam checks the top-level
 * code, then reads data either as an array of objects or as a single object. setParam copies every
 * key of each object into one shared map as a string.
 */
package com.kb.onlineparamlibrary.utils;

import android.util.Log;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 解析在线参数json类
 */

public class ParamJsonUtil {

    ParamJsonUtil() {
    }

    /**
     * 将json解析成参数Map
     *
     * @param json json字符串
     * @return map ，如果json为null、data为null或解析出错返回null，如果code不为0，返回空map
     */
    static Map<String, String> jsonToParam(String json) {
        if (json==null) {
            return null;
        }
        HashMap<String, String> map = new HashMap<>();
        try {
            JSONObject jsonObject = new JSONObject(json);
            // If code is missing or not numeric, getInt throws into the catch and null is
            // returned. A nonzero code only logs, so the empty map is returned.
            if (jsonObject.getInt("code") == 0) {
                String dataStr = jsonObject.getString("data");
                if (dataStr == null) {
                    return null;
                }
                // The shape is chosen from data's text form: an array's text starts with "[", and
                // anything else is read as an object.
                if (dataStr.startsWith("[")) {
                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                    // Objects share one map, so later keys overwrite earlier ones. For example,
                    // [{"a":"1"},{"a":"2"}] gives a=2.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject object = jsonArray.getJSONObject(i);
                        setParam(map, object);
                    }
                } else {
                    JSONObject dataObject = jsonObject.getJSONObject("data");
                    setParam(map, dataObject);
                }
            } else {
                Log.e("ParamJsonUtil", "在线参数错误" + json);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return map;
    }

    private static void setParam(HashMap<String, String> map, JSONObject object) throws JSONException {
        Iterator<String> iterator = object.keys();
        while (iterator.hasNext()) {
            String key = iterator.next();
            if (key != null) {
                // getString converts non-string values to their text, so a number 5 is stored as
                // "5".
                String value = object.getString(key);
                map.put(key, value);
            }
        }
    }


}
