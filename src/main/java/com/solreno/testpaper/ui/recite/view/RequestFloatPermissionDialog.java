/*
 * Shows a dialog explaining why a floating-window or notification permission is needed, with the
 * text chosen by isFloat, and reports the user's choice through IOnClick. Either button reports
 * true or false and sets sureState before dismissing, so the dismiss override adds a false report
 * only when the dialog closes some other way.
 */
package com.solreno.testpaper.ui.recite.view;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.solreno.testpaper.R;
import com.solreno.testpaper.base.mannger.AppStateManager;

public class RequestFloatPermissionDialog extends AlertDialog {
    IOnClick click;

    private TextView tvCancel, tvToSetting;
    private TextView tv_title, tv_content;
    /**
     * Chosen at construction: true selects the floating-window texts and permission flag, false
     * the notification ones.
     */
    private boolean isFloat;
    /**
     * Set by either button just before it dismisses, so dismiss() knows the choice has already
     * been reported.
     */
    private boolean sureState;

    public interface IOnClick {
        void sureClick(boolean isSure);
    }


    public RequestFloatPermissionDialog(Context context, boolean isFloat) {
        super(context);
        this.isFloat = isFloat;
    }

    public RequestFloatPermissionDialog setOnClick(IOnClick click) {
        this.click = click;
        return this;
    }

    /**
     * Back presses and cancels also end up here, so a dialog closed without a button still reports
     * false, provided no button set sureState first.
     */
    @Override
    public void dismiss() {
        if (null != click && !sureState) {
            click.sureClick(false);
        }
        super.dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A color value of 0 is fully transparent, so only the layout's own background is drawn
        // and not the default dialog frame.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        setContentView(R.layout.layout_dialog_request_file_permission);

        initView();
        initEvent();

    }


    private void initView() {
        tvCancel = (TextView) findViewById(R.id.tv_cancel);
        tvToSetting = (TextView) findViewById(R.id.tv_to_setting);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_content = (TextView) findViewById(R.id.tv_content);
        if (isFloat) {
            tv_title.setText("悬浮窗权限获取说明");
            tv_content.setText("为确保您能在其他界面继续播放音频，我们需要您的授权，请允许此权限。");
            // When the stored flag equals 1 the confirm button gets the agree label; any other
            // value gets the go-to-settings label. The callback receives true either way.
            if(AppStateManager.getInstance().getFloatPermission()==1){
                tvToSetting.setText("同意");
            }else {
                tvToSetting.setText("去设置");
            }
        } else {
            tv_title.setText("通知权限获取说明");
            tv_content.setText("为确保您能在退出应用后继续播放音频，我们需要您的授权，请允许此权限。");
            if(AppStateManager.getInstance().getNoticePermission()==1){
                tvToSetting.setText("同意");
            }else{
                tvToSetting.setText("去设置");
            }
        }
    }

    private void initEvent() {
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != click) {
                    click.sureClick(false);
                }
                // This must come after the callback and before dismiss(). Otherwise dismiss()
                // would send a second, false report.
                sureState = true;
                dismiss();
            }
        });
        tvToSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != click) {
                    click.sureClick(true);
                }
                sureState = true;
                dismiss();
            }
        });
    }
}
