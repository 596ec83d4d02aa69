/*
 * Exposes three views of fragment_error by id: a ConstraintLayout (cl_error), a UiStateView (us)
 * and a WebView (wb_test). The concrete subclass locates these views and passes them to the
 * protected constructor. Static inflate methods create the view tree for R.layout.fragment_error
 * through ViewDataBinding.inflateInternal, and the bind methods attach to a tree already built
 * from that layout. Callers that omit the component get DataBindingUtil.getDefaultComponent().
 */
package com.solreno.testpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solreno.testpaper.R;
import com.solreno.testpaper.base.view.UiStateView;

/**
 * Views of fragment_error that carry ids, one field per id.
 */
public abstract class FragmentErrorBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clError;

  @NonNull
  public final UiStateView us;

  @NonNull
  public final WebView wbTest;

  /**
   * Parameters are in alphabetical field order, not in the order the ids appear in the layout.
   * FragmentErrorBindingImpl reorders its array slots to match.
   */
  protected FragmentErrorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clError, UiStateView us, WebView wbTest) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clError = clError;
    this.us = us;
    this.wbTest = wbTest;
  }

  @NonNull
  public static FragmentErrorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates to the deprecated overload with the default component, so both paths inflate the
    // same layout.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentErrorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentErrorBinding>inflateInternal(inflater, R.layout.fragment_error, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentErrorBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and false for attach, so the returned root stands alone.
    return ViewDataBinding.<FragmentErrorBinding>inflateInternal(inflater, R.layout.fragment_error, null, false, component);
  }

  public static FragmentErrorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentErrorBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for fragment_error. The cast throws if the view was inflated from a
    // different layout.
    return (FragmentErrorBinding)bind(component, view, R.layout.fragment_error);
  }
}
