/*
 * Lets the user choose a timer: none, 10, 30, 60 or 90 minutes, or the end of the current list.
 * The constructor turns an int code into a string key, and refreshView marks the matching check
 * image. Every click, including the close icon, goes through setTiming, which redraws the
 * selection, posts a ReciteListenToolEvent with the key on the default EventBus, shows a toast and
 * dismisses. Listeners therefore receive an event even when the dialog is simply closed, and in
 * that case it carries the unchanged key.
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
import com.solreno.testpaper.base.utils.StringUtil;
import com.solreno.testpaper.base.utils.ToastUtils;
import com.solreno.testpaper.ui.recite.message.ReciteListenToolEvent;

import org.greenrobot.eventbus.EventBus;

public class ReciteTimingDialog extends AlertDialog {
    private final Context context;
    ImageView iv_timing_close, iv_timing_none, iv_timing_10, iv_timing_30, iv_timing_60, iv_timing_90, iv_timing_list;
    RelativeLayout rl_timing_none, rl_timing_10, rl_timing_30, rl_timing_60, rl_timing_90, rl_timing_list;
    /**
     * Holds one of timing, 10, 30, 60, 90 or list, or null when the constructor received a code
     * outside 0 to 5.
     */
    private String timing;

    public ReciteTimingDialog(Context context, int timingType) {
        super(context);
        this.context = context;
        // Code mapping: 0 is the none option, keyed as timing; 1 to 4 are the minute values; 5 is
        // list. Any other code, such as 6 or -1, leaves timing null.
        if (timingType == 0) {
            this.timing = "timing";
        } else if (timingType == 1) {
            this.timing = "10";
        } else if (timingType == 2) {
            this.timing = "30";
        } else if (timingType == 3) {
            this.timing = "60";
        } else if (timingType == 4) {
            this.timing = "90";
        } else if (timingType == 5) {
            this.timing = "list";
        }
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        getWindow().setLayout(-1, -2);
        setContentView(R.layout.dailog_recite_timing);
        getWindow().getAttributes().gravity = Gravity.BOTTOM;
        iv_timing_close = findViewById(R.id.iv_timing_close);

        iv_timing_none = findViewById(R.id.iv_timing_none);
        iv_timing_10 = findViewById(R.id.iv_timing_10);
        iv_timing_30 = findViewById(R.id.iv_timing_30);
        iv_timing_60 = findViewById(R.id.iv_timing_60);
        iv_timing_90 = findViewById(R.id.iv_timing_90);
        iv_timing_list = findViewById(R.id.iv_timing_list);

        rl_timing_none = findViewById(R.id.rl_timing_none);
        rl_timing_10 = findViewById(R.id.rl_timing_10);
        rl_timing_30 = findViewById(R.id.rl_timing_30);
        rl_timing_60 = findViewById(R.id.rl_timing_60);
        rl_timing_90 = findViewById(R.id.rl_timing_90);
        rl_timing_list = findViewById(R.id.rl_timing_list);

        // refreshView needs the images found above, so it runs after the lookups and before the
        // listeners are attached.
        refreshView();
        initEvent();
    }

    private void refreshView() {
        // The blank check comes first because switching on a null String throws
        // NullPointerException. A null or blank key clears every image, and so does an unknown key
        // reaching default.
        if (!StringUtil.isBlank(timing)) {
            switch (timing) {
                case "timing":
                    iv_timing_none.setSelected(true);
                    iv_timing_10.setSelected(false);
                    iv_timing_30.setSelected(false);
                    iv_timing_60.setSelected(false);
                    iv_timing_90.setSelected(false);
                    iv_timing_list.setSelected(false);
                    break;
                case "10":
                    iv_timing_none.setSelected(false);
                    iv_timing_10.setSelected(true);
                    iv_timing_30.setSelected(false);
                    iv_timing_60.setSelected(false);
                    iv_timing_90.setSelected(false);
                    iv_timing_list.setSelected(false);
                    break;
                case "30":
                    iv_timing_none.setSelected(false);
                    iv_timing_10.setSelected(false);
                    iv_timing_30.setSelected(true);
                    iv_timing_60.setSelected(false);
                    iv_timing_90.setSelected(false);
                    iv_timing_list.setSelected(false);
                    break;
                case "60":
                    iv_timing_none.setSelected(false);
                    iv_timing_10.setSelected(false);
                    iv_timing_30.setSelected(false);
                    iv_timing_60.setSelected(true);
                    iv_timing_90.setSelected(false);
                    iv_timing_list.setSelected(false);
                    break;
                case "90":
                    iv_timing_none.setSelected(false);
                    iv_timing_10.setSelected(false);
                    iv_timing_30.setSelected(false);
                    iv_timing_60.setSelected(false);
                    iv_timing_90.setSelected(true);
                    iv_timing_list.setSelected(false);
                    break;
                case "list":
                    iv_timing_none.setSelected(false);
                    iv_timing_10.setSelected(false);
                    iv_timing_30.setSelected(false);
                    iv_timing_60.setSelected(false);
                    iv_timing_90.setSelected(false);
                    iv_timing_list.setSelected(true);
                    break;
                default:
                    iv_timing_none.setSelected(false);
                    iv_timing_10.setSelected(false);
                    iv_timing_30.setSelected(false);
                    iv_timing_60.setSelected(false);
                    iv_timing_90.setSelected(false);
                    iv_timing_list.setSelected(false);
                    break;
            }
        } else {
            iv_timing_none.setSelected(false);
            iv_timing_10.setSelected(false);
            iv_timing_30.setSelected(false);
            iv_timing_60.setSelected(false);
            iv_timing_90.setSelected(false);
            iv_timing_list.setSelected(false);
        }
    }

    private void initEvent() {
        iv_timing_close.setOnClickListener(v -> {
            // Close does not just dismiss: it posts the current key again and shows its toast, so
            // a timer that was set is reported again.
            setTiming();
        });
        // The none row is keyed as the string timing, not as null, so refreshView highlights
        // iv_timing_none for it.
        rl_timing_none.setOnClickListener(v -> {
            timing = "timing";
            setTiming();
        });
        rl_timing_10.setOnClickListener(v -> {
            timing = "10";
            setTiming();
        });
        rl_timing_30.setOnClickListener(v -> {
            timing = "30";
            setTiming();
        });
        rl_timing_60.setOnClickListener(v -> {
            timing = "60";
            setTiming();
        });
        rl_timing_90.setOnClickListener(v -> {
            timing = "90";
            setTiming();
        });
        rl_timing_list.setOnClickListener(v -> {
            timing = "list";
            setTiming();
        });
    }

    /**
     * The selection is redrawn and the event posted before the toast and dismissal, and the event
     * fires for every key, including a null one.
     */
    private void setTiming() {
        refreshView();
        ReciteListenToolEvent setValueEvent = new ReciteListenToolEvent();
        setValueEvent.setTiming(timing);
        EventBus.getDefault().post(setValueEvent);
        // A null or blank key produces the timer-off toast. The timing key is neither blank nor
        // handled by the switch below, so choosing the none row posts the event and dismisses
        // without a toast.
        if (StringUtil.isBlank(timing)) {
            ToastUtils.show(context, "定时已关闭");
        } else {
            // Each minute key gets a toast naming its length; for example, 30 gives the 30-minute
            // message, and list gets the end-of-list message.
            switch (timing) {
                case "10":
                    ToastUtils.show(context, "定时设置为10分钟");
                    break;
                case "30":
                    ToastUtils.show(context, "定时设置为30分钟");
                    break;
                case "60":
                    ToastUtils.show(context, "定时设置为60分钟");
                    break;
                case "90":
                    ToastUtils.show(context, "定时设置为90分钟");
                    break;
                case "list":
                    ToastUtils.show(context, "定时设置为播完当前列表");
                    break;
            }
        }
        dismiss();
    }
}
