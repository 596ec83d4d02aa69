/*
 * Gives typed access to the seven views of R.layout.activity_cancel_private, plus static methods
 * that inflate that layout or wrap a root view that already exists. Overloads without a component
 * argument pass DataBindingUtil's default component to the overload that takes one. That overload
 * then calls the base class's inflateInternal or bind with this layout id. A subclass constructor
 * supplies the views once, and the fields never change after that.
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

public abstract class ActivityCancelPrivateBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final View line;

  @NonNull
  public final View line1;

  @NonNull
  public final TextView tvAgree;

  @NonNull
  public final TextView tvButton;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvText;

  /**
   * Each argument goes into its field by position alone. tvAgree, tvButton, tvContent and tvText
   * are adjacent TextViews, so swapped arguments still compile but tie fields to the wrong views.
   */
  protected ActivityCancelPrivateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivClose, View line, View line1, TextView tvAgree, TextView tvButton,
      TextView tvContent, TextView tvText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.line = line;
    this.line1 = line1;
    this.tvAgree = tvAgree;
    this.tvButton = tvButton;
    this.tvContent = tvContent;
    this.tvText = tvText;
  }

  @NonNull
  public static ActivityCancelPrivateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCancelPrivateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the new views are added to root. With false, root only supplies
    // layout parameters and the caller must attach getRoot() itself.
    return ViewDataBinding.<ActivityCancelPrivateBinding>inflateInternal(inflater, R.layout.activity_cancel_private, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCancelPrivateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCancelPrivateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the root view gets no layout parameters from a container.
    return ViewDataBinding.<ActivityCancelPrivateBinding>inflateInternal(inflater, R.layout.activity_cancel_private, null, false, component);
  }

  public static ActivityCancelPrivateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCancelPrivateBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of a tree inflated from this layout.
    return (ActivityCancelPrivateBinding)bind(component, view, R.layout.activity_cancel_private);
  }
}
