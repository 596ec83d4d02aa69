// Stand-in for ShanYan one-key login (com.chuanglan.shanyan_sdk.listener.OneKeyLoginListener), which no registry
// here serves.
package com.chuanglan.shanyan_sdk.listener;

public interface OneKeyLoginListener {
    void getOneKeyLoginStatus(int code, String result);
}
