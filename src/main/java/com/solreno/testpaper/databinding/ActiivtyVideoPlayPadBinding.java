/*
 * Holds typed references to the views with ids in R.layout.actiivty_video_play_pad, together with
 * the static factories that produce such holders. inflate and bind hand the layout id to
 * ViewDataBinding, which creates a concrete subclass. That subclass's constructor passes the found
 * views to the protected constructor here. The overloads without a component argument use
 * DataBindingUtil.getDefaultComponent().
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

import com.solreno.testpaper.R;
import com.tencent.liteav.demo.play.SuperPlayerView;

/**
 * Typed holder for R.layout.actiivty_video_play_pad: one field per view with an id.
 */
public abstract class ActiivtyVideoPlayPadBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout csVideoFinishedView;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ImageView ivLoad;

  @NonNull
  public final ImageView ivRightArrow;

  @NonNull
  public final ImageView ivVideoClose;

  @NonNull
  public final LinearLayout llVideoHomework;

  @NonNull
  public final LinearLayout llVideoNext;

  @NonNull
  public final LinearLayout llVideoReplay;

  @NonNull
  public final LinearLayout llVideoTest;

  @NonNull
  public final LinearLayout llVideoTip;

  @NonNull
  public final LinearLayout networkNo;

  @NonNull
  public final LinearLayout rlLoad;

  @NonNull
  public final TextView tvCancelTip;

  @NonNull
  public final TextView tvReplay;

  @NonNull
  public final TextView tvTipTit;

  @NonNull
  public final TextView tvUpVip;

  @NonNull
  public final TextView tvVideoResultDialog;

  /**
   * Typed as SuperPlayerView, so the layout entry with this id must be that class or a subclass
   * for the cast in the concrete binding to succeed.
   */
  @NonNull
  public final SuperPlayerView videoView;

  /**
   * Parameters are positional, and a subclass must pass views in exactly this order. Several share
   * a type (seven LinearLayouts, five TextViews, three ImageViews), so swapping two of them would
   * still compile but point the fields at the wrong views.
   */
  protected ActiivtyVideoPlayPadBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout csVideoFinishedView, FrameLayout frameLayout, ImageView ivLoad,
      ImageView ivRightArrow, ImageView ivVideoClose, LinearLayout llVideoHomework,
      LinearLayout llVideoNext, LinearLayout llVideoReplay, LinearLayout llVideoTest,
      LinearLayout llVideoTip, LinearLayout networkNo, LinearLayout rlLoad, TextView tvCancelTip,
      TextView tvReplay, TextView tvTipTit, TextView tvUpVip, TextView tvVideoResultDialog,
      SuperPlayerView videoView) {
    // _localFieldCount is the number of observable fields the binding tracks; both subclasses in
    // this package pass 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.csVideoFinishedView = csVideoFinishedView;
    this.frameLayout = frameLayout;
    this.ivLoad = ivLoad;
    this.ivRightArrow = ivRightArrow;
    this.ivVideoClose = ivVideoClose;
    this.llVideoHomework = llVideoHomework;
    this.llVideoNext = llVideoNext;
    this.llVideoReplay = llVideoReplay;
    this.llVideoTest = llVideoTest;
    this.llVideoTip = llVideoTip;
    this.networkNo = networkNo;
    this.rlLoad = rlLoad;
    this.tvCancelTip = tvCancelTip;
    this.tvReplay = tvReplay;
    this.tvTipTit = tvTipTit;
    this.tvUpVip = tvUpVip;
    this.tvVideoResultDialog = tvVideoResultDialog;
    this.videoView = videoView;
  }

  @NonNull
  public static ActiivtyVideoPlayPadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The view is attached to root only when attachToRoot is true; root may be null, in which case
    // no parent layout params are applied.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActiivtyVideoPlayPadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActiivtyVideoPlayPadBinding>inflateInternal(inflater, R.layout.actiivty_video_play_pad, root, attachToRoot, component);
  }

  @NonNull
  public static ActiivtyVideoPlayPadBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, the same as passing null and false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActiivtyVideoPlayPadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActiivtyVideoPlayPadBinding>inflateInternal(inflater, R.layout.actiivty_video_play_pad, null, false, component);
  }

  public static ActiivtyVideoPlayPadBinding bind(@NonNull View view) {
    // Meant for a view tree already inflated from this layout; the binding looked up for it is
    // cast to this type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActiivtyVideoPlayPadBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActiivtyVideoPlayPadBinding)bind(component, view, R.layout.actiivty_video_play_pad);
  }
}
