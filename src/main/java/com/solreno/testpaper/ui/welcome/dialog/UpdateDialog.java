/*
 * Announces a new version and sends the user either to an in-app APK download or to
 * AppUtils.goDownload for this app's package. In forced mode only the force button is visible and
 * the back key is swallowed. Otherwise the user can update or dismiss, and dismissing posts an
 * AbandonUpdateMessage on the default EventBus for any subscriber to continue from there.
 * updateInfo must be non-null before show(), since initView reads its version name at once.
 */
package com.solreno.testpaper.ui.welcome.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.solreno.testpaper.R;
import com.solreno.testpaper.base.eventbusMessage.AbandonUpdateMessage;
import com.solreno.testpaper.base.utils.AppUtils;
import com.solreno.testpaper.ui.welcome.bean.UpdateInfo;

import org.greenrobot.eventbus.EventBus;

public class UpdateDialog extends AlertDialog {

    TextView tvTitle, tvContent, tvUpdate, tvDismiss, tvForceUpdate;
    boolean isForce;
    UpdateInfo updateInfo;

    public UpdateDialog(Context context,boolean isForce, UpdateInfo updateInfo) {
        super(context);
        this.isForce = isForce;
        this.updateInfo = updateInfo;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        setContentView(R.layout.layout_dialog_update);
        setCanceledOnTouchOutside(false);
        initView();
    }

    /**
     * Back is consumed only when isForce. Together with setCanceledOnTouchOutside(false), this
     * means the user can leave a forced dialog only through its button.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK && isForce){
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    private void initView(){
        tvTitle = findViewById(R.id.tv_title);
        tvContent = findViewById(R.id.tv_content);
        tvUpdate = findViewById(R.id.tv_update);
        tvDismiss = findViewById(R.id.tv_dismiss);
        tvForceUpdate = findViewById(R.id.tv_force_update);
        // The version name is appended directly to the title text with no separator.
        tvTitle.setText("检测到新版本"+updateInfo.getVersionName());
        if(isForce){
            tvForceUpdate.setVisibility(View.VISIBLE);
            tvDismiss.setVisibility(View.GONE);
            tvUpdate.setVisibility(View.GONE);
            tvForceUpdate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Any path containing "http" is treated as a direct APK link; other paths fall
                    // back to the store-style goDownload.
                    if(updateInfo.getPath().contains("http")){
                        // Splits at the last slash. For a path ending in /dir/app.apk, downUrl
                        // ends with /dir/ and apkName is app.apk.
                        int index = updateInfo.getPath().lastIndexOf("/");
                        String downUrl = updateInfo.getPath().substring(0,index)+"/";
                        String apkName = updateInfo.getPath().substring(index+1);
                        // The download dialog is built from this dialog's context and shown before
                        // this one is dismissed.
                        new DownApkDialog(getContext())
                                .setDownUrl(downUrl)
                                .setApkName(apkName).show();
                        dismiss();
                    }else {
                        AppUtils.goDownload(getContext(), getContext().getPackageName());
                    }
                    dismiss();
                }
            });
        }else {

            tvForceUpdate.setVisibility(View.GONE);
            tvDismiss.setVisibility(View.VISIBLE);
            tvUpdate.setVisibility(View.VISIBLE);
            tvUpdate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppUtils.goDownload(getContext(), getContext().getPackageName());
                    dismiss();
                }
            });
            // Dismisses first, then posts the message, so a subscriber reacts with the prompt
            // already closed.
            tvDismiss.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    EventBus.getDefault().post(new AbandonUpdateMessage());
                }
            });
        }
    }

}
