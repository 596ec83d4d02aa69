/*
 * Shows a two-button explanation dialog in front of the location permission prompt. The
 * constructor flag fixes both the message and what the confirm button does, so a caller creates a
 * new instance with the right flag each time. Both buttons close the dialog before doing anything
 * else.
 */
package com.solreno.testpaper.ui.login.dialog;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.solreno.testpaper.R;
import com.solreno.testpaper.base.utils.PermissionUtils;

/**
 * Explains why the location permission is wanted (papers of the user's area) before asking for
 * it. The first time (isFirstRequest) "去开启" asks the system, with request code
 * PermissionUtils.RC_LOCATION; later it opens the app's settings page instead.
 */
public class RequestLocationPermissionDialog extends AlertDialog {
    private Activity activity;
    private boolean isFirstRequest;

    private TextView tvTitle;
    private TextView tvContent;
    private TextView tvCancel;
    private TextView tvSure;

    public RequestLocationPermissionDialog(Activity activity, boolean isFirstRequest) {
        super(activity);
        this.activity = activity;
        this.isFirstRequest = isFirstRequest;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The transparent window background leaves only the layout's own shape visible instead of
        // the default dialog frame.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Reuses the file-permission layout; its tv_to_setting view serves as the confirm button,
        // and its texts are overwritten below.
        setContentView(R.layout.layout_dialog_request_file_permission);
        // Touches outside do not close it; only the buttons, or the back key, which is still
        // allowed, do.
        setCanceledOnTouchOutside(false);
        tvTitle = findViewById(R.id.tv_title);
        tvContent = findViewById(R.id.tv_content);
        tvCancel = findViewById(R.id.tv_cancel);
        tvSure = findViewById(R.id.tv_to_setting);
        tvTitle.setText("位置权限获取说明");
        if (isFirstRequest) {
            tvContent.setText("为了按您所在的地区提供试卷筛选，我们需要获取位置权限（可选），请允许此权限。");
            tvSure.setText("去开启");
        } else {
            tvContent.setText("位置权限已被拒绝，如需按所在地区筛选试卷，请在设置-权限中开启位置权限。");
            tvSure.setText("去设置");
        }
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (isFirstRequest) {
                    // Coarse and fine location are asked for together and tagged with RC_LOCATION,
                    // so the activity can tell this result apart from other permission results.
                    PermissionUtils.requestPermission(activity, "按所在地区筛选试卷需要位置权限", PermissionUtils.RC_LOCATION,
                            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
                } else {
                    // After an earlier refusal the system prompt may not appear again, so the user
                    // is sent to the app's settings page through the file-permission dialog's
                    // helper.
                    RequestFilePermissionDialog.toAppSetting(activity);
                }
            }
        });
    }
}
