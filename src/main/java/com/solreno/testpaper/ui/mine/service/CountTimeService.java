/*
 * A bound service that shows a rest reminder toast each time 40 minutes have passed. It restarts
 * its own countdown when the countdown ends, so the reminder repeats until cancel runs or the
 * service is destroyed. Clients bind, call getService on the binder, then call startCount.
 */
package com.solreno.testpaper.ui.mine.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.CountDownTimer;
import android.os.IBinder;

import com.solreno.testpaper.App;
import com.solreno.testpaper.base.utils.ToastUtils;

public class CountTimeService extends Service {
    /**
     * 40 × 60 × 1000 = 2,400,000 ms, well within int range.
     */
    private int TOTAL_TIME = 40 * 60 * 1000;
    private int ONECE_TIME = 1 * 1000;
    private final IBinder mBinder = new CountTimeBinder();

    private CountDownTimer countDownTimer = new CountDownTimer(TOTAL_TIME, ONECE_TIME) {

        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            ToastUtils.showToastCustomize(App.context, "你已学习了40分钟，注意劳逸结合");
            // Restarting here makes the reminder repeat every 40 minutes instead of once.
            countDownTimer.start();
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    @Override
    public void onDestroy() {
        // Cancels the timer so the repeating toast stops when the service goes away.
        cancel();
        super.onDestroy();
    }

    public void startCount() {
        if (countDownTimer != null)
            countDownTimer.start();
    }

    public void cancel() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    public class CountTimeBinder extends Binder {
        public CountTimeService getService() {
            // Hands out this instance directly, so callers in the same process call its methods
            // without IPC.
            return CountTimeService.this;
        }
    }
}
