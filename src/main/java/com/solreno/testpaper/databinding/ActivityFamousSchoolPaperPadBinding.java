/*
 * Declares the typed binding for the activity_famous_school_paper_pad layout, which exposes no
 * view fields beyond what ViewDataBinding itself provides, such as getRoot(). Every entry point
 * ends in one of two library calls. The inflate overloads go through
 * ViewDataBinding.inflateInternal with this layout's resource id, and the bind overloads go
 * through ViewDataBinding.bind on an already inflated view. The overloads without a component
 * argument fill in DataBindingUtil.getDefaultComponent() and forward to the deprecated ones, so
 * both paths behave alike.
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
 * Typed holder for R.layout.activity_famous_school_paper_pad: one field per view with an id.
 */
public abstract class ActivityFamousSchoolPaperPadBinding extends ViewDataBinding {

  /**
   * _localFieldCount sizes the base class's table of observed fields; both implementations in this
   * package pass 0.
   */
  protected ActivityFamousSchoolPaperPadBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityFamousSchoolPaperPadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFamousSchoolPaperPadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityFamousSchoolPaperPadBinding>inflateInternal(inflater, R.layout.activity_famous_school_paper_pad, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFamousSchoolPaperPadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFamousSchoolPaperPadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the returned root is unattached and any
    // layout parameters it declares for a parent are not applied.
    return ViewDataBinding.<ActivityFamousSchoolPaperPadBinding>inflateInternal(inflater, R.layout.activity_famous_school_paper_pad, null, false, component);
  }

  public static ActivityFamousSchoolPaperPadBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFamousSchoolPaperPadBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityFamousSchoolPaperPadBinding)bind(component, view, R.layout.activity_famous_school_paper_pad);
  }
}
