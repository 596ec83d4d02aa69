/*
 * Holds typed references to the 48 views with ids in the fragment_folder_pad layout. Each
 * reference is set once by the protected constructor, which a concrete subclass calls with views
 * it has already found in the inflated tree. Callers get an instance only through the static
 * inflate and bind methods. Those pass R.layout.fragment_folder_pad to ViewDataBinding, which
 * inflates or wraps the tree and builds the instance. The overloads without a component fill in
 * DataBindingUtil's default component and forward to the deprecated overloads that take one. The
 * fields are final, so a holder can keep them for as long as it keeps the binding.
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

/**
 * Abstract so callers work with one type while FragmentFolderPadBindingImpl or
 * FragmentFolderPadBindingLandImpl supplies the views. Both subclasses pass the same slots in the
 * same order.
 */
public abstract class FragmentFolderPadBinding extends ViewDataBinding {
  @NonNull public final ConstraintLayout csAllData;

  @NonNull public final ConstraintLayout csDataShow;

  @NonNull public final FrameLayout flAi;

  @NonNull public final FrameLayout flPad;

  @NonNull public final ImageView icWkp;

  @NonNull public final ImageView icWq;

  @NonNull public final ImageView ivAbilityScore;

  @NonNull public final ImageView ivAi;

  @NonNull public final ImageView ivArrowRight;

  @NonNull public final ImageView ivCreateFolder;

  @NonNull public final ImageView ivDownArrow;

  @NonNull public final ImageView ivIcon;

  @NonNull public final ImageView ivLeftArrow;

  @NonNull public final ImageView ivScoreIcon;

  @NonNull public final ImageView ivScoreUpArrow;

  @NonNull public final LinearLayout llAllNum;

  @NonNull public final LinearLayout llAnalyse;

  @NonNull public final LinearLayout llLoadFail;

  @NonNull public final LinearLayout llOverPerson;

  /**
   * Unlike the LinearLayout fields around it, this one is a ConstraintLayout, so casting it to
   * LinearLayout throws ClassCastException.
   */
  @NonNull public final ConstraintLayout llPlace;

  @NonNull public final LinearLayout llRightNum;

  @NonNull public final LinearLayout llRightPercent;

  @NonNull public final LinearLayout llWrongAllNum;

  @NonNull public final LinearLayout llWrongPointNum;

  @NonNull public final NestedScrollView nsPhone;

  @NonNull public final RelativeLayout rlAiDialog;

  @NonNull public final RelativeLayout rlScoreShow;

  @NonNull public final RecyclerView rvFolder;

  @NonNull public final RecyclerView rvPapers;

  @NonNull public final TextView tvAi;

  @NonNull public final TextView tvAiPointStudy;

  @NonNull public final TextView tvAllNum;

  @NonNull public final TextView tvChooseSubject;

  @NonNull public final TextView tvFolderTitle;

  @NonNull public final TextView tvMore;

  @NonNull public final TextView tvOverPerson;

  @NonNull public final TextView tvPapersTitle;

  @NonNull public final TextView tvReload;

  @NonNull public final TextView tvReloadTips;

  @NonNull public final TextView tvRightNum;

  @NonNull public final TextView tvRightPercent;

  /**
   * tvScore and tvScoreNum are declared as the app's ReflectTextView, so each subclass casts their
   * slots to that type and fails if the inflated view is a plain TextView.
   */
  @NonNull public final ReflectTextView tvScore;

  @NonNull public final ReflectTextView tvScoreNum;

  @NonNull public final TextView tvScoreText;

  @NonNull public final TextView tvSearch;

  @NonNull public final TextView tvWrongAllNum;

  @NonNull public final TextView tvWrongPointNum;

  @NonNull public final View viewColor;

  /**
   * Parameters come in field order. Many share a type: tvScore and tvScoreNum, or the runs of
   * TextView and ImageView. Swapping two of them in a subclass still compiles but wires the wrong
   * view to a field.
   */
  protected FragmentFolderPadBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout csAllData, ConstraintLayout csDataShow, FrameLayout flAi, FrameLayout flPad,
      ImageView icWkp, ImageView icWq, ImageView ivAbilityScore, ImageView ivAi,
      ImageView ivArrowRight, ImageView ivCreateFolder, ImageView ivDownArrow, ImageView ivIcon,
      ImageView ivLeftArrow, ImageView ivScoreIcon, ImageView ivScoreUpArrow, LinearLayout llAllNum,
      LinearLayout llAnalyse, LinearLayout llLoadFail, LinearLayout llOverPerson,
      ConstraintLayout llPlace, LinearLayout llRightNum, LinearLayout llRightPercent,
      LinearLayout llWrongAllNum, LinearLayout llWrongPointNum, NestedScrollView nsPhone,
      RelativeLayout rlAiDialog, RelativeLayout rlScoreShow, RecyclerView rvFolder,
      RecyclerView rvPapers, TextView tvAi, TextView tvAiPointStudy, TextView tvAllNum,
      TextView tvChooseSubject, TextView tvFolderTitle, TextView tvMore, TextView tvOverPerson,
      TextView tvPapersTitle, TextView tvReload, TextView tvReloadTips, TextView tvRightNum,
      TextView tvRightPercent, ReflectTextView tvScore, ReflectTextView tvScoreNum,
      TextView tvScoreText, TextView tvSearch, TextView tvWrongAllNum, TextView tvWrongPointNum,
      View viewColor) {
    // The base class keeps the component, the root view and the number of observed fields; both
    // subclasses pass 0 for that number.
    super(_bindingComponent, _root, _localFieldCount);
    // Each view is stored as given with no null check, so the @NonNull promise holds only if every
    // id was found in the tree.
    this.csAllData = csAllData;
    this.csDataShow = csDataShow;
    this.flAi = flAi;
    this.flPad = flPad;
    this.icWkp = icWkp;
    this.icWq = icWq;
    this.ivAbilityScore = ivAbilityScore;
    this.ivAi = ivAi;
    this.ivArrowRight = ivArrowRight;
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
    this.rlAiDialog = rlAiDialog;
    this.rlScoreShow = rlScoreShow;
    this.rvFolder = rvFolder;
    this.rvPapers = rvPapers;
    this.tvAi = tvAi;
    this.tvAiPointStudy = tvAiPointStudy;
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
   * Usual entry point: inflates under root, attaching only when attachToRoot is true, with
   * DataBindingUtil's default component.
   */
  @NonNull
  public static FragmentFolderPadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFolderPadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_folder_pad and returns the binding built for it.
    // component may be null when no default was set.
    return ViewDataBinding.<FragmentFolderPadBinding>inflateInternal(inflater, R.layout.fragment_folder_pad, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the caller must add getRoot() to a hierarchy itself, and the
   * root's layout_ attributes are not resolved against a parent.
   */
  @NonNull
  public static FragmentFolderPadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFolderPadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument overload with root null and attachToRoot false.
    return ViewDataBinding.<FragmentFolderPadBinding>inflateInternal(inflater, R.layout.fragment_folder_pad, null, false, component);
  }

  /**
   * Wraps a view tree of this layout that already exists instead of inflating a new one.
   */
  public static FragmentFolderPadBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFolderPadBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because ViewDataBinding.bind returns the base type. The layout id tells
    // the library which binding to build for view.
    return (FragmentFolderPadBinding)bind(component, view, R.layout.fragment_folder_pad);
  }
}
