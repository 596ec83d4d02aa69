/*
 * Carries the fourteen values PaperPaymentTask sends when buying test papers: the nine order
 * fields also found in PayBody, plus the paper ids, source, set id, and the counts of papers paid
 * for and deducted. All fields use wrapper types, so any of them may be null. Each getter returns
 * what was stored without conversion, and PaperPaymentTask copies each getter into a JSON key of
 * the same name.
 */
package com.solreno.testpaper.base.payment;

public class PayPaperBody {

    /**
     * 订单号
     */
    private String orderNo;
    /**
     * 手机号码
     */
    private String phoneNumber;
    /**
     * 商品Id
     */
    private String merchandiseId;
    /**
     * 支付渠道
     */
    private String payChannel;
    /**
     * 支付价格
     */
    private Float payPrice;
    /**
     * 支付的客户端版本号
     */
    private String appVersion;
    /**
     * 订单类型
     */
    private Integer orderType;
    /**
     * 支付的客户端渠道
     */
    private String appChannel;
    /**
     * 优惠金额
     */
    private Integer couponAmount;
    /**
     * 试卷ID集合
     */
    private String paperIds;
    /**
     * 来源
     */
    private String sources;
    /**
     * Sent under the key "setId" in the paper payment request.
     */
    private  Integer  setId;
    /**
     * 支付的试卷数
     */
    private Integer payCount;
    /**
     * 抵扣的试卷数
     */
    private Integer deductCount;


    /**
     * Fourteen positional arguments, many sharing String or Integer types, so each must follow the
     * field order exactly; nothing is checked or defaulted, and nulls are kept as given.
     */
    public PayPaperBody(String orderNo, String phoneNumber, String merchandiseId, String payChannel, Float payPrice, String appVersion, Integer orderType, String appChannel, Integer couponAmount, String paperIds, String sources, Integer setId, Integer payCount, Integer deductCount) {
        this.orderNo = orderNo;
        this.phoneNumber = phoneNumber;
        this.merchandiseId = merchandiseId;
        this.payChannel = payChannel;
        this.payPrice = payPrice;
        this.appVersion = appVersion;
        this.orderType = orderType;
        this.appChannel = appChannel;
        this.couponAmount = couponAmount;
        this.paperIds = paperIds;
        this.sources = sources;
        this.setId = setId;
        this.payCount = payCount;
        this.deductCount = deductCount;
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

    /**
     * Stays a boxed Float, unlike in PayBody, so it may return null.
     */
    public Float getPayPrice() {
        return payPrice;
    }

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
     * An Integer amount, while payPrice is a Float; both are passed into the request without
     * conversion.
     */
    public Integer getCouponAmount() {
        return couponAmount;
    }

    public void setCouponAmount(Integer couponAmount) {
        this.couponAmount = couponAmount;
    }

    /**
     * A single string rather than a list; its format is whatever the caller built, and it is sent
     * unchanged under "paperIds".
     */
    public String getPaperIds() {
        return paperIds;
    }

    public void setPaperIds(String paperIds) {
        this.paperIds = paperIds;
    }

    public String getSources() {
        return sources;
    }

    public void setSources(String sources) {
        this.sources = sources;
    }

    public Integer getSetId() {
        return setId;
    }

    public void setSetId(Integer setId) {
        this.setId = setId;
    }

    /**
     * Sent as "payCount" beside "deductCount"; this class does not relate the two counts to each
     * other or to payPrice.
     */
    public Integer getPayCount() {
        return payCount;
    }

    public void setPayCount(Integer payCount) {
        this.payCount = payCount;
    }

    public Integer getDeductCount() {
        return deductCount;
    }

    public void setDeductCount(Integer deductCount) {
        this.deductCount = deductCount;
    }
}
