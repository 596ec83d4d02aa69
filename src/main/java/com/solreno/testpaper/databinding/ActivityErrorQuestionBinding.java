/*
 * Declares typed, final references to two views of R.layout.activity_error_question, a UiStateView
 * and a WebView, plus static factories. Every inflate overload ends in inflateInternal with this
 * layout id. Those without a component use DataBindingUtil's default component, and the
 * single-argument form inflates with no parent. bind wraps a tree that is already inflated.
 */
package com.solreno.testpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solreno.testpaper.R;
import com.solreno.testpaper.base.view.UiStateView;

/**
 * Typed holder for R.layout.activity_error_question: one field per view with an id.
 */
public abstract class ActivityErrorQuestionBinding extends ViewDataBinding {
  @NonNull
  public final UiStateView us;

  @NonNull
  public final WebView wbQuestion;

  /**
   * Called by the concrete subclass with views already cast from its slot array; the count is
   * forwarded unchanged to ViewDataBinding.
   */
  protected ActivityErrorQuestionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      UiStateView us, WebView wbQuestion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.us = us;
    this.wbQuestion = wbQuestion;
  }

  @NonNull
  public static ActivityErrorQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityErrorQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the tree is added to root; otherwise root only supplies layout
    // params.
    return ViewDataBinding.<ActivityErrorQuestionBinding>inflateInternal(inflater, R.layout.activity_error_question, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityErrorQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityErrorQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityErrorQuestionBinding>inflateInternal(inflater, R.layout.activity_error_question, null, false, component);
  }

  public static ActivityErrorQuestionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityErrorQuestionBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks the binding up by this layout id and casts the result to this type.
    return (ActivityErrorQuestionBinding)bind(component, view, R.layout.activity_error_question);
  }
}
