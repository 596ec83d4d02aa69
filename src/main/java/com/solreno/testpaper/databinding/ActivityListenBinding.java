/*
 * Holds typed, final references to the views of the activity_listen layout: image buttons, a
 * SeekBar, time and status text views, a RecyclerView of text, a UiStateView and several container
 * and overlay views. A subclass supplies the 35 views through the protected constructor, which
 * stores each once. The static inflate methods build the layout through ViewDataBinding with
 * R.layout.activity_listen, and the bind methods wrap a view tree already inflated from it.
 * Overloads without a component use DataBindingUtil's default one and forward to the deprecated
 * versions that take it explicitly.
 */
package com.solreno.testpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.solreno.testpaper.R;
import com.solreno.testpaper.base.view.UiStateView;

public abstract class ActivityListenBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout csPlayButton;

  @NonNull
  public final ImageView ivBookCover;

  @NonNull
  public final ImageView ivCatalogue;

  @NonNull
  public final ImageView ivCd;

  @NonNull
  public final ImageView ivCdPointer;

  @NonNull
  public final ImageView ivDownload;

  @NonNull
  public final ImageView ivGo15;

  @NonNull
  public final ImageView ivListenMode;

  @NonNull
  public final ImageView ivPlayLast;

  @NonNull
  public final ImageView ivPlayListen;

  @NonNull
  public final ImageView ivPlayNext;

  @NonNull
  public final ImageView ivReciteClose;

  @NonNull
  public final ImageView ivReciteHand;

  @NonNull
  public final ImageView ivReciteTextBg;

  @NonNull
  public final ImageView ivReturn15;

  @NonNull
  public final ImageView ivStart1;

  /**
   * Typed as a plain View despite its prefix, so only View methods are available here without a
   * cast.
   */
  @NonNull
  public final View ivTriangle;

  @NonNull
  public final View line;

  /**
   * A UiStateView, not a scroll container; callers use it through the UiStateView type.
   */
  @NonNull
  public final UiStateView nsReciteBook;

  @NonNull
  public final RelativeLayout rlAnimation;

  @NonNull
  public final RelativeLayout rlCd;

  @NonNull
  public final RelativeLayout rlPoint1;

  @NonNull
  public final RelativeLayout rlTips;

  /**
   * Holds the RecyclerView; its adapter and layout manager are set by code outside this binding.
   */
  @NonNull
  public final RecyclerView rvReciteTextShow;

  /**
   * The layout's only SeekBar; listeners and progress range are set by the caller, not here.
   */
  @NonNull
  public final SeekBar seekbarListen;

  @NonNull
  public final TextView tvAllDuration;

  @NonNull
  public final TextView tvLoop;

  @NonNull
  public final TextView tvPlayDuration;

  @NonNull
  public final TextView tvRecitePoint1;

  @NonNull
  public final TextView tvRecitePoint2;

  @NonNull
  public final TextView tvSpeed;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTiming;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final View viewCover;

  /**
   * Arguments are positional: the many ImageView and TextView parameters share types, so swapping
   * two, such as ivPlayLast and ivPlayNext, would compile but bind each field to the other widget.
   */
  protected ActivityListenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout csPlayButton, ImageView ivBookCover, ImageView ivCatalogue, ImageView ivCd,
      ImageView ivCdPointer, ImageView ivDownload, ImageView ivGo15, ImageView ivListenMode,
      ImageView ivPlayLast, ImageView ivPlayListen, ImageView ivPlayNext, ImageView ivReciteClose,
      ImageView ivReciteHand, ImageView ivReciteTextBg, ImageView ivReturn15, ImageView ivStart1,
      View ivTriangle, View line, UiStateView nsReciteBook, RelativeLayout rlAnimation,
      RelativeLayout rlCd, RelativeLayout rlPoint1, RelativeLayout rlTips,
      RecyclerView rvReciteTextShow, SeekBar seekbarListen, TextView tvAllDuration, TextView tvLoop,
      TextView tvPlayDuration, TextView tvRecitePoint1, TextView tvRecitePoint2, TextView tvSpeed,
      TextView tvSubtitle, TextView tvTiming, TextView tvTips, View viewCover) {
    // _localFieldCount is passed on to ViewDataBinding unchanged.
    super(_bindingComponent, _root, _localFieldCount);
    this.csPlayButton = csPlayButton;
    this.ivBookCover = ivBookCover;
    this.ivCatalogue = ivCatalogue;
    this.ivCd = ivCd;
    this.ivCdPointer = ivCdPointer;
    this.ivDownload = ivDownload;
    this.ivGo15 = ivGo15;
    this.ivListenMode = ivListenMode;
    this.ivPlayLast = ivPlayLast;
    this.ivPlayListen = ivPlayListen;
    this.ivPlayNext = ivPlayNext;
    this.ivReciteClose = ivReciteClose;
    this.ivReciteHand = ivReciteHand;
    this.ivReciteTextBg = ivReciteTextBg;
    this.ivReturn15 = ivReturn15;
    this.ivStart1 = ivStart1;
    this.ivTriangle = ivTriangle;
    this.line = line;
    this.nsReciteBook = nsReciteBook;
    this.rlAnimation = rlAnimation;
    this.rlCd = rlCd;
    this.rlPoint1 = rlPoint1;
    this.rlTips = rlTips;
    this.rvReciteTextShow = rvReciteTextShow;
    this.seekbarListen = seekbarListen;
    this.tvAllDuration = tvAllDuration;
    this.tvLoop = tvLoop;
    this.tvPlayDuration = tvPlayDuration;
    this.tvRecitePoint1 = tvRecitePoint1;
    this.tvRecitePoint2 = tvRecitePoint2;
    this.tvSpeed = tvSpeed;
    this.tvSubtitle = tvSubtitle;
    this.tvTiming = tvTiming;
    this.tvTips = tvTips;
    this.viewCover = viewCover;
  }

  /**
   * With attachToRoot false, root only provides layout params and the caller must add the returned
   * root to a parent.
   */
  @NonNull
  public static ActivityListenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityListenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_listen and returns its binding; component may be null and is forwarded for
    // binding adapters.
    return ViewDataBinding.<ActivityListenBinding>inflateInternal(inflater, R.layout.activity_listen, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityListenBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root has no container layout params until it is added
    // somewhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityListenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes null root and false so the inflated tree stays detached.
    return ViewDataBinding.<ActivityListenBinding>inflateInternal(inflater, R.layout.activity_listen, null, false, component);
  }

  /**
   * Wraps an existing view tree from activity_listen instead of inflating a new one.
   */
  public static ActivityListenBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityListenBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of activity_listen.
    return (ActivityListenBinding)bind(component, view, R.layout.activity_listen);
  }
}
