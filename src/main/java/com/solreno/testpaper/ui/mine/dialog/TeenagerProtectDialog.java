/*
 * Second-step dialog asking for a guardian's consent, opened from TeenagerDialog's left button
 * when the online switch is on. Its text carries one link, from offset 37 to the end, that opens
 * the child-privacy page, and Back and outside touches are ignored. The left button ends the
 * process. The right button logs the tap, sets the permission and parent-agree flags, and moves
 * the host activity to the account screen.
 */
package com.solreno.testpaper.ui.mine.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.solreno.testpaper.R;
import com.solreno.testpaper.base.mannger.AppStateManager;
import com.solreno.testpaper.base.utils.EventUtils;
import com.solreno.testpaper.base.utils.H5HelpUtils;
import com.solreno.testpaper.ui.login.AccountActivity;
import com.kb.onlineparamlibrary.utils.OnlineParamUtil;

public class TeenagerProtectDialog extends AlertDialog {
    /**
     * Needed to log events, start AccountActivity and finish the host from the right button.
     */
    Activity activity;
    TextView tv_content, tv_left, tv_right;
    public TeenagerProtectDialog(@NonNull Activity context) {
        super(context);
        activity=context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        setContentView(R.layout.layout_dialog_teenager_protect);

        initView();
        initEvent();
        setCanceledOnTouchOutside(false);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Same Back handling as TeenagerDialog: the key-up is consumed, so Back never cancels this
        // dialog.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            return true;
        } else {
            return super.onKeyUp(keyCode, event);
        }

    }

    private void initView() {
        tv_content = findViewById(R.id.tv_content);
        tv_left = findViewById(R.id.tv_left);
        tv_right = findViewById(R.id.tv_right);

        SpannableString spannableString = new SpannableString(tv_content.getText());
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#40CEB4"));
                ds.setUnderlineText(false);

            }

            @Override
            public void onClick(@NonNull View widget) {
                H5HelpUtils.toPrivatePage(getContext(), OnlineParamUtil.getString("paper_child_url", "http://docs.example/privacy_child.html"));
            }
        };
        // The end is the full text length, so the link runs to the last character whatever the
        // text's length. A text shorter than 37 characters makes setSpan throw.
        spannableString.setSpan(clickableSpan, 37, tv_content.getText().toString().length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        tv_content.setText(spannableString);
        tv_content.setMovementMethod(LinkMovementMethod.getInstance()); //需要此方法点击事件才能生效
    }

    private void initEvent() {
        tv_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ends the whole app process rather than just closing the dialog.
                System.exit(0);
                dismiss();
            }
        });
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventUtils.onEvent(activity, "new_teenager_popup_counts", "点击家长同意的次数");
                AppStateManager.getInstance().setISShowPermission(true);
                // Same account-screen hand-off as TeenagerDialog's right button, with
                // first_login=true.
                Intent intent = new Intent(activity, AccountActivity.class);
                intent.putExtra("first_login", true);
                activity.startActivity(intent);
                activity.finish();
                AppStateManager.getInstance().setIsShowParentAgree();
                dismiss();
            }
        });
    }
}
