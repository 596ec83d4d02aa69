/*
 * Creates bindings for the dialog_point_rank layout. That layout exposes no id-carrying views, so
 * this type has no fields and only provides factories. The inflate overloads without a component
 * delegate with DataBindingUtil's default component to overloads that call
 * ViewDataBinding.inflateInternal with R.layout.dialog_point_rank. The bind pair works the same
 * way through ViewDataBinding.bind, and DialogPointRankBindingImpl is the subclass that builds
 * instances.
 */
package com.solreno.testpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solreno.testpaper.R;

/**
 * Views of dialog_point_rank that carry ids, one field per id.
 */
public abstract class DialogPointRankBinding extends ViewDataBinding {
  /**
   * Only forwards to ViewDataBinding, since there are no view references to keep.
   */
  protected DialogPointRankBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static DialogPointRankBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // If attachToRoot is true and root is non-null, the inflated layout is added to root;
    // otherwise root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogPointRankBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogPointRankBinding>inflateInternal(inflater, R.layout.dialog_point_rank, root, attachToRoot, component);
  }

  @NonNull
  public static DialogPointRankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogPointRankBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with a null parent and attachToRoot false, so the caller must add the returned root
    // to a hierarchy itself.
    return ViewDataBinding.<DialogPointRankBinding>inflateInternal(inflater, R.layout.dialog_point_rank, null, false, component);
  }

  public static DialogPointRankBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogPointRankBinding bind(@NonNull View view, @Nullable Object component) {
    // Precondition: view is the root of a dialog_point_rank tree, because the result is cast to
    // this type.
    return (DialogPointRankBinding)bind(component, view, R.layout.dialog_point_rank);
  }
}
