/*
 * Gives typed access to the fourteen id-bearing views of the activity_video_play_eng_pad layout.
 * Its fields and their types match ActivityVideoPlayEngBinding one for one. However, the two
 * classes share no supertype beyond ViewDataBinding, so code cannot swap one for the other. A
 * subclass stores mapped views through the protected constructor. The static overloads inflate or
 * bind R.layout.activity_video_play_eng_pad through ViewDataBinding, filling in
 * DataBindingUtil.getDefaultComponent() when no component is given.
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
 * Typed holder for R.layout.activity_video_play_eng_pad: one field per view with an id.
 */
public abstract class ActivityVideoPlayEngPadBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout csVideoFinishedView;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ImageView ivLoad;

  @NonNull
  public final ImageView ivVideoClose;

  @NonNull
  public final LinearLayout llVideoNext;

  @NonNull
  public final LinearLayout llVideoReplay;

  @NonNull
  public final LinearLayout llVideoTip;

  @NonNull
  public final LinearLayout networkNo;

  @NonNull
  public final LinearLayout rlLoad;

  @NonNull
  public final TextView tvReplay;

  @NonNull
  public final TextView tvTipTit;

  @NonNull
  public final TextView tvUpVip;

  @NonNull
  public final TextView tvVideoResultDialog;

  /**
   * Declared as SuperPlayerView, which gives callers the player's own methods directly.
   */
  @NonNull
  public final SuperPlayerView videoView;

  /**
   * Parameters run in alphabetical field order, and a subclass must follow that order when it
   * picks each view from its slot array.
   */
  protected ActivityVideoPlayEngPadBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout csVideoFinishedView, FrameLayout frameLayout,
      ImageView ivLoad, ImageView ivVideoClose, LinearLayout llVideoNext,
      LinearLayout llVideoReplay, LinearLayout llVideoTip, LinearLayout networkNo,
      LinearLayout rlLoad, TextView tvReplay, TextView tvTipTit, TextView tvUpVip,
      TextView tvVideoResultDialog, SuperPlayerView videoView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.csVideoFinishedView = csVideoFinishedView;
    this.frameLayout = frameLayout;
    this.ivLoad = ivLoad;
    this.ivVideoClose = ivVideoClose;
    this.llVideoNext = llVideoNext;
    this.llVideoReplay = llVideoReplay;
    this.llVideoTip = llVideoTip;
    this.networkNo = networkNo;
    this.rlLoad = rlLoad;
    this.tvReplay = tvReplay;
    this.tvTipTit = tvTipTit;
    this.tvUpVip = tvUpVip;
    this.tvVideoResultDialog = tvVideoResultDialog;
    this.videoView = videoView;
  }

  @NonNull
  public static ActivityVideoPlayEngPadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A parent with attachToRoot false only supplies layout params; the caller attaches the root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVideoPlayEngPadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The activity_video_play_eng_pad layout id makes inflateInternal build the subclass tied to
    // it; the type argument spares a cast.
    return ViewDataBinding.<ActivityVideoPlayEngPadBinding>inflateInternal(inflater, R.layout.activity_video_play_eng_pad, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityVideoPlayEngPadBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless inflation runs through the deprecated overload with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVideoPlayEngPadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // root is null and attachToRoot is false, so the returned binding's root has no parent yet.
    return ViewDataBinding.<ActivityVideoPlayEngPadBinding>inflateInternal(inflater, R.layout.activity_video_play_eng_pad, null, false, component);
  }

  public static ActivityVideoPlayEngPadBinding bind(@NonNull View view) {
    // Use this for a tree already inflated from this layout, for example by setContentView.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityVideoPlayEngPadBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind resolves the binding for this layout id, and the cast narrows its
    // ViewDataBinding result.
    return (ActivityVideoPlayEngPadBinding)bind(component, view, R.layout.activity_video_play_eng_pad);
  }
}
