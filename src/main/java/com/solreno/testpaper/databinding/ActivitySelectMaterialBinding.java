/*
 * Exposes final, typed references to the thirteen id-bearing views of the activity_select_material
 * layout, among them three RecyclerViews, along with static factories that produce them. The
 * inflate forms build the tree from the layout resource, and the bind forms wrap an existing one.
 * In both cases the layout id leads data binding to a concrete subclass whose constructor sets
 * every field once.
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

public abstract class ActivitySelectMaterialBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivIcon;

  /**
   * rvBook, rvMaterial and rvSubject are separate lists, and each needs its own adapter and layout
   * manager before it can show rows.
   */
  @NonNull
  public final RecyclerView rvBook;

  @NonNull
  public final RecyclerView rvMaterial;

  @NonNull
  public final RecyclerView rvSubject;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final TextView tvChange;

  @NonNull
  public final TextView tvCurrentSection;

  @NonNull
  public final TextView tvCurrentSubTitle;

  @NonNull
  public final TextView tvCurrentTitle;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTitle;

  /**
   * Arguments come in alphabetical field order. Three RecyclerView and seven TextView arguments
   * share types, so a swapped pair in a subclass call would compile and bind the wrong view.
   */
  protected ActivitySelectMaterialBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivBg, ImageView ivClose, ImageView ivIcon, RecyclerView rvBook,
      RecyclerView rvMaterial, RecyclerView rvSubject, TextView tvBack, TextView tvChange,
      TextView tvCurrentSection, TextView tvCurrentSubTitle, TextView tvCurrentTitle,
      TextView tvTips, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBg = ivBg;
    this.ivClose = ivClose;
    this.ivIcon = ivIcon;
    this.rvBook = rvBook;
    this.rvMaterial = rvMaterial;
    this.rvSubject = rvSubject;
    this.tvBack = tvBack;
    this.tvChange = tvChange;
    this.tvCurrentSection = tvCurrentSection;
    this.tvCurrentSubTitle = tvCurrentSubTitle;
    this.tvCurrentTitle = tvCurrentTitle;
    this.tvTips = tvTips;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ActivitySelectMaterialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplies DataBindingUtil's default component. The parent, when given, shapes the root's
    // layout parameters even if attachToParent is false.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)} instead
   */
  @Deprecated
  @NonNull
  public static ActivitySelectMaterialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ActivitySelectMaterialBinding>inflateInternal(inflater, R.layout.activity_select_material, parent, attachToParent, component);
  }

  @NonNull
  public static ActivitySelectMaterialBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root comes back unattached, and its layout_ attributes wait for whatever
    // container the caller adds it to.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)} instead
   */
  @Deprecated
  @NonNull
  public static ActivitySelectMaterialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySelectMaterialBinding>inflateInternal(inflater, R.layout.activity_select_material, null, false, component);
  }

  @NonNull
  public static ActivitySelectMaterialBinding bind(@NonNull View view) {
    // The view has to be the root of an inflated activity_select_material tree; bind does not
    // inflate anything.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)} instead
   */
  @Deprecated
  @NonNull
  public static ActivitySelectMaterialBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivitySelectMaterialBinding)bind(component, view, R.layout.activity_select_material);
  }
}
