/*
 * Shows an informational dialog about membership benefits with one button that closes it. For
 * logged-in users, the title, body and footnote come from the online parameter
 * co_bonus_popuptext1_setting, split on "@". Fields 2 to 4 are used when at least five exist;
 * otherwise built-in texts are set.
 */
package com.solreno.testpaper.ui.mine.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.solreno.testpaper.R;
import com.solreno.testpaper.base.mannger.AppStateManager;
import com.solreno.testpaper.databinding.LayoutDialogAppWallTipsBinding;
import com.kb.onlineparamlibrary.utils.OnlineParamUtil;

public class AppWallTipsDialog extends AlertDialog {

    LayoutDialogAppWallTipsBinding binding;

    /**
     * Kept so onCreate can inflate the data-binding layout with a LayoutInflater from this
     * context.
     */
    Context context;

    public AppWallTipsDialog(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The layout is inflated with no parent and then set as content, so binding stays the
        // handle to its views.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context),R.layout.layout_dialog_app_wall_tips,null,false);
        setContentView(binding.getRoot());
        initView();
    }

    private void initView() {
        binding.tvKnow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Logged-out users keep the layout's own texts.
        if (!AppStateManager.getInstance().isLoginStatus()){
            return;
        }
        
        String tips = OnlineParamUtil.getString("co_bonus_popuptext1_setting",
                "开通刷题宝会员，即送考霸初中/高中全科会员@您均可免费使用以上系列刷题APP@考霸刷题宝会员享福利@1.认准Logo或 在我的页面点击图标跳转到市场下载对应科目App\n\n2.请在开通刷题宝会员5分钟后用刷题宝手机账户登录或注册对应App\n\n3.即可畅享对应App全科会员\n@注：若初高中app登录为非会员，请稍候几分钟后重新登录即可");
        String[] array = tips.split("@");

        // The default value has five fields, so it takes this branch. Fields 0 and 1 are never
        // shown here. A value with four or fewer fields uses the fixed texts below.
        if (array.length > 4){
            binding.tvTitle.setText(array[2]);
            binding.tvOne.setText(array[3]);
            binding.tvTips.setText(array[4]);
        } else {
            binding.tvTitle.setText("考霸刷题宝会员享福利");
            binding.tvOne.setText("1.认准Logo或 在我的页面点击图标跳转到市场下载对应科目App\n"+
                    "\n"+
                    "2.请在开通刷题宝会员5分钟后用刷题宝手机账户登录或注册对应App\n"+
                    "\n"+
                    "3.即可畅享对应App全科会员\n");
            binding.tvTips.setText("注：若初高中app登录为非会员，请稍候几分钟后重新登录即可");
        }
    }
}
