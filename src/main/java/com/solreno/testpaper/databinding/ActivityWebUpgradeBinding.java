/*
 * Declares typed, non-null handles to the four id'd views of R.layout.activity_web_upgrade, along
 * with static factories that inflate that layout or wrap a view already inflated from it. The
 * constructor assigns each field once from views already found and cast by a subclass. The
 * overloads without a component argument fill in DataBindingUtil.getDefaultComponent() and
 * delegate to the deprecated overloads, which perform the inflate or bind.
 */
package com.solreno.testpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solreno.testpaper.R;
import com.solreno.testpaper.base.view.TopBarView;
import com.solreno.testpaper.base.view.UiStateView;

/**
 * Typed holder for R.layout.activity_web_upgrade: one field per view with an id.
 */
public abstract class ActivityWebUpgradeBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout llH5;

  @NonNull
  public final TopBarView topBarView;

  @NonNull
  public final UiStateView usView;

  @NonNull
  public final WebView wvAnnouncement;

  /**
   * _localFieldCount is forwarded to ViewDataBinding as the number of observable fields to watch.
   * The views must be passed in this order.
   */
  protected ActivityWebUpgradeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout llH5, TopBarView topBarView, UiStateView usView, WebView wvAnnouncement) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llH5 = llH5;
    this.topBarView = topBarView;
    this.usView = usView;
    this.wvAnnouncement = wvAnnouncement;
  }

  @NonNull
  public static ActivityWebUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root may be null only in the sense that, with attachToRoot false, it merely supplies layout
    // parameters. With attachToRoot true, the tree is added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWebUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_web_upgrade and returns the binding created for it, typed to this
    // class.
    return ViewDataBinding.<ActivityWebUpgradeBinding>inflateInternal(inflater, R.layout.activity_web_upgrade, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWebUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWebUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and attachToRoot false, so the returned root view is detached.
    return ViewDataBinding.<ActivityWebUpgradeBinding>inflateInternal(inflater, R.layout.activity_web_upgrade, null, false, component);
  }

  public static ActivityWebUpgradeBinding bind(@NonNull View view) {
    // Builds a binding over an already inflated view, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWebUpgradeBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id makes the lookup create the binding for this layout. The result is then cast.
    return (ActivityWebUpgradeBinding)bind(component, view, R.layout.activity_web_upgrade);
  }
}
