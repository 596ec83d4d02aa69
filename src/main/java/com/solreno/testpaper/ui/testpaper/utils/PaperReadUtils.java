/*
 * Loads practice papers from the bundled asset paper_data.json, whose root object holds one JSON
 * array per subject under the keys below. Each public getter reads the whole asset through
 * getJson, parses it with org.json, and takes the array under its key. It then re-serialises that
 * array and lets Gson map it to a list of Paper. Any failure along this path is logged and yields
 * an empty, modifiable list instead of an exception. Nothing is cached, so every call reads and
 * parses the file again.
 */
package com.solreno.testpaper.ui.testpaper.utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.solreno.testpaper.ui.testpaper.bean.Paper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class PaperReadUtils {
    /**
     * Root keys of paper_data.json; each one names the array that one getter returns.
     */
    public static final String TEACHER = "teacher";//白嫖

    public static final String MATHS = "maths";//数学

    public static final String ENGLISH = "english";//英语

    public static final String POLITICS = "politics";//政治

    /**
     * 获取政治数据
     */
    public static List<Paper> getPolitics(Context context) {
        List<Paper> lists = new ArrayList<>();
        try {
            // jsonObject.get throws when the key is absent, and an array's toString is valid JSON
            // text, which is why it can be passed on to Gson.
            JSONObject jsonObject = new JSONObject(getJson("paper_data.json", context));
            Type type = new TypeToken<List<Paper>>() {}.getType();
            // If the key holds JSON null, Gson returns null and addAll throws; the catch below
            // turns that into an empty result as well.
            List<Paper> list = new Gson().fromJson(jsonObject.get(POLITICS).toString(), type);
            lists.addAll(list);
        } catch (Exception e) {
            // Only the exception text is logged, so an empty result looks the same whether the
            // array was empty or loading failed.
            Log.e("expection1111", e.toString());
        }
        return lists;
    }

    /**
     * 获取数学数据
     */
    public static List<Paper> getMaths(Context context) {
        List<Paper> lists = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(getJson("paper_data.json", context));
            Type type = new TypeToken<List<Paper>>() {}.getType();
            List<Paper> list = new Gson().fromJson(jsonObject.get(MATHS).toString(), type);
            lists.addAll(list);
        } catch (Exception e) {
            Log.e("expection1111", e.toString());
        }
        return lists;
    }

    /**
     * 获取英语数据
     */
    public static List<Paper> getEnglish(Context context) {
        List<Paper> lists = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(getJson("paper_data.json", context));
            Type type = new TypeToken<List<Paper>>() {}.getType();
            List<Paper> list = new Gson().fromJson(jsonObject.get(ENGLISH).toString(), type);
            lists.addAll(list);
        } catch (Exception e) {
            Log.e("expection1111", e.toString());
        }
        return lists;
    }

    /**
     * 获取白嫖数据
     */
    public static List<Paper> getTeacher(Context context) {
        List<Paper> lists = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(getJson("paper_data.json", context));
            Type type = new TypeToken<List<Paper>>() {}.getType();
            // Same steps as the other getters, differing only in the key.
            List<Paper> list = new Gson().fromJson(jsonObject.get(TEACHER).toString(), type);
            lists.addAll(list);
        } catch (Exception e) {
            Log.e("expection1111", e.toString());
        }
        return lists;
    }

    /**
     * Joins the lines with no separator; line breaks in JSON are only whitespace between tokens,
     * so dropping them leaves the parsed result unchanged.
     */
    private static String getJson(String fileName, Context context) {
        StringBuilder stringBuilder = new StringBuilder();
        try {
            AssetManager assetManager = context.getAssets();
            // try-with-resources closes the reader and the asset stream even when readLine throws.
            try (BufferedReader bf = new BufferedReader(new InputStreamReader(
                    assetManager.open(fileName)))) {
                String line;
                while ((line = bf.readLine()) != null) {
                    stringBuilder.append(line);
                }
            }
        } catch (IOException e) {
            // An IOException is only printed, and whatever text was read before it is returned.
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }


}
