/*
 * Base fragment that attaches its presenter in onCreate, inflates its layout once with data
 * binding, and runs initData, initView and initEvent a single time through init. When isLazyLoad
 * returns true, init waits until both the view is ready (onActivityCreated) and the visibility
 * hint is true, whichever comes last. Otherwise it runs in onActivityCreated. The load flag and
 * the view-ready flag are reset only in onDestroy.
 */
package com.solreno.testpaper.base.mvp;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import com.umeng.analytics.MobclickAgent;

public abstract class BaseFragment<T extends ViewDataBinding, P extends BasePresenter> extends Fragment implements IBaseView {
    private View mContentView;
    protected Activity mActivity;
    protected P mPresenter;

    /**
     * Guards init against running twice; subclasses may clear it to force a reload.
     */
    protected boolean isLoaded;


    private T binding;

    private boolean isFragmentVisible;

    private boolean isViewReady;




    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host context is cast, so the fragment must be attached to an Activity or a
        // ClassCastException follows.
        mActivity = (Activity) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //创建presenter
        mPresenter = getPresenter();
        //添加IView的引用
        if (mPresenter != null) {
            mPresenter.attach(this);
        }
    }


    protected abstract int getContentLayout();

    protected abstract void initView();

    protected abstract void initData();

    protected abstract void initEvent();

    protected abstract P getPresenter();

    /**
     * 是否懒加载：返回true时，在Fragment可见且视图就绪后才调用init
     * @return
     */
    protected abstract boolean isLazyLoad();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is kept across onDestroyView, so a recreated view hierarchy reuses the first
        // inflation and its binding.
        if (mContentView == null) {
            try {
                binding = DataBindingUtil.inflate(inflater,getContentLayout(), container, false);
                mContentView = binding.getRoot();

            } catch (Resources.NotFoundException e) {
                // On a missing layout the error is printed and null is returned as the view.
                e.printStackTrace();
            }
        }

        return mContentView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        isViewReady = true;
        // Example: when not lazy, init runs now; when lazy with the hint already true, init runs
        // now; when lazy and not yet visible, it waits for setUserVisibleHint(true).
        if (!isLazyLoad() || isFragmentVisible) {
            init();
        }

    }

    @Override
    public void onResume() {
        MobclickAgent.onResume(mActivity);
        super.onResume();

    }

    @Override
    public void onPause() {
        MobclickAgent.onPause(mActivity);
        super.onPause();

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isFragmentVisible = isVisibleToUser;
        // Covers a hint arriving after the view is ready; a hint arriving earlier only stores the
        // flag, and onActivityCreated picks it up.
        if (isLazyLoad() && isViewReady && isFragmentVisible) {
            init();
        }

    }
    protected T getBinding(){

        return binding;
    }


    public boolean isFragmentVisible() {
        return isFragmentVisible;
    }

    public void init() {
        if (!isLoaded) {
            // Set before the three calls, so a re-entrant init from them returns at once.
            isLoaded = true;
            initData();
            initView();
            initEvent();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared here and not in onDestroyView, so a view rebuilt while the fragment lives does
        // not run init again.
        isViewReady = false;
        isLoaded = false;
        if (mPresenter != null) {
            mPresenter.detachView();
            mPresenter = null;
            System.gc();
        }
    }

}
