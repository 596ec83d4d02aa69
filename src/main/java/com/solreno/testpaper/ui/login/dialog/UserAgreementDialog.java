/*
 * Builds the consent dialog from a layout whose body text already names both documents. onCreate
 * loads the layout, then initView finds the views and turns those names into links, then initEvent
 * wires the buttons, which needs the views found first. agreementText and setLink are static so
 * UserAgreementPopuDialog can build the same links. Only the confirm button posts
 * AgreementMessage; cancel just closes and leaves the box unticked.
 */
package com.solreno.testpaper.ui.login.dialog;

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
import android.view.View;
import android.widget.TextView;

import com.solreno.testpaper.R;
import com.solreno.testpaper.base.utils.H5HelpUtils;
import com.solreno.testpaper.ui.login.message.AgreementMessage;
import com.kb.onlineparamlibrary.utils.OnlineParamUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * Asks a user who has not ticked the agreement box to agree to the user agreement and the privacy
 * policy. Agreeing posts AgreementMessage: the login and register pages then tick the box and go
 * on with what the user started.
 */
public class UserAgreementDialog extends AlertDialog {
    private TextView tvContent;
    private TextView tvCancel;
    private TextView tvSure;

    public UserAgreementDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A transparent window background leaves only the layout's own rounded shape visible.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.dialog_user_agreement);
        initView();
        initEvent();
    }

    private void initView() {
        tvContent = findViewById(R.id.tv_content);
        tvCancel = findViewById(R.id.tv_cancel);
        tvSure = findViewById(R.id.tv_sure);
        // The wording stays in the layout resource; only the two titles inside it gain clickable
        // spans.
        tvContent.setText(agreementText(getContext(), tvContent.getText().toString()));
        // Without LinkMovementMethod the ClickableSpans render but never receive clicks.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void initEvent() {
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The message carries no data; each listening page decides on its own what to
                // resume.
                EventBus.getDefault().post(new AgreementMessage());
                dismiss();
            }
        });
    }

    /**
     * Makes 《用户协议》 and 《隐私政策》 in the text open the agreement and the privacy pages.
     */
    public static SpannableString agreementText(final Context context, String text) {
        SpannableString spannableString = new SpannableString(text);
        // Each URL is read from the online parameters first, and the fixed address is used only
        // when no value is set.
        setLink(spannableString, text, "《用户协议》", new Runnable() {
            @Override
            public void run() {
                H5HelpUtils.toPrivatePage(context,
                        OnlineParamUtil.getString("paper_agreement_url", "http://paper-app.example/agreement_tool.html"));
            }
        });
        setLink(spannableString, text, "《隐私政策》", new Runnable() {
            @Override
            public void run() {
                H5HelpUtils.toPrivatePage(context,
                        OnlineParamUtil.getString("paper_privacy_url", "http://paper-app.example/privacy_tool.html"));
            }
        });
        return spannableString;
    }

    private static void setLink(SpannableString spannableString, String text, String link, final Runnable open) {
        // Only the first occurrence gets a link, and if the title is absent the text stays plain.
        // For "请阅读《用户协议》" the title starts at index 3, so the span covers 3 to 9, its six
        // characters.
        int start = text.indexOf(link);
        if (start < 0) {
            return;
        }
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // The link colour is fixed here, and the underline that links get by default is
                // removed.
                ds.setColor(Color.parseColor("#40CEB4"));
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View widget) {
                // The runnable keeps the context passed to agreementText and uses it to open the
                // page.
                open.run();
            }
        }, start, start + link.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
