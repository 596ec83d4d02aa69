// Stand-in for the notificationlib library (com.ycbjie.notificationlib.NotificationUtils), which
// no registry here serves. Builds a notification from NotificationParams and posts it with
// NotificationManager, on a channel of its own from Android 8 on.
package com.ycbjie.notificationlib;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.media.AudioAttributes;
import android.os.Build;

public class NotificationUtils {
    private static final String CHANNEL_ID = "notificationlib_default";
    private static final String CHANNEL_NAME = "通知";

    private final Context context;
    private final NotificationManager manager;
    private NotificationParams params = new NotificationParams();

    public NotificationUtils(Context context) {
        this.context = context;
        this.manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public NotificationUtils setNotificationParams(NotificationParams params) {
        this.params = params;
        return this;
    }

    /**
     * Posts (or replaces) the notification with this id.
     */
    public void sendNotification(int id, String title, String content, int icon) {
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (manager.getNotificationChannel(CHANNEL_ID) == null) {
                NotificationChannel channel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT);
                if (params.sound != null) {
                    channel.setSound(params.sound, new AudioAttributes.Builder()
                            .setUsage(AudioAttributes.USAGE_NOTIFICATION).build());
                }
                manager.createNotificationChannel(channel);
            }
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
            builder.setPriority(params.priority);
            if (params.sound != null) {
                builder.setSound(params.sound);
            }
        }
        builder.setSmallIcon(icon)
                .setContentTitle(title)
                .setContentText(content)
                .setOngoing(params.ongoing);
        if (params.ticker != null) {
            builder.setTicker(params.ticker);
        }
        if (params.content != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                builder.setCustomContentView(params.content);
            } else {
                builder.setContent(params.content);
            }
        }
        Notification notification = builder.build();
        notification.flags |= params.flags;
        manager.notify(id, notification);
    }

    /**
     * Removes every notification this app has posted.
     */
    public void clearNotification() {
        manager.cancelAll();
    }
}
