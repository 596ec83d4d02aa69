/*
 * Shows a dialog that downloads an APK, tracks its progress on a bar, and on completion passes the
 * file to DownLoadApkUtils.install. setDownUrl and setApkName must be called before show(),
 * because onCreate builds the download request from those fields and starts it right away. The
 * button only dismisses the dialog, and this class keeps no handle to cancel the download.
 */
package com.solreno.testpaper.ui.welcome.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.solreno.testpaper.R;
import com.solreno.testpaper.base.api.download.DownloadListener;
import com.solreno.testpaper.base.api.download.DownloadUtil;
import com.solreno.testpaper.base.api.download.InputParameter;
import com.solreno.testpaper.base.utils.DownLoadApkUtils;
import com.solreno.testpaper.base.utils.ToastUtils;

import java.io.File;

public class DownApkDialog extends AlertDialog {


    private ProgressBar progressBar;
    private TextView backgroundDownTv;
    private String downUrl;
    private String apkName;
    private Context context;

    public DownApkDialog(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A color of 0 is fully transparent, which removes the default dialog frame so only the
        // layout's own background shows.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        setContentView(R.layout.dialog_down_apk);
        // Outside taps don't close the dialog; the background_down_tv view is the user's way out.
        setCanceledOnTouchOutside(false);
        progressBar = findViewById(R.id.progressbar);
        backgroundDownTv = findViewById(R.id.background_down_tv);
        backgroundDownTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // apkName fills both name arguments. Callbacks are requested on the UI thread because they
        // touch the progress bar and show toasts.
        InputParameter inputParameter = new InputParameter.Builder(downUrl, apkName, apkName).setCallbackOnUiThread(true).build();
        DownloadUtil.getInstance().downloadFile(inputParameter, new DownloadListener() {
            @Override
            public void onFinish(File file) {
                DownLoadApkUtils.install(getContext(),file.getAbsolutePath());
                dismiss();
            }

            @Override
            public void onProgress(int progress, long downloadedBytes, long totalBytes) {
                // The value is passed straight to the bar, which uses the layout's maximum, or 100
                // by default.
                progressBar.setProgress(progress);
            }

            @Override
            public void onFailed(String errMsg) {
                ToastUtils.show(getContext(), "下载失败，请检查网络链接");
                dismiss();
            }
        });
    }

    /**
     * Both setters return this so they can be chained before show().
     */
    public DownApkDialog setDownUrl(String downUrl) {
        this.downUrl = downUrl;
        return this;
    }

    public DownApkDialog setApkName(String apkName) {
        this.apkName = apkName;
        return this;
    }

}
