/*
 * Shows a screen for withdrawing consent. Spans on its two text views link to the privacy page or
 * style part of the text. A tick control enables the confirm button, and confirming clears the
 * agreement flag and the stored user before closing. The close icon instead opens SettingActivity
 * and finishes this screen. The selected state of the tick view is mirrored onto the button, and
 * the button acts only while selected.
 */
package com.solreno.testpaper.ui.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.solreno.testpaper.R;
import com.solreno.testpaper.base.mannger.AppStateManager;
import com.solreno.testpaper.base.mvp.BaseActivity;
import com.solreno.testpaper.base.mvp.BasePresenter;
import com.solreno.testpaper.base.utils.H5HelpUtils;
import com.solreno.testpaper.databinding.ActivityCancelPrivateBinding;
import com.kb.onlineparamlibrary.utils.OnlineParamUtil;

public class CancelPrivateActivity extends BaseActivity<ActivityCancelPrivateBinding, BasePresenter> {
    /**
     * Set in initView to this activity and used as the context when starting pages.
     */
    private Activity mActivity;

    @Override
    public int getLayoutId() {
        return R.layout.activity_cancel_private;
    }

    @Override
    public void initView(Bundle Bundle) {
        mActivity = this;
        initEvent();
    }

    private void initEvent() {
        getBinding().ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the settings page and then removes this screen.
                Intent intent = new Intent(mActivity, SettingActivity.class);
                startActivity(intent);
                finish();
            }
        });
        // The spans are laid over whatever text the layout gave tvText, at fixed character
        // offsets.
        SpannableString spannableString = new SpannableString(getBinding().tvText.getText());
        //前景色
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#40CEB4"));//设置颜色
                ds.setUnderlineText(false);//是否显示下划线
            }

            @Override
            public void onClick(@NonNull View view) {
                H5HelpUtils.toPrivatePage(mActivity, OnlineParamUtil.getString("paper_privacy_url", "http://paper-help.example/privacy_tool.html"));
            }
        };
        // This span only styles its text dark, bold and without underline. Its click does nothing.
        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#404040"));//设置颜色
                ds.setUnderlineText(false);//是否显示下划线
                ds.setFakeBoldText(true);  //设置是否使用粗体文本
            }

            @Override
            public void onClick(@NonNull View view) {
            }
        };
        // Offsets 32 to 39 must lie within the layout text, because setSpan throws when the end
        // passes the text length. Editing that string means updating these numbers.
        spannableString.setSpan(clickableSpan, 32, 39, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        getBinding().tvText.setText(spannableString);
        getBinding().tvText.setMovementMethod(LinkMovementMethod.getInstance());

        SpannableString spannable = new SpannableString(getBinding().tvContent.getText());
        // The same span object is placed on both texts, so both links open the privacy page. The
        // second span runs from offset 29 to the end of tvContent.
        spannable.setSpan(clickableSpan, 9, 15, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        spannable.setSpan(clickableSpan1, 29, spannable.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        getBinding().tvContent.setText(spannable);
        getBinding().tvContent.setMovementMethod(LinkMovementMethod.getInstance());

        getBinding().tvAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap toggles the tick, and the button's selected state follows it. That
                // state gates the confirm handler below.
                if (getBinding().tvAgree.isSelected()) {
                    getBinding().tvAgree.setSelected(false);
                    getBinding().tvButton.setSelected(false);
                } else {
                    getBinding().tvAgree.setSelected(true);
                    getBinding().tvButton.setSelected(true);
                }
            }
        });
        getBinding().tvButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Presses are ignored while the button is unselected. Confirming clears the
                // agreement flag and the local user in AppStateManager, then closes without
                // opening another page.
                if (getBinding().tvButton.isSelected()) {
                    AppStateManager.getInstance().setIsAgreement(false);
                    AppStateManager.getInstance().setLocalUser(null);
                    finish();
                }
            }
        });
    }

    @Override
    protected BasePresenter getPresenter() {
        // No presenter is created for this screen, so the base class receives null.
        return null;
    }
}
