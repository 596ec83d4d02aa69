/*
 * Gives typed access to the four text views of the app-wall tips dialog layout, plus static
 * factories. inflate builds a new tree from R.layout.layout_dialog_app_wall_tips, with or without
 * a parent, and bind wraps a tree that already exists. Every path ends in ViewDataBinding, which
 * creates the concrete subclass that fills the fields.
 */
package com.solreno.testpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solreno.testpaper.R;

/**
 * Views of layout_dialog_app_wall_tips that carry ids, one field per id.
 */
public abstract class LayoutDialogAppWallTipsBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvKnow;

  @NonNull
  public final TextView tvOne;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTitle;

  /**
   * Takes the views in alphabetical order of field name, which differs from the slot order the
   * subclass uses. Subclasses must pass them in this parameter order.
   */
  protected LayoutDialogAppWallTipsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvKnow, TextView tvOne, TextView tvTips, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvKnow = tvKnow;
    this.tvOne = tvOne;
    this.tvTips = tvTips;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static LayoutDialogAppWallTipsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Falls back to the default component of DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutDialogAppWallTipsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutDialogAppWallTipsBinding>inflateInternal(inflater, R.layout.layout_dialog_app_wall_tips, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutDialogAppWallTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutDialogAppWallTipsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent with attachToRoot false, so the returned root stands alone until the
    // caller adds it somewhere.
    return ViewDataBinding.<LayoutDialogAppWallTipsBinding>inflateInternal(inflater, R.layout.layout_dialog_app_wall_tips, null, false, component);
  }

  public static LayoutDialogAppWallTipsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutDialogAppWallTipsBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks the binding up by this layout's id and casts it to this type.
    return (LayoutDialogAppWallTipsBinding)bind(component, view, R.layout.layout_dialog_app_wall_tips);
  }
}
