/*
 * Watches for one of a set of app-market processes after this service starts, and announces a
 * reward over EventBus when it finds one. onStartCommand resets the retry count and sends message
 * 0 after 10 seconds. The handler turns message 0 into the timer runnable, and that posts
 * searchAppRunning. The check either calls rateSuccess, which posts RewardMessage and stops the
 * service, or sends message 0 again 3 seconds later. All of this runs through one handler, so
 * count and list are touched from one thread only.
 */
package com.solreno.testpaper.ui.mine.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;

import com.solreno.testpaper.App;
import com.solreno.testpaper.base.eventbusMessage.RewardMessage;
import com.solreno.testpaper.base.mannger.DeviceManager;
import com.solreno.testpaper.base.utils.AppMarket;
import com.solreno.testpaper.base.utils.ProcessManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AppStartListenService extends Service {
    /**
     * Counts failed checks. It is reset at each start of the service.
     */
    int count = 0;
    /**
     * The id of the latest start; stopSelf(startId) stops the service only if no newer start has
     * arrived since.
     */
    int startId;
    String userId = "";
    Context context;
    List<String> list = new ArrayList<>();

    /**
     * 收到消息后触发一次运行中应用的检查
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                Log.i("timer", ".");
                handler.post(timer);
            }
        }
    };
    Runnable timer = new Runnable() {
        @Override
        public void run() {
            handler.post(searchAppRunning);
        }
    };
    Runnable searchAppRunning = new Runnable() {
        @Override
        public void run() {
            // The process list is replaced on each check, and the retainAll below narrows it in
            // place to names that are also in the market list.
            list = ProcessManager.getRunningAppProcessName(context);
            Log.i("state", (App.getAppCount() == 0) + "");
            // Three failed checks take count from 0 to 3, so the fourth run lands in the else
            // branch. With the 10 s start delay and 3 s retries, that run comes about 19 s after
            // the start and stops the service without a reward.
            if (count < 3) {
                List<String> packlist = AppMarket.getAppMarketList();
                list.retainAll(packlist);
                if (list.size() > 0) {
                    rateSuccess();
                } else {
                    // An app count of zero is also treated as success, even when no market process
                    // is running.
                    if (App.getAppCount() == 0) {
                        rateSuccess();
                    } else {
                        count++;
                        Message msg = Message.obtain();
                        msg.what = 0;
                        handler.sendMessageDelayed(msg, 3000);
                    }
                }
            } else {
                handler.removeCallbacks(timer);
                stopSelf(startId);
            }

        }
    };

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        this.startId = startId;
        if (null != intent) {
            userId = intent.getStringExtra("userId");
        } else {
            userId = DeviceManager.getInstance().getUserId();
        }
        // A new start gives a full set of retries again.
        count = 0;
        // Drops a first-check or retry message that is still pending, so repeated starts do not
        // queue two polling chains.
        handler.removeMessages(0);
        Message message = new Message();
        message.what = 0;
        handler.sendMessageDelayed(message, 10000);
        // The default return can make the system restart the service with a null intent, which is
        // why the user id falls back to DeviceManager above.
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        stopSelf(startId);
        super.onDestroy();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
    }

    /**
     * 检测成功，停止轮询并发放奖励
     */
    private void rateSuccess() {
        // Setting count to the limit sends any check that still runs to the stop branch, so the
        // reward is posted once.
        count = 3;
        handler.removeCallbacks(timer);
        EventBus.getDefault().post(new RewardMessage());
        stopSelf(startId);

    }
}
