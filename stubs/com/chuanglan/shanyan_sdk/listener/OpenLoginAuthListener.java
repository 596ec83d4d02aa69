// Stand-in for ShanYan one-key login (com.chuanglan.shanyan_sdk.listener.OpenLoginAuthListener), which no registry
// here serves.
package com.chuanglan.shanyan_sdk.listener;

public interface OpenLoginAuthListener {
    void getOpenLoginAuthStatus(int code, String result);
}
