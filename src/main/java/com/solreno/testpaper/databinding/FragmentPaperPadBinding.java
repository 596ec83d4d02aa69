/*
 * Holds typed references to views of the fragment_paper_pad layout, so callers can reach them
 * without looking them up by id. The abstract class declares a public final field for each bound
 * view, a protected constructor that takes those views by position and stores them, and static
 * factories. Each inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.fragment_paper_pad, and each bind overload ends in the base bind with that same layout
 * id. Overloads without a component argument fill in DataBindingUtil.getDefaultComponent().
 * Because the class is abstract, any instance these factories return belongs to a concrete
 * subclass.
 */
package com.solreno.testpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.solreno.testpaper.R;
import com.solreno.testpaper.base.view.UiStateView;
import com.solreno.testpaper.ui.testpaper.view.MyRecycleView;
import com.solreno.testpaper.ui.testpaper.view.TwoRowMarqueeView;
import com.solreno.testpaper.ui.testpaper.view.UPMarqueeView;

/**
 * Abstract, so it cannot be built directly; callers go through inflate or bind. Every field is
 * public final and is assigned once in the constructor, so a field cannot be pointed at a
 * different view later; changes have to go through the view objects themselves.
 */
public abstract class FragmentPaperPadBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clAdvertisement;

  @NonNull
  public final ConstraintLayout clEmpty;

  @NonNull
  public final ConstraintLayout clListen;

  @NonNull
  public final ConstraintLayout clListenTips;

  @NonNull
  public final ConstraintLayout clMaterialInfoLocal;

  @NonNull
  public final ConstraintLayout clNewPaperSet;

  @NonNull
  public final ConstraintLayout clOldPaperSet;

  @NonNull
  public final ConstraintLayout clPaperOne;

  @NonNull
  public final ConstraintLayout clPaperSet;

  @NonNull
  public final ConstraintLayout clPaperThree;

  @NonNull
  public final ConstraintLayout clPaperTwo;

  @NonNull
  public final ConstraintLayout clPapers;

  @NonNull
  public final ConstraintLayout clRecommendBox;

  @NonNull
  public final ConstraintLayout clRecommendBoxHead;

  @NonNull
  public final ConstraintLayout clSyncMaterial;

  /**
   * Many fields come in pairs with and without a Local suffix, such as clSyncMaterial and this
   * one. In every such pair in this class, both members have the same declared type.
   */
  @NonNull
  public final ConstraintLayout clSyncMaterialLocal;

  @NonNull
  public final ConstraintLayout clTop;

  /**
   * Declared as UPMarqueeView, so only that view's API and whatever it inherits is reachable
   * through this field.
   */
  @NonNull
  public final UPMarqueeView etSearch;

  @NonNull
  public final HorizontalScrollView hsPaperSet;

  @NonNull
  public final ImageView ivAdvertisementClose;

  @NonNull
  public final ImageView ivAdvertisementContent;

  @NonNull
  public final ImageView ivArrow1;

  @NonNull
  public final ImageView ivArrow2;

  @NonNull
  public final ImageView ivArrow3;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivBookself;

  @NonNull
  public final ImageView ivCheckAllPaperSet;

  @NonNull
  public final ImageView ivCloseBlind;

  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final ImageView ivEntranceGroup;

  @NonNull
  public final ImageView ivEntranceGroupLocal;

  @NonNull
  public final ImageView ivFamousSchool;

  @NonNull
  public final ImageView ivFamousSchoolLocal;

  /**
   * LottieAnimationView sits among the ImageView fields; it extends an ImageView class, so image
   * calls work, while animation playback goes through the Lottie API.
   */
  @NonNull
  public final LottieAnimationView ivGif;

  @NonNull
  public final LottieAnimationView ivGifLocal;

  @NonNull
  public final ImageView ivLeftIndicator;

  @NonNull
  public final ImageView ivListenBottom;

  @NonNull
  public final ImageView ivListenCd;

  @NonNull
  public final ImageView ivListenPeopleNum;

  @NonNull
  public final ImageView ivMaterialBook;

  @NonNull
  public final ImageView ivMaterialBookLocal;

  @NonNull
  public final ImageView ivReciteCoverLocal;

  @NonNull
  public final ImageView ivRecommendBoxHead;

  @NonNull
  public final ImageView ivRecommendTips;

  @NonNull
  public final ImageView ivRightIndicator;

  @NonNull
  public final View line1;

  @NonNull
  public final LinearLayout llChangeGrade;

  @NonNull
  public final LinearLayout llFeature;

  @NonNull
  public final LinearLayout llFeatureLocal;

  @NonNull
  public final LinearLayout llPaperCount;

  @NonNull
  public final LinearLayout llPoints;

  @NonNull
  public final LinearLayout llStudio;

  /**
   * Declared as RelativeLayout, unlike the LinearLayout fields around it, so calls that exist only
   * on LinearLayout will not compile against it.
   */
  @NonNull
  public final RelativeLayout llToQuestion;

  /**
   * Declared as ConstraintLayout, not LinearLayout like most neighbouring ll fields.
   */
  @NonNull
  public final ConstraintLayout llTopSchool;

  @NonNull
  public final LinearLayout llUnion;

  @NonNull
  public final TwoRowMarqueeView mvMarquee;

  @NonNull
  public final NestedScrollView nsRoot;

  @NonNull
  public final RelativeLayout rlReciteHome;

  @NonNull
  public final RelativeLayout rlReciteHomeLocal;

  @NonNull
  public final RelativeLayout rlSearch;

  @NonNull
  public final RecyclerView rvPaperOne;

  /**
   * The only rv field declared as MyRecycleView; the other rv fields are plain RecyclerView.
   */
  @NonNull
  public final MyRecycleView rvPaperSet;

  @NonNull
  public final RecyclerView rvPaperThree;

  @NonNull
  public final RecyclerView rvPaperTwo;

  @NonNull
  public final RecyclerView rvPaperType;

  @NonNull
  public final RecyclerView rvPapers;

  @NonNull
  public final TextView tvAppName;

  @NonNull
  public final TextView tvBlindPaperName;

  @NonNull
  public final TextView tvBookName;

  @NonNull
  public final TextView tvBookNameLocal;

  @NonNull
  public final TextView tvCheckAll;

  @NonNull
  public final TextView tvCurrentListenNum;

  @NonNull
  public final TextView tvDefaultSubject;

  @NonNull
  public final TextView tvDefaultSubjectLocal;

  @NonNull
  public final TextView tvHotPaper;

  /**
   * A TextSwitcher, not a TextView: setText writes to its next child and switches to it, so its
   * child views must exist before text is set. The Local field that follows has the same type.
   */
  @NonNull
  public final TextSwitcher tvIndexRecitePad;

  @NonNull
  public final TextSwitcher tvIndexRecitePadLocal;

  @NonNull
  public final TextView tvKnowledgePoint;

  @NonNull
  public final TextView tvListenTitle1;

  @NonNull
  public final TextView tvLoadAll;

  @NonNull
  public final TextView tvLocalTitle;

  @NonNull
  public final TextView tvMorePaper;

  @NonNull
  public final TextView tvOfficialPapers;

  @NonNull
  public final TextView tvPaperNum;

  @NonNull
  public final TextView tvPaperSetGrade;

  @NonNull
  public final TextView tvReciteSubjectPad;

  @NonNull
  public final TextView tvReciteSubjectPadLocal;

  @NonNull
  public final TextView tvSecondTitle;

  @NonNull
  public final TextView tvSecondTitleLocal;

  @NonNull
  public final TextView tvSelectedKnowledge;

  @NonNull
  public final TextView tvSelectedSheets;

  @NonNull
  public final TextView tvSelectedSummerBook;

  @NonNull
  public final TextView tvSheets;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvSummerBook;

  @NonNull
  public final TextView tvSyncMaterialTitle;

  @NonNull
  public final TextView tvSyncMaterialTitleLocal;

  @NonNull
  public final TextView tvTag1;

  @NonNull
  public final TextView tvTag2;

  @NonNull
  public final TextView tvTagOne;

  @NonNull
  public final TextView tvTagThree;

  @NonNull
  public final TextView tvTagTwo;

  @NonNull
  public final TextView tvVersionName;

  @NonNull
  public final TextView tvVersionNameLocal;

  /**
   * Three UiStateView fields (us, usLoad, usPaperLoad); nothing in this class links their states,
   * so callers have to update each one separately.
   */
  @NonNull
  public final UiStateView us;

  @NonNull
  public final UiStateView usLoad;

  @NonNull
  public final UiStateView usPaperLoad;

  @NonNull
  public final View vOne;

  @NonNull
  public final View vThree;

  @NonNull
  public final View vTwo;

  @NonNull
  public final ConstraintLayout viewTop;

  @NonNull
  public final View viewTopSchool;

  /**
   * A ViewPager2, while the field after it is the older ViewPager. The two take different adapter
   * types (a RecyclerView.Adapter versus a PagerAdapter), so code cannot be copied between them
   * unchanged.
   */
  @NonNull
  public final ViewPager2 vpPaperSet;

  @NonNull
  public final ViewPager vpRecommendBoxBottom;

  /**
   * Receives each view by position, in the same order as the field declarations. Long runs of
   * neighbouring parameters share a type (ConstraintLayout, ImageView, TextView), so two arguments
   * passed in swapped order still compile and quietly bind the wrong view to a field. Adding a
   * view means changing the field list, this parameter list and the assignments together.
   */
  protected FragmentPaperPadBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clAdvertisement, ConstraintLayout clEmpty, ConstraintLayout clListen,
      ConstraintLayout clListenTips, ConstraintLayout clMaterialInfoLocal,
      ConstraintLayout clNewPaperSet, ConstraintLayout clOldPaperSet, ConstraintLayout clPaperOne,
      ConstraintLayout clPaperSet, ConstraintLayout clPaperThree, ConstraintLayout clPaperTwo,
      ConstraintLayout clPapers, ConstraintLayout clRecommendBox,
      ConstraintLayout clRecommendBoxHead, ConstraintLayout clSyncMaterial,
      ConstraintLayout clSyncMaterialLocal, ConstraintLayout clTop, UPMarqueeView etSearch,
      HorizontalScrollView hsPaperSet, ImageView ivAdvertisementClose,
      ImageView ivAdvertisementContent, ImageView ivArrow1, ImageView ivArrow2, ImageView ivArrow3,
      ImageView ivBg, ImageView ivBookself, ImageView ivCheckAllPaperSet, ImageView ivCloseBlind,
      ImageView ivEmpty, ImageView ivEntranceGroup, ImageView ivEntranceGroupLocal,
      ImageView ivFamousSchool, ImageView ivFamousSchoolLocal, LottieAnimationView ivGif,
      LottieAnimationView ivGifLocal, ImageView ivLeftIndicator, ImageView ivListenBottom,
      ImageView ivListenCd, ImageView ivListenPeopleNum, ImageView ivMaterialBook,
      ImageView ivMaterialBookLocal, ImageView ivReciteCoverLocal, ImageView ivRecommendBoxHead,
      ImageView ivRecommendTips, ImageView ivRightIndicator, View line1, LinearLayout llChangeGrade,
      LinearLayout llFeature, LinearLayout llFeatureLocal, LinearLayout llPaperCount,
      LinearLayout llPoints, LinearLayout llStudio, RelativeLayout llToQuestion,
      ConstraintLayout llTopSchool, LinearLayout llUnion, TwoRowMarqueeView mvMarquee,
      NestedScrollView nsRoot, RelativeLayout rlReciteHome, RelativeLayout rlReciteHomeLocal,
      RelativeLayout rlSearch, RecyclerView rvPaperOne, MyRecycleView rvPaperSet,
      RecyclerView rvPaperThree, RecyclerView rvPaperTwo, RecyclerView rvPaperType,
      RecyclerView rvPapers, TextView tvAppName, TextView tvBlindPaperName, TextView tvBookName,
      TextView tvBookNameLocal, TextView tvCheckAll, TextView tvCurrentListenNum,
      TextView tvDefaultSubject, TextView tvDefaultSubjectLocal, TextView tvHotPaper,
      TextSwitcher tvIndexRecitePad, TextSwitcher tvIndexRecitePadLocal,
      TextView tvKnowledgePoint, TextView tvListenTitle1, TextView tvLoadAll, TextView tvLocalTitle,
      TextView tvMorePaper, TextView tvOfficialPapers, TextView tvPaperNum,
      TextView tvPaperSetGrade, TextView tvReciteSubjectPad, TextView tvReciteSubjectPadLocal,
      TextView tvSecondTitle, TextView tvSecondTitleLocal, TextView tvSelectedKnowledge,
      TextView tvSelectedSheets, TextView tvSelectedSummerBook, TextView tvSheets,
      TextView tvSubTitle, TextView tvSummerBook, TextView tvSyncMaterialTitle,
      TextView tvSyncMaterialTitleLocal, TextView tvTag1, TextView tvTag2, TextView tvTagOne,
      TextView tvTagThree, TextView tvTagTwo, TextView tvVersionName, TextView tvVersionNameLocal,
      UiStateView us, UiStateView usLoad, UiStateView usPaperLoad, View vOne, View vThree, View vTwo,
      ConstraintLayout viewTop, View viewTopSchool, ViewPager2 vpPaperSet,
      ViewPager vpRecommendBoxBottom) {
    // Must come first, as Java requires. The binding component, the root view and _localFieldCount
    // go to ViewDataBinding, which keeps the root and uses the count to size its tracking of
    // observed fields.
    super(_bindingComponent, _root, _localFieldCount);
    // One assignment per parameter, in field order. Each final field must be assigned exactly once
    // here, or the class will not compile.
    this.clAdvertisement = clAdvertisement;
    this.clEmpty = clEmpty;
    this.clListen = clListen;
    this.clListenTips = clListenTips;
    this.clMaterialInfoLocal = clMaterialInfoLocal;
    this.clNewPaperSet = clNewPaperSet;
    this.clOldPaperSet = clOldPaperSet;
    this.clPaperOne = clPaperOne;
    this.clPaperSet = clPaperSet;
    this.clPaperThree = clPaperThree;
    this.clPaperTwo = clPaperTwo;
    this.clPapers = clPapers;
    this.clRecommendBox = clRecommendBox;
    this.clRecommendBoxHead = clRecommendBoxHead;
    this.clSyncMaterial = clSyncMaterial;
    this.clSyncMaterialLocal = clSyncMaterialLocal;
    this.clTop = clTop;
    this.etSearch = etSearch;
    this.hsPaperSet = hsPaperSet;
    this.ivAdvertisementClose = ivAdvertisementClose;
    this.ivAdvertisementContent = ivAdvertisementContent;
    this.ivArrow1 = ivArrow1;
    this.ivArrow2 = ivArrow2;
    this.ivArrow3 = ivArrow3;
    this.ivBg = ivBg;
    this.ivBookself = ivBookself;
    this.ivCheckAllPaperSet = ivCheckAllPaperSet;
    this.ivCloseBlind = ivCloseBlind;
    this.ivEmpty = ivEmpty;
    this.ivEntranceGroup = ivEntranceGroup;
    this.ivEntranceGroupLocal = ivEntranceGroupLocal;
    this.ivFamousSchool = ivFamousSchool;
    this.ivFamousSchoolLocal = ivFamousSchoolLocal;
    this.ivGif = ivGif;
    this.ivGifLocal = ivGifLocal;
    this.ivLeftIndicator = ivLeftIndicator;
    this.ivListenBottom = ivListenBottom;
    this.ivListenCd = ivListenCd;
    this.ivListenPeopleNum = ivListenPeopleNum;
    this.ivMaterialBook = ivMaterialBook;
    this.ivMaterialBookLocal = ivMaterialBookLocal;
    this.ivReciteCoverLocal = ivReciteCoverLocal;
    this.ivRecommendBoxHead = ivRecommendBoxHead;
    this.ivRecommendTips = ivRecommendTips;
    this.ivRightIndicator = ivRightIndicator;
    this.line1 = line1;
    this.llChangeGrade = llChangeGrade;
    this.llFeature = llFeature;
    this.llFeatureLocal = llFeatureLocal;
    this.llPaperCount = llPaperCount;
    this.llPoints = llPoints;
    this.llStudio = llStudio;
    this.llToQuestion = llToQuestion;
    this.llTopSchool = llTopSchool;
    this.llUnion = llUnion;
    this.mvMarquee = mvMarquee;
    this.nsRoot = nsRoot;
    this.rlReciteHome = rlReciteHome;
    this.rlReciteHomeLocal = rlReciteHomeLocal;
    this.rlSearch = rlSearch;
    this.rvPaperOne = rvPaperOne;
    this.rvPaperSet = rvPaperSet;
    this.rvPaperThree = rvPaperThree;
    this.rvPaperTwo = rvPaperTwo;
    this.rvPaperType = rvPaperType;
    this.rvPapers = rvPapers;
    this.tvAppName = tvAppName;
    this.tvBlindPaperName = tvBlindPaperName;
    this.tvBookName = tvBookName;
    this.tvBookNameLocal = tvBookNameLocal;
    this.tvCheckAll = tvCheckAll;
    this.tvCurrentListenNum = tvCurrentListenNum;
    this.tvDefaultSubject = tvDefaultSubject;
    this.tvDefaultSubjectLocal = tvDefaultSubjectLocal;
    this.tvHotPaper = tvHotPaper;
    this.tvIndexRecitePad = tvIndexRecitePad;
    this.tvIndexRecitePadLocal = tvIndexRecitePadLocal;
    this.tvKnowledgePoint = tvKnowledgePoint;
    this.tvListenTitle1 = tvListenTitle1;
    this.tvLoadAll = tvLoadAll;
    this.tvLocalTitle = tvLocalTitle;
    this.tvMorePaper = tvMorePaper;
    this.tvOfficialPapers = tvOfficialPapers;
    this.tvPaperNum = tvPaperNum;
    this.tvPaperSetGrade = tvPaperSetGrade;
    this.tvReciteSubjectPad = tvReciteSubjectPad;
    this.tvReciteSubjectPadLocal = tvReciteSubjectPadLocal;
    this.tvSecondTitle = tvSecondTitle;
    this.tvSecondTitleLocal = tvSecondTitleLocal;
    this.tvSelectedKnowledge = tvSelectedKnowledge;
    this.tvSelectedSheets = tvSelectedSheets;
    this.tvSelectedSummerBook = tvSelectedSummerBook;
    this.tvSheets = tvSheets;
    this.tvSubTitle = tvSubTitle;
    this.tvSummerBook = tvSummerBook;
    this.tvSyncMaterialTitle = tvSyncMaterialTitle;
    this.tvSyncMaterialTitleLocal = tvSyncMaterialTitleLocal;
    this.tvTag1 = tvTag1;
    this.tvTag2 = tvTag2;
    this.tvTagOne = tvTagOne;
    this.tvTagThree = tvTagThree;
    this.tvTagTwo = tvTagTwo;
    this.tvVersionName = tvVersionName;
    this.tvVersionNameLocal = tvVersionNameLocal;
    this.us = us;
    this.usLoad = usLoad;
    this.usPaperLoad = usPaperLoad;
    this.vOne = vOne;
    this.vThree = vThree;
    this.vTwo = vTwo;
    this.viewTop = viewTop;
    this.viewTopSchool = viewTopSchool;
    this.vpPaperSet = vpPaperSet;
    this.vpRecommendBoxBottom = vpRecommendBoxBottom;
  }

  /**
   * Fills in the default binding component from DataBindingUtil. When root is non-null, it
   * supplies layout parameters for the inflated root view, and attachToRoot true also adds the
   * view to it. LayoutInflater ignores attachToRoot when root is null.
   */
  @NonNull
  public static FragmentPaperPadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Marked deprecated. Takes the binding component explicitly as a nullable Object; the overload
   * above routes here with the default component.
   */
  @Deprecated
  @NonNull
  public static FragmentPaperPadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_paper_pad and returns its binding. The explicit
    // type argument fixes the return type, so this method needs no cast, unlike bind below.
    return ViewDataBinding.<FragmentPaperPadBinding>inflateInternal(inflater, R.layout.fragment_paper_pad, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching. The layout_* attributes on the layout's root
   * element therefore have no parent to turn them into layout parameters until the caller adds the
   * view somewhere.
   */
  @NonNull
  public static FragmentPaperPadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Marked deprecated; the component may be null and is passed through unchanged.
   */
  @Deprecated
  @NonNull
  public static FragmentPaperPadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, matching the one-argument overload's behaviour apart from
    // the component.
    return ViewDataBinding.<FragmentPaperPadBinding>inflateInternal(inflater, R.layout.fragment_paper_pad, null, false, component);
  }

  public static FragmentPaperPadBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Marked deprecated; the component argument may be null.
   */
  @Deprecated
  public static FragmentPaperPadBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a general ViewDataBinding, hence the cast. The layout id tells it
    // which binding to create for this view.
    return (FragmentPaperPadBinding)bind(component, view, R.layout.fragment_paper_pad);
  }
}
