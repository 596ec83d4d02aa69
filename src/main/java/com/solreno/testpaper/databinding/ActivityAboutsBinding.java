/*
 * Gives typed access to the ImageView, RecyclerView and TextView that carry ids in
 * R.layout.activity_abouts, plus factories that inflate or bind that layout. Each factory passes
 * the layout id to ViewDataBinding. The resulting concrete binding hands the three views to the
 * protected constructor in the order ivClose, rvAbout, tvIcp.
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
import androidx.recyclerview.widget.RecyclerView;

import com.solreno.testpaper.R;

/**
 * Typed holder for R.layout.activity_abouts: one field per view with an id.
 */
public abstract class ActivityAboutsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivClose;

  /**
   * Declared as RecyclerView, so the view with this id must be one for the cast to succeed.
   */
  @NonNull
  public final RecyclerView rvAbout;

  @NonNull
  public final TextView tvIcp;

  /**
   * Parameters are positional; subclasses must pass the views in this order.
   */
  protected ActivityAboutsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivClose, RecyclerView rvAbout, TextView tvIcp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.rvAbout = rvAbout;
    this.tvIcp = tvIcp;
  }

  @NonNull
  public static ActivityAboutsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent; the four-argument form that takes a component is
    // deprecated.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAboutsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAboutsBinding>inflateInternal(inflater, R.layout.activity_abouts, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAboutsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAboutsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated with no parent and not attached, so the root's XML layout params are not applied
    // until the view is added to a parent.
    return ViewDataBinding.<ActivityAboutsBinding>inflateInternal(inflater, R.layout.activity_abouts, null, false, component);
  }

  public static ActivityAboutsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAboutsBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view inflated from activity_abouts; the binding found for it is cast to this type.
    return (ActivityAboutsBinding)bind(component, view, R.layout.activity_abouts);
  }
}
