/*
 * Shows a centered two-button prompt about a locked video. Its title, body and button texts are
 * set through chained setters before the dialog is shown. The values are copied into the views by
 * initView, which runs from onCreate, so a null or empty value keeps the layout's own text and a
 * setter called after the first show doesn't change what is displayed. Each button closes the
 * dialog and then, if a listener was given, reports which side was tapped.
 */
package com.solreno.testpaper.ui.video.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.solreno.testpaper.R;
import com.solreno.testpaper.base.utils.AppUtils;

/**
 * 视频锁定提示的对话框
 */
public class VideoLockDialog extends AlertDialog {
    String title;
    String subtitle;
    String leftButtonString;//左侧按钮的文字
    String rightButtonString;//右侧按钮的文字
    TextView tv_video_lock;
    TextView tv_video_lock_content;
    TextView tv_video_lock_left;
    TextView tv_video_lock_right;
    Context context;
    /**
     * Optional; without a listener the buttons only close the dialog. Returns this so calls can be
     * chained.
     */
    public VideoLockDialog setOnBtnClickListener(OnBtnClickListener onBtnClickListener) {
        this.onBtnClickListener = onBtnClickListener;
        return this;
    }

    private OnBtnClickListener onBtnClickListener;

    /**
     * Overloads Dialog's setTitle(CharSequence) for String arguments: it only stores the text for
     * tv_video_lock, doesn't set the window title, and returns this.
     */
    public VideoLockDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public VideoLockDialog setSubtitle(String subtitle) {
        this.subtitle = subtitle;
        return this;
    }

    public VideoLockDialog setLeftButtonText(String leftButtonString) {
        this.leftButtonString = leftButtonString;
        return this;
    }

    public VideoLockDialog setRightButtonText(String rightButtonString) {
        this.rightButtonString = rightButtonString;
        return this;
    }

    public VideoLockDialog(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.dialog_video_lock);
        // Tablets get a fixed 360dp width and phones the content width, both centered; the
        // window's attribute object is edited in place before the views are set up.
        if (AppUtils.isPad(context)) {
            WindowManager.LayoutParams windowManager = getWindow().getAttributes();
            windowManager.gravity = Gravity.CENTER;
            windowManager.width = AppUtils.dip2px(getContext(), 360);
        } else {
            WindowManager.LayoutParams windowManager = getWindow().getAttributes();
            windowManager.gravity = Gravity.CENTER;
            windowManager.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        initView();
    }

    private void initView() {
        tv_video_lock = (TextView) findViewById(R.id.tv_video_lock);
        tv_video_lock_content = (TextView) findViewById(R.id.tv_video_lock_content);
        tv_video_lock_left = (TextView) findViewById(R.id.tv_video_lock_left);
        tv_video_lock_right = (TextView) findViewById(R.id.tv_video_lock_right);
        if (!TextUtils.isEmpty(title)) {
            tv_video_lock.setText(title);
        }
        if (!TextUtils.isEmpty(subtitle)) {
            tv_video_lock_content.setText(subtitle);
        }
        if (!TextUtils.isEmpty(leftButtonString)) {
            tv_video_lock_left.setText(leftButtonString);
        }
        if (!TextUtils.isEmpty(rightButtonString)) {
            tv_video_lock_right.setText(rightButtonString);
        }
        tv_video_lock_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses before calling back, so the listener runs with this dialog already
                // closing; the dialog itself is passed to the callback.
                dismiss();
                if (onBtnClickListener != null) {
                    onBtnClickListener.onLeftClick(VideoLockDialog.this);
                }
            }
        });
        tv_video_lock_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (onBtnClickListener != null) {
                    onBtnClickListener.onRightClick(VideoLockDialog.this);
                }
            }
        });
    }

    /**
     * Callback for the two buttons; each method receives the dialog that was clicked.
     */
    public interface OnBtnClickListener {
        /**
         * 左侧按钮点击事件
         */
        void onLeftClick(VideoLockDialog videoLockDialog);

        /**
         * 右侧按钮点击事件
         */
        void onRightClick(VideoLockDialog videoLockDialog);
    }
}
