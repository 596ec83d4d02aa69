/*
 * Exposes the RecyclerView with id rv_paper_type from fragment_collection_paper as a final field,
 * and offers static factories that either inflate that layout or wrap a view that is already
 * inflated. Every inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.fragment_collection_paper, and every bind overload ends in ViewDataBinding.bind. The
 * data binding runtime therefore picks the concrete subclass. Overloads without a component
 * argument use DataBindingUtil.getDefaultComponent().
 */
package com.solreno.testpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.solreno.testpaper.R;

/**
 * Views of fragment_collection_paper that carry ids, one field per id.
 */
public abstract class FragmentCollectionPaperBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvPaperType;

  /**
   * Called by the concrete binding with views it has already found. _localFieldCount is the number
   * of observable fields the base class tracks, and FragmentCollectionPaperBindingImpl passes 0.
   */
  protected FragmentCollectionPaperBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvPaperType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvPaperType = rvPaperType;
  }

  @NonNull
  public static FragmentCollectionPaperBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false, the parent only supplies layout params, and the caller must add the
    // returned root itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCollectionPaperBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentCollectionPaperBinding>inflateInternal(inflater, R.layout.fragment_collection_paper, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCollectionPaperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCollectionPaperBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the root is never attached, and its layout params are not resolved
    // against a parent.
    return ViewDataBinding.<FragmentCollectionPaperBinding>inflateInternal(inflater, R.layout.fragment_collection_paper, null, false, component);
  }

  public static FragmentCollectionPaperBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCollectionPaperBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view was inflated from fragment_collection_paper, because bind
    // looks up the binding class by that layout id.
    return (FragmentCollectionPaperBinding)bind(component, view, R.layout.fragment_collection_paper);
  }
}
