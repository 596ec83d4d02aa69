// Stand-in for the notificationlib library (com.ycbjie.notificationlib.NotificationParams), which
// no registry here serves: the settings NotificationUtils builds a notification with.
package com.ycbjie.notificationlib;

import android.net.Uri;
import android.widget.RemoteViews;

public class NotificationParams {
    boolean ongoing;
    String ticker;
    RemoteViews content;
    Uri sound;
    int priority;
    int flags;

    public NotificationParams setOngoing(boolean ongoing) {
        this.ongoing = ongoing;
        return this;
    }

    public NotificationParams setTicker(String ticker) {
        this.ticker = ticker;
        return this;
    }

    /** A custom layout for the notification's content. */
    public NotificationParams setContent(RemoteViews content) {
        this.content = content;
        return this;
    }

    public NotificationParams setSound(Uri sound) {
        this.sound = sound;
        return this;
    }

    /** One of the Notification.PRIORITY_* values. */
    public NotificationParams setPriority(int priority) {
        this.priority = priority;
        return this;
    }

    /** Notification.FLAG_* values added to the notification's flags. */
    public NotificationParams setFlags(int flags) {
        this.flags = flags;
        return this;
    }
}
