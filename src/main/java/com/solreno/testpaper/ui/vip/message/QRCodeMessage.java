/*
 * Carries a QR content string and the order number it belongs to, the same pair that QRShowDialog
 * takes as data and orderNo.
 */
package com.solreno.testpaper.ui.vip.message;

public class QRCodeMessage {
    private String data;
    private String orderNo;

    public QRCodeMessage(String data, String orderNo) {
        this.data = data;
        this.orderNo = orderNo;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }
}
