/*
 * Declares the view references for R.layout.activity_video_pad and the static ways to obtain them.
 * inflate builds that layout and returns its binding, and bind wraps a view tree already built
 * from it. The overloads without a component argument use DataBindingUtil.getDefaultComponent().
 * The protected constructor takes all 37 views and stores each in a final field, so the references
 * never change after construction.
 */
package com.solreno.testpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.solreno.testpaper.R;
import com.solreno.testpaper.base.view.UiStateView;
import com.solreno.testpaper.ui.video.view.RoundCornerImageView;

public abstract class ActivityVideoPadBinding extends ViewDataBinding {
  /**
   * Each field is final and assigned once in the constructor, and the fields and parameters share
   * the same alphabetical order.
   */
  @NonNull
  public final ConstraintLayout clFreeVideo;

  @NonNull
  public final CoordinatorLayout crPhone;

  @NonNull
  public final ConstraintLayout csChooseTextbook;

  @NonNull
  public final ImageView ivKoala;

  @NonNull
  public final ImageView ivRightArrow;

  /**
   * ivTextbookCover is the app's RoundCornerImageView, not a plain ImageView, so members of that
   * type can be called on it directly.
   */
  @NonNull
  public final RoundCornerImageView ivTextbookCover;

  @NonNull
  public final ImageView ivTryListenIcon;

  @NonNull
  public final ImageView ivVideoClose;

  @NonNull
  public final RecyclerView listVideoShow;

  @NonNull
  public final LinearLayout llHaveExam;

  @NonNull
  public final LinearLayout llMaterialTag;

  @NonNull
  public final LinearLayout llNew;

  @NonNull
  public final LinearLayout llSubjectShow;

  @NonNull
  public final ProgressBar pbVideo;

  @NonNull
  public final RelativeLayout rlBackground;

  @NonNull
  public final RelativeLayout rlJuniorVipShow;

  @NonNull
  public final RelativeLayout rlPad;

  @NonNull
  public final RelativeLayout rlSyncDownload;

  @NonNull
  public final RelativeLayout rlVideoHead;

  @NonNull
  public final RelativeLayout rlVideoTest;

  @NonNull
  public final RecyclerView rvVideoChapter;

  @NonNull
  public final RecyclerView rvVipCard;

  /**
   * Here tlSubject is a RecyclerView, while the field of the same name in ActivityVideoBinding is
   * a MyTabLayout, so code that handles both bindings cannot treat tlSubject the same way.
   */
  @NonNull
  public final RecyclerView tlSubject;

  @NonNull
  public final TextSwitcher tvFinishBuyVip;

  @NonNull
  public final TextView tvFinishVideoNum;

  @NonNull
  public final TextView tvJuniorBuy;

  @NonNull
  public final TextView tvJuniorVip;

  @NonNull
  public final TextView tvJuniorVipSub;

  @NonNull
  public final TextView tvNoData;

  @NonNull
  public final TextView tvTextbookName;

  @NonNull
  public final TextView tvTextbookVersion;

  @NonNull
  public final TextView tvTryListenTit;

  @NonNull
  public final TextView tvVideoAllNum;

  /**
   * usLeft and usRight are two separate UiStateView instances, where ActivityVideoBinding has a
   * single us view.
   */
  @NonNull
  public final UiStateView usLeft;

  @NonNull
  public final UiStateView usRight;

  @NonNull
  public final AppBarLayout videoAppBarLayout1;

  /**
   * videoNoData is a LinearLayout and a different view from the TextView tvNoData.
   */
  @NonNull
  public final LinearLayout videoNoData;

  protected ActivityVideoPadBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clFreeVideo, CoordinatorLayout crPhone, ConstraintLayout csChooseTextbook,
      ImageView ivKoala, ImageView ivRightArrow, RoundCornerImageView ivTextbookCover,
      ImageView ivTryListenIcon, ImageView ivVideoClose, RecyclerView listVideoShow,
      LinearLayout llHaveExam, LinearLayout llMaterialTag, LinearLayout llNew,
      LinearLayout llSubjectShow, ProgressBar pbVideo, RelativeLayout rlBackground,
      RelativeLayout rlJuniorVipShow, RelativeLayout rlPad, RelativeLayout rlSyncDownload,
      RelativeLayout rlVideoHead, RelativeLayout rlVideoTest, RecyclerView rvVideoChapter,
      RecyclerView rvVipCard, RecyclerView tlSubject, TextSwitcher tvFinishBuyVip,
      TextView tvFinishVideoNum, TextView tvJuniorBuy, TextView tvJuniorVip,
      TextView tvJuniorVipSub, TextView tvNoData, TextView tvTextbookName,
      TextView tvTextbookVersion, TextView tvTryListenTit, TextView tvVideoAllNum, UiStateView usLeft,
      UiStateView usRight, AppBarLayout videoAppBarLayout1, LinearLayout videoNoData) {
    // _localFieldCount sets how many observable fields the parent tracks for change events.
    super(_bindingComponent, _root, _localFieldCount);
    this.clFreeVideo = clFreeVideo;
    this.crPhone = crPhone;
    this.csChooseTextbook = csChooseTextbook;
    this.ivKoala = ivKoala;
    this.ivRightArrow = ivRightArrow;
    this.ivTextbookCover = ivTextbookCover;
    this.ivTryListenIcon = ivTryListenIcon;
    this.ivVideoClose = ivVideoClose;
    this.listVideoShow = listVideoShow;
    this.llHaveExam = llHaveExam;
    this.llMaterialTag = llMaterialTag;
    this.llNew = llNew;
    this.llSubjectShow = llSubjectShow;
    this.pbVideo = pbVideo;
    this.rlBackground = rlBackground;
    this.rlJuniorVipShow = rlJuniorVipShow;
    this.rlPad = rlPad;
    this.rlSyncDownload = rlSyncDownload;
    this.rlVideoHead = rlVideoHead;
    this.rlVideoTest = rlVideoTest;
    this.rvVideoChapter = rvVideoChapter;
    this.rvVipCard = rvVipCard;
    this.tlSubject = tlSubject;
    this.tvFinishBuyVip = tvFinishBuyVip;
    this.tvFinishVideoNum = tvFinishVideoNum;
    this.tvJuniorBuy = tvJuniorBuy;
    this.tvJuniorVip = tvJuniorVip;
    this.tvJuniorVipSub = tvJuniorVipSub;
    this.tvNoData = tvNoData;
    this.tvTextbookName = tvTextbookName;
    this.tvTextbookVersion = tvTextbookVersion;
    this.tvTryListenTit = tvTryListenTit;
    this.tvVideoAllNum = tvVideoAllNum;
    this.usLeft = usLeft;
    this.usRight = usRight;
    this.videoAppBarLayout1 = videoAppBarLayout1;
    this.videoNoData = videoNoData;
  }

  @NonNull
  public static ActivityVideoPadBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component and no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityVideoPadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the root comes back unattached and its XML layout
    // params have no parent to be checked against.
    return ViewDataBinding.<ActivityVideoPadBinding>inflateInternal(inflater, R.layout.activity_video_pad, null, false, component);
  }

  @NonNull
  public static ActivityVideoPadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default-component path for inflating with a caller-chosen parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityVideoPadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated tree is added to root as part of this call; when it
    // is false, root only shapes the layout params.
    return ViewDataBinding.<ActivityVideoPadBinding>inflateInternal(inflater, R.layout.activity_video_pad, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityVideoPadBinding bind(@NonNull View view) {
    // For a view tree already built from activity_video_pad.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityVideoPadBinding bind(@NonNull View view, @Nullable Object component) {
    // Builds the binding registered for R.layout.activity_video_pad and narrows it to this type.
    return (ActivityVideoPadBinding)bind(component, view, R.layout.activity_video_pad);
  }
}
