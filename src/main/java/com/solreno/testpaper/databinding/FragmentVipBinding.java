/*
 * Declares typed view fields for the fragment_vip layout and static methods that either inflate
 * that layout or wrap a view inflated from it. The inflate and bind overloads all go through
 * ViewDataBinding, with DataBindingUtil's default component used unless a component is passed in.
 * A concrete subclass sets the ten final fields once, through the protected constructor.
 */
package com.solreno.testpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solreno.testpaper.R;
import com.solreno.testpaper.base.view.UiStateView;

public abstract class FragmentVipBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clBuy;

  @NonNull
  public final ConstraintLayout clContent;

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
   * Each argument is stored in the field of the same name. Five parameters are TextViews in a row,
   * so a subclass that passes them in the wrong order still compiles but fills the wrong fields.
   */
  protected FragmentVipBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clBuy, ConstraintLayout clContent, LinearLayout llCoupon, TextView tvBuy,
      TextView tvDay, TextView tvHours, TextView tvMinutes, TextView tvSeconds, UiStateView us,
      WebView wbVip) {
    // The base class records the component and root view and sizes its watched-field table from
    // _localFieldCount.
    super(_bindingComponent, _root, _localFieldCount);
    this.clBuy = clBuy;
    this.clContent = clContent;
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
  public static FragmentVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default binding component, which may be null when none is set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout parameters come from root; the new view is added to root only when attachToRoot
    // is true.
    return ViewDataBinding.<FragmentVipBinding>inflateInternal(inflater, R.layout.fragment_vip, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentVipBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller must attach the returned root view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root's XML layout attributes do not become layout parameters until the
    // view is added to a container.
    return ViewDataBinding.<FragmentVipBinding>inflateInternal(inflater, R.layout.fragment_vip, null, false, component);
  }

  public static FragmentVipBinding bind(@NonNull View view) {
    // Wraps a view tree that is already inflated, without inflating it again.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentVipBinding bind(@NonNull View view, @Nullable Object component) {
    // The mapper picks the binding class from R.layout.fragment_vip; the cast depends on that
    // class extending FragmentVipBinding.
    return (FragmentVipBinding)bind(component, view, R.layout.fragment_vip);
  }
}
