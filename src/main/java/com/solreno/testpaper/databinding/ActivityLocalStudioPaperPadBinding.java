/*
 * Declares the typed binding for the activity_local_studio_paper_pad layout; it adds no view
 * fields and offers only what ViewDataBinding itself provides, such as getRoot(). The inflate
 * overloads go through ViewDataBinding.inflateInternal, and the bind overloads go through
 * ViewDataBinding.bind, both keyed by R.layout.activity_local_studio_paper_pad. Overloads without
 * a component argument supply DataBindingUtil.getDefaultComponent() and forward to the deprecated
 * overloads.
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
 * Typed holder for R.layout.activity_local_studio_paper_pad: one field per view with an id.
 */
public abstract class ActivityLocalStudioPaperPadBinding extends ViewDataBinding {

  protected ActivityLocalStudioPaperPadBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityLocalStudioPaperPadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form with the default component, which is null unless
    // DataBindingUtil.setDefaultComponent was called.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLocalStudioPaperPadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityLocalStudioPaperPadBinding>inflateInternal(inflater, R.layout.activity_local_studio_paper_pad, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLocalStudioPaperPadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLocalStudioPaperPadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityLocalStudioPaperPadBinding>inflateInternal(inflater, R.layout.activity_local_studio_paper_pad, null, false, component);
  }

  public static ActivityLocalStudioPaperPadBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLocalStudioPaperPadBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view inflated earlier from this layout, without inflating anything; the cast expects
    // this layout's binding class back.
    return (ActivityLocalStudioPaperPadBinding)bind(component, view, R.layout.activity_local_studio_paper_pad);
  }
}
