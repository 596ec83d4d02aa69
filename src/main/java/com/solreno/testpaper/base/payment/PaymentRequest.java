/*
 * Plain holder for a payment request's channel, amount, internal order number, live-mode flag,
 * business content and user id. Its package-private fields have no accessors and are set only by
 * the constructor.
 */
package com.solreno.testpaper.base.payment;

/**
 * 发送支付请求
 *
 */
public class PaymentRequest {


    String channel ;//alipay wx

    int amount ;//支付金额

    String orderNo ;//内部订单号

    boolean livemode ;

    String content ;// 业务内容

    String userId;//用户ID

    public PaymentRequest(String channel, int amount, String orderNo, boolean livemode, String content, String userId) {
        this.channel = channel;
        this.amount = amount;
        this.orderNo = orderNo;
        this.livemode = livemode;
        this.content = content;
        this.userId = userId;
    }
}
