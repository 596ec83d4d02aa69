/*
 * Shows the result of a successful redemption. The intent's title gives a leading day count and a
 * membership kind, and the description is shown as text. The screen closes at once when both
 * extras are blank or when the title has no 天.
 */
package com.solreno.testpaper.ui.mine.activity;

import android.os.Bundle;

import com.solreno.testpaper.R;
import com.solreno.testpaper.base.mvp.BaseActivity;
import com.solreno.testpaper.base.mvp.BasePresenter;
import com.solreno.testpaper.base.utils.StringUtil;
import com.solreno.testpaper.databinding.ActivityExchangeSuccessBinding;

public class ExchangeSuccessActivity extends BaseActivity<ActivityExchangeSuccessBinding, BasePresenter> {

    private String title = "";
    private String description = "";
    private int day = 1;

    @Override
    public void initView(Bundle savedInstanceState) {
        getBinding().tvDay.setRotation(-11);
        getBinding().tvDayText.setRotation(-11);
        title = getIntent().getStringExtra("title");
        description = getIntent().getStringExtra("description");
        if (StringUtil.isBlank(title) && StringUtil.isBlank(description)) {
            finish();
            return;
        }
        // The title must start with the day count before 天. For example, "30天刷题会员" gives index 2,
        // day 30 and the 刷题会员 background. A non-numeric prefix makes parseInt throw
        // NumberFormatException.
        int index = title == null ? -1 : title.indexOf("天");
        if (index != -1) {
            day = Integer.parseInt(title.substring(0, index));
        } else {
            finish();
            return;
        }
        getBinding().ivExchangeSuccessClose.setOnClickListener(v -> finish());
        getBinding().tvSuccess.setOnClickListener(v -> finish());
        getBinding().tvVipText.setText(description);
        getBinding().tvDay.setText(String.valueOf(day));
        getBinding().tvVipDay.setText("权益为【" + title + "】");
        // The checks run in order and the first match wins; a title that matches none keeps the
        // layout's image.
        if (title.contains("大会员")) {
            getBinding().ivVipExchangeVipBg.setImageResource(R.mipmap.retailcode_pic_svipvip);
        } else if (title.contains("刷题会员")) {
            getBinding().ivVipExchangeVipBg.setImageResource(R.mipmap.retailcode_pic_testvip);
        } else if (title.contains("微课会员")) {
            getBinding().ivVipExchangeVipBg.setImageResource(R.mipmap.retailcode_pic_calssvip);
        } else if (title.contains("体验会员")) {
            getBinding().ivVipExchangeVipBg.setImageResource(R.mipmap.retailcode_pic_exvip);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_exchange_success;
    }

    /**
     * There is no presenter; the screen only shows intent data.
     */
    @Override
    protected BasePresenter getPresenter() {
        return null;
    }
}
