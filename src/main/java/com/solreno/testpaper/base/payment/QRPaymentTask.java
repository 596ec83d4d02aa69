/*
 * Places a WeChat QR-code payment order off the main thread and hands the resulting code to the
 * UI. doInBackground copies the PayBody fields into a JSON object and POSTs it. onPostExecute then
 * runs on the main thread, pulls the credential's QR entry out of the reply, and either posts a
 * QRCodeMessage with that entry and the order number on EventBus or shows a retry toast. The body
 * field is set in doInBackground and read in onPostExecute, so the task must be started through
 * execute with a PayBody argument.
 */
package com.solreno.testpaper.base.payment;

import android.app.Activity;
import android.os.AsyncTask;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.solreno.testpaper.base.api.ApiManager;
import com.solreno.testpaper.base.constant.HttpUrlConstant;
import com.solreno.testpaper.base.utils.StringUtil;
import com.solreno.testpaper.base.utils.ToastUtils;
import com.solreno.testpaper.ui.vip.message.QRCodeMessage;

import org.greenrobot.eventbus.EventBus;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 二维码支付异步任务：下单后把微信扫码支付的二维码内容和订单号发给 PurchaseVipDialog（QRCodeMessage）
 */
public class QRPaymentTask extends AsyncTask<PayBody, Void, String> {

    /**
     * Used only for the failure toast, and held for the whole life of the task.
     */
    private Activity context;

    private PayBody body;

    public QRPaymentTask(Activity context) {
        this.context = context;
    }

    /**
     * Only bodys[0] is used. The reply is a Ping++ charge, or null on any failure.
     */
    @Override
    protected String doInBackground(PayBody... bodys) {
        // This line is outside the try, so execute with no argument throws
        // ArrayIndexOutOfBoundsException rather than returning null.
        body = bodys[0];
        String data = null;
        try {
            JSONObject json = new JSONObject();
            json.put("orderNo", body.getOrderNo());
            json.put("phoneNumber", body.getPhoneNumber());
            json.put("merchandiseId", body.getMerchandiseId());
            json.put("payChannel", body.getPayChannel());
            json.put("payPrice", body.getPayPrice());
            json.put("appVersion", body.getAppVersion());
            json.put("orderType", body.getOrderType());
            json.put("appChannel", body.getAppChannel());
            json.put("couponAmount", body.getCouponAmount());
            data = postJson(ApiManager.serverUrl("https://api.payserver.example/ExamKing/" + HttpUrlConstant.QRPAY_REQUEST), json.toString());
        } catch (Exception e) {
            // Any failure in building or sending the request leaves data null, which onPostExecute
            // turns into the retry toast.
            e.printStackTrace();
        }
        return data;
    }

    @Override
    protected void onPostExecute(String data) {
        // A null reply, JSON that cannot be parsed, a missing credential or a missing QR key all
        // give null here.
        String codeUrl = getCodeUrl(data);
        if (StringUtil.isBlank(codeUrl)) {
            ToastUtils.show(context, "购买遇到问题，请重试");
            return;
        }
        // PurchaseVipDialog shows the code (QRShowDialog), which also remembers the order.
        EventBus.getDefault().post(new QRCodeMessage(codeUrl, body.getOrderNo()));
    }

    /**
     * The wx_pub_qr code URL in the charge's credential, or null.
     */
    private static String getCodeUrl(String data) {
        if (data == null) {
            return null;
        }
        try {
            JSONObject charge = JSON.parseObject(data);
            JSONObject credential = charge == null ? null : charge.getJSONObject("credential");
            // Reads only the credential entry keyed by the WeChat QR channel name and ignores
            // entries for any other channel.
            return credential == null ? null : credential.getString(PaymentUtil.CHANNEL_WECHAT_QR);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Connect and read timeouts are 8000 ms each. A non-200 status returns null.
     */
    private static String postJson(String url, String content) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setConnectTimeout(8000);
        conn.setReadTimeout(8000);
        conn.setRequestMethod("POST");
        conn.setRequestProperty("Content-Type", "application/json");
        conn.setDoOutput(true);
        conn.setDoInput(true);
        try {
            OutputStream out = conn.getOutputStream();
            try {
                // The body is sent as UTF-8 to match the JSON content type.
                out.write(content.getBytes("utf-8"));
            } finally {
                out.close();
            }
            // Any status other than exactly 200, other 2xx codes included, skips reading the body
            // and yields null.
            if (conn.getResponseCode() == 200) {
                BufferedReader in = new BufferedReader(new InputStreamReader(conn.getInputStream(), "utf-8"));
                try {
                    String line;
                    StringBuilder result = new StringBuilder();
                    // readLine drops line breaks, so a multi-line reply is joined into one line;
                    // the JSON still parses the same.
                    while ((line = in.readLine()) != null)
                        result.append(line);
                    return result.toString();
                } finally {
                    in.close();
                }
            }
            return null;
        } finally {
            // Runs after both the success path and the null path, and also when an IOException
            // escapes to doInBackground.
            conn.disconnect();
        }
    }
}
