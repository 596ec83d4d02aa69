/*
 * Gives callers final, typed references to 44 views of the fragment_folder layout, among them two
 * RecyclerViews, a NestedScrollView and two project ReflectTextView widgets. It also offers static
 * factories that inflate the layout or bind a root that is already inflated. Each factory passes
 * R.layout.fragment_folder to ViewDataBinding, and a subclass fills every field once through the
 * protected constructor; the references do not change after that. The type declares no data
 * variables, so it works purely as a view holder with inflation entry points.
 */
package com.solreno.testpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.solreno.testpaper.ui.video.view.ReflectTextView;

public abstract class FragmentFolderBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clPhone;

  @NonNull
  public final ConstraintLayout csAllData;

  @NonNull
  public final ConstraintLayout csDataShow;

  @NonNull
  public final FrameLayout flAiTeacher;

  @NonNull
  public final ImageView icWkp;

  @NonNull
  public final ImageView icWq;

  @NonNull
  public final ImageView ivAbilityScore;

  @NonNull
  public final ImageView ivAi;

  @NonNull
  public final ImageView ivCreateFolder;

  @NonNull
  public final ImageView ivDownArrow;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivLeftArrow;

  @NonNull
  public final ImageView ivScoreIcon;

  @NonNull
  public final ImageView ivScoreUpArrow;

  @NonNull
  public final LinearLayout llAllNum;

  @NonNull
  public final LinearLayout llAnalyse;

  @NonNull
  public final LinearLayout llLoadFail;

  @NonNull
  public final LinearLayout llOverPerson;

  /**
   * Typed as ConstraintLayout, unlike the other fields starting with ll, which are LinearLayout;
   * code using it must not cast it to LinearLayout.
   */
  @NonNull
  public final ConstraintLayout llPlace;

  @NonNull
  public final LinearLayout llRightNum;

  @NonNull
  public final LinearLayout llRightPercent;

  @NonNull
  public final LinearLayout llWrongAllNum;

  @NonNull
  public final LinearLayout llWrongPointNum;

  @NonNull
  public final NestedScrollView nsPhone;

  @NonNull
  public final RelativeLayout rlScoreShow;

  @NonNull
  public final RecyclerView rvFolder;

  @NonNull
  public final RecyclerView rvPapers;

  @NonNull
  public final TextView tvAllNum;

  @NonNull
  public final TextView tvChooseSubject;

  @NonNull
  public final TextView tvFolderTitle;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvOverPerson;

  @NonNull
  public final TextView tvPapersTitle;

  @NonNull
  public final TextView tvReload;

  @NonNull
  public final TextView tvReloadTips;

  @NonNull
  public final TextView tvRightNum;

  @NonNull
  public final TextView tvRightPercent;

  /**
   * Declared as the project ReflectTextView, so the view in this slot must be that widget or the
   * subclass cast throws ClassCastException.
   */
  @NonNull
  public final ReflectTextView tvScore;

  /**
   * Also a ReflectTextView, with the same cast requirement as tvScore.
   */
  @NonNull
  public final ReflectTextView tvScoreNum;

  @NonNull
  public final TextView tvScoreText;

  @NonNull
  public final TextView tvSearch;

  @NonNull
  public final TextView tvWrongAllNum;

  @NonNull
  public final TextView tvWrongPointNum;

  @NonNull
  public final View viewColor;

  /**
   * Assigns the 44 views with no null checks. The parameters are in alphabetical field order
   * (clPhone, csAllData, ... viewColor), including icWkp before icWq and tvThirdNum before
   * tvThreeName. The subclass must supply its arguments in exactly this order, because many
   * neighbouring parameters share a type and a swap would still compile and quietly mismatch the
   * fields.
   */
  protected FragmentFolderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clPhone, ConstraintLayout csAllData, ConstraintLayout csDataShow,
      FrameLayout flAiTeacher, ImageView icWkp, ImageView icWq, ImageView ivAbilityScore,
      ImageView ivAi, ImageView ivCreateFolder, ImageView ivDownArrow, ImageView ivIcon,
      ImageView ivLeftArrow, ImageView ivScoreIcon, ImageView ivScoreUpArrow, LinearLayout llAllNum,
      LinearLayout llAnalyse, LinearLayout llLoadFail, LinearLayout llOverPerson,
      ConstraintLayout llPlace, LinearLayout llRightNum, LinearLayout llRightPercent,
      LinearLayout llWrongAllNum, LinearLayout llWrongPointNum, NestedScrollView nsPhone,
      RelativeLayout rlScoreShow, RecyclerView rvFolder, RecyclerView rvPapers, TextView tvAllNum,
      TextView tvChooseSubject, TextView tvFolderTitle, TextView tvMore, TextView tvOverPerson,
      TextView tvPapersTitle, TextView tvReload, TextView tvReloadTips, TextView tvRightNum,
      TextView tvRightPercent, ReflectTextView tvScore, ReflectTextView tvScoreNum,
      TextView tvScoreText, TextView tvSearch, TextView tvWrongAllNum, TextView tvWrongPointNum,
      View viewColor) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clPhone = clPhone;
    this.csAllData = csAllData;
    this.csDataShow = csDataShow;
    this.flAiTeacher = flAiTeacher;
    this.icWkp = icWkp;
    this.icWq = icWq;
    this.ivAbilityScore = ivAbilityScore;
    this.ivAi = ivAi;
    this.ivCreateFolder = ivCreateFolder;
    this.ivDownArrow = ivDownArrow;
    this.ivIcon = ivIcon;
    this.ivLeftArrow = ivLeftArrow;
    this.ivScoreIcon = ivScoreIcon;
    this.ivScoreUpArrow = ivScoreUpArrow;
    this.llAllNum = llAllNum;
    this.llAnalyse = llAnalyse;
    this.llLoadFail = llLoadFail;
    this.llOverPerson = llOverPerson;
    this.llPlace = llPlace;
    this.llRightNum = llRightNum;
    this.llRightPercent = llRightPercent;
    this.llWrongAllNum = llWrongAllNum;
    this.llWrongPointNum = llWrongPointNum;
    this.nsPhone = nsPhone;
    this.rlScoreShow = rlScoreShow;
    this.rvFolder = rvFolder;
    this.rvPapers = rvPapers;
    this.tvAllNum = tvAllNum;
    this.tvChooseSubject = tvChooseSubject;
    this.tvFolderTitle = tvFolderTitle;
    this.tvMore = tvMore;
    this.tvOverPerson = tvOverPerson;
    this.tvPapersTitle = tvPapersTitle;
    this.tvReload = tvReload;
    this.tvReloadTips = tvReloadTips;
    this.tvRightNum = tvRightNum;
    this.tvRightPercent = tvRightPercent;
    this.tvScore = tvScore;
    this.tvScoreNum = tvScoreNum;
    this.tvScoreText = tvScoreText;
    this.tvSearch = tvSearch;
    this.tvWrongAllNum = tvWrongAllNum;
    this.tvWrongPointNum = tvWrongPointNum;
    this.viewColor = viewColor;
  }

  /**
   * Uses DataBindingUtil's default component. With attachToRoot true the inflated layout is added
   * to root; with false, root only supplies layout parameters.
   */
  @NonNull
  public static FragmentFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentFolderBinding>inflateInternal(inflater, R.layout.fragment_folder, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attachment, so the root view has no container layout parameters until the
    // caller adds it somewhere.
    return ViewDataBinding.<FragmentFolderBinding>inflateInternal(inflater, R.layout.fragment_folder, null, false, component);
  }

  /**
   * view must be the root of an already inflated fragment_folder layout; the default component is
   * used.
   */
  public static FragmentFolderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFolderBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the layout-id lookup in ViewDataBinding yielding a binding of this type
    // for fragment_folder.
    return (FragmentFolderBinding)bind(component, view, R.layout.fragment_folder);
  }
}
