/*
 * Shows a single piece of text, taken from the fragment's arguments, in the bound tvText view; it
 * uses no presenter and does no data loading or event wiring.
 */
package com.solreno.testpaper.ui.padUi.fragment;

import com.solreno.testpaper.R;
import com.solreno.testpaper.base.mvp.BaseFragment;
import com.solreno.testpaper.base.mvp.BasePresenter;
import com.solreno.testpaper.databinding.FragmentCustomDefaultPadBinding;

/**
 *
 * 自定义默认碎片布局
 */
public class CustomDefaultPadFragment extends BaseFragment<FragmentCustomDefaultPadBinding, BasePresenter> {
    @Override
    protected int getContentLayout() {
        return R.layout.fragment_custom_default_pad;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected boolean isLazyLoad() {
        return false;
    }

    @Override
    protected void initView() {
        // Expects arguments set before the view is built, holding the text under the key "text".
        String text = getArguments().getString("text");
        getBinding().tvText.setText(text);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {

    }
}
