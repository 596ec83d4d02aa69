/*
 * Holds typed references to the views of the R.layout.activity_folder_pad layout, and offers
 * static entry points that inflate that layout or bind a view already inflated from it. Each
 * public final field is set once, in the protected constructor, which concrete subclasses call
 * with the views they have looked up. The inflate and bind overloads that take no component pass
 * DataBindingUtil.getDefaultComponent() to the deprecated overloads taking an Object. Those hand
 * the layout id to ViewDataBinding, which builds the concrete binding. Callers get back a subclass
 * instance, such as ActivityFolderPadBindingImpl or ActivityFolderPadBindingLandImpl, and read the
 * views through these fields.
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

public abstract class ActivityFolderPadBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout csAllData;

  @NonNull
  public final ConstraintLayout csDataShow;

  @NonNull
  public final FrameLayout flAi;

  @NonNull
  public final FrameLayout flPad;

  @NonNull
  public final ImageView icWkp;

  @NonNull
  public final ImageView icWq;

  @NonNull
  public final ImageView ivAbilityScore;

  @NonNull
  public final ImageView ivAi;

  @NonNull
  public final ImageView ivArrowRight;

  @NonNull
  public final ImageView ivCreateFolder;

  @NonNull
  public final ImageView ivDownArrow;

  @NonNull
  public final ImageView ivFolderClose;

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
   * Declared as a ConstraintLayout although its name matches the LinearLayout fields; subclasses
   * must cast its view to ConstraintLayout to match.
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
  public final RelativeLayout rlAiDialog;

  @NonNull
  public final RelativeLayout rlFolderTop;

  @NonNull
  public final RelativeLayout rlScoreShow;

  @NonNull
  public final RecyclerView rvFolder;

  @NonNull
  public final RecyclerView rvPapers;

  @NonNull
  public final TextView tvAi;

  @NonNull
  public final TextView tvAiPointStudy;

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
   * tvScore and tvScoreNum are ReflectTextView rather than plain TextView, so a view of that class
   * must sit at their ids in the layout or the subclass cast fails.
   */
  @NonNull
  public final ReflectTextView tvScore;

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
   * _localFieldCount goes straight to ViewDataBinding and sets how many observable fields it can
   * track; both subclasses pass 0. The view arguments are positional, so a subclass must supply
   * them in exactly this order, or a view of the same type lands in the wrong field with no error.
   */
  protected ActivityFolderPadBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout csAllData, ConstraintLayout csDataShow, FrameLayout flAi,
      FrameLayout flPad, ImageView icWkp, ImageView icWq, ImageView ivAbilityScore, ImageView ivAi,
      ImageView ivArrowRight, ImageView ivCreateFolder, ImageView ivDownArrow,
      ImageView ivFolderClose, ImageView ivIcon, ImageView ivLeftArrow, ImageView ivScoreIcon,
      ImageView ivScoreUpArrow, LinearLayout llAllNum, LinearLayout llAnalyse,
      LinearLayout llLoadFail, LinearLayout llOverPerson, ConstraintLayout llPlace,
      LinearLayout llRightNum, LinearLayout llRightPercent, LinearLayout llWrongAllNum,
      LinearLayout llWrongPointNum, NestedScrollView nsPhone, RelativeLayout rlAiDialog,
      RelativeLayout rlFolderTop, RelativeLayout rlScoreShow, RecyclerView rvFolder,
      RecyclerView rvPapers, TextView tvAi, TextView tvAiPointStudy, TextView tvAllNum,
      TextView tvChooseSubject, TextView tvFolderTitle, TextView tvMore, TextView tvOverPerson,
      TextView tvPapersTitle, TextView tvReload, TextView tvReloadTips, TextView tvRightNum,
      TextView tvRightPercent, ReflectTextView tvScore, ReflectTextView tvScoreNum,
      TextView tvScoreText, TextView tvSearch, TextView tvWrongAllNum, TextView tvWrongPointNum,
      View viewColor) {
    // Java requires the superclass call first; it stores the component and root view before any
    // field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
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
    this.ivFolderClose = ivFolderClose;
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
    this.rlFolderTop = rlFolderTop;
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
   * The default component is whatever was set through DataBindingUtil.setDefaultComponent, and
   * null if nothing was set.
   */
  @NonNull
  public static ActivityFolderPadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityFolderPadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot follows LayoutInflater: when true, the inflated tree is added to root, and root
    // must then be non-null; when false, root only supplies layout params.
    return ViewDataBinding.<ActivityFolderPadBinding>inflateInternal(inflater, R.layout.activity_folder_pad, root, attachToRoot, component);
  }

  /**
   * Delegates to the two-argument overload below with the default component.
   */
  @NonNull
  public static ActivityFolderPadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityFolderPadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null root and false returns a detached tree with no parent layout params; the
    // caller must add it to a parent or use it as a content view.
    return ViewDataBinding.<ActivityFolderPadBinding>inflateInternal(inflater, R.layout.activity_folder_pad, null, false, component);
  }

  /**
   * The view must be the root of a tree inflated from activity_folder_pad, for example the content
   * view after setContentView.
   */
  public static ActivityFolderPadBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityFolderPadBinding bind(@NonNull View view, @Nullable Object component) {
    // The library builds the binding from the view and the layout id; both concrete classes here
    // extend this one, so the cast holds for either.
    return (ActivityFolderPadBinding)bind(component, view, R.layout.activity_folder_pad);
  }
}
