/*
 * Declares typed, final references to the views of the activity_papers_detail layout, together
 * with the static factories that produce them. The views include a CoordinatorLayout and an
 * AppBarLayout, nested ConstraintLayout, RelativeLayout, LinearLayout and FrameLayout containers,
 * a search EditText, two RecyclerViews, the app's UiStateView, and many image and text views.
 * Every inflate overload ends in ViewDataBinding.inflateInternal, and every bind overload ends in
 * the ViewDataBinding bind helper, each with R.layout.activity_papers_detail, so callers get back
 * a concrete subclass. The constructor fills the fields once, and they never change afterwards.
 */
package com.solreno.testpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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

public abstract class ActivityPapersDetailBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clAdd;

  @NonNull
  public final ConstraintLayout clAdded;

  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final ConstraintLayout clHead;

  @NonNull
  public final ConstraintLayout clOperate;

  @NonNull
  public final ConstraintLayout clPhone;

  /**
   * Typed as CoordinatorLayout, while the neighbouring cl fields are ConstraintLayout, so
   * ConstraintLayout-specific methods cannot be called on it.
   */
  @NonNull
  public final CoordinatorLayout clRoot;

  @NonNull
  public final ConstraintLayout clSwitch;

  /**
   * The cs-prefixed fields are ConstraintLayouts, just like the cl-prefixed ones; the prefix marks
   * no difference in type.
   */
  @NonNull
  public final ConstraintLayout csAnimator;

  @NonNull
  public final ConstraintLayout csPaperIntroduction;

  @NonNull
  public final ConstraintLayout csRoot;

  /**
   * This is the only EditText among these fields, so the search input is read through
   * etSearch.getText().
   */
  @NonNull
  public final EditText etSearch;

  @NonNull
  public final FrameLayout flBookCover;

  @NonNull
  public final FrameLayout flPad;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivAdded;

  @NonNull
  public final ImageView ivBookCover;

  @NonNull
  public final ImageView ivCloe;

  @NonNull
  public final ImageView ivDefault;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final ImageView ivTestDataClose;

  @NonNull
  public final ImageView ivVipIcon;

  /**
   * line1, lineDivider, lineOne and padLine are typed as plain View, so only View methods such as
   * setVisibility apply to them without a cast.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final View lineDivider;

  @NonNull
  public final View lineOne;

  @NonNull
  public final LinearLayout llSinglePaperBuy;

  @NonNull
  public final LinearLayout llVip;

  @NonNull
  public final View padLine;

  @NonNull
  public final RelativeLayout rlPaperSetArea;

  @NonNull
  public final RelativeLayout rlSchoolBg;

  @NonNull
  public final RelativeLayout rlSearch;

  @NonNull
  public final RelativeLayout rlTestResultData;

  /**
   * rvFamousSchool and rvPaper are the two RecyclerViews; each needs its own adapter and layout
   * manager before it shows any items.
   */
  @NonNull
  public final RecyclerView rvFamousSchool;

  @NonNull
  public final RecyclerView rvPaper;

  @NonNull
  public final TextView tvAdd;

  @NonNull
  public final TextView tvAddFolder;

  @NonNull
  public final TextView tvAdded;

  @NonNull
  public final TextView tvCanPrint;

  @NonNull
  public final TextView tvCanTest;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvDetailVipCount;

  @NonNull
  public final TextView tvDetailVipText;

  @NonNull
  public final TextView tvFileModel;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvPaperSetArea;

  @NonNull
  public final TextView tvPaperSetAreaInfo;

  @NonNull
  public final TextView tvPaperSetValue;

  @NonNull
  public final TextView tvPapersInfo;

  @NonNull
  public final TextView tvPapersInfoTitle;

  @NonNull
  public final TextView tvPapersNum;

  @NonNull
  public final TextView tvPapersTitle;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvPrint;

  @NonNull
  public final TextView tvPrintModel;

  @NonNull
  public final TextView tvSlide;

  @NonNull
  public final TextView tvStudyingNum;

  @NonNull
  public final TextView tvSubject;

  @NonNull
  public final TextView tvTestData;

  /**
   * UiStateView is the app's own view class, taken from its base.view package.
   */
  @NonNull
  public final UiStateView usLoad;

  /**
   * AppBarLayout comes from the Material Components library, so that dependency must stay
   * available for this binding to compile.
   */
  @NonNull
  public final AppBarLayout videoAppBarLayout;

  @NonNull
  public final View viewSpace;

  /**
   * Takes the views in the same order in which the fields are declared and assigns each one
   * without checks. Many parameters share a type, as in the long run of TextViews, so swapping two
   * of them compiles yet binds the wrong view. Adding a view to the layout therefore means adding
   * both a field and a parameter at the matching position.
   */
  protected ActivityPapersDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clAdd, ConstraintLayout clAdded, ConstraintLayout clBottom,
      ConstraintLayout clHead, ConstraintLayout clOperate, ConstraintLayout clPhone,
      CoordinatorLayout clRoot, ConstraintLayout clSwitch, ConstraintLayout csAnimator,
      ConstraintLayout csPaperIntroduction, ConstraintLayout csRoot, EditText etSearch,
      FrameLayout flBookCover, FrameLayout flPad, ImageView ivAdd, ImageView ivAdded,
      ImageView ivBookCover, ImageView ivCloe, ImageView ivDefault, ImageView ivSearch,
      ImageView ivTestDataClose, ImageView ivVipIcon, View line1, View lineDivider, View lineOne,
      LinearLayout llSinglePaperBuy, LinearLayout llVip, View padLine, RelativeLayout rlPaperSetArea,
      RelativeLayout rlSchoolBg, RelativeLayout rlSearch, RelativeLayout rlTestResultData,
      RecyclerView rvFamousSchool, RecyclerView rvPaper, TextView tvAdd, TextView tvAddFolder,
      TextView tvAdded, TextView tvCanPrint, TextView tvCanTest, TextView tvCancel,
      TextView tvDetailVipCount, TextView tvDetailVipText, TextView tvFileModel,
      TextView tvMessage, TextView tvPaperSetArea, TextView tvPaperSetAreaInfo,
      TextView tvPaperSetValue, TextView tvPapersInfo, TextView tvPapersInfoTitle,
      TextView tvPapersNum, TextView tvPapersTitle, TextView tvPrice, TextView tvPrint,
      TextView tvPrintModel, TextView tvSlide, TextView tvStudyingNum, TextView tvSubject,
      TextView tvTestData, UiStateView usLoad, AppBarLayout videoAppBarLayout, View viewSpace) {
    // _localFieldCount tells the base class how many observable slots to allocate for change
    // listeners.
    super(_bindingComponent, _root, _localFieldCount);
    this.clAdd = clAdd;
    this.clAdded = clAdded;
    this.clBottom = clBottom;
    this.clHead = clHead;
    this.clOperate = clOperate;
    this.clPhone = clPhone;
    this.clRoot = clRoot;
    this.clSwitch = clSwitch;
    this.csAnimator = csAnimator;
    this.csPaperIntroduction = csPaperIntroduction;
    this.csRoot = csRoot;
    this.etSearch = etSearch;
    this.flBookCover = flBookCover;
    this.flPad = flPad;
    this.ivAdd = ivAdd;
    this.ivAdded = ivAdded;
    this.ivBookCover = ivBookCover;
    this.ivCloe = ivCloe;
    this.ivDefault = ivDefault;
    this.ivSearch = ivSearch;
    this.ivTestDataClose = ivTestDataClose;
    this.ivVipIcon = ivVipIcon;
    this.line1 = line1;
    this.lineDivider = lineDivider;
    this.lineOne = lineOne;
    this.llSinglePaperBuy = llSinglePaperBuy;
    this.llVip = llVip;
    this.padLine = padLine;
    this.rlPaperSetArea = rlPaperSetArea;
    this.rlSchoolBg = rlSchoolBg;
    this.rlSearch = rlSearch;
    this.rlTestResultData = rlTestResultData;
    this.rvFamousSchool = rvFamousSchool;
    this.rvPaper = rvPaper;
    this.tvAdd = tvAdd;
    this.tvAddFolder = tvAddFolder;
    this.tvAdded = tvAdded;
    this.tvCanPrint = tvCanPrint;
    this.tvCanTest = tvCanTest;
    this.tvCancel = tvCancel;
    this.tvDetailVipCount = tvDetailVipCount;
    this.tvDetailVipText = tvDetailVipText;
    this.tvFileModel = tvFileModel;
    this.tvMessage = tvMessage;
    this.tvPaperSetArea = tvPaperSetArea;
    this.tvPaperSetAreaInfo = tvPaperSetAreaInfo;
    this.tvPaperSetValue = tvPaperSetValue;
    this.tvPapersInfo = tvPapersInfo;
    this.tvPapersInfoTitle = tvPapersInfoTitle;
    this.tvPapersNum = tvPapersNum;
    this.tvPapersTitle = tvPapersTitle;
    this.tvPrice = tvPrice;
    this.tvPrint = tvPrint;
    this.tvPrintModel = tvPrintModel;
    this.tvSlide = tvSlide;
    this.tvStudyingNum = tvStudyingNum;
    this.tvSubject = tvSubject;
    this.tvTestData = tvTestData;
    this.usLoad = usLoad;
    this.videoAppBarLayout = videoAppBarLayout;
    this.viewSpace = viewSpace;
  }

  @NonNull
  public static ActivityPapersDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates using the library's default component; root serves only as the parent for layout
    // params unless attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPapersDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The overloads that take an explicit component are marked deprecated; inflateInternal
    // inflates the layout id and returns the binding typed as this class.
    return ViewDataBinding.<ActivityPapersDetailBinding>inflateInternal(inflater, R.layout.activity_papers_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPapersDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent: the root comes back detached, and the caller adds it, for example
    // through setContentView(binding.getRoot()).
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPapersDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityPapersDetailBinding>inflateInternal(inflater, R.layout.activity_papers_detail, null, false, component);
  }

  public static ActivityPapersDetailBinding bind(@NonNull View view) {
    // Wraps a view tree that was already inflated from activity_papers_detail instead of inflating
    // a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPapersDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes the layout id so the helper builds the binding for activity_papers_detail, and the
    // result is cast to this abstract type.
    return (ActivityPapersDetailBinding)bind(component, view, R.layout.activity_papers_detail);
  }
}
