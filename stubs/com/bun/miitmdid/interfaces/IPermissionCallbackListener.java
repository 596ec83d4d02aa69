// Stand-in for the MSA OAID SDK (com.bun.miitmdid.interfaces.IPermissionCallbackListener), which
// no registry here serves.
package com.bun.miitmdid.interfaces;

import java.util.List;

public interface IPermissionCallbackListener {
    void onGranted(String[] permissions);

    void onDenied(List<String> permissions);

    void onAskAgain(List<String> permissions);
}
