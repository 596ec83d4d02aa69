/*
 * Base class for screens: onCreate reads the layout id, attaches the presenter, locks orientation,
 * styles the status bar, sets the content view with data binding when possible, and only then
 * calls initView. Pads are held in landscape and phones in portrait, except the two guide screens.
 * The presenter is detached on destroy, and analytics sessions follow resume and pause.
 * getResources keeps the font scale at its default whatever the system setting.
 */
package com.solreno.testpaper.base.mvp;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solreno.testpaper.base.utils.AppUtils;
import com.solreno.testpaper.base.utils.StatusBarUtils;
import com.solreno.testpaper.ui.padUi.activity.PaperGuidePadActivity;
import com.solreno.testpaper.ui.testpaper.activity.PaperGuideActivity;
import com.umeng.analytics.MobclickAgent;

public abstract class BaseActivity<T extends ViewDataBinding, P extends BasePresenter> extends AppCompatActivity implements IBaseView {


    protected Activity mActivity;

    protected P mPresenter;

    private ViewDataBinding binding;

    private View mainView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // getLayoutId runs before super.onCreate, so it must not depend on state that onCreate
        // sets up.
        int layoutId = getLayoutId();
        super.onCreate(savedInstanceState);
        mActivity = this;
        //创建presenter
        mPresenter = getPresenter();
        //添加IView的引用
        if (mPresenter != null) {
            // The presenter is attached before any content view exists, so it must not reach views
            // during attach.
            mPresenter.attach(this);
        }
        if (AppUtils.isPad(mActivity)) {
            //引导页面不固定方向
            if (!(this instanceof PaperGuidePadActivity)) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }

        } else {
            //引导页面不固定方向
            if (!(this instanceof PaperGuideActivity)) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }
        StatusBarUtils.transparencyBar(this);

        //状态栏深色图标和字体
        StatusBarUtils.StatusBarLightMode(this);
        try {
            // DataBindingUtil returns null for a layout without a binding root; the else branch
            // then inflates it plainly, and getBinding will return null.
            binding = DataBindingUtil.setContentView(this, layoutId);
            if (binding != null) {
                mainView = binding.getRoot();
            } else {
                mainView = LayoutInflater.from(this).inflate(layoutId, null);
                setContentView(mainView);

            }
        } catch (NoClassDefFoundError e) {
            // If the binding classes cannot be loaded, the same plain inflation is used.
            mainView = LayoutInflater.from(this).inflate(layoutId, null);
            setContentView(mainView);
        }
        // Called last, so subclasses can rely on the content view and any binding being set.
        initView(savedInstanceState);


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (mPresenter != null) {
            mPresenter.detachView();
            mPresenter = null;
            System.gc();
        }
    }

    public abstract int getLayoutId();

    public abstract void initView(Bundle savedInstanceState);

    protected abstract P getPresenter();


    public T getBinding() {
        // Unchecked cast; the result is null when the layout was inflated without binding.
        return (T) binding;
    }


    @Override
    protected void onResume() {
        MobclickAgent.onResume(this);
        super.onResume();
    }


    @Override
    protected void onPause() {
        MobclickAgent.onPause(this);
        super.onPause();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // The activity finishes on back, and the event still goes on to the superclass.
                finish();
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onConfigurationChanged(Configuration config) {
        if (config.fontScale != 1)//非默认值
            getResources();
        super.onConfigurationChanged(config);
    }

    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        if (res.getConfiguration().fontScale != 1) {//非默认值
            Configuration newConfig = new Configuration();
            // setToDefaults clears every field, so the configuration applied is the full default
            // one with fontScale 1; for example, a system scale of 1.3 is set back to 1 on the
            // next call.
            newConfig.setToDefaults();//设置默认
            res.updateConfiguration(newConfig, res.getDisplayMetrics());
        }
        return res;
    }
}
