/*
 * Exposes the three id-carrying views of the fragment_active layout as final fields and supplies
 * the factories that build them. Inflate overloads without a component forward DataBindingUtil's
 * default component to those that call ViewDataBinding.inflateInternal with
 * R.layout.fragment_active, and bind works the same way through ViewDataBinding.bind.
 * FragmentActiveBindingImpl fills the fields once from its mapped array.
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
 * Views of fragment_active that carry ids, one field per id.
 */
public abstract class FragmentActiveBinding extends ViewDataBinding {
  /**
   * ConstraintLayout from slot 3, registered for R.id.cl_content.
   */
  @NonNull
  public final ConstraintLayout clContent;

  /**
   * UiStateView from slot 1, registered for R.id.us.
   */
  @NonNull
  public final UiStateView us;

  /**
   * WebView from slot 2; no settings or client are applied to it here.
   */
  @NonNull
  public final WebView wbActive;

  /**
   * Parameters arrive in alphabetical field order, so the subclass passes slots 3, 1, 2.
   */
  protected FragmentActiveBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clContent, UiStateView us, WebView wbActive) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clContent = clContent;
    this.us = us;
    this.wbActive = wbActive;
  }

  @NonNull
  public static FragmentActiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // If attachToRoot is true and root is non-null, the inflated layout is added to root;
    // otherwise root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentActiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentActiveBinding>inflateInternal(inflater, R.layout.fragment_active, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentActiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentActiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller places the returned root.
    return ViewDataBinding.<FragmentActiveBinding>inflateInternal(inflater, R.layout.fragment_active, null, false, component);
  }

  public static FragmentActiveBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentActiveBinding bind(@NonNull View view, @Nullable Object component) {
    // Precondition: view is the root of a fragment_active tree, because the result is cast to this
    // type.
    return (FragmentActiveBinding)bind(component, view, R.layout.fragment_active);
  }
}
