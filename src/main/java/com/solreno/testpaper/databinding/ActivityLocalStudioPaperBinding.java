/*
 * Declares the typed binding for the activity_local_studio_paper layout, exposing two views, a
 * FrameLayout and an ImageView, as public final fields set once by the protected constructor.
 * Callers obtain it through static inflate, which inflates R.layout.activity_local_studio_paper
 * via ViewDataBinding.inflateInternal. They can also use bind, which wraps an already inflated
 * view via ViewDataBinding.bind. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() to the deprecated overloads that do the work.
 */
package com.solreno.testpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solreno.testpaper.R;

/**
 * Typed holder for R.layout.activity_local_studio_paper: one field per view with an id.
 */
public abstract class ActivityLocalStudioPaperBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final ImageView ivClose;

  /**
   * Fields are assigned only after super() returns, so they are still null while the base
   * constructor runs.
   */
  protected ActivityLocalStudioPaperBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout flContent, ImageView ivClose) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flContent = flContent;
    this.ivClose = ivClose;
  }

  @NonNull
  public static ActivityLocalStudioPaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLocalStudioPaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityLocalStudioPaperBinding>inflateInternal(inflater, R.layout.activity_local_studio_paper, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLocalStudioPaperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLocalStudioPaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller must attach binding.getRoot()
    // itself.
    return ViewDataBinding.<ActivityLocalStudioPaperBinding>inflateInternal(inflater, R.layout.activity_local_studio_paper, null, false, component);
  }

  public static ActivityLocalStudioPaperBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLocalStudioPaperBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityLocalStudioPaperBinding)bind(component, view, R.layout.activity_local_studio_paper);
  }
}
