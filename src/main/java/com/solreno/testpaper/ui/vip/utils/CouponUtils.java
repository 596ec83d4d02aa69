/*
 * Computes VIP coupon tiers, coupon amounts, payable prices and countdowns from the logged-in
 * user's account age and remotely configured parameter strings. A tier comes from how long ago the
 * create date (or, for renewal, the active date) was: under 2 days, under 3 days, under 3.5 days,
 * or later. Amount strings are looked up by package and tier, and getPaymentPrice subtracts the
 * amount from the configured price in cents. Countdown methods return milliseconds left in the
 * current window, with the last window repeating in 10-hour cycles.
 */
package com.solreno.testpaper.ui.vip.utils;

import com.solreno.testpaper.base.mannger.AppStateManager;
import com.kb.onlineparamlibrary.utils.OnlineParamUtil;

import java.text.DecimalFormat;

public class CouponUtils {
    /**
     * Account-age tiers from getCouponType, where 0 means logged out. Tiers 1 to 3 pick index
     * tier-1 in an amount segment, and both 0 and 4 fall to index 3.
     */
    public static final int COUPON_TYPE_A = 1;
    public static final int COUPON_TYPE_B = 2;
    public static final int COUPON_TYPE_C = 3;
    public static final int COUPON_TYPE_D = 4;
    public static final int COUPON_TYPE_DEFAULT = 0;

    /**
     * Renewal tiers from getRenewCouponType, with the same numbering and thresholds as the
     * account-age tiers.
     */
    public static final int RENEW_COUPON_TYPE_A = 1;
    public static final int RENEW_COUPON_TYPE_B = 2;
    public static final int RENEW_COUPON_TYPE_C = 3;
    public static final int RENEW_COUPON_TYPE_D = 4;
    public static final int RENEW_COUPON_TYPE_DEFAULT = 0;


    /**
     * Package ids pick one '@' segment of the amount parameters and one price. HALF_ONE_YEAR uses
     * segment and price 0, ONE_YEAR uses 1, and THREE_YEAR uses 2.
     */
    public static final int VIP_PACKAGE_ONE_YEAR = 0;
    public static final int VIP_PACKAGE_HALF_ONE_YEAR = 1;
    public static final int VIP_PACKAGE_THREE_YEAR = 2;

    //获取优惠券的种类
    public static int getCouponType() {
        // Windows are half open, so 2.5 days since creation gives tier B and exactly 3 days gives
        // C. All thresholds fit in int, so the products do not overflow.
        int type = 0;
        if (AppStateManager.getInstance().isLoginStatus()) {
            long time = System.currentTimeMillis() - AppStateManager.getInstance().getLocalUser().getCreateDate();
            if (time < 2*24*60*60*1000) {
                type = COUPON_TYPE_A;
            } else if (time < 3 * 24 * 60 * 60 * 1000) {
                type = COUPON_TYPE_B;
            } else if (time < 3 * 24 * 60 * 60 * 1000 + 12 * 60 * 60 * 1000) {
                type = COUPON_TYPE_C;
            } else {
                type = COUPON_TYPE_D;
            }
        }
        return type;
    }

    public static int getRenewCouponType() {
        int type = 0;
        // Only logged-in users who are VIP or video VIP and have a non-null active date get a
        // tier, and everyone else gets 0.
        if (AppStateManager.getInstance().isLoginStatus()&&(AppStateManager.getInstance().getLocalUser().isVip()
                ||AppStateManager.getInstance().getLocalUser().isVideoVip())&& AppStateManager.getInstance().getLocalUser().getActiveDate()!=null) {
            // Measured from the active date rather than the create date, with the same thresholds
            // as getCouponType.
            long time = System.currentTimeMillis() - AppStateManager.getInstance().getLocalUser().getActiveDate();
            if (time < 2*24*60*60*1000) {
                type = RENEW_COUPON_TYPE_A;
            } else if (time < 3 * 24 * 60 * 60 * 1000) {
                type = RENEW_COUPON_TYPE_B;
            } else if (time < 3 * 24 * 60 * 60 * 1000 + 12 * 60 * 60 * 1000) {
                type = RENEW_COUPON_TYPE_C;
            } else {
                type = RENEW_COUPON_TYPE_D;
            }
        }
        return type;
    }

    //获得当前各种套餐的各种优惠券额度
    public static  String getCouponPrice(int  package_type) {
        // The value must hold three '@' segments of four ';' amounts each, otherwise indexing
        // throws ArrayIndexOutOfBoundsException. Amounts are in price units, not cents.
        String moneyStr = OnlineParamUtil.getString("coupon_vip_coupon_setting","0;0;0;0@20;22;26;20@0;0;0;0");
        String[] moneyStrs = moneyStr.split("@");
        String[] monthMoneysStr = moneyStrs[0].split(";");
        String[] yearMoneysStr = moneyStrs[1].split(";");
        String[] threeYearMoneysStr = moneyStrs[2].split(";");
        if (package_type == VIP_PACKAGE_ONE_YEAR) {
            int type = getCouponType();
            // A logged-out user gets type 0 and lands in default. With the default string, a
            // one-year package yields "26" for tier C and "20" when logged out.
            switch (type) {
                case CouponUtils.COUPON_TYPE_A:
                    return yearMoneysStr[0];
                case CouponUtils.COUPON_TYPE_B:
                    return yearMoneysStr[1];
                case CouponUtils.COUPON_TYPE_C:
                    return yearMoneysStr[2];
                default:
                    return yearMoneysStr[3];
            }

        } else if (package_type == VIP_PACKAGE_HALF_ONE_YEAR) {
            int type = getCouponType();
            switch (type) {
                case CouponUtils.COUPON_TYPE_A:
                    return monthMoneysStr[0];
                case CouponUtils.COUPON_TYPE_B:
                    return monthMoneysStr[1];
                case CouponUtils.COUPON_TYPE_C:
                    return monthMoneysStr[2];
                default:
                    return monthMoneysStr[3];
            }
        } else if (package_type == VIP_PACKAGE_THREE_YEAR) {
            int type = getCouponType();
            switch (type) {
                case CouponUtils.COUPON_TYPE_A:
                    return threeYearMoneysStr[0];
                case CouponUtils.COUPON_TYPE_B:
                    return threeYearMoneysStr[1];
                case CouponUtils.COUPON_TYPE_C:
                    return threeYearMoneysStr[2];
                default:
                    return threeYearMoneysStr[3];
            }
        }
        // An unknown package id gets "0", so nothing is subtracted from its price.
        return "0";
    }

    //获得当前各种套餐的各种优惠券额度
    public static  String getCouponRenewPrice(int  package_type) {
        // Same layout and default as the non-renewal amounts, read from the upgrade parameter.
        String moneyStr = OnlineParamUtil .getString("coupon_vip_coupon_upgrade_setting","0;0;0;0@20;22;26;20@0;0;0;0");
        String[] moneyStrs = moneyStr.split("@");
        String[] monthMoneysStr = moneyStrs[0].split(";");
        String[] yearMoneysStr = moneyStrs[1].split(";");
        String[] threeYearMoneysStr = moneyStrs[2].split(";");

        if (package_type == VIP_PACKAGE_ONE_YEAR) {
            // Only the one-year branch uses the renewal tier. The half-year and three-year
            // branches below use the account-age tier from getCouponType.
            int type = getRenewCouponType();
            switch (type) {
                case RENEW_COUPON_TYPE_A:
                    return yearMoneysStr[0];
                case RENEW_COUPON_TYPE_B:
                    return yearMoneysStr[1];
                case RENEW_COUPON_TYPE_C:
                    return yearMoneysStr[2];
                default:
                    return yearMoneysStr[3];
            }

        } else if (package_type == VIP_PACKAGE_HALF_ONE_YEAR) {
            int type = getCouponType();
            switch (type) {
                case CouponUtils.COUPON_TYPE_A:
                    return monthMoneysStr[0];
                case CouponUtils.COUPON_TYPE_B:
                    return monthMoneysStr[1];
                case CouponUtils.COUPON_TYPE_C:
                    return monthMoneysStr[2];
                default:
                    return monthMoneysStr[3];
            }
        } else if (package_type == VIP_PACKAGE_THREE_YEAR) {
            int type = getCouponType();
            switch (type) {
                case CouponUtils.COUPON_TYPE_A:
                    return threeYearMoneysStr[0];
                case CouponUtils.COUPON_TYPE_B:
                    return threeYearMoneysStr[1];
                case CouponUtils.COUPON_TYPE_C:
                    return threeYearMoneysStr[2];
                default:
                    return threeYearMoneysStr[3];
            }
        }
        return "0";
    }

    //获得支付的金额 注意格式为分
    public static int getPaymentPrice(int package_type) {
        // Prices are in currency units, ordered half-year, one-year, three-year. The method
        // returns cents.
        String moneyStr = OnlineParamUtil .getString("pay_vipPrice_setting", "99@149@299");
        String[] moneyStrs = moneyStr.split("@");
        int priceResult = 0;
        int couponResult = 0;
        // Any id other than THREE_YEAR or HALF_ONE_YEAR is charged the one-year price.
        if (package_type == VIP_PACKAGE_THREE_YEAR) {
            priceResult = (int)(Float.parseFloat(moneyStrs[2])*100);
            // The coupon amount must be a whole number, or parseInt throws NumberFormatException.
            couponResult = Integer.parseInt(getCouponPrice(package_type));
        } else if (package_type == VIP_PACKAGE_HALF_ONE_YEAR) {
            priceResult = (int)(Float.parseFloat(moneyStrs[0])*100);
            couponResult = Integer.parseInt(getCouponPrice(package_type));
        } else {
            priceResult = (int)(Float.parseFloat(moneyStrs[1])*100);
            couponResult = Integer.parseInt(getCouponPrice(package_type));
        }
        // The coupon is converted to cents before subtracting. With defaults, a one-year buyer in
        // tier B pays 14900 - 22*100 = 12700 cents.
        return priceResult-couponResult*100;
    }
    public static String getShowPaymentPrice(int package_type){
        DecimalFormat df   = new   DecimalFormat("0.00");//格式化小数
        // Cents are turned back into units with two decimals, so 12700 becomes "127.00".
        return df.format((float) getPaymentPrice(package_type)/100);
    }


    public static boolean hasCoupon(){
        // True for the first 3.5 days after creation, then on for 8 hours of every 10-hour cycle.
        // At 4 days the account is 12 hours past 3.5 days, 12 mod 10 = 2 < 8 gives true, and at
        // 3.5 days plus 9 hours it is false.
        if(AppStateManager.getInstance().isLoginStatus()) {
            long time = System.currentTimeMillis() - AppStateManager.getInstance().getLocalUser().getCreateDate();
            if(time < 3 * 24 * 60 * 60 * 1000+ 12 * 60 * 60 * 1000
                    || (time-(3*24*60*60*1000 + 12*60*60*1000))%(10*60*60*1000)<8*60*60*1000){
                return true;
            }
        }
        return false;
    }

    public static boolean hasRenewCoupon(){
        if(AppStateManager.getInstance().isLoginStatus()) {
            // Same window test as hasCoupon, measured from the create date; the renewal tier is
            // not consulted.
            long time = System.currentTimeMillis() - AppStateManager.getInstance().getLocalUser().getCreateDate();
            if(time < 3 * 24 * 60 * 60 * 1000+ 12 * 60 * 60 * 1000
                    || (time-(3*24*60*60*1000 + 12*60*60*1000))%(10*60*60*1000)<8*60*60*1000){
                return true;
            }
        }
        return false;
    }


    /**
     * Returns milliseconds until the current tier's window ends, or 0 when logged out. Created 1
     * day ago means tier A, so 2 days minus 1 day leaves 86,400,000.
     */
    public static long getCouponTime(){
        if(AppStateManager.getInstance().isLoginStatus()) {
            int type = getCouponType();
            switch (type) {
                case CouponUtils.COUPON_TYPE_A:
                    return AppStateManager.getInstance().getLocalUser().getCreateDate()+ 2*24 * 60 * 60 * 1000- System.currentTimeMillis();
                case CouponUtils.COUPON_TYPE_B:
                    return AppStateManager.getInstance().getLocalUser().getCreateDate()+3*24 * 60 * 60 * 1000- System.currentTimeMillis();
                case CouponUtils.COUPON_TYPE_C:
                    return AppStateManager.getInstance().getLocalUser().getCreateDate()+3*24 * 60 * 60 * 1000 + 12 * 60 * 60 * 1000- System.currentTimeMillis();
                case CouponUtils.COUPON_TYPE_D:
                    // Counts down within the 8-hour on part of the current 10-hour cycle. During
                    // the 2-hour off part the result lies between 0 and minus 2 hours.
                    return 8*60*60*1000 - (System.currentTimeMillis()-(AppStateManager.getInstance().getLocalUser().getCreateDate()+3 * 24 * 60 * 60 * 1000 + 12 * 60 * 60 * 1000))%(10*60*60*1000);
            }
        }
        return 0;
    }

    public static long getRenewCouponTime(){
        // A non-null active date is required, because deadlines for tiers A to C are offsets from
        // it.
        if(AppStateManager.getInstance().isLoginStatus()&& AppStateManager.getInstance().getLocalUser().getActiveDate()!=null) {
            int type = getRenewCouponType();
            switch (type) {
                case CouponUtils.RENEW_COUPON_TYPE_A:
                    return AppStateManager.getInstance().getLocalUser().getActiveDate()+ 2*24 * 60 * 60 * 1000- System.currentTimeMillis();
                case CouponUtils.RENEW_COUPON_TYPE_B:
                    return AppStateManager.getInstance().getLocalUser().getActiveDate()+ 3*24 * 60 * 60 * 1000- System.currentTimeMillis();
                case CouponUtils.RENEW_COUPON_TYPE_C:
                    return AppStateManager.getInstance().getLocalUser().getActiveDate()+ 3 * 24 * 60 * 60 * 1000 + 12 * 60 * 60 * 1000- System.currentTimeMillis();
                case CouponUtils.RENEW_COUPON_TYPE_D:
                    return 8*60*60*1000 - (System.currentTimeMillis()-(AppStateManager.getInstance().getLocalUser().getCreateDate()+3 * 24 * 60 * 60 * 1000 + 12 * 60 * 60 * 1000))%(10*60*60*1000);
            }
        }
        return 0;
    }





}
