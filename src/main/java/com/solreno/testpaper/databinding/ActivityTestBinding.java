/*
 * Gives typed access to five views of the activity_test layout: a ConstraintLayout, an ImageView,
 * a TextView, a UiStateView and a WebView. Callers get it from the static inflate and bind
 * methods, which pass the layout id to ViewDataBinding helpers. The concrete subclass those
 * helpers build finds the views and stores them through the protected constructor.
 */
package com.solreno.testpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solreno.testpaper.R;
import com.solreno.testpaper.base.view.UiStateView;

/**
 * Typed holder for R.layout.activity_test: one field per view with an id.
 */
public abstract class ActivityTestBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clError;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final UiStateView us;

  @NonNull
  public final WebView wbTest;

  /**
   * The subclass supplies views in this parameter order, and each one is assigned once to its
   * final field.
   */
  protected ActivityTestBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clError, ImageView ivClose, TextView tvTitle, UiStateView us,
      WebView wbTest) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clError = clError;
    this.ivClose = ivClose;
    this.tvTitle = tvTitle;
    this.us = us;
    this.wbTest = wbTest;
  }

  @NonNull
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A shortcut that adds the default component. With attachToRoot false, the caller is left to
    // add the root to a parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityTestBinding>inflateInternal(inflater, R.layout.activity_test, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the root's declared layout parameters are not applied yet.
    return ViewDataBinding.<ActivityTestBinding>inflateInternal(inflater, R.layout.activity_test, null, false, component);
  }

  public static ActivityTestBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTestBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from activity_test.
    return (ActivityTestBinding)bind(component, view, R.layout.activity_test);
  }
}
