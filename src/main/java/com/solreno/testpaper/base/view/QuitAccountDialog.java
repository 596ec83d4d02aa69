/*
 * Confirmation dialog with a title, a cancel button and a confirm button, set up through chained
 * setters before it is shown. The setters only store the title and listener; onCreate inflates the
 * layout, and initView copies the title into its view and wires both buttons. Cancel just
 * dismisses, while confirm dismisses and then hands the dialog to the listener.
 */
package com.solreno.testpaper.base.view;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.solreno.testpaper.R;

public class QuitAccountDialog extends AlertDialog {
    private TextView tvTitle;
    private TextView tvCancel;
    private TextView tvSure;
    private OnConfirmClickListener onConfirmClickListener;
    private String title;

    public interface OnConfirmClickListener {
        public void onConfirm(QuitAccountDialog dialog);
    }

    public QuitAccountDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.layout_quit_account_dialog);
        initView();
    }

    private void initView() {
        tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText(title);
        tvCancel = findViewById(R.id.tv_cancel);
        tvSure = findViewById(R.id.tv_confirm);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the callback runs, so the listener sees it
                // already closed; the listener must be set before confirm is tapped, as it is
                // called without a null check.
                dismiss();
                onConfirmClickListener.onConfirm(QuitAccountDialog.this);
            }
        });
    }

    public QuitAccountDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public QuitAccountDialog setOnConfirmClickListener(OnConfirmClickListener onConfirmClickListener) {
        this.onConfirmClickListener = onConfirmClickListener;
        return this;
    }
}
