/*
 * Exposes the twelve id-bearing views of layout fragment_paper_list as public final fields: three
 * ConstraintLayouts, a RecyclerView, seven TextViews and a UiStateView. Its static inflate
 * overloads without a component pass DataBindingUtil.getDefaultComponent() to deprecated
 * overloads. Those call ViewDataBinding.inflateInternal with R.layout.fragment_paper_list. bind
 * looks up an already inflated view against the same layout id. The concrete subclass maps the
 * views and hands them to the protected constructor, which stores each once.
 */
package com.solreno.testpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.solreno.testpaper.R;
import com.solreno.testpaper.base.view.UiStateView;

/**
 * Views of fragment_paper_list that carry ids, one field per id.
 */
public abstract class FragmentPaperListBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clCustomHead;

  @NonNull
  public final ConstraintLayout clMaterialSync;

  /**
   * Receives the view at slot 1 of the concrete binding's table, but it is passed third because
   * parameters follow field-name order.
   */
  @NonNull
  public final ConstraintLayout clParent;

  @NonNull
  public final RecyclerView rvPaperContent;

  @NonNull
  public final TextView tvBook;

  @NonNull
  public final TextView tvDownTime;

  @NonNull
  public final TextView tvMaterial;

  @NonNull
  public final TextView tvNew;

  @NonNull
  public final TextView tvScreen;

  @NonNull
  public final TextView tvSubject;

  @NonNull
  public final TextView tvSubjectCustom;

  @NonNull
  public final UiStateView usView;

  /**
   * The twelve view parameters are in alphabetical field order. A caller that passes them in
   * layout order would assign, for example, tvBook's view to another TextView field without any
   * error.
   */
  protected FragmentPaperListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clCustomHead, ConstraintLayout clMaterialSync, ConstraintLayout clParent,
      RecyclerView rvPaperContent, TextView tvBook, TextView tvDownTime, TextView tvMaterial,
      TextView tvNew, TextView tvScreen, TextView tvSubject, TextView tvSubjectCustom,
      UiStateView usView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clCustomHead = clCustomHead;
    this.clMaterialSync = clMaterialSync;
    this.clParent = clParent;
    this.rvPaperContent = rvPaperContent;
    this.tvBook = tvBook;
    this.tvDownTime = tvDownTime;
    this.tvMaterial = tvMaterial;
    this.tvNew = tvNew;
    this.tvScreen = tvScreen;
    this.tvSubject = tvSubject;
    this.tvSubjectCustom = tvSubjectCustom;
    this.usView = usView;
  }

  /**
   * With a non-null root, the new view takes its layout parameters from it, and is added to it
   * only if attachToRoot is true.
   */
  @NonNull
  public static FragmentPaperListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPaperListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPaperListBinding>inflateInternal(inflater, R.layout.fragment_paper_list, root, attachToRoot, component);
  }

  /**
   * Uses no parent, so the inflated root is detached and has default layout parameters.
   */
  @NonNull
  public static FragmentPaperListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPaperListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentPaperListBinding>inflateInternal(inflater, R.layout.fragment_paper_list, null, false, component);
  }

  /**
   * Works only on a view inflated from fragment_paper_list. The result is cast to this class.
   */
  public static FragmentPaperListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPaperListBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentPaperListBinding)bind(component, view, R.layout.fragment_paper_list);
  }
}
