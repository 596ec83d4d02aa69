/*
 * Declares typed, final references to seven views of R.layout.activity_exchange_success_pad, two
 * ImageViews and five TextViews, together with static factories. The inflate overloads without a
 * component forward DataBindingUtil's default component to the deprecated ones, which call
 * inflateInternal with this layout id. bind wraps an already inflated tree. Two concrete
 * subclasses in this package fill the protected constructor from the same slot layout.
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
 * Typed holder for R.layout.activity_exchange_success_pad: one field per view with an id.
 */
public abstract class ActivityExchangeSuccessPadBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivExchangeSuccessPadClose;

  @NonNull
  public final ImageView ivExchangeType;

  @NonNull
  public final TextView tvDayNumberPad;

  @NonNull
  public final TextView tvDayTextPad;

  @NonNull
  public final TextView tvNextStep;

  @NonNull
  public final TextView tvVipDay;

  @NonNull
  public final TextView tvVipText;

  /**
   * Takes views in field-name order, so tvNextStep comes before tvVipDay and tvVipText. Five
   * TextView parameters in a row mean a mix-up compiles and runs without error.
   */
  protected ActivityExchangeSuccessPadBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivExchangeSuccessPadClose, ImageView ivExchangeType,
      TextView tvDayNumberPad, TextView tvDayTextPad, TextView tvNextStep, TextView tvVipDay,
      TextView tvVipText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivExchangeSuccessPadClose = ivExchangeSuccessPadClose;
    this.ivExchangeType = ivExchangeType;
    this.tvDayNumberPad = tvDayNumberPad;
    this.tvDayTextPad = tvDayTextPad;
    this.tvNextStep = tvNextStep;
    this.tvVipDay = tvVipDay;
    this.tvVipText = tvVipText;
  }

  @NonNull
  public static ActivityExchangeSuccessPadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityExchangeSuccessPadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Unless attachToRoot is true, root is used only to produce layout params for the inflated
    // root.
    return ViewDataBinding.<ActivityExchangeSuccessPadBinding>inflateInternal(inflater, R.layout.activity_exchange_success_pad, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityExchangeSuccessPadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityExchangeSuccessPadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the returned root is detached and has no parent layout params.
    return ViewDataBinding.<ActivityExchangeSuccessPadBinding>inflateInternal(inflater, R.layout.activity_exchange_success_pad, null, false, component);
  }

  public static ActivityExchangeSuccessPadBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityExchangeSuccessPadBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of this layout, so that the lookup yields this binding
    // type.
    return (ActivityExchangeSuccessPadBinding)bind(component, view, R.layout.activity_exchange_success_pad);
  }
}
