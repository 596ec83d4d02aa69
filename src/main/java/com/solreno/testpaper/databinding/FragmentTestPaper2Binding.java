/*
 * Gives a fragment screen typed handles to the views of the `fragment_test_paper2` layout: search,
 * sync-material and recommendation blocks, regional entries, recite area, advertisement, paper-set
 * tabs and lists, an empty state and a load-state view. Static `inflate` overloads create the
 * views from the layout resource, and `bind` overloads wrap a view hierarchy that already exists.
 * Both paths go through `ViewDataBinding`, which builds the concrete subclass and then passes each
 * matched view into the protected constructor. The constructor stores every view in a public final
 * field, so the references are fixed for the life of the binding. Overloads without a component
 * argument forward to their counterparts with `DataBindingUtil.getDefaultComponent()`.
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
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;
import com.solreno.testpaper.R;
import com.solreno.testpaper.base.view.UiStateView;
import com.solreno.testpaper.ui.testpaper.view.TwoRowMarqueeView;
import com.solreno.testpaper.ui.testpaper.view.UPMarqueeView;

/**
 * Abstract so that only the data-binding machinery builds instances; callers get a subclass
 * through `inflate` or `bind` and read the fields below.
 */
public abstract class FragmentTestPaper2Binding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clAdvertisement;

  @NonNull
  public final ConstraintLayout clAreaUi;

  @NonNull
  public final ConstraintLayout clCustomUi;

  @NonNull
  public final ConstraintLayout clEmpty;

  @NonNull
  public final ConstraintLayout clHead;

  @NonNull
  public final ConstraintLayout clMaterialInfo;

  @NonNull
  public final ConstraintLayout clRecommendPaper;

  /**
   * Typed as plain `View` rather than a layout class, so callers get only the `View` API on it.
   */
  @NonNull
  public final View clRoot;

  @NonNull
  public final ConstraintLayout clSyncMaterial;

  /**
   * Holds a `UPMarqueeView`, not an editable text field, whatever its prefix suggests.
   */
  @NonNull
  public final UPMarqueeView etSearch;

  @NonNull
  public final HorizontalScrollView hsArea;

  @NonNull
  public final ImageView ivAdvertisementClose;

  @NonNull
  public final ImageView ivAdvertisementContent;

  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final ImageView ivEntranceGroup;

  @NonNull
  public final ImageView ivEntranceGroupArea2;

  @NonNull
  public final ImageView ivFamousSchool;

  @NonNull
  public final ImageView ivFamousSchoolArea2;

  @NonNull
  public final LottieAnimationView ivGif;

  @NonNull
  public final ImageView ivIndexReciteBg;

  @NonNull
  public final ImageView ivMaterialBook;

  @NonNull
  public final ImageView ivMaterialBookArea;

  @NonNull
  public final ImageView ivMorePaperSet;

  @NonNull
  public final ImageView ivToMaterial;

  @NonNull
  public final LinearLayout llStudioSelectRight;

  @NonNull
  public final RelativeLayout llTopSchoolLeft;

  @NonNull
  public final LinearLayout llUnionRight;

  /**
   * Paired with the regional block's other views, this is the `TwoRowMarqueeView` inside it.
   */
  @NonNull
  public final TwoRowMarqueeView mvMarquee;

  @NonNull
  public final NestedScrollView nsContent;

  @NonNull
  public final RelativeLayout rlRecite;

  @NonNull
  public final RelativeLayout rlSearch;

  @NonNull
  public final RelativeLayout rlSyncMaterialArea;

  @NonNull
  public final RecyclerView rvPaperSet;

  @NonNull
  public final RecyclerView rvPaperTag;

  @NonNull
  public final RecyclerView rvPapers;

  @NonNull
  public final TextView tvBookName;

  @NonNull
  public final TextView tvBookNameArea;

  @NonNull
  public final TextView tvCheckAll;

  @NonNull
  public final TextView tvDefaultSubject;

  /**
   * A `TextSwitcher`, not a `TextView`, so text changes go through the switcher's
   * `setText`/`setCurrentText`.
   */
  @NonNull
  public final TextSwitcher tvIndexRecite;

  @NonNull
  public final TextView tvKnowledgePoint;

  @NonNull
  public final TextView tvLocalTips;

  @NonNull
  public final TextView tvLocalTitle;

  @NonNull
  public final TextView tvOfficialPapers;

  @NonNull
  public final TextView tvPaperSetGrade;

  @NonNull
  public final TextView tvReciteSection;

  @NonNull
  public final TextView tvReciteSubject;

  @NonNull
  public final TextView tvRecommendPaper;

  @NonNull
  public final TextView tvRecommendPaperTips;

  @NonNull
  public final TextView tvSelectedKnowledge;

  @NonNull
  public final TextView tvSelectedSheets;

  @NonNull
  public final TextView tvSelectedSummerBook;

  @NonNull
  public final TextView tvSheets;

  @NonNull
  public final TextView tvSummerBook;

  @NonNull
  public final TextView tvSyncMaterialTitle;

  @NonNull
  public final TextView tvSyncMaterialTitleArea;

  @NonNull
  public final TextView tvTag1;

  @NonNull
  public final TextView tvTag2;

  @NonNull
  public final TextView tvVersionName;

  @NonNull
  public final TextView tvVersionNameArea;

  /**
   * Load-state view from the app's base package, held here like any other view.
   */
  @NonNull
  public final UiStateView usLoad;

  @NonNull
  public final AppBarLayout videoAppBarLayout;

  @NonNull
  public final View viewTopSchool;

  @NonNull
  public final ViewPager2 vpPaperSet;

  /**
   * Takes the views in the same alphabetical order as the fields. The subclass passes them
   * positionally, so inserting or reordering a parameter silently misroutes every later argument
   * unless both lists change together.
   */
  protected FragmentTestPaper2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clAdvertisement, ConstraintLayout clAreaUi, ConstraintLayout clCustomUi,
      ConstraintLayout clEmpty, ConstraintLayout clHead, ConstraintLayout clMaterialInfo,
      ConstraintLayout clRecommendPaper, View clRoot, ConstraintLayout clSyncMaterial,
      UPMarqueeView etSearch, HorizontalScrollView hsArea, ImageView ivAdvertisementClose,
      ImageView ivAdvertisementContent, ImageView ivEmpty, ImageView ivEntranceGroup,
      ImageView ivEntranceGroupArea2, ImageView ivFamousSchool, ImageView ivFamousSchoolArea2,
      LottieAnimationView ivGif, ImageView ivIndexReciteBg, ImageView ivMaterialBook,
      ImageView ivMaterialBookArea, ImageView ivMorePaperSet, ImageView ivToMaterial,
      LinearLayout llStudioSelectRight, RelativeLayout llTopSchoolLeft, LinearLayout llUnionRight,
      TwoRowMarqueeView mvMarquee, NestedScrollView nsContent, RelativeLayout rlRecite,
      RelativeLayout rlSearch, RelativeLayout rlSyncMaterialArea, RecyclerView rvPaperSet,
      RecyclerView rvPaperTag, RecyclerView rvPapers, TextView tvBookName, TextView tvBookNameArea,
      TextView tvCheckAll, TextView tvDefaultSubject, TextSwitcher tvIndexRecite,
      TextView tvKnowledgePoint, TextView tvLocalTips, TextView tvLocalTitle,
      TextView tvOfficialPapers, TextView tvPaperSetGrade, TextView tvReciteSection,
      TextView tvReciteSubject, TextView tvRecommendPaper, TextView tvRecommendPaperTips,
      TextView tvSelectedKnowledge, TextView tvSelectedSheets, TextView tvSelectedSummerBook,
      TextView tvSheets, TextView tvSummerBook, TextView tvSyncMaterialTitle,
      TextView tvSyncMaterialTitleArea, TextView tvTag1, TextView tvTag2, TextView tvVersionName,
      TextView tvVersionNameArea, UiStateView usLoad, AppBarLayout videoAppBarLayout,
      View viewTopSchool, ViewPager2 vpPaperSet) {
    // Hands the component, root view and observed-field count to `ViewDataBinding` before any
    // field is set, as Java requires for `super`.
    super(_bindingComponent, _root, _localFieldCount);
    // Each final field is set exactly once here; a missing assignment would not compile, so adding
    // a view means adding a parameter and an assignment.
    this.clAdvertisement = clAdvertisement;
    this.clAreaUi = clAreaUi;
    this.clCustomUi = clCustomUi;
    this.clEmpty = clEmpty;
    this.clHead = clHead;
    this.clMaterialInfo = clMaterialInfo;
    this.clRecommendPaper = clRecommendPaper;
    this.clRoot = clRoot;
    this.clSyncMaterial = clSyncMaterial;
    this.etSearch = etSearch;
    this.hsArea = hsArea;
    this.ivAdvertisementClose = ivAdvertisementClose;
    this.ivAdvertisementContent = ivAdvertisementContent;
    this.ivEmpty = ivEmpty;
    this.ivEntranceGroup = ivEntranceGroup;
    this.ivEntranceGroupArea2 = ivEntranceGroupArea2;
    this.ivFamousSchool = ivFamousSchool;
    this.ivFamousSchoolArea2 = ivFamousSchoolArea2;
    this.ivGif = ivGif;
    this.ivIndexReciteBg = ivIndexReciteBg;
    this.ivMaterialBook = ivMaterialBook;
    this.ivMaterialBookArea = ivMaterialBookArea;
    this.ivMorePaperSet = ivMorePaperSet;
    this.ivToMaterial = ivToMaterial;
    this.llStudioSelectRight = llStudioSelectRight;
    this.llTopSchoolLeft = llTopSchoolLeft;
    this.llUnionRight = llUnionRight;
    this.mvMarquee = mvMarquee;
    this.nsContent = nsContent;
    this.rlRecite = rlRecite;
    this.rlSearch = rlSearch;
    this.rlSyncMaterialArea = rlSyncMaterialArea;
    this.rvPaperSet = rvPaperSet;
    this.rvPaperTag = rvPaperTag;
    this.rvPapers = rvPapers;
    this.tvBookName = tvBookName;
    this.tvBookNameArea = tvBookNameArea;
    this.tvCheckAll = tvCheckAll;
    this.tvDefaultSubject = tvDefaultSubject;
    this.tvIndexRecite = tvIndexRecite;
    this.tvKnowledgePoint = tvKnowledgePoint;
    this.tvLocalTips = tvLocalTips;
    this.tvLocalTitle = tvLocalTitle;
    this.tvOfficialPapers = tvOfficialPapers;
    this.tvPaperSetGrade = tvPaperSetGrade;
    this.tvReciteSection = tvReciteSection;
    this.tvReciteSubject = tvReciteSubject;
    this.tvRecommendPaper = tvRecommendPaper;
    this.tvRecommendPaperTips = tvRecommendPaperTips;
    this.tvSelectedKnowledge = tvSelectedKnowledge;
    this.tvSelectedSheets = tvSelectedSheets;
    this.tvSelectedSummerBook = tvSelectedSummerBook;
    this.tvSheets = tvSheets;
    this.tvSummerBook = tvSummerBook;
    this.tvSyncMaterialTitle = tvSyncMaterialTitle;
    this.tvSyncMaterialTitleArea = tvSyncMaterialTitleArea;
    this.tvTag1 = tvTag1;
    this.tvTag2 = tvTag2;
    this.tvVersionName = tvVersionName;
    this.tvVersionNameArea = tvVersionNameArea;
    this.usLoad = usLoad;
    this.videoAppBarLayout = videoAppBarLayout;
    this.viewTopSchool = viewTopSchool;
    this.vpPaperSet = vpPaperSet;
  }

  /**
   * Most common entry point: inflates with the app-wide default component. `root` supplies layout
   * params, and `attachToRoot` decides whether the new tree is added to it.
   */
  @NonNull
  public static FragmentTestPaper2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // `getDefaultComponent()` may return null when no default was registered; the four-argument
    // overload accepts null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentTestPaper2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflation and binding happen in one step, keyed by the `fragment_test_paper2` layout id. The
    // result is cast to this type because the layout resolves to the concrete subclass.
    return ViewDataBinding.<FragmentTestPaper2Binding>inflateInternal(inflater, R.layout.fragment_test_paper2, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the root view's `layout_*` attributes have no parent to turn
   * them into layout params; use the three-argument form when those matter.
   */
  @NonNull
  public static FragmentTestPaper2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentTestPaper2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Equivalent to calling the four-argument overload with a null parent and `attachToRoot`
    // false.
    return ViewDataBinding.<FragmentTestPaper2Binding>inflateInternal(inflater, R.layout.fragment_test_paper2, null, false, component);
  }

  /**
   * Wraps views that are already inflated, for example in `Fragment.onViewCreated` when the view
   * came from elsewhere.
   */
  @NonNull
  public static FragmentTestPaper2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static FragmentTestPaper2Binding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding for `view` against this layout id and casts it. The view must be the
    // root of an inflated `fragment_test_paper2` layout for the cast to hold.
    return (FragmentTestPaper2Binding)bind(component, view, R.layout.fragment_test_paper2);
  }
}
