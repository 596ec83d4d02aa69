/*
 * Exposes 68 views of the activity_test_paper_show layout as public final fields and offers the
 * static inflate and bind entry points for that layout. A subclass passes every view to the
 * protected constructor, which stores each one in the field of the same name. The inflate
 * overloads reach ViewDataBinding.inflateInternal with R.layout.activity_test_paper_show, and the
 * bind overloads reach ViewDataBinding.bind; both cast the result to this type. Fields and
 * constructor parameters are sorted by name, so callers of the constructor must keep that order.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.github.barteksc.pdfviewer.PDFView;
import com.google.android.material.appbar.AppBarLayout;
import com.solreno.testpaper.R;
import com.solreno.testpaper.base.view.UiStateView;
import com.solreno.testpaper.base.view.tagLayout.TagsLayout;

public abstract class ActivityTestPaperShowBinding extends ViewDataBinding {

  /**
   * Every field is final and set once in the constructor, so it holds the same view object for as
   * long as the binding exists.
   */
  @NonNull
  public final ConstraintLayout clHead;

  @NonNull
  public final ConstraintLayout clHeadClose;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final ConstraintLayout csOneVideo;

  @NonNull
  public final FrameLayout flCover;

  @NonNull
  public final FrameLayout flPaperIcon;

  @NonNull
  public final FrameLayout flVip;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivClock;

  @NonNull
  public final ImageView ivClose;

  /**
   * ivCollect is declared as a TextView, not an ImageView, so callers get TextView methods such as
   * setText and no ImageView methods.
   */
  @NonNull
  public final TextView ivCollect;

  /**
   * The five ivDifficultStart views are separate fields with no array or list over them, so code
   * that updates them together must name each one.
   */
  @NonNull
  public final ImageView ivDifficultStart1;

  @NonNull
  public final ImageView ivDifficultStart2;

  @NonNull
  public final ImageView ivDifficultStart3;

  @NonNull
  public final ImageView ivDifficultStart4;

  @NonNull
  public final ImageView ivDifficultStart5;

  @NonNull
  public final ImageView ivPaperIcon;

  @NonNull
  public final ImageView ivPaperVideo;

  @NonNull
  public final ImageView ivPdf;

  @NonNull
  public final ImageView ivReadingPrint;

  @NonNull
  public final ImageView ivTestDataClose;

  @NonNull
  public final ImageView ivVideo;

  @NonNull
  public final ImageView ivWord;

  /**
   * line, viewLineVideo and wordLine are typed only as View, so only the base View API can be
   * reached through them.
   */
  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout llAddFolder;

  @NonNull
  public final LinearLayout llFeature;

  @NonNull
  public final LinearLayout llPaperVideo;

  @NonNull
  public final LinearLayout llPdf;

  @NonNull
  public final LinearLayout llPhoneExercise;

  @NonNull
  public final LinearLayout llReadingPrint;

  @NonNull
  public final LinearLayout llSinglePaperBuy;

  @NonNull
  public final LinearLayout llVip;

  @NonNull
  public final LinearLayout llWord;

  @NonNull
  public final RelativeLayout rlPaperVideo;

  @NonNull
  public final RelativeLayout rlTestResultData;

  /**
   * No adapter or layout manager is set on this RecyclerView here, so the code that uses it has to
   * attach them before it shows any items.
   */
  @NonNull
  public final RecyclerView rvPaperVideoList;

  @NonNull
  public final TagsLayout tlTag;

  @NonNull
  public final TextView tvAdd;

  @NonNull
  public final TextView tvDiff;

  @NonNull
  public final TextView tvErrorCorrection;

  @NonNull
  public final TextView tvErrorNum;

  @NonNull
  public final TextView tvFamousTeacher;

  @NonNull
  public final TextView tvIndex;

  @NonNull
  public final TextView tvIsDone;

  @NonNull
  public final TextView tvPaperName;

  @NonNull
  public final TextView tvPaperTitle;

  @NonNull
  public final TextView tvPaperVideo;

  @NonNull
  public final TextView tvPaperVideoNum;

  @NonNull
  public final TextView tvPaperVideoTitle;

  @NonNull
  public final TextView tvPhoneExercise;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvPurchased;

  @NonNull
  public final TextView tvQuestionNum;

  @NonNull
  public final TextView tvReadingPrint;

  @NonNull
  public final TextView tvSendPdf;

  @NonNull
  public final TextView tvShowVipCount;

  @NonNull
  public final TextView tvShowVipText;

  @NonNull
  public final TextView tvStudyOver;

  @NonNull
  public final TextView tvTestData;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVideoDuration;

  @NonNull
  public final TextView tvVip;

  /**
   * UiStateView is the same type that the activity_test binding casts its us view to.
   */
  @NonNull
  public final UiStateView uvLoad;

  /**
   * vPdf and vPdf2 are two separate PDFView instances; nothing here links them or loads a document
   * into either.
   */
  @NonNull
  public final PDFView vPdf;

  @NonNull
  public final PDFView vPdf2;

  @NonNull
  public final AppBarLayout videoAppBarLayout;

  @NonNull
  public final View viewLineVideo;

  @NonNull
  public final View wordLine;

  /**
   * Takes the binding component, root view and local field count first, then one argument per
   * field in the fields' name order. A swap between two views of the same type compiles but stores
   * each view in the other's field.
   */
  protected ActivityTestPaperShowBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clHead, ConstraintLayout clHeadClose,
      ConstraintLayout clTitle, ConstraintLayout csOneVideo, FrameLayout flCover,
      FrameLayout flPaperIcon, FrameLayout flVip, ImageView ivAdd, ImageView ivClock,
      ImageView ivClose, TextView ivCollect, ImageView ivDifficultStart1,
      ImageView ivDifficultStart2, ImageView ivDifficultStart3, ImageView ivDifficultStart4,
      ImageView ivDifficultStart5, ImageView ivPaperIcon, ImageView ivPaperVideo, ImageView ivPdf,
      ImageView ivReadingPrint, ImageView ivTestDataClose, ImageView ivVideo, ImageView ivWord,
      View line, LinearLayout llAddFolder, LinearLayout llFeature, LinearLayout llPaperVideo,
      LinearLayout llPdf, LinearLayout llPhoneExercise, LinearLayout llReadingPrint,
      LinearLayout llSinglePaperBuy, LinearLayout llVip, LinearLayout llWord,
      RelativeLayout rlPaperVideo, RelativeLayout rlTestResultData, RecyclerView rvPaperVideoList,
      TagsLayout tlTag, TextView tvAdd, TextView tvDiff, TextView tvErrorCorrection,
      TextView tvErrorNum, TextView tvFamousTeacher, TextView tvIndex, TextView tvIsDone,
      TextView tvPaperName, TextView tvPaperTitle, TextView tvPaperVideo, TextView tvPaperVideoNum,
      TextView tvPaperVideoTitle, TextView tvPhoneExercise, TextView tvPrice, TextView tvPurchased,
      TextView tvQuestionNum, TextView tvReadingPrint, TextView tvSendPdf, TextView tvShowVipCount,
      TextView tvShowVipText, TextView tvStudyOver, TextView tvTestData, TextView tvTitle,
      TextView tvVideoDuration, TextView tvVip, UiStateView uvLoad, PDFView vPdf, PDFView vPdf2,
      AppBarLayout videoAppBarLayout, View viewLineVideo, View wordLine) {
    // super stores the component, root and local field count. The view fields are assigned only
    // after it returns, so the base constructor never sees them.
    super(_bindingComponent, _root, _localFieldCount);
    this.clHead = clHead;
    this.clHeadClose = clHeadClose;
    this.clTitle = clTitle;
    this.csOneVideo = csOneVideo;
    this.flCover = flCover;
    this.flPaperIcon = flPaperIcon;
    this.flVip = flVip;
    this.ivAdd = ivAdd;
    this.ivClock = ivClock;
    this.ivClose = ivClose;
    this.ivCollect = ivCollect;
    this.ivDifficultStart1 = ivDifficultStart1;
    this.ivDifficultStart2 = ivDifficultStart2;
    this.ivDifficultStart3 = ivDifficultStart3;
    this.ivDifficultStart4 = ivDifficultStart4;
    this.ivDifficultStart5 = ivDifficultStart5;
    this.ivPaperIcon = ivPaperIcon;
    this.ivPaperVideo = ivPaperVideo;
    this.ivPdf = ivPdf;
    this.ivReadingPrint = ivReadingPrint;
    this.ivTestDataClose = ivTestDataClose;
    this.ivVideo = ivVideo;
    this.ivWord = ivWord;
    this.line = line;
    this.llAddFolder = llAddFolder;
    this.llFeature = llFeature;
    this.llPaperVideo = llPaperVideo;
    this.llPdf = llPdf;
    this.llPhoneExercise = llPhoneExercise;
    this.llReadingPrint = llReadingPrint;
    this.llSinglePaperBuy = llSinglePaperBuy;
    this.llVip = llVip;
    this.llWord = llWord;
    this.rlPaperVideo = rlPaperVideo;
    this.rlTestResultData = rlTestResultData;
    this.rvPaperVideoList = rvPaperVideoList;
    this.tlTag = tlTag;
    this.tvAdd = tvAdd;
    this.tvDiff = tvDiff;
    this.tvErrorCorrection = tvErrorCorrection;
    this.tvErrorNum = tvErrorNum;
    this.tvFamousTeacher = tvFamousTeacher;
    this.tvIndex = tvIndex;
    this.tvIsDone = tvIsDone;
    this.tvPaperName = tvPaperName;
    this.tvPaperTitle = tvPaperTitle;
    this.tvPaperVideo = tvPaperVideo;
    this.tvPaperVideoNum = tvPaperVideoNum;
    this.tvPaperVideoTitle = tvPaperVideoTitle;
    this.tvPhoneExercise = tvPhoneExercise;
    this.tvPrice = tvPrice;
    this.tvPurchased = tvPurchased;
    this.tvQuestionNum = tvQuestionNum;
    this.tvReadingPrint = tvReadingPrint;
    this.tvSendPdf = tvSendPdf;
    this.tvShowVipCount = tvShowVipCount;
    this.tvShowVipText = tvShowVipText;
    this.tvStudyOver = tvStudyOver;
    this.tvTestData = tvTestData;
    this.tvTitle = tvTitle;
    this.tvVideoDuration = tvVideoDuration;
    this.tvVip = tvVip;
    this.uvLoad = uvLoad;
    this.vPdf = vPdf;
    this.vPdf2 = vPdf2;
    this.videoAppBarLayout = videoAppBarLayout;
    this.viewLineVideo = viewLineVideo;
    this.wordLine = wordLine;
  }

  @NonNull
  public static ActivityTestPaperShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil.getDefaultComponent(), which is null unless a default
    // component has been set; with attachToRoot true the inflated layout is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTestPaperShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_test_paper_show and returns its binding typed as
    // this class; root and attachToRoot keep their usual LayoutInflater meaning.
    return ViewDataBinding.<ActivityTestPaperShowBinding>inflateInternal(inflater, R.layout.activity_test_paper_show, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTestPaperShowBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached inflate: it goes through the two-argument overload, which passes a
    // null parent and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTestPaperShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root view has no parent layout parameters until it is added to a
    // container.
    return ViewDataBinding.<ActivityTestPaperShowBinding>inflateInternal(inflater, R.layout.activity_test_paper_show, null, false, component);
  }

  public static ActivityTestPaperShowBinding bind(@NonNull View view) {
    // Returns the binding for a view already inflated from activity_test_paper_show, using the
    // default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTestPaperShowBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind resolves the binding by layout id and the cast assumes the view came
    // from this layout; unlike inflate, bind carries no @NonNull annotation.
    return (ActivityTestPaperShowBinding)bind(component, view, R.layout.activity_test_paper_show);
  }
}
