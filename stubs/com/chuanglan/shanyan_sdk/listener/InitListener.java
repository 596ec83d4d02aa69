// Stand-in for ShanYan one-key login (com.chuanglan.shanyan_sdk.listener.InitListener), which no registry
// here serves.
package com.chuanglan.shanyan_sdk.listener;

public interface InitListener {
    void getInitStatus(int code, String result);
}
