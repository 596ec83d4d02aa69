/*
 * Shows a custom-layout dialog before the storage permission is asked for. The caller fixes its
 * mode in the constructor and may chain setLister to hear of cancellation. Both buttons close the
 * dialog first. Cancel then calls the listener, while the confirm button either requests the two
 * storage permissions through PermissionUtils or opens the app details page through toAppSetting.
 */
package com.solreno.testpaper.ui.login.dialog;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.solreno.testpaper.R;
import com.solreno.testpaper.base.utils.PermissionUtils;

/**
 * Explains why the storage permission is needed before asking for it. The first time
 * (isFirstRequest) "去开启" asks the system; later, when the user has refused before, it opens the
 * app's settings page instead. The result of the system request comes back with
 * PermissionUtils.RC_FILE.
 */
public class RequestFilePermissionDialog extends AlertDialog {
    private Activity activity;
    private boolean isFirstRequest;
    /**
     * May stay null when setLister is never called; the cancel handler checks for that.
     */
    private ICancelLister lister;

    private TextView tvTitle;
    private TextView tvContent;
    private TextView tvCancel;
    private TextView tvSure;

    public interface ICancelLister {
        void cancel();
    }

    public RequestFilePermissionDialog(Activity activity, boolean isFirstRequest) {
        super(activity);
        this.activity = activity;
        this.isFirstRequest = isFirstRequest;
    }

    /**
     * Returns this so the call can be chained after the constructor, before show.
     */
    public RequestFilePermissionDialog setLister(ICancelLister lister) {
        this.lister = lister;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Swaps the window's default background for a transparent one, so only the layout's own
        // drawing is seen.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.layout_dialog_request_file_permission);
        // Touches outside do not close the dialog. This does not stop the back key, and the
        // listener is not called on that path.
        setCanceledOnTouchOutside(false);
        tvTitle = findViewById(R.id.tv_title);
        tvContent = findViewById(R.id.tv_content);
        tvCancel = findViewById(R.id.tv_cancel);
        // The view with id tv_to_setting serves both modes; only its label changes below.
        tvSure = findViewById(R.id.tv_to_setting);
        tvTitle.setText("存储权限获取说明");
        if (isFirstRequest) {
            tvContent.setText("为了保存试卷文件、节省您的流量，我们需要获取存储权限，请允许此权限。");
            tvSure.setText("去开启");
        } else {
            tvContent.setText("存储权限已被拒绝，保存和打开试卷文件需要存储权限，请在设置-权限中开启存储权限。");
            tvSure.setText("去设置");
        }
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (lister != null) {
                    lister.cancel();
                }
            }
        });
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (isFirstRequest) {
                    PermissionUtils.requestPermission(activity, "保存试卷文件需要存储权限", PermissionUtils.RC_FILE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
                } else {
                    toAppSetting(activity);
                }
            }
        });
    }

    /**
     * Opens the system page of this app, where its permissions can be switched on.
     */
    static void toAppSetting(Activity activity) {
        // Being static and package-private, this can be called by other classes in this package
        // without a dialog instance. The package URI built from this app's package name selects
        // this app's details page.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }
}
