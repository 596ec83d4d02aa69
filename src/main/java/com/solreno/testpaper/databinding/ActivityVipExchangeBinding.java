/*
 * Declares typed, non-null handles to the four id'd views of R.layout.activity_vip_exchange, along
 * with static factories that inflate that layout or wrap a view already inflated from it. The
 * constructor assigns each field once from views a subclass has already found and cast. The
 * overloads without a component argument pass DataBindingUtil.getDefaultComponent() to the
 * deprecated overloads, which do the actual inflate or bind.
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
 * Typed holder for R.layout.activity_vip_exchange: one field per view with an id.
 */
public abstract class ActivityVipExchangeBinding extends ViewDataBinding {
  @NonNull
  public final EditText etVipCode;

  @NonNull
  public final ImageView ivVipExchangeClose;

  @NonNull
  public final TextView tvPhoneNumber;

  @NonNull
  public final TextView tvToExchange;

  /**
   * _localFieldCount is forwarded to ViewDataBinding as the number of observable fields it may
   * watch. The views must be supplied in this order.
   */
  protected ActivityVipExchangeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etVipCode, ImageView ivVipExchangeClose, TextView tvPhoneNumber,
      TextView tvToExchange) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etVipCode = etVipCode;
    this.ivVipExchangeClose = ivVipExchangeClose;
    this.tvPhoneNumber = tvPhoneNumber;
    this.tvToExchange = tvToExchange;
  }

  @NonNull
  public static ActivityVipExchangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root may be null when attachToRoot is false. In that case, the inflated view gets no parent
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVipExchangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_vip_exchange through ViewDataBinding and returns the binding
    // created for it.
    return ViewDataBinding.<ActivityVipExchangeBinding>inflateInternal(inflater, R.layout.activity_vip_exchange, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityVipExchangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVipExchangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching, so the caller receives a detached root view.
    return ViewDataBinding.<ActivityVipExchangeBinding>inflateInternal(inflater, R.layout.activity_vip_exchange, null, false, component);
  }

  public static ActivityVipExchangeBinding bind(@NonNull View view) {
    // Builds a binding over an existing view rather than inflating a new one, using the default
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityVipExchangeBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id makes the lookup build the binding for this layout. The result is cast to this
    // type.
    return (ActivityVipExchangeBinding)bind(component, view, R.layout.activity_vip_exchange);
  }
}
