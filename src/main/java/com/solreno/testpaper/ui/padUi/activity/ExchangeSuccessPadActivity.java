/*
 * Shows the result of a successful exchange, built from the "title" and "description" extras. The
 * day count is the integer before the first "天" in the title, and the membership picture is chosen
 * by keywords in the title. The page closes at once when the title is missing, blank together with
 * the description, or has no "天". For the title "30天刷题会员", it shows 30 and "权益为【30天刷题会员】" and
 * picks the test-VIP picture.
 */
package com.solreno.testpaper.ui.padUi.activity;

import android.os.Bundle;

import com.solreno.testpaper.R;
import com.solreno.testpaper.base.mvp.BaseActivity;
import com.solreno.testpaper.base.mvp.BasePresenter;
import com.solreno.testpaper.base.utils.StringUtil;
import com.solreno.testpaper.databinding.ActivityExchangeSuccessPadBinding;

public class ExchangeSuccessPadActivity extends BaseActivity<ActivityExchangeSuccessPadBinding, BasePresenter> {
    private String title = "";
    private String description = "";
    /**
     * Replaced by the parsed value before it is shown.
     */
    private int day = 1;

    @Override
    public void initView(Bundle savedInstanceState) {
        // Both day views are tilted 11 degrees counterclockwise.
        getBinding().tvDayNumberPad.setRotation(-11);
        getBinding().tvDayTextPad.setRotation(-11);
        title = getIntent().getStringExtra("title");
        description = getIntent().getStringExtra("description");
        // Closes when title is missing or both extras are blank.
        if (title == null || (StringUtil.isBlank(title) && StringUtil.isBlank(description))) {
            finish();
            return;
        }
        int index = title.indexOf("天");
        if (index != -1) {
            // The text before "天" must be a plain integer: "7天体验会员" gives 7, while a title
            // starting with "天" gives an empty prefix and throws NumberFormatException.
            day = Integer.parseInt(title.substring(0, index));
        } else {
            finish();
            return;
        }
        // The close icon and the next-step button both just close the page.
        getBinding().ivExchangeSuccessPadClose.setOnClickListener(v -> finish());
        getBinding().tvNextStep.setOnClickListener(v -> finish());
        getBinding().tvVipText.setText(description);
        getBinding().tvDayNumberPad.setText(String.valueOf(day));
        // This local builder shadows the field, which is why the lines below use this.title.
        StringBuilder title = new StringBuilder();
        title.append("权益为【").append(this.title).append("】");
        getBinding().tvVipDay.setText(title);
        // The first matching keyword wins, so a title holding two keywords gets the earlier
        // picture. With none of them, the layout's default image stays.
        if (this.title.contains("大会员")) {
            getBinding().ivExchangeType.setImageResource(R.mipmap.retailcode_pic_svipvip_pad);
        } else if (this.title.contains("刷题会员")) {
            getBinding().ivExchangeType.setImageResource(R.mipmap.retailcode_pic_testvip_pad);
        } else if (this.title.contains("微课会员")) {
            getBinding().ivExchangeType.setImageResource(R.mipmap.retailcode_pic_calssvip_pad);
        } else if (this.title.contains("体验会员")) {
            getBinding().ivExchangeType.setImageResource(R.mipmap.retailcode_pic_exvip_pad);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_exchange_success_pad;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }
}
