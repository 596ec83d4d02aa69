/*
 * Returns a fixed list of app store package names, in the order they are written.
 */
package com.solreno.testpaper.base.utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Package names of the app stores a rating can be given in.
 */
public class AppMarket {

    public static List<String> getAppMarketList() {
        // A new ArrayList is built on each call, so a caller may add, remove or reorder entries
        // without affecting later calls.
        return new ArrayList<>(Arrays.asList(
                "com.huawei.appmarket",
                "com.xiaomi.market",
                "com.oppo.market",
                "com.heytap.market",
                "com.bbk.appstore",
                "com.tencent.android.qqdownloader",
                "com.qihoo.appstore",
                "com.baidu.appsearch",
                "com.wandoujia.phoenix2",
                "com.meizu.mstore",
                "com.sec.android.app.samsungapps",
                "com.lenovo.leos.appstore",
                "com.android.vending"));
    }
}
