/*
 * Shows a single switch that mirrors the teenager-mode flag held by AppStateManager, plus a close
 * button. initView first wires the click handlers and then copies the stored flag into the
 * switch's selected state. Each tap flips that state and writes it straight back, so the stored
 * flag and the switch stay in step.
 */
package com.solreno.testpaper.ui.mine.activity;

import android.os.Bundle;
import android.view.View;

import com.solreno.testpaper.R;
import com.solreno.testpaper.base.mannger.AppStateManager;
import com.solreno.testpaper.base.mvp.BaseActivity;
import com.solreno.testpaper.base.mvp.BasePresenter;
import com.solreno.testpaper.databinding.ActivityTeenagerModelBinding;

public class TeenagerModelActivity extends BaseActivity<ActivityTeenagerModelBinding, BasePresenter> {

    @Override
    public void initView(Bundle savedInstanceState) {
        initEvent();
        getBinding().ivSwitch.setSelected(AppStateManager.getInstance().isShowTeenager());
    }

    private void initEvent(){
        getBinding().ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        getBinding().ivSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selected state doubles as the on/off value. It is flipped first and read
                // back afterwards, so the value saved is the one now shown.
                if (getBinding().ivSwitch.isSelected()){
                    getBinding().ivSwitch.setSelected(false);
                }else{
                    getBinding().ivSwitch.setSelected(true);
                }
                AppStateManager.getInstance().setShowTeenager(getBinding().ivSwitch.isSelected());
            }
        });
    }

    @Override
    protected BasePresenter getPresenter() {
        // No presenter is used, because this screen only reads and writes AppStateManager.
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_teenager_model;
    }
}
