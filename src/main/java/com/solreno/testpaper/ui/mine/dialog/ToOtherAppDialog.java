/*
 * Promotes another app described by an AppInfo: it shows the app's icon and name, an optional
 * member-benefit text, and a button that either launches the app or starts its download. onCreate
 * inflates the data-binding layout, and initView fills the views and wires the two buttons. The
 * benefit text is set only for logged-in users and comes from an online parameter split on '@'.
 * The install check runs twice: once for the button label and again when the button is tapped.
 */
package com.solreno.testpaper.ui.mine.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.solreno.testpaper.R;
import com.solreno.testpaper.base.mannger.AppStateManager;
import com.solreno.testpaper.base.utils.AppUtils;
import com.solreno.testpaper.base.utils.EventUtils;
import com.solreno.testpaper.base.utils.PackManagerUtils;
import com.solreno.testpaper.base.utils.ResourceUtils;
import com.solreno.testpaper.base.utils.ToastUtils;
import com.solreno.testpaper.databinding.LayoutDialogToOtherAppBinding;
import com.solreno.testpaper.ui.mine.bean.AppInfo;
import com.solreno.testpaper.ui.mine.utils.PackNameToTextUtil;
import com.kb.onlineparamlibrary.utils.OnlineParamUtil;

public class ToOtherAppDialog extends AlertDialog {
    Context context;

    /**
     * Created in onCreate; initView reads it, so it must run after inflation.
     */
    LayoutDialogToOtherAppBinding binding;
    AppInfo appInfo;

    public ToOtherAppDialog(@NonNull Context context, AppInfo bean) {
        super(context);
        this.context = context;
        appInfo = bean;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        LayoutInflater inflater = LayoutInflater.from(context);
        binding = DataBindingUtil.inflate(inflater, R.layout.layout_dialog_to_other_app, null, false);
        setContentView(binding.getRoot());
        initView();
    }

    private void initView() {
        // Any icon string containing "http" is treated as a remote URL and loaded by Glide with a
        // placeholder; anything else is taken as a mipmap resource name. A null icon string throws
        // here.
        if (appInfo.getIconUrl().contains("http")) {
            Glide.with(context).load(appInfo.getIconUrl()).centerCrop().placeholder(R.mipmap.icon).into(binding.ivAppIcon);
        } else {
            binding.ivAppIcon.setImageResource(ResourceUtils.getDrawableIdByStringFromMip(context, appInfo.getIconUrl()));
        }
        binding.tvAppName.setText(PackNameToTextUtil.getTextName(appInfo.getPackageName()));

        // Only logged-in users get the title and body below. Otherwise those
        // views keep their layout content.
        if (AppStateManager.getInstance().isLoginStatus()) {
        String defaultText = "考霸刷题宝会员享福利@1.认准Logo或 在我的页面点击图标跳转转到市场下载对应科目App\n\n2.用考霸刷题宝手机账户登录或注册对应App\n\n3.即可畅享对应App全科会员";
        String tag = OnlineParamUtil.getString("co_bonus_popuptext2_setting", defaultText);
        // With the default text, splitting on "@" gives two parts: the heading before it and the
        // numbered steps after it. Any parts past the second are ignored.
        String[] tags = tag.split("@");
        if (tags.length > 1) {
            binding.tvTitle.setText(tags[0]);
            binding.tvOne.setText(tags[1]);
        } else {
            binding.tvTitle.setText("考霸刷题宝会员享福利");
            binding.tvOne.setText("1.认准Logo或 在我的页面点击图标跳转转到市场下载对应科目App\n" +
                    "\n" +
                    "2.用考霸刷题宝手机账户登录或注册对应App\n" +
                    "\n" +
                    "3.即可畅享对应App全科会员");
        }
        }

        binding.tvLeft.setText("取消");
        binding.tvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // The label reflects the install state at the moment the dialog is built.
        if (AppUtils.checkAPPIsInstall(context, appInfo.getPackageName())) {
            binding.tvRight.setText("跳转到APP");
        } else {
            binding.tvRight.setText("下载APP");
        }
        binding.tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked again so the action follows the install state at tap time, which may
                // differ from the label if the app was installed or removed meanwhile.
                if (AppUtils.checkAPPIsInstall(context, appInfo.getPackageName())) {
                    EventUtils.onEvent(getContext(), "operation_promotionpopup_clicks", "跳转APP");
                    PackageManager pm = PackManagerUtils.getPackManager(context);
                    // If no PackageManager is returned, the tap does nothing except close the
                    // dialog.
                    if (pm != null) {
                        Intent packageInfo = pm.getLaunchIntentForPackage(appInfo.getPackageName());
                        // An installed package may have no launchable activity, in which case
                        // getLaunchIntentForPackage returns null.
                        if (packageInfo != null) {
                            context.startActivity(packageInfo);
                        } else {
                            ToastUtils.show(getContext(), "发生未知错误");
                        }
                    }
                } else {
                    EventUtils.onEvent(getContext(), "operation_promotionpopup_clicks", "下载APP");
                    AppUtils.goDownload(context, appInfo.getPackageName());
                }
                dismiss();
            }
        });
    }

}
