/*
 * Declares a typed handle for each view with an id in the activity_recite_show layout, so callers
 * reach them without findViewById. It also offers static entry points that inflate that layout or
 * bind a view that is already inflated. The protected constructor sets the fields once, and a
 * concrete subclass calls it with views taken from the parsed layout. Each inflate and bind
 * overload without a component forwards to the one that passes DataBindingUtil's default
 * component. Those overloads hand the layout resource to ViewDataBinding, which builds the
 * concrete binding.
 */
package com.solreno.testpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.solreno.testpaper.R;
import com.solreno.testpaper.base.view.UiStateView;

/**
 * Abstract so that a layout-specific subclass supplies the slot mapping and the rebinding logic.
 */
public abstract class ActivityReciteShowBinding extends ViewDataBinding {
  /**
   * All fields are final and assigned only in the constructor, so each reference stays fixed for
   * the binding's lifetime.
   */
  @NonNull
  public final LottieAnimationView animationLoading;

  @NonNull
  public final FrameLayout flIsPlaying;

  @NonNull
  public final ImageView ivCd;

  @NonNull
  public final ImageView ivReciteCurrentBookCover;

  @NonNull
  public final ImageView ivReciteExamIcon;

  @NonNull
  public final ImageView ivRecitePlayState;

  @NonNull
  public final ImageView ivReciteShowClose;

  @NonNull
  public final ImageView ivReciteShowTopClose;

  @NonNull
  public final UiStateView nsReciteReview;

  @NonNull
  public final NestedScrollView nsReciteShowContent;

  @NonNull
  public final UiStateView nsReciteShowState;

  @NonNull
  public final RelativeLayout rlCurrentRecite;

  @NonNull
  public final RelativeLayout rlReciteShowTop;

  @NonNull
  public final RecyclerView rvBook;

  @NonNull
  public final RecyclerView rvHot;

  @NonNull
  public final RecyclerView rvReciteReview;

  @NonNull
  public final RecyclerView rvReciteThematic;

  @NonNull
  public final TextView tvReciteCurrentDuration;

  @NonNull
  public final TextView tvReciteCurrentTit;

  @NonNull
  public final TextView tvReciteGrade;

  @NonNull
  public final TextView tvRecitePointNum;

  @NonNull
  public final TextView tvReciteReview;

  @NonNull
  public final TextView tvReciteShowHeadTitle;

  @NonNull
  public final TextView tvReciteShowTitle;

  @NonNull
  public final TextView tvThematicMore;

  @NonNull
  public final View viewReciteExam;

  @NonNull
  public final View viewReciteWhiteBg;

  /**
   * Parameters follow the field names in alphabetical order, from animationLoading to
   * viewReciteWhiteBg, and a subclass must pass views in exactly that order. Swapping two views of
   * the same type, such as two ImageViews, would still compile but would point fields at the wrong
   * widgets. _localFieldCount tells ViewDataBinding how many observable fields to track.
   */
  protected ActivityReciteShowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LottieAnimationView animationLoading, FrameLayout flIsPlaying, ImageView ivCd,
      ImageView ivReciteCurrentBookCover, ImageView ivReciteExamIcon, ImageView ivRecitePlayState,
      ImageView ivReciteShowClose, ImageView ivReciteShowTopClose, UiStateView nsReciteReview,
      NestedScrollView nsReciteShowContent, UiStateView nsReciteShowState,
      RelativeLayout rlCurrentRecite, RelativeLayout rlReciteShowTop, RecyclerView rvBook,
      RecyclerView rvHot, RecyclerView rvReciteReview, RecyclerView rvReciteThematic,
      TextView tvReciteCurrentDuration, TextView tvReciteCurrentTit, TextView tvReciteGrade,
      TextView tvRecitePointNum, TextView tvReciteReview, TextView tvReciteShowHeadTitle,
      TextView tvReciteShowTitle, TextView tvThematicMore, View viewReciteExam,
      View viewReciteWhiteBg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.animationLoading = animationLoading;
    this.flIsPlaying = flIsPlaying;
    this.ivCd = ivCd;
    this.ivReciteCurrentBookCover = ivReciteCurrentBookCover;
    this.ivReciteExamIcon = ivReciteExamIcon;
    this.ivRecitePlayState = ivRecitePlayState;
    this.ivReciteShowClose = ivReciteShowClose;
    this.ivReciteShowTopClose = ivReciteShowTopClose;
    this.nsReciteReview = nsReciteReview;
    this.nsReciteShowContent = nsReciteShowContent;
    this.nsReciteShowState = nsReciteShowState;
    this.rlCurrentRecite = rlCurrentRecite;
    this.rlReciteShowTop = rlReciteShowTop;
    this.rvBook = rvBook;
    this.rvHot = rvHot;
    this.rvReciteReview = rvReciteReview;
    this.rvReciteThematic = rvReciteThematic;
    this.tvReciteCurrentDuration = tvReciteCurrentDuration;
    this.tvReciteCurrentTit = tvReciteCurrentTit;
    this.tvReciteGrade = tvReciteGrade;
    this.tvRecitePointNum = tvRecitePointNum;
    this.tvReciteReview = tvReciteReview;
    this.tvReciteShowHeadTitle = tvReciteShowHeadTitle;
    this.tvReciteShowTitle = tvReciteShowTitle;
    this.tvThematicMore = tvThematicMore;
    this.viewReciteExam = viewReciteExam;
    this.viewReciteWhiteBg = viewReciteWhiteBg;
  }

  @NonNull
  public static ActivityReciteShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component, which stays null unless one was set with
    // DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityReciteShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_recite_show under root. When attachToRoot is false, root only supplies
    // layout parameters, and the caller must add the returned root view itself.
    return ViewDataBinding.<ActivityReciteShowBinding>inflateInternal(
        inflater, R.layout.activity_recite_show, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityReciteShowBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attachment.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityReciteShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent, the layout parameters of the layout's root element are not applied. A
    // caller that needs them should use the overload that takes a ViewGroup.
    return ViewDataBinding.<ActivityReciteShowBinding>inflateInternal(
        inflater, R.layout.activity_recite_show, null, false, component);
  }

  @NonNull
  public static ActivityReciteShowBinding bind(@NonNull View view) {
    // For a view already inflated from activity_recite_show by other means, such as
    // setContentView. Uses the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityReciteShowBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets ViewDataBinding choose the matching binding class for this view, and the
    // cast narrows the result to this type.
    return (ActivityReciteShowBinding)bind(component, view, R.layout.activity_recite_show);
  }
}
