/*
 * Fetches a URL's response body with an HTTP GET and returns it as a UTF-8 string. It returns null
 * when the URL is malformed, the status is not 200 or any exception is thrown while connecting or
 * reading. Errors are printed and swallowed, so callers see only null.
 */
package com.kb.onlineparamlibrary.utils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class NetWorkUtil {

    NetWorkUtil() {
    }

    /**
     * 在url上获取json数据，url必须返回json数据
     *
     * @param url 连接
     * @return json
     */
    static String getJsonByInternet(String url) {


        HttpURLConnection httpURLConnection = null;
        InputStream inputStream = null;
        try {
            // Surrounding whitespace is trimmed before parsing. A malformed URL throws here, lands
            // in the catch below and ends in a null result.
            URL requestUrl = new URL(url.trim());
            //打开一个连接
            httpURLConnection = (HttpURLConnection) requestUrl.openConnection();
            //设置属性
            httpURLConnection.setRequestProperty("K-Referrer","http://exam-app.example");
            // Both the connect and the read timeout are 5 seconds, so a stalled server makes the
            // call fail within roughly that time for each phase.
            httpURLConnection.setConnectTimeout(5000);
            httpURLConnection.setReadTimeout(5000);
            httpURLConnection.setRequestMethod("GET");
            //连接
            httpURLConnection.connect();
            //判断返回状态是否成功
            if (HttpURLConnection.HTTP_OK == httpURLConnection.getResponseCode()) {
                //读取返回的数据
                inputStream = httpURLConnection.getInputStream();
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                byte[] data = new byte[1024];
                int len;
                // Copies the body in chunks of up to 1024 bytes until read returns -1. For
                // example, 2500 bytes may arrive as 1024, 1024 and 452.
                while (true) {
                    len = inputStream.read(data);
                    if (-1 == len) {
                        break;
                    }
                    bos.write(data, 0, len);
                    bos.flush();
                }
                // Decoding happens once on the whole buffer, so a multi-byte UTF-8 character split
                // across two chunks is rebuilt intact.
                return bos.toString("utf-8");
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (httpURLConnection != null) {
                httpURLConnection.disconnect();
            }
        }
        return null;
    }

}
