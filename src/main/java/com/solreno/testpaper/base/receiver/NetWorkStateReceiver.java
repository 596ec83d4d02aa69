/*
 * Turns system connectivity broadcasts into an EventBus InternetChangeMessage that carries whether
 * a network is connected at that moment, as judged by AppUtils.isNetok.
 */
package com.solreno.testpaper.base.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.solreno.testpaper.base.utils.AppUtils;
import com.solreno.testpaper.ui.main.message.InternetChangeMessage;

import org.greenrobot.eventbus.EventBus;

/**
 * Registered for CONNECTIVITY_ACTION; posts an InternetChangeMessage telling whether a network is
 * now usable.
 */
public class NetWorkStateReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any other action delivered to this receiver is ignored and posts nothing.
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            // The state is read fresh on each broadcast, so a drop and a reconnect each post their
            // own message.
            EventBus.getDefault().post(new InternetChangeMessage(AppUtils.isNetok(context)));
        }
    }
}
