/*
 * Holds the nine values PaymentTask sends as a JSON payment request; they are set through the
 * constructor and read back through getters. The fields are primitives while the accessors use
 * wrapper types. Getters therefore box their value, and the Float and Integer setters unbox
 * theirs, throwing NullPointerException on null.
 */
package com.solreno.testpaper.base.payment;

public class PayBody {

    private String orderNo;

    private String phoneNumber;

    private String merchandiseId;

    private String payChannel;

    /**
     * Kept as float; getPayPrice boxes it to Float, which is what goes into the request JSON.
     */
    private float payPrice;

    private String appVersion;

    private int orderType;

    private String appChannel;

    private int couponAmount;


    /**
     * Parameter order matches the field order; several neighbours share a type, so swapped
     * arguments still compile.
     */
    public PayBody(String orderNo, String phoneNumber, String merchandiseId, String payChannel, float payPrice, String appVersion, int orderType, String appChannel, int couponAmount) {
        this.orderNo = orderNo;
        this.phoneNumber = phoneNumber;
        this.merchandiseId = merchandiseId;
        this.payChannel = payChannel;
        this.payPrice = payPrice;
        this.appVersion = appVersion;
        this.orderType = orderType;
        this.appChannel = appChannel;
        this.couponAmount = couponAmount;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getMerchandiseId() {
        return merchandiseId;
    }

    public void setMerchandiseId(String merchandiseId) {
        this.merchandiseId = merchandiseId;
    }

    public String getPayChannel() {
        return payChannel;
    }

    public void setPayChannel(String payChannel) {
        this.payChannel = payChannel;
    }

    public Float getPayPrice() {
        return payPrice;
    }

    /**
     * Unboxed on assignment, so null throws NullPointerException.
     */
    public void setPayPrice(Float payPrice) {
        this.payPrice = payPrice;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public Integer getOrderType() {
        return orderType;
    }

    /**
     * Same unboxing rule as setPayPrice applies here and in setCouponAmount.
     */
    public void setOrderType(Integer orderType) {
        this.orderType = orderType;
    }

    public String getAppChannel() {
        return appChannel;
    }

    public void setAppChannel(String appChannel) {
        this.appChannel = appChannel;
    }

    /**
     * Never null, since the backing int defaults to 0.
     */
    public Integer getCouponAmount() {
        return couponAmount;
    }

    public void setCouponAmount(Integer couponAmount) {
        this.couponAmount = couponAmount;
    }
}
