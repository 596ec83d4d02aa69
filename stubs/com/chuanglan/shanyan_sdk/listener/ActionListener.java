// Stand-in for ShanYan one-key login (com.chuanglan.shanyan_sdk.listener.ActionListener), which no registry
// here serves.
package com.chuanglan.shanyan_sdk.listener;

public interface ActionListener {
    void ActionListner(int type, int code, String message);
}
