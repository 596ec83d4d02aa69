/*
 * Declares non-null references to the views of R.layout.activity_vip, along with static entry
 * points that build a binding by inflating that layout or by wrapping a view already inflated from
 * it. A subclass locates each view and passes it to the constructor, which assigns every field
 * once. The inflate and bind overloads without a component argument supply
 * DataBindingUtil.getDefaultComponent() and delegate to the deprecated overloads that accept one.
 */
package com.solreno.testpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solreno.testpaper.R;
import com.solreno.testpaper.base.view.UiStateView;

/**
 * Typed holder for R.layout.activity_vip: one field per view with an id.
 */
public abstract class ActivityVipBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivErrorClose;

  @NonNull
  public final LinearLayout llCoupon;

  @NonNull
  public final TextView tvBuy;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final TextView tvHours;

  @NonNull
  public final TextView tvMinutes;

  @NonNull
  public final TextView tvSeconds;

  @NonNull
  public final UiStateView us;

  @NonNull
  public final WebView wbVip;

  /**
   * _localFieldCount goes to ViewDataBinding and sets how many observable fields the binding can
   * watch. The views arrive already cast by the subclass, in this parameter order.
   */
  protected ActivityVipBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivErrorClose, LinearLayout llCoupon, TextView tvBuy, TextView tvDay,
      TextView tvHours, TextView tvMinutes, TextView tvSeconds, UiStateView us, WebView wbVip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivErrorClose = ivErrorClose;
    this.llCoupon = llCoupon;
    this.tvBuy = tvBuy;
    this.tvDay = tvDay;
    this.tvHours = tvHours;
    this.tvMinutes = tvMinutes;
    this.tvSeconds = tvSeconds;
    this.us = us;
    this.wbVip = wbVip;
  }

  @NonNull
  public static ActivityVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the inflated tree is added to root. When it is false, root only
    // supplies layout parameters, and it may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_vip and returns the binding created for that
    // layout, typed as ActivityVipBinding.
    return ViewDataBinding.<ActivityVipBinding>inflateInternal(inflater, R.layout.activity_vip, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityVipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent with attachToRoot false, so the returned root view is detached and has
    // no parent layout parameters.
    return ViewDataBinding.<ActivityVipBinding>inflateInternal(inflater, R.layout.activity_vip, null, false, component);
  }

  public static ActivityVipBinding bind(@NonNull View view) {
    // Wraps a view that was already inflated from R.layout.activity_vip instead of inflating a new
    // one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityVipBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the lookup which layout the view must come from. The result is cast to
    // this type.
    return (ActivityVipBinding)bind(component, view, R.layout.activity_vip);
  }
}
