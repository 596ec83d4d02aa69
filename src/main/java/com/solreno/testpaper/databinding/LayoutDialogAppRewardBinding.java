/*
 * Gives typed access to the two text views of the reward dialog layout, plus static factories that
 * create or attach such a binding. inflate builds the view tree from
 * R.layout.layout_dialog_app_reward, while bind wraps a tree that already exists. Both go through
 * ViewDataBinding, which returns a concrete subclass whose constructor fills tvLeft and tvRight.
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
 * Views of layout_dialog_app_reward that carry ids, one field per id.
 */
public abstract class LayoutDialogAppRewardBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvLeft;

  @NonNull
  public final TextView tvRight;

  /**
   * Subclasses pass in the views they found. The fields are final, so they are set once here and
   * stay the same for the life of the binding.
   */
  protected LayoutDialogAppRewardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvLeft, TextView tvRight) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvLeft = tvLeft;
    this.tvRight = tvRight;
  }

  @NonNull
  public static LayoutDialogAppRewardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component of DataBindingUtil, so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutDialogAppRewardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutDialogAppRewardBinding>inflateInternal(inflater, R.layout.layout_dialog_app_reward, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutDialogAppRewardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutDialogAppRewardBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with a null parent and attachToRoot false, so the new root is not attached and gets
    // no layout params from a parent.
    return ViewDataBinding.<LayoutDialogAppRewardBinding>inflateInternal(inflater, R.layout.layout_dialog_app_reward, null, false, component);
  }

  public static LayoutDialogAppRewardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutDialogAppRewardBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutDialogAppRewardBinding)bind(component, view, R.layout.layout_dialog_app_reward);
  }
}
