/*
 * Declares the binding type for fragment_famous_school_paper, which exposes its twenty views with
 * ids as final fields. The fields cover two ConstraintLayouts, four FrameLayouts, five ImageViews,
 * seven TextViews, a TwoRowMarqueeView and a ViewPager. Two concrete classes extend it, one for
 * layout and one for layout-land. Both pass views through the same protected constructor, so
 * callers code against these fields whichever orientation was inflated. The static inflate methods
 * inflate R.layout.fragment_famous_school_paper through ViewDataBinding.inflateInternal, and the
 * bind methods reuse an existing tree. The default component comes from
 * DataBindingUtil.getDefaultComponent().
 */
package com.solreno.testpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.solreno.testpaper.R;
import com.solreno.testpaper.ui.testpaper.view.TwoRowMarqueeView;

/**
 * Views of fragment_famous_school_paper that carry ids, one field per id.
 */
public abstract class FragmentFamousSchoolPaperBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clFamous;

  @NonNull
  public final ConstraintLayout clOther;

  @NonNull
  public final FrameLayout flCityFamous;

  @NonNull
  public final FrameLayout flHundredFamous;

  @NonNull
  public final FrameLayout flOtherFamous;

  @NonNull
  public final FrameLayout flProvinceFamous;

  @NonNull
  public final ImageView ivCityFamousRing;

  @NonNull
  public final ImageView ivHundredFamousRing;

  @NonNull
  public final ImageView ivOtherFamousRing;

  @NonNull
  public final ImageView ivProvinceFamousRing;

  @NonNull
  public final ImageView ivTeacherAvatar1;

  /**
   * Typed as the project's TwoRowMarqueeView. The view under mv_marquee must be that class in
   * every layout variant, or the cast in the implementations throws.
   */
  @NonNull
  public final TwoRowMarqueeView mvMarquee;

  @NonNull
  public final TextView tvArea;

  @NonNull
  public final TextView tvArea1;

  @NonNull
  public final TextView tvCustomTips1;

  @NonNull
  public final TextView tvPaperNum;

  @NonNull
  public final TextView tvPaperNum1;

  @NonNull
  public final TextView tvTeacherTips1;

  @NonNull
  public final TextView tvTitle1;

  /**
   * This is the androidx.viewpager ViewPager, not ViewPager2. A layout using the other class would
   * fail the cast.
   */
  @NonNull
  public final ViewPager vpPaper;

  /**
   * Takes the twenty views in alphabetical field order. Each implementation reads them from slots
   * numbered by layout order, so adding a view means extending this signature, both id tables and
   * both slot counts.
   */
  protected FragmentFamousSchoolPaperBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clFamous, ConstraintLayout clOther, FrameLayout flCityFamous,
      FrameLayout flHundredFamous, FrameLayout flOtherFamous, FrameLayout flProvinceFamous,
      ImageView ivCityFamousRing, ImageView ivHundredFamousRing, ImageView ivOtherFamousRing,
      ImageView ivProvinceFamousRing, ImageView ivTeacherAvatar1, TwoRowMarqueeView mvMarquee,
      TextView tvArea, TextView tvArea1, TextView tvCustomTips1, TextView tvPaperNum,
      TextView tvPaperNum1, TextView tvTeacherTips1, TextView tvTitle1, ViewPager vpPaper) {
    // _localFieldCount is 0 from both implementations, because the layout has no observable
    // fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.clFamous = clFamous;
    this.clOther = clOther;
    this.flCityFamous = flCityFamous;
    this.flHundredFamous = flHundredFamous;
    this.flOtherFamous = flOtherFamous;
    this.flProvinceFamous = flProvinceFamous;
    this.ivCityFamousRing = ivCityFamousRing;
    this.ivHundredFamousRing = ivHundredFamousRing;
    this.ivOtherFamousRing = ivOtherFamousRing;
    this.ivProvinceFamousRing = ivProvinceFamousRing;
    this.ivTeacherAvatar1 = ivTeacherAvatar1;
    this.mvMarquee = mvMarquee;
    this.tvArea = tvArea;
    this.tvArea1 = tvArea1;
    this.tvCustomTips1 = tvCustomTips1;
    this.tvPaperNum = tvPaperNum;
    this.tvPaperNum1 = tvPaperNum1;
    this.tvTeacherTips1 = tvTeacherTips1;
    this.tvTitle1 = tvTitle1;
    this.vpPaper = vpPaper;
  }

  @NonNull
  public static FragmentFamousSchoolPaperBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Forwards to the overload that takes a component, filling in the default component. With a
    // non-null root and attachToRoot false, root only shapes the layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFamousSchoolPaperBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentFamousSchoolPaperBinding>inflateInternal(inflater, R.layout.fragment_famous_school_paper, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFamousSchoolPaperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFamousSchoolPaperBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is passed, so the root's layout params are not resolved against one and the view
    // is not attached.
    return ViewDataBinding.<FragmentFamousSchoolPaperBinding>inflateInternal(inflater, R.layout.fragment_famous_school_paper, null, false, component);
  }

  public static FragmentFamousSchoolPaperBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFamousSchoolPaperBinding bind(@NonNull View view, @Nullable Object component) {
    // The runtime finds the binding class from the layout id and the view. The cast assumes the
    // view came from fragment_famous_school_paper.
    return (FragmentFamousSchoolPaperBinding)bind(component, view, R.layout.fragment_famous_school_paper);
  }
}
