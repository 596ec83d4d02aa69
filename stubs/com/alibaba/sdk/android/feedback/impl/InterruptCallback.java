// Stand-in for Alibaba feedback (com.alibaba.sdk.android.feedback.impl.InterruptCallback), which
// no registry here serves: the answer to a permission request held back by
// IPermissionRequestInterrupt.
package com.alibaba.sdk.android.feedback.impl;

public interface InterruptCallback {
    /** Drop the permission request. */
    void stopRequest();

    /** Go on with the permission request. */
    void goOnRequest();
}
