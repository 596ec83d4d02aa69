/*
 * Exposes typed references to the views of R.layout.fragment_video_pad and static ways to inflate
 * or attach an instance. The three-argument and one-argument inflate methods supply
 * DataBindingUtil's default component and forward to deprecated overloads that take the component
 * as an Object. Those overloads pass the layout id to ViewDataBinding.inflateInternal, and bind
 * reaches ViewDataBinding.bind the same way for a view that already exists. Views arrive through
 * the protected constructor, called by FragmentVideoPadBindingImpl, and stay fixed in final
 * fields. Some fields share names with FragmentVideoBinding but not types, so shared code cannot
 * treat the two bindings alike.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.solreno.testpaper.R;
import com.solreno.testpaper.base.view.UiStateView;
import com.solreno.testpaper.ui.video.view.RoundCornerImageView;

public abstract class FragmentVideoPadBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clFreeVideo;

  @NonNull
  public final LinearLayout crPhone;

  @NonNull
  public final ConstraintLayout csChooseTextbook;

  @NonNull
  public final ImageView ivKoala;

  @NonNull
  public final ImageView ivRightArrow;

  @NonNull
  public final RoundCornerImageView ivTextbookCover;

  @NonNull
  public final ImageView ivTryListenIcon;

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

  /**
   * A LinearLayout here but a RelativeLayout in FragmentVideoBinding. Code handling both layouts
   * must use a common parent type such as ViewGroup.
   */
  @NonNull
  public final LinearLayout rlJuniorVipShow;

  @NonNull
  public final RelativeLayout rlPad;

  @NonNull
  public final RelativeLayout rlSyncDownload;

  @NonNull
  public final RelativeLayout rlVideoTest;

  @NonNull
  public final RecyclerView rvVideoChapter;

  @NonNull
  public final RecyclerView rvVipCard;

  /**
   * A RecyclerView, unlike the MyTabLayout of the same name in FragmentVideoBinding. It shows
   * content only once it has an adapter and a layout manager.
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
   * usLeft and usRight are separate UiStateView instances, so a state set on one does not carry to
   * the other.
   */
  @NonNull
  public final UiStateView usLeft;

  @NonNull
  public final UiStateView usRight;

  @NonNull
  public final LinearLayout videoNoData;

  /**
   * Parameters follow the field names alphabetically, and the subclass must pass views in this
   * exact order. Several parameters share a type, such as the ten TextView or three RecyclerView
   * ones, so a swap would compile yet wire the wrong view. _localFieldCount is handed to
   * ViewDataBinding unchanged.
   */
  protected FragmentVideoPadBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clFreeVideo, LinearLayout crPhone, ConstraintLayout csChooseTextbook,
      ImageView ivKoala, ImageView ivRightArrow, RoundCornerImageView ivTextbookCover,
      ImageView ivTryListenIcon, RecyclerView listVideoShow, LinearLayout llHaveExam,
      LinearLayout llMaterialTag, LinearLayout llNew, LinearLayout llSubjectShow,
      ProgressBar pbVideo, RelativeLayout rlBackground, LinearLayout rlJuniorVipShow,
      RelativeLayout rlPad, RelativeLayout rlSyncDownload, RelativeLayout rlVideoTest,
      RecyclerView rvVideoChapter, RecyclerView rvVipCard, RecyclerView tlSubject,
      TextSwitcher tvFinishBuyVip, TextView tvFinishVideoNum, TextView tvJuniorBuy,
      TextView tvJuniorVip, TextView tvJuniorVipSub, TextView tvNoData, TextView tvTextbookName,
      TextView tvTextbookVersion, TextView tvTryListenTit, TextView tvVideoAllNum,
      UiStateView usLeft, UiStateView usRight, LinearLayout videoNoData) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clFreeVideo = clFreeVideo;
    this.crPhone = crPhone;
    this.csChooseTextbook = csChooseTextbook;
    this.ivKoala = ivKoala;
    this.ivRightArrow = ivRightArrow;
    this.ivTextbookCover = ivTextbookCover;
    this.ivTryListenIcon = ivTryListenIcon;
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
    this.videoNoData = videoNoData;
  }

  /**
   * Fills in DataBindingUtil's default component, which is null when none was set globally, then
   * forwards to the four-argument overload.
   */
  @NonNull
  public static FragmentVideoPadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentVideoPadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // LayoutInflater adds the layout to root only when attachToRoot is true; otherwise root, if
    // not null, only supplies layout parameters. The type argument fixes the result to this
    // binding type.
    return ViewDataBinding.<FragmentVideoPadBinding>inflateInternal(inflater, R.layout.fragment_video_pad, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root gets layout parameters only when the caller adds it to a
   * container.
   */
  @NonNull
  public static FragmentVideoPadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentVideoPadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and attachToRoot false, so the returned root is detached and the caller
    // must attach binding.getRoot().
    return ViewDataBinding.<FragmentVideoPadBinding>inflateInternal(inflater, R.layout.fragment_video_pad, null, false, component);
  }

  /**
   * Attaches a binding to a view already inflated from fragment_video_pad instead of inflating a
   * new one.
   */
  public static FragmentVideoPadBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static FragmentVideoPadBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind returns the general binding type for this layout id, so the result is
    // cast. The cast holds only when view came from fragment_video_pad.
    return (FragmentVideoPadBinding)bind(component, view, R.layout.fragment_video_pad);
  }
}
