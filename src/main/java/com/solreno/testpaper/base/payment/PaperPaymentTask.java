/*
 * Requests a payment charge for test papers off the main thread. doInBackground turns the first
 * PayPaperBody into a JSON object, posts it to the paper payment endpoint resolved through
 * ApiManager.serverUrl, and returns the response text. onPostExecute then runs on the UI thread.
 * It shows a retry toast when no text came back, or passes the text to Pingpp.createPayment to
 * start the payment flow.
 */
package com.solreno.testpaper.base.payment;

import android.app.Activity;
import android.os.AsyncTask;

import com.alibaba.fastjson.JSONObject;
import com.solreno.testpaper.base.utils.ToastUtils;
import com.pingplusplus.android.Pingpp;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 支付异步任务
 */
public class PaperPaymentTask extends AsyncTask<PayPaperBody, Void, String> {
    private Activity context;

    public PaperPaymentTask(Activity context) {
        this.context = context;
    }

    @Override
    protected String doInBackground(PayPaperBody... bodys) {
        // Only the first body is used; any further arguments are ignored.
        PayPaperBody body = bodys[0];
        String data = null;
        try {
            JSONObject json = new JSONObject();
            // These keys are the field names sent to the server, so renaming one changes the
            // request.
            json.put("orderNo", body.getOrderNo());
            json.put("phoneNumber", body.getPhoneNumber());
            json.put("merchandiseId", body.getMerchandiseId());
            json.put("payChannel", body.getPayChannel());
            json.put("payPrice", body.getPayPrice());
            json.put("appVersion", body.getAppVersion());
            json.put("orderType", body.getOrderType());
            json.put("appChannel", body.getAppChannel());
            json.put("couponAmount", body.getCouponAmount());
            json.put("paperIds", body.getPaperIds());
            json.put("sources", body.getSources());
            json.put("setId", body.getSetId());
            json.put("payCount", body.getPayCount());
            json.put("deductCount", body.getDeductCount());
            data = postJson(com.solreno.testpaper.base.api.ApiManager.serverUrl("https://api.payserver.example/ExamKing//paymentRequest/STBPaper"), json.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }

    @Override
    protected void onPostExecute(String data) {
        // Null covers exceptions, non-200 responses and any other failure inside postJson.
        if (data == null) {
            ToastUtils.show(context, "购买遇到问题，请重试");
            return;
        }
        Pingpp.createPayment(context, data);
    }

    private static String postJson(String url, String content) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        // Connecting and reading each give up after 8000 ms, raising an exception that
        // doInBackground turns into null.
        conn.setConnectTimeout(8000);
        conn.setReadTimeout(8000);
        conn.setRequestMethod("POST");
        conn.setRequestProperty("Content-Type", "application/json");
        conn.setDoOutput(true);
        conn.setDoInput(true);
        try {
            OutputStream out = conn.getOutputStream();
            try {
                // The body is encoded with the platform default charset, while the reply below is
                // decoded as UTF-8.
                out.write(content.getBytes());
            } finally {
                out.close();
            }
            if (conn.getResponseCode() == 200) {
                BufferedReader in = new BufferedReader(new InputStreamReader(conn.getInputStream(), "utf-8"));
                try {
                    String line;
                    StringBuilder result = new StringBuilder();
                    // readLine drops line breaks, so a multi-line reply is joined into one line.
                    while ((line = in.readLine()) != null)
                        result.append(line);

                    return result.toString();
                } finally {
                    in.close();
                }
            }
            // Any status other than 200 yields null.
            return null;
        } finally {
            // Runs on every path, including the exceptional ones.
            conn.disconnect();
        }
    }
}
