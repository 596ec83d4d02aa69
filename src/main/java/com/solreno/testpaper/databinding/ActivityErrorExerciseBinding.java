/*
 * Declares typed, final references to four views of R.layout.activity_error_exercise, plus the
 * static entry points that create them. The inflate overloads without a component argument fill in
 * DataBindingUtil's default component and fall through to the deprecated overloads, which inflate
 * the layout by id via inflateInternal. bind attaches to a view tree that is already inflated.
 * ActivityErrorExerciseBindingImpl supplies the views to the protected constructor.
 */
package com.solreno.testpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solreno.testpaper.R;
import com.solreno.testpaper.base.view.UiStateView;

/**
 * Typed holder for R.layout.activity_error_exercise: one field per view with an id.
 */
public abstract class ActivityErrorExerciseBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clError;

  @NonNull
  public final ImageView ivErrorClose;

  @NonNull
  public final UiStateView us;

  @NonNull
  public final WebView wbTest;

  /**
   * Views arrive in field-name order, not in layout order. Each is stored once and never
   * reassigned.
   */
  protected ActivityErrorExerciseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clError, ImageView ivErrorClose, UiStateView us, WebView wbTest) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clError = clError;
    this.ivErrorClose = ivErrorClose;
    this.us = us;
    this.wbTest = wbTest;
  }

  @NonNull
  public static ActivityErrorExerciseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityErrorExerciseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityErrorExerciseBinding>inflateInternal(inflater, R.layout.activity_error_exercise, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityErrorExerciseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityErrorExerciseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and false for attaching, so the root comes back detached and the caller
    // must add it to a parent itself.
    return ViewDataBinding.<ActivityErrorExerciseBinding>inflateInternal(inflater, R.layout.activity_error_exercise, null, false, component);
  }

  public static ActivityErrorExerciseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityErrorExerciseBinding bind(@NonNull View view, @Nullable Object component) {
    // The view should be the root of this layout, because the cast assumes the lookup for this
    // layout id yields this binding type.
    return (ActivityErrorExerciseBinding)bind(component, view, R.layout.activity_error_exercise);
  }
}
