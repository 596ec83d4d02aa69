/*
 * Supplies static inflate and bind entry points for layout fragment_media, whose fourteen view
 * fields include two RecyclerViews, a NestedScrollView, a ProgressBar and a UiStateView. The
 * fields are final and set only in the protected constructor, which a subclass calls after
 * locating the views, so they never change afterwards. Callers reach them through an instance
 * returned by inflate or bind.
 */
package com.solreno.testpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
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

/**
 * Views of fragment_media that carry ids, one field per id.
 */
public abstract class FragmentMediaBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clFreeVideo;

  @NonNull
  public final ConstraintLayout csChooseTextbook;

  @NonNull
  public final ConstraintLayout csListMedia;

  @NonNull
  public final ImageView ivTextbookCover;

  @NonNull
  public final LinearLayout llNoData;

  @NonNull
  public final NestedScrollView nsMedia;

  @NonNull
  public final ProgressBar pbVideo;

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
  public final TextView tvVideoAllNum;

  @NonNull
  public final UiStateView usMedia;

  /**
   * Parameters follow alphabetical field order rather than the slot order used in the subclass, so
   * each cast slot must be passed in this sequence. Swapping two arguments of the same type, such
   * as rvVideoChapter and rvVideoShow, still compiles but binds the wrong view.
   */
  protected FragmentMediaBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clFreeVideo, ConstraintLayout csChooseTextbook, ConstraintLayout csListMedia,
      ImageView ivTextbookCover, LinearLayout llNoData, NestedScrollView nsMedia,
      ProgressBar pbVideo, RecyclerView rvVideoChapter, RecyclerView rvVideoShow,
      TextView tvFinishVideoNum, TextView tvTextbookName, TextView tvTextbookVersion,
      TextView tvVideoAllNum, UiStateView usMedia) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clFreeVideo = clFreeVideo;
    this.csChooseTextbook = csChooseTextbook;
    this.csListMedia = csListMedia;
    this.ivTextbookCover = ivTextbookCover;
    this.llNoData = llNoData;
    this.nsMedia = nsMedia;
    this.pbVideo = pbVideo;
    this.rvVideoChapter = rvVideoChapter;
    this.rvVideoShow = rvVideoShow;
    this.tvFinishVideoNum = tvFinishVideoNum;
    this.tvTextbookName = tvTextbookName;
    this.tvTextbookVersion = tvTextbookVersion;
    this.tvVideoAllNum = tvVideoAllNum;
    this.usMedia = usMedia;
  }

  @NonNull
  public static FragmentMediaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with the component that DataBindingUtil holds as default. When attachToRoot is
    // true, the inflated root is added to the given parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMediaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMediaBinding>inflateInternal(inflater, R.layout.fragment_media, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMediaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMediaBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching, so the layout parameters declared on the root
    // of fragment_media are not applied.
    return ViewDataBinding.<FragmentMediaBinding>inflateInternal(inflater, R.layout.fragment_media, null, false, component);
  }

  public static FragmentMediaBinding bind(@NonNull View view) {
    // Binds an existing view tree inflated from fragment_media, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMediaBinding bind(@NonNull View view, @Nullable Object component) {
    // Passing the layout id lets the utility choose the binding for this layout, and the returned
    // object is cast to this abstract type.
    return (FragmentMediaBinding)bind(component, view, R.layout.fragment_media);
  }
}
