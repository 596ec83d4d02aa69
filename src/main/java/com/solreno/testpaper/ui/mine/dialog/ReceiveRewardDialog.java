/*
 * Shows a confirmation dialog for redeeming a RewardBean. onCreate sizes the window, initView
 * fills the cost text and icon from the bean, and initEvent wires the two buttons. The confirm
 * button hands the same bean back through IRewardClick, which must be set with setClick before it
 * is tapped, or the tap only dismisses.
 */
package com.solreno.testpaper.ui.mine.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.solreno.testpaper.R;
import com.solreno.testpaper.base.utils.AppUtils;
import com.solreno.testpaper.base.utils.ResourceUtils;
import com.solreno.testpaper.ui.mine.bean.RewardBean;

public class ReceiveRewardDialog extends AlertDialog {

    RewardBean rewardBean;
    TextView tv_cost;
    ImageView iv_icon;
    TextView tv_left;
    TextView tv_right;

    IRewardClick click;

    public ReceiveRewardDialog setClick(IRewardClick click) {
        this.click = click;
        return this;
    }

    /**
     * rewardBean must be non-null by the time the dialog is shown, because initView reads its cost
     * and icon name without a check.
     */
    public ReceiveRewardDialog(@NonNull Context context, RewardBean rewardBean) {
        super(context);
        this.rewardBean = rewardBean;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        setContentView(R.layout.layout_dialog_receive_reaard);
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        // On devices that AppUtils.isPad reports as tablets, the width is a fixed dip2px(368)
        // value; elsewhere the window spans the screen width.
        if (AppUtils.isPad(getContext())){//平板
            layoutParams.width = AppUtils.dip2px(getContext(), 368);
        }else {
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        initView();
        initEvent();
    }

    private void initView() {
        tv_cost = findViewById(R.id.tv_cost);
        iv_icon = findViewById(R.id.iv_icon);
        tv_left = findViewById(R.id.tv_left);
        tv_right = findViewById(R.id.tv_right);

        tv_cost.setText("将消耗"+rewardBean.getCost()+"枚能量币");
        // The icon is resolved at runtime from the bean's icon name string rather than from a
        // fixed resource id.
        iv_icon.setImageResource(ResourceUtils.getDrawableIdByStringFromMip(getContext(),rewardBean.getIconName()));
    }

    private void initEvent() {
        tv_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The callback is optional; the dialog is dismissed whether or not a listener was
                // set.
                if (click!=null)
                    click.receiveReward(rewardBean);
                dismiss();
            }
        });
    }

    public interface IRewardClick{
        void receiveReward(RewardBean rewardBean);
    }

}
