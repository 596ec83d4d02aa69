/*
 * Shows a centered, wrap-content dialog with two text options and forwards each tap to an optional
 * Click listener. Tapping tv_share_paper_set calls leftClick and tapping tv_share_paper calls
 * rightClick; either way the dialog then dismisses itself.
 */
package com.solreno.testpaper.ui.padUi.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.solreno.testpaper.R;

public class SharePaperSetDialog extends AlertDialog {

    private TextView tv_share_paper_set;
    SharePaperSetDialog.Click click;
    TextView tv_share_paper;

    /**
     * Returns this so the listener can be set while chaining; it may be set before or after
     * showing, since the taps read the field when they happen.
     */
    public SharePaperSetDialog setClick(Click click) {
        this.click = click;
        return this;
    }

    public SharePaperSetDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Clears the window background so only the layout's own drawing is visible around the
        // content.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.layout_share_paper_set_dialog);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Must follow setContentView, because the views it looks up come from that layout.
        initView();
    }

    private void initView() {
        tv_share_paper_set = findViewById(R.id.tv_share_paper_set);
        tv_share_paper = findViewById(R.id.tv_share_paper);
        tv_share_paper_set.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (click != null) {
                    click.leftClick();
                }
                dismiss();
            }
        });
        tv_share_paper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (click != null) {
                    click.rightClick();
                }
                dismiss();
            }
        });
    }

    public interface Click {
        void leftClick();

        void rightClick();
    }
}
