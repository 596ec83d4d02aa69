/*
 * Holds typed references to the fifteen id-bearing views of R.layout.activity_paper_guide_pad,
 * plus static factories to inflate or bind that layout. Each inflate overload ends in
 * ViewDataBinding.inflateInternal with this layout id, and each bind overload ends in
 * ViewDataBinding.bind, with DataBindingUtil.getDefaultComponent() used when no component is
 * given. A subclass supplies the views once through the protected constructor, and the final
 * fields are never reassigned.
 */
package com.solreno.testpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.solreno.testpaper.R;

/**
 * Typed holder for R.layout.activity_paper_guide_pad: one field per view with an id.
 */
public abstract class ActivityPaperGuidePadBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clPrint;

  @NonNull
  public final ConstraintLayout clTest;

  @NonNull
  public final ConstraintLayout clVideo;

  /**
   * A FrameLayout around the test area. This layout has it, and it has no viewLineVideo field.
   */
  @NonNull
  public final FrameLayout flTest;

  /**
   * Typed as LottieAnimationView, so the Lottie playback methods are available to callers.
   */
  @NonNull
  public final LottieAnimationView ivGif;

  @NonNull
  public final ImageView ivVideo;

  @NonNull
  public final LinearLayout llPaperVideo;

  @NonNull
  public final LinearLayout llPrintTips;

  @NonNull
  public final LinearLayout llTestTips;

  @NonNull
  public final LinearLayout llVideoTips;

  @NonNull
  public final TextView tvDes;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvPrint;

  @NonNull
  public final TextView tvTest;

  @NonNull
  public final TextView tvTitle;

  /**
   * Parameters follow the field names alphabetically: clPrint, clTest, clVideo, flTest, ivGif, and
   * so on. That is not the layout order, so a subclass must place each view by name. For example,
   * flTest is fourth here and fl_test is also the fourth id, but clPrint is first while cl_print
   * is the eighth id.
   */
  protected ActivityPaperGuidePadBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clPrint, ConstraintLayout clTest, ConstraintLayout clVideo,
      FrameLayout flTest, LottieAnimationView ivGif, ImageView ivVideo, LinearLayout llPaperVideo,
      LinearLayout llPrintTips, LinearLayout llTestTips, LinearLayout llVideoTips, TextView tvDes,
      TextView tvNext, TextView tvPrint, TextView tvTest, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clPrint = clPrint;
    this.clTest = clTest;
    this.clVideo = clVideo;
    this.flTest = flTest;
    this.ivGif = ivGif;
    this.ivVideo = ivVideo;
    this.llPaperVideo = llPaperVideo;
    this.llPrintTips = llPrintTips;
    this.llTestTips = llTestTips;
    this.llVideoTips = llVideoTips;
    this.tvDes = tvDes;
    this.tvNext = tvNext;
    this.tvPrint = tvPrint;
    this.tvTest = tvTest;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ActivityPaperGuidePadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The four-argument form with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPaperGuidePadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_paper_guide_pad under the given parent. The root is added to the
    // parent only when attachToRoot is true.
    return ViewDataBinding.<ActivityPaperGuidePadBinding>inflateInternal(inflater, R.layout.activity_paper_guide_pad, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPaperGuidePadBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component, a null parent and no attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPaperGuidePadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root gets no layout params from a container, and the caller must add it
    // to a hierarchy.
    return ViewDataBinding.<ActivityPaperGuidePadBinding>inflateInternal(inflater, R.layout.activity_paper_guide_pad, null, false, component);
  }

  public static ActivityPaperGuidePadBinding bind(@NonNull View view) {
    // Binds views that already exist from this layout instead of inflating again.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPaperGuidePadBinding bind(@NonNull View view, @Nullable Object component) {
    // The binding returned by ViewDataBinding.bind is cast to this type.
    return (ActivityPaperGuidePadBinding)bind(component, view, R.layout.activity_paper_guide_pad);
  }
}
