/*
 * Exposes twenty-nine id-bearing views of the listen screen as public final fields in alphabetical
 * order. Static methods inflate R.layout.fragment_listen or bind a view already inflated from it.
 * The constructor is the only place the fields are set, and FragmentListenBindingImpl relies on
 * its parameter order when picking views out of its slot array. Besides twelve ImageViews, eight
 * TextViews, four RelativeLayouts and one ConstraintLayout, there are a SeekBar, a RecyclerView, a
 * UiStateView from the app's base view package and a plain View.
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

/**
 * Views of fragment_listen that carry ids, one field per id.
 */
public abstract class FragmentListenBinding extends ViewDataBinding {
  /**
   * The only ConstraintLayout field; FragmentListenBindingImpl fills it from slot 18 as the first
   * view argument.
   */
  @NonNull
  public final ConstraintLayout csPlayButton;

  @NonNull
  public final ImageView ivBookCoverPad;

  @NonNull
  public final ImageView ivCdPointerPad;

  @NonNull
  public final ImageView ivDownloadPad;

  @NonNull
  public final ImageView ivGo15;

  @NonNull
  public final ImageView ivListenMode;

  @NonNull
  public final ImageView ivPlayCdBg;

  @NonNull
  public final ImageView ivPlayPadLast;

  @NonNull
  public final ImageView ivPlayPadListen;

  @NonNull
  public final ImageView ivPlayPadNext;

  @NonNull
  public final ImageView ivRecitePadHand;

  @NonNull
  public final ImageView ivReciteTextPadBg;

  @NonNull
  public final ImageView ivReturn15;

  /**
   * Typed as the app's UiStateView rather than a framework view class, so the slot that feeds it
   * must hold that class.
   */
  @NonNull
  public final UiStateView nsReciteBookPad;

  @NonNull
  public final RelativeLayout rlAnimationPad;

  @NonNull
  public final RelativeLayout rlCdPad;

  @NonNull
  public final RelativeLayout rlPointPad1;

  @NonNull
  public final RelativeLayout rlTips;

  @NonNull
  public final RecyclerView rvReciteTextPadShow;

  @NonNull
  public final SeekBar seekbarListen;

  @NonNull
  public final TextView tvAllDuration;

  @NonNull
  public final TextView tvPadLoop;

  @NonNull
  public final TextView tvPadSpeed;

  @NonNull
  public final TextView tvPadSubtitle;

  @NonNull
  public final TextView tvPadTiming;

  @NonNull
  public final TextView tvPlayDuration;

  @NonNull
  public final TextView tvRecitePointPad1;

  @NonNull
  public final TextView tvRecitePointPad2;

  @NonNull
  public final View viewCover;

  /**
   * Takes twenty-nine view parameters in field order. FragmentListenBindingImpl passes each one
   * from a cast slot, so a new field needs a parameter here and an argument there in the same
   * position.
   */
  protected FragmentListenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout csPlayButton, ImageView ivBookCoverPad, ImageView ivCdPointerPad,
      ImageView ivDownloadPad, ImageView ivGo15, ImageView ivListenMode, ImageView ivPlayCdBg,
      ImageView ivPlayPadLast, ImageView ivPlayPadListen, ImageView ivPlayPadNext,
      ImageView ivRecitePadHand, ImageView ivReciteTextPadBg, ImageView ivReturn15,
      UiStateView nsReciteBookPad, RelativeLayout rlAnimationPad, RelativeLayout rlCdPad,
      RelativeLayout rlPointPad1, RelativeLayout rlTips, RecyclerView rvReciteTextPadShow,
      SeekBar seekbarListen, TextView tvAllDuration, TextView tvPadLoop, TextView tvPadSpeed,
      TextView tvPadSubtitle, TextView tvPadTiming, TextView tvPlayDuration,
      TextView tvRecitePointPad1, TextView tvRecitePointPad2, View viewCover) {
    super(_bindingComponent, _root, _localFieldCount);
    this.csPlayButton = csPlayButton;
    this.ivBookCoverPad = ivBookCoverPad;
    this.ivCdPointerPad = ivCdPointerPad;
    this.ivDownloadPad = ivDownloadPad;
    this.ivGo15 = ivGo15;
    this.ivListenMode = ivListenMode;
    this.ivPlayCdBg = ivPlayCdBg;
    this.ivPlayPadLast = ivPlayPadLast;
    this.ivPlayPadListen = ivPlayPadListen;
    this.ivPlayPadNext = ivPlayPadNext;
    this.ivRecitePadHand = ivRecitePadHand;
    this.ivReciteTextPadBg = ivReciteTextPadBg;
    this.ivReturn15 = ivReturn15;
    this.nsReciteBookPad = nsReciteBookPad;
    this.rlAnimationPad = rlAnimationPad;
    this.rlCdPad = rlCdPad;
    this.rlPointPad1 = rlPointPad1;
    this.rlTips = rlTips;
    this.rvReciteTextPadShow = rvReciteTextPadShow;
    this.seekbarListen = seekbarListen;
    this.tvAllDuration = tvAllDuration;
    this.tvPadLoop = tvPadLoop;
    this.tvPadSpeed = tvPadSpeed;
    this.tvPadSubtitle = tvPadSubtitle;
    this.tvPadTiming = tvPadTiming;
    this.tvPlayDuration = tvPlayDuration;
    this.tvRecitePointPad1 = tvRecitePointPad1;
    this.tvRecitePointPad2 = tvRecitePointPad2;
    this.viewCover = viewCover;
  }

  @NonNull
  public static FragmentListenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses DataBindingUtil's default component; attachToRoot true adds the view to root, while
    // false uses root only for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentListenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Both chains of inflate overloads end in inflateInternal with R.layout.fragment_listen, here
    // or in the two-argument deprecated form.
    return ViewDataBinding.<FragmentListenBinding>inflateInternal(inflater, R.layout.fragment_listen, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentListenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentListenBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and no attach, so the returned root has no container layout parameters until the
    // caller adds it somewhere.
    return ViewDataBinding.<FragmentListenBinding>inflateInternal(inflater, R.layout.fragment_listen, null, false, component);
  }

  public static FragmentListenBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentListenBinding bind(@NonNull View view, @Nullable Object component) {
    // Takes an already inflated view; the inherited bind receives the component before the view,
    // the reverse of this method's parameter order.
    return (FragmentListenBinding)bind(component, view, R.layout.fragment_listen);
  }
}
