/*
 * Supplies static inflate and bind methods for layout fragment_paper_detail_pad, whose forty-one
 * view fields include two PDFView instances from com.github.barteksc.pdfviewer, a TagsLayout, a
 * UiStateView and a RecyclerView. A subclass locates the views and passes them to the protected
 * constructor, which stores each one once. Callers then work with an instance obtained from
 * inflate or bind. Each inflate form ends in inflateInternal with this layout id, while each bind
 * form wraps a tree that already exists.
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
import com.solreno.testpaper.R;
import com.solreno.testpaper.base.view.UiStateView;
import com.solreno.testpaper.base.view.tagLayout.TagsLayout;

/**
 * Views of fragment_paper_detail_pad that carry ids, one field per id.
 */
public abstract class FragmentPaperDetailPadBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout csOneVideo;

  @NonNull
  public final FrameLayout flCover;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivCollect;

  @NonNull
  public final ImageView ivPaperIcon;

  @NonNull
  public final ImageView ivPaperVideo;

  @NonNull
  public final ImageView ivReadingPrint;

  @NonNull
  public final ImageView ivVideoWatchState;

  @NonNull
  public final LinearLayout llAddFolder;

  @NonNull
  public final LinearLayout llPaperVideo;

  @NonNull
  public final LinearLayout llPhoneExercise;

  @NonNull
  public final LinearLayout llPrint;

  @NonNull
  public final LinearLayout llReadingPrint;

  @NonNull
  public final LinearLayout llSinglePaperBuy;

  @NonNull
  public final LinearLayout llVip;

  @NonNull
  public final RelativeLayout rlPaperVideo;

  @NonNull
  public final RecyclerView rvPaperVideoList;

  /**
   * tlTag uses the TagsLayout class that fragment_login_register also exposes under the same name.
   */
  @NonNull
  public final TagsLayout tlTag;

  @NonNull
  public final TextView tvAdd;

  @NonNull
  public final TextView tvErrorCorrection;

  @NonNull
  public final TextView tvErrorNum;

  @NonNull
  public final TextView tvIndex;

  @NonNull
  public final TextView tvIsDone;

  @NonNull
  public final TextView tvPaperName;

  @NonNull
  public final TextView tvPaperTitle;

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
  public final TextView tvShare;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVideoDuration;

  @NonNull
  public final TextView tvVideoState;

  /**
   * uvLoad is a UiStateView, the same custom class that fragment_media exposes as usMedia.
   */
  @NonNull
  public final UiStateView uvLoad;

  /**
   * vPdf and vPdf2 share the PDFView type, so the order in which the subclass passes them decides
   * which layout view each name refers to.
   */
  @NonNull
  public final PDFView vPdf;

  @NonNull
  public final PDFView vPdf2;

  /**
   * viewLineVideo and vipCover are plain Views, so only View methods such as setVisibility apply
   * without a cast.
   */
  @NonNull
  public final View viewLineVideo;

  @NonNull
  public final View vipCover;

  /**
   * Takes all forty-one views in alphabetical name order. Seventeen are TextViews and seven each
   * are ImageViews and LinearLayouts, so long runs of parameters share a type. A misordered
   * argument therefore still compiles and silently binds the wrong view, for example if tvPrice
   * and tvPurchased are exchanged.
   */
  protected FragmentPaperDetailPadBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout csOneVideo, FrameLayout flCover, ImageView ivAdd, ImageView ivClose,
      ImageView ivCollect, ImageView ivPaperIcon, ImageView ivPaperVideo, ImageView ivReadingPrint,
      ImageView ivVideoWatchState, LinearLayout llAddFolder, LinearLayout llPaperVideo,
      LinearLayout llPhoneExercise, LinearLayout llPrint, LinearLayout llReadingPrint,
      LinearLayout llSinglePaperBuy, LinearLayout llVip, RelativeLayout rlPaperVideo,
      RecyclerView rvPaperVideoList, TagsLayout tlTag, TextView tvAdd, TextView tvErrorCorrection,
      TextView tvErrorNum, TextView tvIndex, TextView tvIsDone, TextView tvPaperName,
      TextView tvPaperTitle, TextView tvPaperVideoNum, TextView tvPaperVideoTitle,
      TextView tvPhoneExercise, TextView tvPrice, TextView tvPurchased, TextView tvQuestionNum,
      TextView tvShare, TextView tvTitle, TextView tvVideoDuration, TextView tvVideoState,
      UiStateView uvLoad, PDFView vPdf, PDFView vPdf2, View viewLineVideo, View vipCover) {
    // The base class receives the component, the root and the observed field count before any view
    // field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.csOneVideo = csOneVideo;
    this.flCover = flCover;
    this.ivAdd = ivAdd;
    this.ivClose = ivClose;
    this.ivCollect = ivCollect;
    this.ivPaperIcon = ivPaperIcon;
    this.ivPaperVideo = ivPaperVideo;
    this.ivReadingPrint = ivReadingPrint;
    this.ivVideoWatchState = ivVideoWatchState;
    this.llAddFolder = llAddFolder;
    this.llPaperVideo = llPaperVideo;
    this.llPhoneExercise = llPhoneExercise;
    this.llPrint = llPrint;
    this.llReadingPrint = llReadingPrint;
    this.llSinglePaperBuy = llSinglePaperBuy;
    this.llVip = llVip;
    this.rlPaperVideo = rlPaperVideo;
    this.rvPaperVideoList = rvPaperVideoList;
    this.tlTag = tlTag;
    this.tvAdd = tvAdd;
    this.tvErrorCorrection = tvErrorCorrection;
    this.tvErrorNum = tvErrorNum;
    this.tvIndex = tvIndex;
    this.tvIsDone = tvIsDone;
    this.tvPaperName = tvPaperName;
    this.tvPaperTitle = tvPaperTitle;
    this.tvPaperVideoNum = tvPaperVideoNum;
    this.tvPaperVideoTitle = tvPaperVideoTitle;
    this.tvPhoneExercise = tvPhoneExercise;
    this.tvPrice = tvPrice;
    this.tvPurchased = tvPurchased;
    this.tvQuestionNum = tvQuestionNum;
    this.tvShare = tvShare;
    this.tvTitle = tvTitle;
    this.tvVideoDuration = tvVideoDuration;
    this.tvVideoState = tvVideoState;
    this.uvLoad = uvLoad;
    this.vPdf = vPdf;
    this.vPdf2 = vPdf2;
    this.viewLineVideo = viewLineVideo;
    this.vipCover = vipCover;
  }

  @NonNull
  public static FragmentPaperDetailPadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component. The layout's root is added to root only when attachToRoot is
    // true; otherwise root just lends layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPaperDetailPadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_paper_detail_pad and returns its binding typed as
    // this class.
    return ViewDataBinding.<FragmentPaperDetailPadBinding>inflateInternal(inflater, R.layout.fragment_paper_detail_pad, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPaperDetailPadBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the four-argument form with a null parent and no attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPaperDetailPadBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent, the layout parameters declared on the layout's root are not applied.
    return ViewDataBinding.<FragmentPaperDetailPadBinding>inflateInternal(inflater, R.layout.fragment_paper_detail_pad, null, false, component);
  }

  public static FragmentPaperDetailPadBinding bind(@NonNull View view) {
    // Builds a binding over a view already inflated from this layout instead of inflating a new
    // tree.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPaperDetailPadBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the utility which binding to create for the view, and the result is cast
    // to this abstract type.
    return (FragmentPaperDetailPadBinding)bind(component, view, R.layout.fragment_paper_detail_pad);
  }
}
