/*
 * Follows the same flow as PaperPaymentTask but for a general purchase. doInBackground serialises
 * the nine PayBody fields to JSON, posts them to the endpoint resolved by ApiManager.serverUrl,
 * and returns the reply. onPostExecute shows a retry toast on null, or hands the reply to
 * Pingpp.createPayment.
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
public class PaymentTask extends AsyncTask<PayBody, Void, String> {
    private Activity context;

    public PaymentTask(Activity context) {
        this.context = context;
    }

    @Override
    protected String doInBackground(PayBody... bodys) {
        // Only the first body is read.
        PayBody body = bodys[0];
        String data = null;
        try {
            JSONObject json = new JSONObject();
            json.put("orderNo", body.getOrderNo());
            json.put("phoneNumber", body.getPhoneNumber());
            json.put("merchandiseId", body.getMerchandiseId());
            json.put("payChannel", body.getPayChannel());
            // getPayPrice and the Integer getters box PayBody's primitive fields, so these values
            // are never null.
            json.put("payPrice", body.getPayPrice());
            json.put("appVersion", body.getAppVersion());
            json.put("orderType", body.getOrderType());
            json.put("appChannel", body.getAppChannel());
            json.put("couponAmount", body.getCouponAmount());
            // Any exception in building or posting is printed and leaves data null.
            data = postJson(com.solreno.testpaper.base.api.ApiManager.serverUrl("https://api.payserver.example/ExamKing/paymentRequest/STB"), json.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }

    @Override
    protected void onPostExecute(String data) {
        // Null stands for any failure, including a non-200 status.
        if (data == null) {
            ToastUtils.show(context, "购买遇到问题，请重试");
            return;
        }
        Pingpp.createPayment(context, data);
    }

    private static String postJson(String url, String content) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        // Limits of 8000 ms for connecting and for reading; exceeding either throws and ends as
        // null.
        conn.setConnectTimeout(8000);
        conn.setReadTimeout(8000);
        conn.setRequestMethod("POST");
        conn.setRequestProperty("Content-Type", "application/json");
        conn.setDoOutput(true);
        conn.setDoInput(true);
        try {
            OutputStream out = conn.getOutputStream();
            try {
                // Encoded with the platform default charset; the reply is decoded as UTF-8.
                out.write(content.getBytes());
            } finally {
                out.close();
            }
            if (conn.getResponseCode() == 200) {
                BufferedReader in = new BufferedReader(new InputStreamReader(conn.getInputStream(), "utf-8"));
                try {
                    String line;
                    StringBuilder result = new StringBuilder();
                    // Lines are appended without separators, so line breaks in the reply are lost.
                    while ((line = in.readLine()) != null)
                        result.append(line);

                    return result.toString();
                } finally {
                    in.close();
                }
            }
            return null;
        } finally {
            // Disconnects on success, failure and non-200 status alike.
            conn.disconnect();
        }
    }
}
