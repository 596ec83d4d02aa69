/*
 * Holds the TextView with id tv_text from fragment_custom_default_pad and supplies the static
 * entry points for creating or attaching this binding. The inflate overloads pass
 * R.layout.fragment_custom_default_pad to ViewDataBinding.inflateInternal. The bind overloads look
 * the binding up through ViewDataBinding.bind for the same layout id. The component-less variants
 * forward DataBindingUtil.getDefaultComponent() to the deprecated variants, which take the
 * component as a plain Object.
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
 * Views of fragment_custom_default_pad that carry ids, one field per id.
 */
public abstract class FragmentCustomDefaultPadBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvText;

  /**
   * The subclass supplies tvText after locating it in the inflated tree.
   * FragmentCustomDefaultPadBindingImpl passes 0 for _localFieldCount.
   */
  protected FragmentCustomDefaultPadBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvText = tvText;
  }

  @NonNull
  public static FragmentCustomDefaultPadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // When root is null, LayoutInflater has no parent to size against, and attachToRoot has no
    // effect.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCustomDefaultPadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentCustomDefaultPadBinding>inflateInternal(inflater, R.layout.fragment_custom_default_pad, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCustomDefaultPadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCustomDefaultPadBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent and without attaching, so the caller must place the returned root
    // into a container.
    return ViewDataBinding.<FragmentCustomDefaultPadBinding>inflateInternal(inflater, R.layout.fragment_custom_default_pad, null, false, component);
  }

  public static FragmentCustomDefaultPadBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCustomDefaultPadBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast fails if the view came from a layout other than fragment_custom_default_pad.
    return (FragmentCustomDefaultPadBinding)bind(component, view, R.layout.fragment_custom_default_pad);
  }
}
