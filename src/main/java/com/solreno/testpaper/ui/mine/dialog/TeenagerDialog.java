/*
 * Shows a modal prompt about a youth mode and stores the user's choice in AppStateManager flags.
 * onCreate inflates the layout, initView turns three character ranges of the layout text into
 * links to online-configured pages, and initEvent wires the buttons. The isSelect flag picks one
 * of two forms of the same view. With it true, a left/right pair of choices is shown. With it
 * false, a plain notice appears, with a confirm button and a "don't remind" toggle. Outside
 * touches and Back are both ignored, so the dialog closes only through one of its buttons.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.solreno.testpaper.R;
import com.solreno.testpaper.base.mannger.AppStateManager;
import com.solreno.testpaper.base.utils.EventUtils;
import com.solreno.testpaper.base.utils.H5HelpUtils;
import com.solreno.testpaper.base.utils.OnlineParamSwitchUtils;
import com.solreno.testpaper.ui.login.AccountActivity;
import com.kb.onlineparamlibrary.utils.OnlineParamUtil;

public class TeenagerDialog extends AlertDialog {
    TextView tv_content, tv_left, tv_right, tv_no_notice, tv_fine;
    ImageView iv_select;
    LinearLayout ll_no_notice;

    /**
     * Set by the caller: true shows the two choice buttons, false shows the notice form (see the
     * end of initView).
     */
    boolean isSelect = false;
    /**
     * Kept as an Activity rather than a Context because the right button finishes it and the left
     * button opens a second dialog on it.
     */
    Activity activity;

    public TeenagerDialog(Activity context, boolean isSelect) {
        super(context);
        this.activity = context;
        this.isSelect = isSelect;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A transparent window background, so only the layout's own shape is drawn.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        setContentView(R.layout.layout_dialog_teenager);
        initView();
        initEvent();

        setCanceledOnTouchOutside(false);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Consuming Back on key-up keeps the base onKeyUp from running, and that is where a dialog
        // would otherwise handle Back and cancel.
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
        ll_no_notice = findViewById(R.id.ll_no_notice);
        iv_select = findViewById(R.id.iv_select);
        tv_fine = findViewById(R.id.tv_fine);
        tv_no_notice = findViewById(R.id.tv_no_notice);

        // The offsets below index into the layout's text. If that text is shorter than an end
        // offset, setSpan throws IndexOutOfBoundsException, so these numbers must change along
        // with the string resource.
        SpannableString spannableString = new SpannableString(tv_content.getText());
        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#40CEB4"));
                ds.setUnderlineText(false);

            }

            @Override
            public void onClick(@NonNull View widget) {
                // The URL comes from the online parameter store, with a built-in fallback used
                // when the key is absent.
                H5HelpUtils.toPrivatePage(getContext(), OnlineParamUtil.getString("paper_agreement_url", "http://docs.example/agreement_tool.html"));
            }
        };
        // Marks characters 53 to 58 as the first link, since the end is exclusive; the next two
        // spans cover 60–65 and 67–76.
        spannableString.setSpan(clickableSpan1, 53, 59, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#40CEB4"));
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(@NonNull View widget) {
                H5HelpUtils.toPrivatePage(getContext(), OnlineParamUtil.getString("paper_privacy_url", "http://docs.example/privacy_tool.html"));
            }
        };
        spannableString.setSpan(clickableSpan2, 60, 66, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        ClickableSpan clickableSpan3 = new ClickableSpan() {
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
        spannableString.setSpan(clickableSpan3, 67, 77, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        tv_content.setText(spannableString);
        tv_content.setMovementMethod(LinkMovementMethod.getInstance()); //需要此方法点击事件才能生效

        // In the notice form the content is replaced with plain text, so the spans built above are
        // not shown. The toggle starts selected, so tapping confirm without touching it stores
        // false.
        if (!isSelect) {
            ll_no_notice.setVisibility(View.VISIBLE);
            tv_fine.setVisibility(View.VISIBLE);
            tv_right.setVisibility(View.GONE);
            tv_left.setVisibility(View.GONE);
            iv_select.setSelected(true);
            tv_content.setText("为呵护未成年人健康成长，考霸推出青少年模式。当同学们使用APP超过40分钟后，将收到休息提醒。");
        }
    }

    private void initEvent() {
        tv_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With the online switch off, this button only records the flag and closes.
                if (OnlineParamSwitchUtils.isNewTeenagerSwitch(activity)) {
                    EventUtils.onEvent(activity, "new_teenager_popup_counts", "点击未满14岁的次数");
                    // The follow-up dialog is shown on the same activity before this one
                    // dismisses.
                    new TeenagerProtectDialog(activity).show();
                }
                AppStateManager.getInstance().setShowTeenager(true);
                dismiss();
            }
        });

        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This flag is set whether or not the switch is on; the switch only decides
                // whether the user is sent to the account screen.
                AppStateManager.getInstance().setISShowPermission(true);
                if (OnlineParamSwitchUtils.isNewTeenagerSwitch(activity)) {
                    AppStateManager.getInstance().setShowTeenager(false);
                    Intent intent = new Intent(activity, AccountActivity.class);
                    intent.putExtra("first_login", true);
                    activity.startActivity(intent);
                    // Finishing the host hands the flow over to AccountActivity, which receives
                    // first_login=true.
                    activity.finish();
                }
                dismiss();
            }
        });

        tv_fine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stores the inverse of the toggle: selected stores false, unselected stores true.
                if (iv_select.isSelected()) {
                    AppStateManager.getInstance().setShowTeenageCustom(false);
                } else {
                    AppStateManager.getInstance().setShowTeenageCustom(true);
                }
                dismiss();


            }
        });

        ll_no_notice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the tick's selected state; only tv_fine reads it, when the dialog closes.
                if (iv_select.isSelected()) {
                    iv_select.setSelected(false);
                } else {
                    iv_select.setSelected(true);
                }
            }
        });
    }
}
