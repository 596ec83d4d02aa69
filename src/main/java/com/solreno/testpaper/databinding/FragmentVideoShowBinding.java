/*
 * Declares typed view fields for the fragment_video_show layout, together with static entry points
 * that inflate that layout or wrap a view already inflated from it. Every overload passes through
 * ViewDataBinding, using DataBindingUtil's default binding component unless the caller supplies
 * one. A concrete subclass fills the fields once, through the protected constructor, with views it
 * found by id. Because the fields are final, they keep those view instances for the life of the
 * binding.
 */
package com.solreno.testpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.solreno.testpaper.R;
import com.solreno.testpaper.base.view.UiStateView;
import com.solreno.testpaper.ui.video.view.RoundCornerImageView;

public abstract class FragmentVideoShowBinding extends ViewDataBinding {
  /**
   * The subclass constructor supplies each field with the view that carries the matching id in the
   * layout.
   */
  @NonNull
  public final ConstraintLayout clFreeVideo;

  @NonNull
  public final ConstraintLayout csChooseTextbook;

  @NonNull
  public final ConstraintLayout csListShow;

  @NonNull
  public final ImageView ivRightArrow;

  @NonNull
  public final RoundCornerImageView ivTextbookCover;

  @NonNull
  public final ImageView ivTryListenIcon;

  @NonNull
  public final LinearLayout llNoData;

  @NonNull
  public final NestedScrollView nsVideo;

  @NonNull
  public final ProgressBar pbVideo;

  @NonNull
  public final RelativeLayout rlSyncDownload;

  @NonNull
  public final RelativeLayout rlVideoTest;

  @NonNull
  public final RecyclerView rvVideoChapter;

  @NonNull
  public final RecyclerView rvVideoShow;

  @NonNull
  public final TextView tvFinishVideoNum;

  @NonNull
  public final TextView tvTextbookName;

  @NonNull
  public final TextView tvTextbookVersion;

  @NonNull
  public final TextView tvTryListenTit;

  @NonNull
  public final TextView tvVideoAllNum;

  @NonNull
  public final UiStateView usVideo;

  /**
   * Parameters are assigned to the fields one to one. A subclass must pass its views in exactly
   * this order, because several neighbouring parameters share a type and a swap would still
   * compile.
   */
  protected FragmentVideoShowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clFreeVideo, ConstraintLayout csChooseTextbook,
      ConstraintLayout csListShow, ImageView ivRightArrow, RoundCornerImageView ivTextbookCover,
      ImageView ivTryListenIcon, LinearLayout llNoData, NestedScrollView nsVideo, ProgressBar pbVideo,
      RelativeLayout rlSyncDownload, RelativeLayout rlVideoTest, RecyclerView rvVideoChapter,
      RecyclerView rvVideoShow, TextView tvFinishVideoNum, TextView tvTextbookName,
      TextView tvTextbookVersion, TextView tvTryListenTit, TextView tvVideoAllNum,
      UiStateView usVideo) {
    // The base class keeps the component and root view, and it sizes its table of watched fields
    // from _localFieldCount.
    super(_bindingComponent, _root, _localFieldCount);
    this.clFreeVideo = clFreeVideo;
    this.csChooseTextbook = csChooseTextbook;
    this.csListShow = csListShow;
    this.ivRightArrow = ivRightArrow;
    this.ivTextbookCover = ivTextbookCover;
    this.ivTryListenIcon = ivTryListenIcon;
    this.llNoData = llNoData;
    this.nsVideo = nsVideo;
    this.pbVideo = pbVideo;
    this.rlSyncDownload = rlSyncDownload;
    this.rlVideoTest = rlVideoTest;
    this.rvVideoChapter = rvVideoChapter;
    this.rvVideoShow = rvVideoShow;
    this.tvFinishVideoNum = tvFinishVideoNum;
    this.tvTextbookName = tvTextbookName;
    this.tvTextbookVersion = tvTextbookVersion;
    this.tvTryListenTit = tvTryListenTit;
    this.tvVideoAllNum = tvVideoAllNum;
    this.usVideo = usVideo;
  }

  @NonNull
  public static FragmentVideoShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component that DataBindingUtil holds; this can be null when none has been
    // set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentVideoShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root supplies only the layout parameters, and the returned root
    // view is not added to it.
    return ViewDataBinding.<FragmentVideoShowBinding>inflateInternal(inflater, R.layout.fragment_video_show, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentVideoShowBinding inflate(@NonNull LayoutInflater inflater) {
    // The call passes no parent and does not attach the view, so the caller must add the returned
    // root to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentVideoShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the root element's layout attributes are not turned into layout
    // parameters until the view is added somewhere.
    return ViewDataBinding.<FragmentVideoShowBinding>inflateInternal(inflater, R.layout.fragment_video_show, null, false, component);
  }

  public static FragmentVideoShowBinding bind(@NonNull View view) {
    // Wraps an existing view tree without inflating it again, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentVideoShowBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the mapper which binding class to build; the cast holds because that id
    // maps to a FragmentVideoShowBinding subclass.
    return (FragmentVideoShowBinding)bind(component, view, R.layout.fragment_video_show);
  }
}
