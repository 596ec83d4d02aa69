/*
 * Offers static ways to inflate fragment_test_paper or bind a view inflated from it. The layout
 * exposes no id-bearing views, so the binding has no view fields and only passes the component,
 * root and field count to the base class. Every inflate overload ends in inflateInternal with this
 * layout id. The shorter overloads fill in the default component, and those without a parent
 * inflate unattached.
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
 * Views of fragment_test_paper that carry ids, one field per id.
 */
public abstract class FragmentTestPaperBinding extends ViewDataBinding {
  protected FragmentTestPaperBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    // With no view fields, this constructor only forwards to the base class.
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentTestPaperBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Forwards with the default component, so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTestPaperBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentTestPaperBinding>inflateInternal(inflater, R.layout.fragment_test_paper, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTestPaperBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent; the returned root is not attached anywhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTestPaperBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with attachToRoot false leaves attaching to the caller.
    return ViewDataBinding.<FragmentTestPaperBinding>inflateInternal(inflater, R.layout.fragment_test_paper, null, false, component);
  }

  public static FragmentTestPaperBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTestPaperBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding for the view against fragment_test_paper and casts it to this type.
    return (FragmentTestPaperBinding)bind(component, view, R.layout.fragment_test_paper);
  }
}
