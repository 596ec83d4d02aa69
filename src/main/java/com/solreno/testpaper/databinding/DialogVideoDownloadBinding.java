/*
 * Creates bindings for the dialog_video_download layout. That layout exposes no id-carrying views,
 * so the base type holds no fields. Inflate overloads without a component forward
 * DataBindingUtil's default component to those that call ViewDataBinding.inflateInternal with
 * R.layout.dialog_video_download, and bind works the same way through ViewDataBinding.bind.
 * DialogVideoDownloadBindingImpl and DialogVideoDownloadBindingLandImpl both extend this type, so
 * callers receive one of them typed as this base.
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
 * Views of dialog_video_download that carry ids, one field per id.
 */
public abstract class DialogVideoDownloadBinding extends ViewDataBinding {
  /**
   * Shared by both subclasses; it only passes its arguments up to ViewDataBinding.
   */
  protected DialogVideoDownloadBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static DialogVideoDownloadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // If attachToRoot is true and root is non-null, the inflated layout is added to root;
    // otherwise root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogVideoDownloadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogVideoDownloadBinding>inflateInternal(inflater, R.layout.dialog_video_download, root, attachToRoot, component);
  }

  @NonNull
  public static DialogVideoDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogVideoDownloadBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller places the returned root.
    return ViewDataBinding.<DialogVideoDownloadBinding>inflateInternal(inflater, R.layout.dialog_video_download, null, false, component);
  }

  public static DialogVideoDownloadBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogVideoDownloadBinding bind(@NonNull View view, @Nullable Object component) {
    // Precondition: view is the root of a dialog_video_download tree, because the result is cast
    // to this type.
    return (DialogVideoDownloadBinding)bind(component, view, R.layout.dialog_video_download);
  }
}
