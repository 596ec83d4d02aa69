/*
 * Shows a dialog with a contact email read from the online parameter complaints_location_switch,
 * plus a button that copies the email to the clipboard. onCreate sizes the window and the root
 * margins before initView parses the parameter. If the address is missing, the dialog shows a
 * toast and closes itself. The email field is the only state shared between initView and the copy
 * handler.
 */
package com.solreno.testpaper.ui.mine.dialog;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.solreno.testpaper.R;
import com.solreno.testpaper.base.utils.AppUtils;
import com.solreno.testpaper.base.utils.ToastUtils;
import com.kb.onlineparamlibrary.utils.OnlineParamUtil;

public class ReportComplaintsDialog extends AlertDialog {

    TextView tvEmail;
    TextView tvCancel;
    TextView tvCopy;

    String email;

    public ReportComplaintsDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        setContentView(R.layout.layout_dialog_report_complaints);
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        if (AppUtils.isPad(getContext())){
            // Tablet width is dip2px(520); on other devices the window fills the width. Height
            // always wraps the content and the window is centred.
            layoutParams.width =AppUtils.dip2px(getContext(), 520);
        }else {
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER;

        ConstraintLayout clRoot = findViewById(R.id.cl_root);
        // The cast assumes cl_root sits directly inside a FrameLayout in the inflated layout; it
        // then gets 46-dip left and right margins and no top or bottom margin.
        FrameLayout.LayoutParams layoutParams1 =
                (FrameLayout.LayoutParams) clRoot.getLayoutParams();
        layoutParams1.setMargins(AppUtils.dip2px(getContext(),46), AppUtils.dip2px(getContext(),0),
                AppUtils.dip2px(getContext(),46),0);
        clRoot.setLayoutParams(layoutParams1);

        initView();
        initEvent();
    }

    private void initView() {
        tvEmail = findViewById(R.id.tv_email);
        tvCancel = findViewById(R.id.tv_cancel);
        tvCopy = findViewById(R.id.tv_copy);

        String switchValue = OnlineParamUtil.getString("complaints_location_switch", "off");
        // The value is split on '#' and the email is the third field, so at least three fields are
        // needed; the default "off" splits into one part and falls into the else branch.
        String[] parts = switchValue.split("#");
        if (parts.length>2){
            email = parts[2];
            tvEmail.setText("邮箱地址："+email);
        }else {
            ToastUtils.show(getContext(),"未获取到邮箱地址，请稍后再试");
            // Dismissal is posted to the view's queue, so it runs after onCreate and initEvent
            // finish rather than in the middle of creation.
            tvEmail.post(this::dismiss);
        }

    }

    private void initEvent() {
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        tvCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // email stays null when parsing failed, so copying is skipped and the tap just
                // closes the dialog.
                if (!TextUtils.isEmpty(email)){
                    ClipboardManager cm = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData mClipData = ClipData.newPlainText(null, email);
                    cm.setPrimaryClip(mClipData);
                    ToastUtils.show(getContext(),"已复制");
                }
                dismiss();
            }
        });
    }
}
