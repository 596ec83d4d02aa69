/*
 * Declares the binding type for fragment_folder_add_analysis, holding nine views with ids. These
 * are two ImageViews, a LinearLayout, a RecyclerView, an AnimatedExpandableListView, two
 * TextViews, a UiStateView and a plain View. FragmentFolderAddAnalysisBindingImpl finds them in
 * one pass and passes them to the protected constructor, which stores them in final fields. The
 * static inflate methods build the tree for R.layout.fragment_folder_add_analysis through
 * ViewDataBinding.inflateInternal. The bind methods wrap an existing tree of that layout. The
 * overloads that take no component use DataBindingUtil.getDefaultComponent().
 */
package com.solreno.testpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
 * Views of fragment_folder_add_analysis that carry ids, one field per id.
 */
public abstract class FragmentFolderAddAnalysisBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivPointRank;

  @NonNull
  public final ImageView ivWrongPoint;

  @NonNull
  public final LinearLayout llUnLogin;

  @NonNull
  public final RecyclerView rvPointRank;

  /**
   * Despite its rv prefix, this field is an AnimatedExpandableListView, not a RecyclerView, so
   * RecyclerView APIs do not apply to it.
   */
  @NonNull
  public final AnimatedExpandableListView rvWongPoint;

  @NonNull
  public final TextView tvExciseSetting;

  @NonNull
  public final TextView tvWrongToStudy;

  @NonNull
  public final UiStateView us;

  /**
   * Typed as plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View viewActivityHide;

  /**
   * Parameters are in alphabetical field order. The implementation takes each one from the slot
   * its id was given, which differs from this order.
   */
  protected FragmentFolderAddAnalysisBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivPointRank, ImageView ivWrongPoint, LinearLayout llUnLogin,
      RecyclerView rvPointRank, AnimatedExpandableListView rvWongPoint, TextView tvExciseSetting,
      TextView tvWrongToStudy, UiStateView us, View viewActivityHide) {
    // _localFieldCount is 0 because the layout has no observable fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivPointRank = ivPointRank;
    this.ivWrongPoint = ivWrongPoint;
    this.llUnLogin = llUnLogin;
    this.rvPointRank = rvPointRank;
    this.rvWongPoint = rvWongPoint;
    this.tvExciseSetting = tvExciseSetting;
    this.tvWrongToStudy = tvWrongToStudy;
    this.us = us;
    this.viewActivityHide = viewActivityHide;
  }

  @NonNull
  public static FragmentFolderAddAnalysisBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component. With attachToRoot true, the view is added to root during
    // inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFolderAddAnalysisBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentFolderAddAnalysisBinding>inflateInternal(inflater, R.layout.fragment_folder_add_analysis, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFolderAddAnalysisBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFolderAddAnalysisBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and no attach, so the caller decides where the returned root goes.
    return ViewDataBinding.<FragmentFolderAddAnalysisBinding>inflateInternal(inflater, R.layout.fragment_folder_add_analysis, null, false, component);
  }

  public static FragmentFolderAddAnalysisBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFolderAddAnalysisBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from fragment_folder_add_analysis.
    return (FragmentFolderAddAnalysisBinding)bind(component, view, R.layout.fragment_folder_add_analysis);
  }
}
