/*
 * Shows a transparent-backed dialog with two buttons: cancel just closes it, while the other calls
 * JumpActivityUtils.toVip with the source label "导出次数不足弹窗" and then closes it.
 */
package com.solreno.testpaper.ui.vip.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.solreno.testpaper.R;
import com.solreno.testpaper.base.utils.JumpActivityUtils;

public class FreeTimeNoEnoughDialog extends AlertDialog {

    private TextView tvCancel;
    private TextView tvVip;

    public FreeTimeNoEnoughDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        setContentView(R.layout.layout_dialog_time_no_enough);

        // Looked up after setContentView, since findViewById searches the content that call
        // installs.
        tvCancel = findViewById(R.id.tv_cancel);
        tvVip = findViewById(R.id.tv_vip);

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tvVip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The jump is started with the dialog's context before dismiss, so it runs even
                // though the dialog then closes.
                JumpActivityUtils.toVip(getContext(), "导出次数不足弹窗");
                dismiss();
            }
        });
    }
}
