package com.solreno.testpaper.ui.login.utils;

import android.content.Context;

import com.solreno.testpaper.base.mannger.AppStateManager;
import com.tencent.tauth.Tencent;

/**
 * Starts the outside SDKs once the user has agreed to the user agreement and privacy policy.
 * The agreement flag it records is what EventUtils, PackManagerUtils and the vip page check
 * before they use an SDK; revoking the consent (CancelPrivateActivity) clears it again.
 */
public class SDKInitUtils {

    public static void initSDK(Context context) {
        //记录同意隐私协议
        AppStateManager.getInstance().setIsAgreement(true);
        //QQ互联：用户已授权
        Tencent.setIsPermissionGranted(true);
    }
}
