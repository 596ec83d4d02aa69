/*
 * Exposes typed references to three views of the activity_single_purchase layout: an ImageView, a
 * UiStateView and a WebView. The static inflate and bind methods pass the layout id to
 * ViewDataBinding helpers. Those helpers build the concrete subclass, which finds the views and
 * hands them to the protected constructor.
 */
package com.solreno.testpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solreno.testpaper.R;
import com.solreno.testpaper.base.view.UiStateView;

/**
 * Typed holder for R.layout.activity_single_purchase: one field per view with an id.
 */
public abstract class ActivitySinglePurchaseBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final UiStateView us;

  @NonNull
  public final WebView wbPurchase;

  /**
   * The subclass must pass views in ivClose, us, wbPurchase order for each one to land in the
   * right field.
   */
  protected ActivitySinglePurchaseBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivClose, UiStateView us, WebView wbPurchase) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.us = us;
    this.wbPurchase = wbPurchase;
  }

  @NonNull
  public static ActivitySinglePurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component. attachToRoot decides whether the root is added to
    // the given parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySinglePurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySinglePurchaseBinding>inflateInternal(inflater, R.layout.activity_single_purchase, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySinglePurchaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySinglePurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and no attachment, so the root's declared layout parameters are not
    // applied until it is added somewhere.
    return ViewDataBinding.<ActivitySinglePurchaseBinding>inflateInternal(inflater, R.layout.activity_single_purchase, null, false, component);
  }

  public static ActivitySinglePurchaseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySinglePurchaseBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from activity_single_purchase.
    return (ActivitySinglePurchaseBinding)bind(component, view, R.layout.activity_single_purchase);
  }
}
