/*
 * Declares typed, non-null handles to the four id'd views of R.layout.activity_vip_exchange_pad,
 * along with static factories that inflate that layout or wrap a view already inflated from it. A
 * subclass finds and casts the views and passes them to the constructor, which stores each once.
 * Overloads without a component argument supply DataBindingUtil.getDefaultComponent() and forward
 * to the deprecated overloads that take it.
 */
package com.solreno.testpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solreno.testpaper.R;

/**
 * Typed holder for R.layout.activity_vip_exchange_pad: one field per view with an id.
 */
public abstract class ActivityVipExchangePadBinding extends ViewDataBinding {
  @NonNull
  public final EditText etVipCodePad;

  @NonNull
  public final ImageView ivVipExchangePadClose;

  @NonNull
  public final TextView tvNextStep;

  @NonNull
  public final TextView tvPhoneNumberPad;

  /**
   * _localFieldCount goes to ViewDataBinding as the number of observable fields it can watch. The
   * four views must arrive in this parameter order.
   */
  protected ActivityVipExchangePadBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText etVipCodePad, ImageView ivVipExchangePadClose,
      TextView tvNextStep, TextView tvPhoneNumberPad) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etVipCodePad = etVipCodePad;
    this.ivVipExchangePadClose = ivVipExchangePadClose;
    this.tvNextStep = tvNextStep;
    this.tvPhoneNumberPad = tvPhoneNumberPad;
  }

  @NonNull
  public static ActivityVipExchangePadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and may be null. With it true,
    // the inflated tree is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVipExchangePadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_vip_exchange_pad and returns the binding made for it, typed as
    // ActivityVipExchangePadBinding.
    return ViewDataBinding.<ActivityVipExchangePadBinding>inflateInternal(inflater, R.layout.activity_vip_exchange_pad, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityVipExchangePadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVipExchangePadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and no attaching: the root view comes back detached, without parent layout
    // parameters.
    return ViewDataBinding.<ActivityVipExchangePadBinding>inflateInternal(inflater, R.layout.activity_vip_exchange_pad, null, false, component);
  }

  public static ActivityVipExchangePadBinding bind(@NonNull View view) {
    // Wraps an existing view instead of inflating one, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityVipExchangePadBinding bind(@NonNull View view, @Nullable Object component) {
    // Passing the layout id ensures the binding is built for this layout before the cast.
    return (ActivityVipExchangePadBinding)bind(component, view, R.layout.activity_vip_exchange_pad);
  }
}
