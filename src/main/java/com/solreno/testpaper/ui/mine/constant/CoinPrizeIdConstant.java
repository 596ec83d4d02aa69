/*
 * String ids for coin prizes, here a one-day membership and a coupon.
 */
package com.solreno.testpaper.ui.mine.constant;

public class CoinPrizeIdConstant {
    /**
     * 一天会员
     */
    public static final String VIP_ONE_DAY = "kb.member.d1";
    /**
     * 优惠券
     */
    public static final String PRIZE_COUPON = "kb.export.d1";
}
