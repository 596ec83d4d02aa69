/*
 * Two-button reminder dialog whose title, subtitle and button labels are collected by chained
 * setters and applied in onCreate once the layout is inflated. Unset strings are skipped so the
 * layout's own text stays, and a SpannableString subtitle, if given, replaces the plain one.
 * Button taps go to an optional listener that receives the dialog; neither button dismisses it by
 * itself.
 */
package com.solreno.testpaper.base.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.alibaba.sdk.android.tbrest.utils.StringUtils;
import com.solreno.testpaper.R;

public class RemindDialog extends AlertDialog {
    TextView tvTitle;
    TextView tbSubTitle;
    TextView tvLeft;
    TextView tvRight;
    private String title;
    private String subTitle;
    /**
     * When non-null this takes priority over subTitle, because onCreate applies it after the plain
     * subtitle.
     */
    private SpannableString spannableString = null;
    private String leftButtonString;
    private String rightButtonString;
    private OnBtnClickListener onBtnClickListener;
    private Context context;
    private Boolean isPer = false;
    /**
     * Both setTitleSubTitle and setSubTextLogin write this field; only getTitleSubTitle reads it.
     */
    private String titleSubTitle;

    public RemindDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    public RemindDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public String getTitleSubTitle() {
        return titleSubTitle;
    }

    public void setTitleSubTitle(String titleSubTitle) {
        this.titleSubTitle = titleSubTitle;
    }

    public RemindDialog setIsPer(Boolean per) {
        isPer = per;
        return this;
    }

    public RemindDialog setSubTextLogin(String content) {
        this.titleSubTitle = content;
        return this;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Clears the default window background so only the inflated layout is drawn.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.layout_dialog_remind);
        initView();

        // Unset values are skipped via isBlank, so each view keeps its layout text unless a setter
        // supplied one.
        if (!StringUtils.isBlank(title)) {
            tvTitle.setText(title);
        }
        if (!StringUtils.isBlank(subTitle)) {
            tbSubTitle.setText(subTitle);
        }
        if (!StringUtils.isBlank(leftButtonString)) {
            tvLeft.setText(leftButtonString);
        }
        if (!StringUtils.isBlank(rightButtonString)) {
            tvRight.setText(rightButtonString);
        }
        // Applied last, so if both setSubTitle overloads were used the SpannableString overwrites
        // the plain text.
        if (spannableString != null) {
            tbSubTitle.setText(spannableString);
        }
    }

    private void initView() {
        tvTitle = findViewById(R.id.dialog_remind_tv_title);
        tbSubTitle = findViewById(R.id.dialog_remind_tv_sub_title);
        tvLeft = findViewById(R.id.dialog_remind_tv_left);
        tvRight = findViewById(R.id.dialog_remind_tv_right);
        tvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The null check makes the listener optional; without one a tap does nothing, not
                // even dismiss.
                if (onBtnClickListener != null) {
                    onBtnClickListener.onLeftClick(RemindDialog.this);
                }
            }
        });
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onBtnClickListener != null) {
                    onBtnClickListener.onRightClick(RemindDialog.this);
                }
            }
        });
    }

    /**
     * Setters only store values, which take effect in onCreate, so they must be called before the
     * dialog is first shown.
     */
    public RemindDialog setMainTitle(String title) {
        this.title = title;
        return this;
    }

    public RemindDialog setSubTitle(String subTitle) {
        this.subTitle = subTitle;
        return this;
    }

    /**
     * Overload for styled text; stored apart from the plain subtitle rather than replacing it.
     */
    public RemindDialog setSubTitle(SpannableString spannableString) {
        this.spannableString = spannableString;
        return this;
    }

    public RemindDialog setLeftButtonText(String left) {
        this.leftButtonString = left;
        return this;
    }

    public RemindDialog setRightButtonText(String right) {
        this.rightButtonString = right;
        return this;
    }


    public RemindDialog setOnBtnClickListener(OnBtnClickListener onBtnClickListener) {
        this.onBtnClickListener = onBtnClickListener;
        return this;
    }

    public interface OnBtnClickListener {
        void onLeftClick(RemindDialog dialog);

        void onRightClick(RemindDialog dialog);
    }

}
