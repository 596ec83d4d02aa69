/*
 * Shows a dialog with a title, a choice between two options (tv_wechat_recite and tv_qq_recite)
 * and a send button; on tablets it is centred, elsewhere it sits at the bottom centre, and in both
 * cases it wraps its content. The choice is held in isSendQQ, which starts false to match
 * tv_wechat_recite being selected first, and the two option handlers keep the field and both
 * views' selected states in step. Tapping send passes isSendQQ to the IOnClick callback registered
 * through setClick and closes the dialog.
 */
package com.solreno.testpaper.ui.recite.view;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.solreno.testpaper.R;
import com.solreno.testpaper.base.utils.AppUtils;

public class ReciteDownLoadDialog extends AlertDialog {
    private final Context context;
    ImageView iv_recite_download_close;
    TextView tv_recite_download_tit, tv_wechat_recite, tv_qq_recite, tv_send_recite_pdf;
    boolean isSendQQ;
    private final String sectionTit;

    public interface IOnClick {
        void sureClick(boolean isSendQQ);
    }

    IOnClick click;

    /**
     * Returns this so it can be chained between the constructor and show(); it may be called any
     * time before send is tapped, because the send listener reads click only when the tap happens.
     */
    public ReciteDownLoadDialog setClick(IOnClick click) {
        this.click = click;
        return this;
    }

    public ReciteDownLoadDialog(Context context, String sectionTit) {
        super(context);
        this.context = context;
        this.sectionTit = sectionTit;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A ColorDrawable with color 0 is fully transparent, so only the layout's own background
        // is drawn.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        setContentView(R.layout.dialog_recite_download);
        WindowManager.LayoutParams window = getWindow().getAttributes();
        if (AppUtils.isPad(context)) {
            window.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.gravity = Gravity.CENTER;
        } else {
            window.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        }
        tv_recite_download_tit = findViewById(R.id.tv_recite_download_tit);
        tv_wechat_recite = findViewById(R.id.tv_wechat_recite);
        tv_qq_recite = findViewById(R.id.tv_qq_recite);

        tv_send_recite_pdf = findViewById(R.id.tv_send_recite_pdf);
        iv_recite_download_close = findViewById(R.id.iv_recite_download_close);

        tv_recite_download_tit.setText(sectionTit);

        tv_wechat_recite.setSelected(true);
        iv_recite_download_close.setOnClickListener(v -> {
            dismiss();
        });
        tv_wechat_recite.setOnClickListener(v -> {
            // Taps on the option that is already selected are ignored, so tapping the same option
            // again leaves the state as it was.
            if (!tv_wechat_recite.isSelected()) {
                isSendQQ = false;
                tv_wechat_recite.setSelected(true);
                tv_qq_recite.setSelected(isSendQQ);
            }
        });
        tv_qq_recite.setOnClickListener(v -> {
            if (!tv_qq_recite.isSelected()) {
                isSendQQ = true;
                tv_wechat_recite.setSelected(false);
                tv_qq_recite.setSelected(isSendQQ);
            }
        });
        tv_send_recite_pdf.setOnClickListener(v -> {
            // With no callback set, the tap is ignored and the dialog stays open.
            if (click != null) {
                click.sureClick(isSendQQ);
                dismiss();
            }
        });
    }
}
