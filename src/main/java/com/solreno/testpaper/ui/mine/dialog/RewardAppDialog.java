/*
 * Shows a prompt that, when confirmed, logs an event through EventUtils, starts
 * AppStartListenService, calls AppUtils.goRate with this app's package name and records the
 * FIVE_STARS task through AppStateManager. isRecommend is fixed at construction and only changes
 * the label sent with the event.
 */
package com.solreno.testpaper.ui.mine.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.solreno.testpaper.R;
import com.solreno.testpaper.base.mannger.AppStateManager;
import com.solreno.testpaper.base.utils.AppUtils;
import com.solreno.testpaper.base.utils.EventUtils;
import com.solreno.testpaper.databinding.LayoutDialogAppRewardBinding;
import com.solreno.testpaper.ui.mine.constant.CoinTaskIdConstant;
import com.solreno.testpaper.ui.mine.service.AppStartListenService;

public class RewardAppDialog extends AlertDialog {

    /**
     * Kept apart from getContext() and used to inflate the layout, start the service and call
     * goRate.
     */
    Context context;
    LayoutDialogAppRewardBinding binding;
    private boolean isRecommend;

    public RewardAppDialog(@NonNull Context context,boolean isRecommend) {
        super(context);
        this.context=context;
        this.isRecommend = isRecommend;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        // The layout is inflated through data binding with no parent, and its root becomes the
        // content view, so the buttons are reached through the binding instead of findViewById.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_dialog_app_reward, null, false);
        setContentView(binding.getRoot());
        initView();
    }

    private void initView() {
        binding.tvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        binding.tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both branches send the same event name; only the label differs.
                if (isRecommend){
                    EventUtils.onEvent(getContext(), "operation_fivestars_counts", "被动弹窗");
                }else {
                    EventUtils.onEvent(getContext(), "operation_fivestars_counts", "我的页面");
                }
                Intent intent = new Intent(context, AppStartListenService.class);
                context.startService(intent);
                AppUtils.goRate(context,context.getPackageName());
                AppStateManager.getInstance().setDisposableTask(CoinTaskIdConstant.FIVE_STARS);
                dismiss();
            }
        });
    }

}
