package com.solreno.testpaper.ui.testpaper.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.solreno.testpaper.R;

/**
 * Shown when the user opens a paper set's explanation videos before practising the paper: it
 * suggests practising first (left button) or watching the videos anyway (right button). Each
 * button closes the dialog and then calls its listener method.
 */
public class PaperSetVideoTipDialog extends AlertDialog {
    private TextView tvLeft;
    private TextView tvRight;
    private IExitAppRightClick click;

    public interface IExitAppRightClick {
        void clickLeft();

        void clickRight();
    }

    public PaperSetVideoTipDialog(@NonNull Context context) {
        super(context);
    }

    public PaperSetVideoTipDialog setClick(IExitAppRightClick click) {
        this.click = click;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.dialog_paper_set_video_tip);
        tvLeft = findViewById(R.id.tv_left);
        tvRight = findViewById(R.id.tv_right);
        tvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (click != null) {
                    click.clickLeft();
                }
            }
        });
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (click != null) {
                    click.clickRight();
                }
            }
        });
    }
}
