/*
 * Holds typed references to the two ImageViews of the activity_teenager_model layout. The static
 * inflate and bind methods go through ViewDataBinding helpers keyed by the layout id. Those
 * helpers construct the concrete subclass, which finds both views and passes them to the protected
 * constructor.
 */
package com.solreno.testpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solreno.testpaper.R;

/**
 * Typed holder for R.layout.activity_teenager_model: one field per view with an id.
 */
public abstract class ActivityTeenagerModelBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivSwitch;

  /**
   * Both parameters are ImageViews, so swapping the argument order still compiles but exchanges
   * ivClose and ivSwitch.
   */
  protected ActivityTeenagerModelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivClose, ImageView ivSwitch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.ivSwitch = ivSwitch;
  }

  @NonNull
  public static ActivityTeenagerModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which is null unless one has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTeenagerModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityTeenagerModelBinding>inflateInternal(inflater, R.layout.activity_teenager_model, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTeenagerModelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTeenagerModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root comes back unattached and its own layout parameters are not
    // applied.
    return ViewDataBinding.<ActivityTeenagerModelBinding>inflateInternal(inflater, R.layout.activity_teenager_model, null, false, component);
  }

  public static ActivityTeenagerModelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTeenagerModelBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from activity_teenager_model.
    return (ActivityTeenagerModelBinding)bind(component, view, R.layout.activity_teenager_model);
  }
}
