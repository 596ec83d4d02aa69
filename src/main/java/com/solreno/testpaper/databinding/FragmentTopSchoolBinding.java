/*
 * Holds the ten id-bearing views of the top-school screen and offers static ways to inflate
 * fragment_top_school or bind an inflated view. The views include a subject and mode row of
 * TextViews, a paper list, a UiStateView, and a bottom ConstraintLayout with print, add-folder and
 * cancel actions. This type is extended by both FragmentTopSchoolBindingImpl and
 * FragmentTopSchoolBindingLandImpl, so code that holds it works with either one. Every inflate
 * overload ends in inflateInternal with the same layout id.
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
 * Views of fragment_top_school that carry ids, one field per id.
 */
public abstract class FragmentTopSchoolBinding extends ViewDataBinding {
  /**
   * Bottom container; tvPrint, tvAddFolder and tvCancel are mapped next to it in both subclasses'
   * id tables.
   */
  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final RecyclerView rvPaper;

  @NonNull
  public final TextView tvAddFolder;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvFileModel;

  @NonNull
  public final TextView tvPrint;

  @NonNull
  public final TextView tvPrintModel;

  @NonNull
  public final TextView tvSlide;

  @NonNull
  public final TextView tvSubject;

  /**
   * A project view type, so the layout must declare a UiStateView under us_load or the subclass's
   * cast fails.
   */
  @NonNull
  public final UiStateView usLoad;

  /**
   * Parameters are in field-name order. Subclasses must pass views in this order, whatever slot
   * each came from.
   */
  protected FragmentTopSchoolBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clBottom, RecyclerView rvPaper, TextView tvAddFolder, TextView tvCancel,
      TextView tvFileModel, TextView tvPrint, TextView tvPrintModel, TextView tvSlide,
      TextView tvSubject, UiStateView usLoad) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clBottom = clBottom;
    this.rvPaper = rvPaper;
    this.tvAddFolder = tvAddFolder;
    this.tvCancel = tvCancel;
    this.tvFileModel = tvFileModel;
    this.tvPrint = tvPrint;
    this.tvPrintModel = tvPrintModel;
    this.tvSlide = tvSlide;
    this.tvSubject = tvSubject;
    this.usLoad = usLoad;
  }

  @NonNull
  public static FragmentTopSchoolBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Routes through the deprecated overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTopSchoolBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentTopSchoolBinding>inflateInternal(inflater, R.layout.fragment_top_school, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTopSchoolBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTopSchoolBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // inflateInternal receives the same layout id for every configuration; either subclass fits
    // the returned type.
    return ViewDataBinding.<FragmentTopSchoolBinding>inflateInternal(inflater, R.layout.fragment_top_school, null, false, component);
  }

  public static FragmentTopSchoolBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTopSchoolBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding for the view against fragment_top_school and casts it to this shared
    // type.
    return (FragmentTopSchoolBinding)bind(component, view, R.layout.fragment_top_school);
  }
}
