/*
 * Gives typed access to the image view and five text views of the dialog layout that leads to
 * another app, with static factories to inflate it or bind an existing tree. The overloads that
 * take a component are deprecated, and the others forward to them with the default component. All
 * of them reach ViewDataBinding, which returns the concrete subclass that fills the six fields.
 */
package com.solreno.testpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solreno.testpaper.R;

/**
 * Views of layout_dialog_to_other_app that carry ids, one field per id.
 */
public abstract class LayoutDialogToOtherAppBinding extends ViewDataBinding {
  /**
   * ivAppIcon is the only ImageView here; the other five fields are TextViews.
   */
  @NonNull
  public final ImageView ivAppIcon;

  @NonNull
  public final TextView tvAppName;

  @NonNull
  public final TextView tvLeft;

  @NonNull
  public final TextView tvOne;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvTitle;

  /**
   * Fields arrive in alphabetical order of name, starting with ivAppIcon, so callers pass them in
   * that order rather than in layout slot order.
   */
  protected LayoutDialogToOtherAppBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivAppIcon, TextView tvAppName, TextView tvLeft, TextView tvOne, TextView tvRight,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAppIcon = ivAppIcon;
    this.tvAppName = tvAppName;
    this.tvLeft = tvLeft;
    this.tvOne = tvOne;
    this.tvRight = tvRight;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static LayoutDialogToOtherAppBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutDialogToOtherAppBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new tree is added to root; with false, root is used only for
    // layout params.
    return ViewDataBinding.<LayoutDialogToOtherAppBinding>inflateInternal(inflater, R.layout.layout_dialog_to_other_app, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutDialogToOtherAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutDialogToOtherAppBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LayoutDialogToOtherAppBinding>inflateInternal(inflater, R.layout.layout_dialog_to_other_app, null, false, component);
  }

  public static LayoutDialogToOtherAppBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutDialogToOtherAppBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding found for this layout id.
    return (LayoutDialogToOtherAppBinding)bind(component, view, R.layout.layout_dialog_to_other_app);
  }
}
