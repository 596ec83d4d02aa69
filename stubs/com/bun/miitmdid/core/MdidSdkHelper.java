// Stand-in for the MSA OAID SDK (com.bun.miitmdid.core.MdidSdkHelper), which no registry here
// serves. The device ids come from vendor services that are not here, so no id is ever reported:
// the supplier handed to the listener is unsupported and its OAID is empty.
package com.bun.miitmdid.core;

import android.content.Context;

import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IPermissionCallbackListener;
import com.bun.miitmdid.interfaces.IdSupplier;

import java.util.Collections;

public class MdidSdkHelper {
    private static final IdSupplier NO_ID = new IdSupplier() {
        @Override
        public boolean isSupported() {
            return false;
        }

        @Override
        public boolean isLimited() {
            return false;
        }

        @Override
        public boolean isSupportRequestOAIDPermission() {
            return false;
        }

        @Override
        public String getOAID() {
            return "";
        }
    };

    private static String cert;
    private static long timeoutMs;

    private MdidSdkHelper() {
    }

    /**
     * Takes the app's certificate text; true when there is one to take.
     */
    public static boolean InitCert(Context context, String certificate) {
        cert = certificate;
        return certificate != null && !certificate.isEmpty();
    }

    public static void setGlobalTimeout(long timeout) {
        timeoutMs = timeout;
    }

    /**
     * Answers at once with a supplier that reports no id.
     */
    public static void InitSdk(Context context, boolean isLogOn, boolean isGetOAID, boolean isGetVAID,
                               boolean isGetAAID, IIdentifierListener listener) {
        listener.onSupport(NO_ID);
    }

    /**
     * There is no id service to grant access to, so the request is denied.
     */
    public static void requestOAIDPermission(Context context, IPermissionCallbackListener listener) {
        listener.onDenied(Collections.emptyList());
    }
}
