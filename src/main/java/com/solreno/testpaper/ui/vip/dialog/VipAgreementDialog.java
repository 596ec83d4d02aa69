/*
 * Shows a modal VIP user-agreement dialog that neither the back key nor an outside touch can
 * dismiss, so the user has to pick one of its two buttons. initView turns two character ranges of
 * the layout's title text into tinted links that open the privacy and agreement pages. initEvent
 * wires the buttons: cancel posts JumpToMainMessage with the index given to the constructor, and
 * confirm initialises the SDKs through SDKInitUtils and posts AgreeVipAgreementMessage. Both
 * buttons then dismiss the dialog.
 */
package com.solreno.testpaper.ui.vip.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.solreno.testpaper.R;
import com.solreno.testpaper.base.utils.H5HelpUtils;
import com.solreno.testpaper.ui.folder.message.JumpToMainMessage;
import com.solreno.testpaper.ui.login.utils.SDKInitUtils;
import com.solreno.testpaper.ui.vip.message.AgreeVipAgreementMessage;
import com.kb.onlineparamlibrary.utils.OnlineParamUtil;

import org.greenrobot.eventbus.EventBus;

public class VipAgreementDialog extends AlertDialog {
    private Context context;
    private TextView tvTitle;
    private TextView tvContent;
    private TextView tvCancel;
    private TextView tvSure;
    /**
     * Passed unchanged in JumpToMainMessage when the user declines.
     */
    int currentIndex;


    public VipAgreementDialog(Context context, int currentIndex) {
        super(context);
        this.context = context;
        this.currentIndex = currentIndex;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.setContentView(R.layout.layout_vip_user_agreement);
        this.setCanceledOnTouchOutside(false);
        initView();
        initEvent();
        this.setCanceledOnTouchOutside(false);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consuming the back key keeps the dialog open; every other key falls through to the
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    private void initView() {
        tvTitle = findViewById(R.id.tv_title);
        tvContent = findViewById(R.id.tv_content);
        tvCancel = findViewById(R.id.tv_cancel);
        tvSure = findViewById(R.id.tv_sure);
        // Spans are applied to a copy of the text the layout puts in tvTitle, so the fixed offsets
        // below must match that text.
        SpannableString spannableString = new SpannableString(tvTitle.getText());
        ClickableSpan privacyClick = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#40CEB4"));
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View widget) {
                // The link target comes from the online parameter paper_privacy_url, with a
                // built-in default when the parameter is absent.
                H5HelpUtils.toPrivatePage(getContext(),
                        OnlineParamUtil.getString("paper_privacy_url", "http://paper-app.example/privacy_tool.html"));
            }
        };
        // Characters 15 through 20 of the title become the privacy link, since the end index is
        // exclusive.
        spannableString.setSpan(privacyClick, 15, 21, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        ClickableSpan agreementClick = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#40CEB4"));
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View widget) {
                H5HelpUtils.toPrivatePage(getContext(),
                        OnlineParamUtil.getString("paper_agreement_url", "http://paper-app.example/agreement_tool.html"));
            }
        };
        // Characters 23 through 28 become the agreement link, styled the same way as the privacy
        // link.
        spannableString.setSpan(agreementClick, 23, 29, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        tvTitle.setText(spannableString);
        // Without LinkMovementMethod, taps on the clickable spans would not reach their onClick.
        tvTitle.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void initEvent() {
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBus.getDefault().post(new JumpToMainMessage(currentIndex));
                VipAgreementDialog.this.dismiss();
            }
        });
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //初始化sdk
                SDKInitUtils.initSDK(VipAgreementDialog.this.getContext());
                // SDKInitUtils is called before the acceptance message is posted, so SDK setup
                // happens only after the user agrees.
                EventBus.getDefault().post(new AgreeVipAgreementMessage());
                VipAgreementDialog.this.dismiss();
            }
        });
    }
}
