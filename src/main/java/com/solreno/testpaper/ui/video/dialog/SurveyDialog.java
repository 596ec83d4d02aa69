package com.solreno.testpaper.ui.video.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.solreno.testpaper.R;
import com.solreno.testpaper.base.utils.EventUtils;
import com.solreno.testpaper.base.utils.ToastUtils;
import com.solreno.testpaper.ui.video.manager.VideoPlayManager;
import com.solreno.testpaper.ui.video.message.FinishSurveyEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * One-question survey on the micro-lesson videos, shown by the players until it has been answered
 * once (VideoPlayManager.getVideoSurvey). However it is closed, it posts FinishSurveyEvent with the
 * isFinish it was given: true when the video played to its end, false when the user is leaving the
 * player, so the player goes on as it would have without the survey.
 */
public class SurveyDialog extends AlertDialog {
    private Context context;
    private boolean isFinish;
    private TextView[] options;
    private TextView tvSkip;
    private TextView tvSubmit;
    private int selected = -1;

    public SurveyDialog(Context context, boolean isFinish) {
        super(context);
        this.context = context;
        this.isFinish = isFinish;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.dialog_survey);
        setCanceledOnTouchOutside(false);
        options = new TextView[]{findViewById(R.id.tv_option_1), findViewById(R.id.tv_option_2), findViewById(R.id.tv_option_3)};
        tvSkip = findViewById(R.id.tv_skip);
        tvSubmit = findViewById(R.id.tv_submit);
        for (int i = 0; i < options.length; i++) {
            final int index = i;
            options[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(index);
                }
            });
        }
        tvSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selected < 0) {
                    ToastUtils.show(context, "请先选择一项");
                    return;
                }
                EventUtils.onEvent(context, "video_survey_clicks", options[selected].getText().toString());
                VideoPlayManager.getInstance().setVideoSurvey();
                dismiss();
            }
        });
        // Back, skip and submit all end here, so the player always hears back once.
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                EventBus.getDefault().post(new FinishSurveyEvent(isFinish));
            }
        });
    }

    private void select(int index) {
        selected = index;
        for (int i = 0; i < options.length; i++) {
            options[i].setSelected(i == index);
            options[i].setTextColor(Color.parseColor(i == index ? "#FFFFFF" : "#333333"));
            options[i].setBackgroundColor(Color.parseColor(i == index ? "#40CEB4" : "#F5F6F8"));
        }
    }
}
