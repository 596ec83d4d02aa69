/*
 * Exposes the six id-bearing views of the recite thematic layout as public final fields, filled
 * once by the protected constructor from a subclass. Callers get an instance through inflate,
 * which inflates R.layout.activity_recite_thematic, or through bind on an already inflated root.
 * The overloads without a component forward DataBindingUtil.getDefaultComponent() to the
 * deprecated overloads that take one.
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
import androidx.recyclerview.widget.RecyclerView;

import com.solreno.testpaper.R;
import com.solreno.testpaper.base.view.AnimatedExpandableListView;
import com.solreno.testpaper.base.view.UiStateView;

/**
 * Typed holder for R.layout.activity_recite_thematic: one field per view with an id.
 */
public abstract class ActivityReciteThematicBinding extends ViewDataBinding {
  /**
   * These fields are final, are assigned only in the constructor, and refer to views inside
   * getRoot()'s tree.
   */
  @NonNull
  public final AnimatedExpandableListView aelReciteThematicContent;

  @NonNull
  public final ImageView ivReciteThematicClose;

  @NonNull
  public final ImageView ivReciteThematicShelf;

  @NonNull
  public final TextView llChangeChoose;

  @NonNull
  public final UiStateView nsReciteBook;

  @NonNull
  public final RecyclerView rvReciteThematic;

  /**
   * Receives the views in alphabetical order of field name, and a subclass must cast its mapped
   * slots in that order; _localFieldCount is the number of observed fields, passed on to
   * ViewDataBinding.
   */
  protected ActivityReciteThematicBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AnimatedExpandableListView aelReciteThematicContent,
      ImageView ivReciteThematicClose, ImageView ivReciteThematicShelf, TextView llChangeChoose,
      UiStateView nsReciteBook, RecyclerView rvReciteThematic) {
    super(_bindingComponent, _root, _localFieldCount);
    this.aelReciteThematicContent = aelReciteThematicContent;
    this.ivReciteThematicClose = ivReciteThematicClose;
    this.ivReciteThematicShelf = ivReciteThematicShelf;
    this.llChangeChoose = llChangeChoose;
    this.nsReciteBook = nsReciteBook;
    this.rvReciteThematic = rvReciteThematic;
  }

  @NonNull
  public static ActivityReciteThematicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component, which stays null unless the app set one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityReciteThematicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root; with false, root only supplies
    // layout parameters.
    return ViewDataBinding.<ActivityReciteThematicBinding>inflateInternal(inflater, R.layout.activity_recite_thematic, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityReciteThematicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityReciteThematicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root gets no layout parameters from a container until it is
    // added to one.
    return ViewDataBinding.<ActivityReciteThematicBinding>inflateInternal(inflater, R.layout.activity_recite_thematic, null, false, component);
  }

  public static ActivityReciteThematicBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityReciteThematicBinding bind(@NonNull View view, @Nullable Object component) {
    // Works on a view already inflated from R.layout.activity_recite_thematic; the layout id
    // chooses the concrete binding, and the cast narrows the result.
    return (ActivityReciteThematicBinding)bind(component, view, R.layout.activity_recite_thematic);
  }
}
