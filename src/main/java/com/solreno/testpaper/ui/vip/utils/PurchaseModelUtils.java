/*
 * Reads remote switches and prices for the paper purchase mode and filters out papers already
 * bought. The switch default is "on@2": the mode is on unless the value is exactly "off", and
 * paper-set purchase also needs a "2" somewhere in the string. The price parameter, default
 * "3@1@2", is split on '@', and each getter parses one position as an int.
 */
package com.solreno.testpaper.ui.vip.utils;

import com.solreno.testpaper.ui.testpaper.bean.Paper;
import com.kb.onlineparamlibrary.utils.OnlineParamUtil;

import java.util.ArrayList;
import java.util.List;

public class PurchaseModelUtils {
    public static boolean isPurchaseModelOn() {
        String switchNum = OnlineParamUtil.getString("co_purmode_switch_new", "on@2");
        if ("off".equals(switchNum)) {
            return false;
        }
        return true;
    }

    public static boolean isPurchasePaperSetOn() {
        String switchNum = OnlineParamUtil.getString("co_purmode_switch_new", "on@2");
        // contains matches any '2' character, so "on@12" also enables paper sets.
        if ("off".equals(switchNum) || !switchNum.contains("2")) {
            return false;
        }
        return true;
    }

    public static int getCouponPrice() {
        String switchNum = OnlineParamUtil.getString("co_purmode_price", "3@1@2");
        String[] arr = switchNum.split("@");
        // Index 0 is the coupon price; a missing entry or non-numeric value throws.
        return Integer.parseInt(arr[0]);

    }

    public static int getCustomPaperCoupons() {
        String switchNum = OnlineParamUtil.getString("co_purmode_price", "3@1@2");
        String[] arr = switchNum.split("@");
        return Integer.parseInt(arr[1]);
    }

    public static int getVipPaperCoupons() {
        String switchNum = OnlineParamUtil.getString("co_purmode_price", "3@1@2");
        String[] arr = switchNum.split("@");
        return Integer.parseInt(arr[2]);
    }


    /**
     * Keeps the input order and leaves the given list unchanged; a null list throws
     * NullPointerException.
     */
    public static List<Paper> getUnPurchasePaper(List<Paper> list) {
        List<Paper> result = new ArrayList<>();
        for (Paper paper : list) {
            if ((!paper.isPurchased())) {
                result.add(paper);
            }
        }
        return result;
    }


}
