/*
 * Declares typed, final references to seven views of R.layout.activity_exchange_success, two
 * ImageViews and five TextViews, with static ways to obtain them. The inflate overloads without a
 * component argument pass DataBindingUtil's default component on to the deprecated ones, which
 * call inflateInternal with this layout id. bind wraps a view tree that is already inflated. The
 * views come from the concrete subclass through the protected constructor and cannot be replaced
 * afterwards.
 */
package com.solreno.testpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solreno.testpaper.R;

/**
 * Typed holder for R.layout.activity_exchange_success: one field per view with an id.
 */
public abstract class ActivityExchangeSuccessBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivExchangeSuccessClose;

  @NonNull
  public final ImageView ivVipExchangeVipBg;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final TextView tvDayText;

  @NonNull
  public final TextView tvSuccess;

  @NonNull
  public final TextView tvVipDay;

  @NonNull
  public final TextView tvVipText;

  /**
   * Parameters are in field-name order. The subclass must pass each TextView to the right
   * parameter, because five share one type and a swap would not fail a cast.
   */
  protected ActivityExchangeSuccessBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivExchangeSuccessClose, ImageView ivVipExchangeVipBg,
      TextView tvDay, TextView tvDayText, TextView tvSuccess, TextView tvVipDay,
      TextView tvVipText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivExchangeSuccessClose = ivExchangeSuccessClose;
    this.ivVipExchangeVipBg = ivVipExchangeVipBg;
    this.tvDay = tvDay;
    this.tvDayText = tvDayText;
    this.tvSuccess = tvSuccess;
    this.tvVipDay = tvVipDay;
    this.tvVipText = tvVipText;
  }

  @NonNull
  public static ActivityExchangeSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityExchangeSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Unless attachToRoot is true, root is only a source of layout params for the inflated root.
    return ViewDataBinding.<ActivityExchangeSuccessBinding>inflateInternal(inflater, R.layout.activity_exchange_success, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller has to place the returned root.
   */
  @NonNull
  public static ActivityExchangeSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityExchangeSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityExchangeSuccessBinding>inflateInternal(inflater, R.layout.activity_exchange_success, null, false, component);
  }

  public static ActivityExchangeSuccessBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityExchangeSuccessBinding bind(@NonNull View view, @Nullable Object component) {
    // The component argument replaces the default one used by the single-argument bind.
    return (ActivityExchangeSuccessBinding)bind(component, view, R.layout.activity_exchange_success);
  }
}
