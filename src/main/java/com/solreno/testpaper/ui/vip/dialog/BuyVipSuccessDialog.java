/*
 * Shows a dialog stating when the local user's membership expires; tapping its button runs an
 * optional listener and then closes it. The expiry text is read from AppStateManager's local user
 * once, in onCreate, after the layout is set.
 */
package com.solreno.testpaper.ui.vip.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.solreno.testpaper.R;
import com.solreno.testpaper.base.bean.LocalUser;
import com.solreno.testpaper.base.mannger.AppStateManager;
import com.solreno.testpaper.base.utils.DateUtil;

/**
 * 文件描述：支付成功弹窗
 */
public class BuyVipSuccessDialog extends AlertDialog {

    private TextView tvExpireTime;
    private TextView tvKnow;
    IKnowListener knowListener;

    public BuyVipSuccessDialog(Context context) {
        super(context);
    }

    public interface IKnowListener {
        void click();
    }

    /**
     * Returns this so the call can be chained after construction; the listener is read only on
     * tap, so it may be set before or after show.
     */
    public BuyVipSuccessDialog setOnKnowListener(IKnowListener knowListener) {
        this.knowListener = knowListener;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Color 0 is fully transparent, so only the layout's own background is drawn.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        setContentView(R.layout.layout_dialog_buy_vip_success);

        initView();
        initEvent();
    }

    private void initView() {
        tvExpireTime = findViewById(R.id.tv_expire_time);
        tvKnow = findViewById(R.id.tv_know);

        // Requires AppStateManager to hold a non-null local user here; DateUtil.getExpireTime
        // formats its expire date.
        LocalUser localUser = AppStateManager.getInstance().getLocalUser();
        String expireTime = "会员将在" + DateUtil.getExpireTime(localUser.getExpireDate()) + "到期";
        tvExpireTime.setText(expireTime);
    }

    private void initEvent() {
        tvKnow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is optional; the dialog closes whether or not one was set.
                if (knowListener != null) {
                    knowListener.click();
                }
                dismiss();
            }
        });
    }
}
