/*
 * Lets the user pick one of five speed keys, 08, 10, 12, 15 or 20, from a full-width sheet pinned
 * to the bottom of the screen. refreshView shows the speed passed in by selecting the matching
 * check image. Each row click stores the new key, redraws the selection, posts a
 * ReciteListenToolEvent carrying the key on the default EventBus and closes the dialog. Listeners
 * therefore learn of the change through the bus rather than through a callback.
 */
package com.solreno.testpaper.ui.recite.view;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.solreno.testpaper.R;
import com.solreno.testpaper.ui.recite.message.ReciteListenToolEvent;

import org.greenrobot.eventbus.EventBus;

public class ReciteSpeedDialog extends AlertDialog {
    private final Context context;
    ImageView iv_speed_close, iv_08, iv_10, iv_12, iv_15, iv_20;
    RelativeLayout rl_08, rl_10, rl_12, rl_15, rl_20;
    /**
     * Must not be null: refreshView switches on it, and switching on a null String throws
     * NullPointerException.
     */
    private String speed;

    public ReciteSpeedDialog(Context context, String speed) {
        super(context);
        this.context = context;
        this.speed = speed;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, giving a full-width sheet that is as tall
        // as its content.
        getWindow().setLayout(-1, -2);
        setContentView(R.layout.dailog_recite_speed);
        getWindow().getAttributes().gravity = Gravity.BOTTOM;
        iv_speed_close = findViewById(R.id.iv_speed_close);

        iv_08 = findViewById(R.id.iv_08);
        iv_10 = findViewById(R.id.iv_10);
        iv_12 = findViewById(R.id.iv_12);
        iv_15 = findViewById(R.id.iv_15);
        iv_20 = findViewById(R.id.iv_20);

        rl_08 = findViewById(R.id.rl_08);
        rl_10 = findViewById(R.id.rl_10);
        rl_12 = findViewById(R.id.rl_12);
        rl_15 = findViewById(R.id.rl_15);
        rl_20 = findViewById(R.id.rl_20);

        // refreshView must run after the findViewById calls above, because it touches every check
        // image.
        refreshView();
        initEvent();
    }

    private void refreshView() {
        // Exactly one image is selected in every case. An unknown key falls to default and shows
        // 10 as selected; for example, 25 highlights iv_10 while speed stays 25.
        switch (speed) {
            case "08":
                iv_08.setSelected(true);
                iv_10.setSelected(false);
                iv_12.setSelected(false);
                iv_15.setSelected(false);
                iv_20.setSelected(false);
                break;
            case "10":
                iv_08.setSelected(false);
                iv_10.setSelected(true);
                iv_12.setSelected(false);
                iv_15.setSelected(false);
                iv_20.setSelected(false);
                break;
            case "12":
                iv_08.setSelected(false);
                iv_10.setSelected(false);
                iv_12.setSelected(true);
                iv_15.setSelected(false);
                iv_20.setSelected(false);
                break;
            case "15":
                iv_08.setSelected(false);
                iv_10.setSelected(false);
                iv_12.setSelected(false);
                iv_15.setSelected(true);
                iv_20.setSelected(false);
                break;
            case "20":
                iv_08.setSelected(false);
                iv_10.setSelected(false);
                iv_12.setSelected(false);
                iv_15.setSelected(false);
                iv_20.setSelected(true);
                break;
            default:
                iv_08.setSelected(false);
                iv_10.setSelected(true);
                iv_12.setSelected(false);
                iv_15.setSelected(false);
                iv_20.setSelected(false);
                break;
        }
    }

    private void initEvent() {
        // Closing posts no event, so the caller's speed is left as it was.
        iv_speed_close.setOnClickListener(v -> {
            dismiss();
        });
        // The selection is redrawn just before dismissal, and the event carries the same string
        // key; for example, tapping rl_15 posts speed "15".
        rl_08.setOnClickListener(v -> {
            speed = "08";
            refreshView();
            ReciteListenToolEvent speedEvent = new ReciteListenToolEvent();
            // Only speed is set on the event; its other fields keep whatever ReciteListenToolEvent
            // initialises them to.
            speedEvent.setSpeed(speed);
            EventBus.getDefault().post(speedEvent);
            dismiss();
        });
        rl_10.setOnClickListener(v -> {
            speed = "10";
            refreshView();
            ReciteListenToolEvent speedEvent = new ReciteListenToolEvent();
            speedEvent.setSpeed(speed);
            EventBus.getDefault().post(speedEvent);
            dismiss();
        });
        rl_12.setOnClickListener(v -> {
            speed = "12";
            refreshView();
            ReciteListenToolEvent speedEvent = new ReciteListenToolEvent();
            speedEvent.setSpeed(speed);
            EventBus.getDefault().post(speedEvent);
            dismiss();
        });
        rl_15.setOnClickListener(v -> {
            speed = "15";
            refreshView();
            ReciteListenToolEvent speedEvent = new ReciteListenToolEvent();
            speedEvent.setSpeed(speed);
            EventBus.getDefault().post(speedEvent);
            dismiss();
        });
        rl_20.setOnClickListener(v -> {
            speed = "20";
            refreshView();
            ReciteListenToolEvent speedEvent = new ReciteListenToolEvent();
            speedEvent.setSpeed(speed);
            EventBus.getDefault().post(speedEvent);
            dismiss();
        });
    }
}
