/*
 * Fetches a text file by URL and hands its content to a GetOaidListener, caching it under
 * FileUtils.getHomePath() with the URL's last path segment as its name. getPemFile is the entry
 * point: it reads the cached copy when file access is allowed and the file exists. Otherwise
 * downPemFile splits the URL into base and name and downloads through ApiManager, working on an IO
 * thread and delivering on the main thread. Each failure path hands the listener an empty string.
 */
package com.solreno.testpaper.base.utils;

import android.content.Context;

import com.solreno.testpaper.base.api.ApiManager;
import com.solreno.testpaper.base.api.callback.GetOaidListener;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import okhttp3.ResponseBody;

public class DownTools {
    public static void downPemFile(Context context, String oaidurl, GetOaidListener getOaidListener) {
        // The URL is split after its last slash: for ".../keys/a.pem", baseUrl keeps the trailing
        // slash and fileName is "a.pem"; with no slash, index is 0 and the whole string becomes
        // the name.
        int index = oaidurl.lastIndexOf("/") + 1;
        String fileName = oaidurl.substring(index);
        String baseUrl = oaidurl.substring(0,index);
        ApiManager.getInstance(baseUrl,false).getApiManagerService().downloadFileUrl(fileName).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody resultBody) {
                if (resultBody != null) {
                    String txtFromResponseBody = getTxtFromResponseBody(resultBody);
                    // A blank body is not cached, and the listener receives "" in that case.
                    if (!StringUtil.isBlank(txtFromResponseBody)) {
                        if (getOaidListener != null)
                            getOaidListener.get(txtFromResponseBody);
                        // Without file permission the write is skipped, although the listener has
                        // already received the text; the path must stay the same as the one
                        // getPemFile checks.
                        if (PermissionUtils.checkFileRead(context))
                            FileUtils.writeToFile(FileUtils.getHomePath() + fileName, txtFromResponseBody, false);
                    } else {
                        if (getOaidListener != null)
                            getOaidListener.get("");
                    }
                } else {
                    if (getOaidListener != null)
                        getOaidListener.get("");
                }
            }

            @Override
            public void onError(Throwable e) {
                if (getOaidListener != null)
                    getOaidListener.get("");
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Rebuilds the body line by line with "\n" after each line, so a body without a final newline
     * gains one and "\r\n" endings become "\n"; any failure yields "", which onNext treats as
     * blank.
     */
    private static String getTxtFromResponseBody(ResponseBody body) {
        try (InputStream inputStream = body.byteStream();
             BufferedReader br = new BufferedReader(new InputStreamReader(inputStream))) {
            StringBuilder sb = new StringBuilder();
            String line = null;
            while ((line = br.readLine()) != null) {
                sb.append(line);
                sb.append('\n');
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }

    public static void getPemFile(Context context, String s, GetOaidListener getOaidListener) {
        int index = s.lastIndexOf("/") + 1;
        String fileName = s.substring(index);
        String txt = s.substring(0,index);
        File file = new File(FileUtils.getHomePath() + fileName);
        String driver;
        // Permission is checked before exists(), so without it the file is downloaded again on
        // each call even when a copy is present.
        if (PermissionUtils.checkFileRead(context) && file.exists()) {
            driver = readFromFile(FileUtils.getHomePath() + fileName);
            if (getOaidListener != null)
                getOaidListener.get(driver);
        } else {
            downPemFile(context, s, getOaidListener);
        }
    }

    /**
     * Ends each line with "\n" in the same way as getTxtFromResponseBody, so cached and downloaded
     * text match; on an IOException it returns what was read so far, or "" if the file could not
     * be opened.
     */
    public static String readFromFile(String filePath) {
        StringBuilder result = new StringBuilder();
        try (BufferedReader br = new BufferedReader(new FileReader(filePath))) {
            String line;
            while ((line = br.readLine()) != null) {
                result.append(line).append("\n");
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result.toString();
    }

}
