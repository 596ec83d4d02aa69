// Stand-in for Alibaba feedback (com.alibaba.sdk.android.feedback.impl.IPermissionRequestInterrupt),
// which no registry here serves: asked before the feedback page requests a group of permissions.
package com.alibaba.sdk.android.feedback.impl;

import android.content.Context;

public interface IPermissionRequestInterrupt {
    void interrupt(Context context, String group, String[] permissions, InterruptCallback callback);
}
