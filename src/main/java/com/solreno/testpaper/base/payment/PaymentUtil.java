/*
 * Builds payment order numbers and names the payment channels. An order number is a three-digit
 * prefix, the current time in milliseconds, three random characters in lower case, and the
 * UMENG_CHANNEL metadata value when present.
 */
package com.solreno.testpaper.base.payment;

import com.solreno.testpaper.App;
import com.solreno.testpaper.base.utils.AppUtils;
import com.solreno.testpaper.base.utils.StringRandom;

/**
 * 支付相关工具
 */
public class PaymentUtil {


    /**
     * 获取支付订单号
     * <p>
     * 包含kaoba.stb.number时前缀为887，否则为888
     *
     * @param dataId
     * @return
     */
    public static String getPayOrderId(String dataId) {
        String date = System.currentTimeMillis() + "";
        String marketId = AppUtils.getMeteDate(App.appContext.getApplicationContext(), "UMENG_CHANNEL");
        // The prefix is "887" only when dataId contains "solreno.stb.number", otherwise "888"; a
        // null dataId throws NullPointerException.
        String transId = dataId.contains("solreno.stb.number") ? "887" : "888";
        // Example: dataId "x", time 1000, random part "a1b" and channel "c" give "8881000a1bc".
        String paymentID = transId + date + StringRandom.getStringRandom(3).toLowerCase();
        if (marketId != null) {
            paymentID = paymentID + marketId;
        }
        return paymentID;
    }

    /**
     * 获取支付二维码的订单号
     *
     * @param dataId
     * @return
     */
    public static String getPayOrderIdQR(String dataId) {
        String date = System.currentTimeMillis() + "";
        String marketId = AppUtils.getMeteDate(App.appContext.getApplicationContext(), "UMENG_CHANNEL");
        String transId = dataId.contains("solreno.stb.number") ? "887" : "888";
        String paymentID = transId + date + StringRandom.getStringRandom(3).toLowerCase();
        if (marketId != null) {
            // The QR variant always ends in "qrcode", with or without the channel; for example,
            // "8881000a1bqrcode" when no channel is set.
            paymentID = paymentID + marketId + "qrcode";
        } else {
            paymentID = paymentID + "qrcode";
        }
        return paymentID;
    }

    /**
     * 支付通道：支付宝
     */
    public static final String CHANNEL_ALIPAY = "alipay";

    /**
     * 支付通道：微信
     */
    public static final String CHANNEL_WECHAT = "wx";
    /**
     * 支付通道：微信扫描二维码支付
     */
    public static final String CHANNEL_WECHAT_QR = "wx_pub_qr";
}
