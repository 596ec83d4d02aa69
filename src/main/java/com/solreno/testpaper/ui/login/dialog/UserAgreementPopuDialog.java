/*
 * Inflates and wires everything in the constructor, so an instance is ready to show at once.
 * setOnClick may be called after construction and returns the same instance for chaining. show()
 * places the full-window pop-up at the centre of the parent's window unless the activity is
 * finishing. The body text gets the same links as UserAgreementDialog.
 */
package com.solreno.testpaper.ui.login.dialog;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.solreno.testpaper.R;

/**
 * Pop-up over the one-key login page shown while its privacy box is unticked. Agreeing calls the
 * OnClick listener (which ticks the box) and closes the pop-up.
 */
public class UserAgreementPopuDialog extends PopupWindow {
    private Activity activity;
    private OnClick onClick;

    public interface OnClick {
        void click();
    }

    public UserAgreementPopuDialog(Activity activity) {
        super(activity);
        this.activity = activity;
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_user_agreement_popu, null);
        setContentView(view);
        // Full width and height make the transparent pop-up cover the whole window beneath it.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Focusable, so the pop-up receives key events such as back.
        setFocusable(true);
        setOutsideTouchable(true);

        TextView tvContent = view.findViewById(R.id.tv_content);
        tvContent.setText(UserAgreementDialog.agreementText(activity, tvContent.getText().toString()));
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        view.findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is optional; without one, agreeing just closes the pop-up.
                if (onClick != null) {
                    onClick.click();
                }
                dismiss();
            }
        });
    }

    public UserAgreementPopuDialog setOnClick(OnClick onClick) {
        this.onClick = onClick;
        return this;
    }

    /**
     * Shows the pop-up centred over the window that holds the given view.
     */
    public void show(View parent) {
        // Skips showing for a finishing activity, whose window can no longer host a new one.
        if (activity.isFinishing()) {
            return;
        }
        showAtLocation(parent, Gravity.CENTER, 0, 0);
    }
}
