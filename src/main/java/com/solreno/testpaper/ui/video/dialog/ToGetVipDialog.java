/*
 * Two-button dialog. Cancel just closes it; the other button opens the VIP page through
 * JumpActivityUtils.toVip with a fixed source label and then closes.
 */
package com.solreno.testpaper.ui.video.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.solreno.testpaper.R;
import com.solreno.testpaper.base.utils.JumpActivityUtils;

/**
 * Tells a user without VIP that the real-exam practice mode is for members, and offers the VIP
 * page.
 */
public class ToGetVipDialog extends AlertDialog {
    private Context context;
    private TextView tvCancel;
    private TextView tvToVip;

    public ToGetVipDialog(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A transparent background means only the layout's own drawing shows.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.dialog_to_get_vip);
        tvCancel = findViewById(R.id.tv_cancel);
        tvToVip = findViewById(R.id.tv_to_vip);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tvToVip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes a fixed label that identifies this entry point to the VIP page.
                JumpActivityUtils.toVip(context, "练习设置真题模式");
                // Dismissed after navigating, so the dialog is gone when the user comes back.
                dismiss();
            }
        });
    }
}
