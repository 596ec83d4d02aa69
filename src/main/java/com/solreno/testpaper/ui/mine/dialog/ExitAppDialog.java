/*
 * Builds the exit confirmation from the dialog_exit_app layout on a transparent window and wires
 * the layout's two text views as its buttons. setClick stores the listener and returns the dialog,
 * so the call can be chained before show.
 */
package com.solreno.testpaper.ui.mine.dialog;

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
 * Asks whether to leave the app. The left button only closes the dialog; the right one closes it
 * and calls the IExitAppRightClick listener, which does the exiting.
 */
public class ExitAppDialog extends AlertDialog {
    private TextView tvLeft;
    private TextView tvRight;
    /**
     * Optional: when it is null, the right button only dismisses the dialog.
     */
    private IExitAppRightClick click;

    public interface IExitAppRightClick {
        void click();
    }

    public ExitAppDialog(@NonNull Context context) {
        super(context);
    }

    /**
     * Works before or after show, since the listener is read only when the right button is
     * clicked, not in onCreate.
     */
    public ExitAppDialog setClick(IExitAppRightClick click) {
        this.click = click;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Makes the window background transparent so only the layout's own drawn shape shows
        // around the buttons.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.dialog_exit_app);
        tvLeft = findViewById(R.id.tv_left);
        tvRight = findViewById(R.id.tv_right);
        tvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the listener runs, so the listener never sees it
                // still on screen.
                dismiss();
                if (click != null) {
                    click.click();
                }
            }
        });
    }
}
