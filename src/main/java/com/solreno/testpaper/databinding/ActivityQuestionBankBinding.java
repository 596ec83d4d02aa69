/*
 * Holds one final, non-null reference to each id-bearing view of the activity_question_bank
 * layout, and offers static entry points that build or attach such a binding. The inflate
 * overloads create a new view tree from R.layout.activity_question_bank, while the bind overloads
 * wrap a tree that already exists. Each overload without a component argument fetches
 * DataBindingUtil's default component and forwards to its @Deprecated twin, which calls into
 * ViewDataBinding. The protected constructor is the only place the fields are set, so a subclass
 * must supply every view in the declared parameter order.
 */
package com.solreno.testpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.solreno.testpaper.R;
import com.solreno.testpaper.base.view.UiStateView;
import com.solreno.testpaper.base.view.slideLayout.SliderLayout;
import com.solreno.testpaper.ui.testpaper.view.UPMarqueeView;

public abstract class ActivityQuestionBankBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clNotice;

  @NonNull
  public final View cover;

  @NonNull
  public final UPMarqueeView etSearch;

  @NonNull
  public final ImageView ivNoticeClose;

  @NonNull
  public final ImageView ivNoticeIcon;

  @NonNull
  public final ImageView ivQuestionClose;

  @NonNull
  public final LinearLayout llPaperCount;

  @NonNull
  public final RelativeLayout rlSearch;

  @NonNull
  public final SliderLayout slSlide;

  @NonNull
  public final TabLayout tlPaperType;

  @NonNull
  public final View tvHead;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvNoticeContent;

  @NonNull
  public final TextView tvNoticeMore;

  @NonNull
  public final TextView tvNoticeTips;

  @NonNull
  public final TextView tvNoticeTitle;

  @NonNull
  public final TextView tvPaperNum;

  @NonNull
  public final UiStateView us;

  @NonNull
  public final AppBarLayout videoAppBarLayout;

  @NonNull
  public final ViewPager vpPaper;

  /**
   * Parameters arrive in the same alphabetical order as the fields, not in the layout's slot
   * order, so a subclass building this from an indexed view array has to reorder them.
   * _localFieldCount tells the base class how many observable fields it will track.
   */
  protected ActivityQuestionBankBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clNotice, View cover, UPMarqueeView etSearch, ImageView ivNoticeClose,
      ImageView ivNoticeIcon, ImageView ivQuestionClose, LinearLayout llPaperCount,
      RelativeLayout rlSearch, SliderLayout slSlide, TabLayout tlPaperType, View tvHead,
      TextView tvMore, TextView tvNoticeContent, TextView tvNoticeMore, TextView tvNoticeTips,
      TextView tvNoticeTitle, TextView tvPaperNum, UiStateView us, AppBarLayout videoAppBarLayout,
      ViewPager vpPaper) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clNotice = clNotice;
    this.cover = cover;
    this.etSearch = etSearch;
    this.ivNoticeClose = ivNoticeClose;
    this.ivNoticeIcon = ivNoticeIcon;
    this.ivQuestionClose = ivQuestionClose;
    this.llPaperCount = llPaperCount;
    this.rlSearch = rlSearch;
    this.slSlide = slSlide;
    this.tlPaperType = tlPaperType;
    this.tvHead = tvHead;
    this.tvMore = tvMore;
    this.tvNoticeContent = tvNoticeContent;
    this.tvNoticeMore = tvNoticeMore;
    this.tvNoticeTips = tvNoticeTips;
    this.tvNoticeTitle = tvNoticeTitle;
    this.tvPaperNum = tvPaperNum;
    this.us = us;
    this.videoAppBarLayout = videoAppBarLayout;
    this.vpPaper = vpPaper;
  }

  /**
   * Uses the default component. When attachToRoot is true and root is non-null, the new tree is
   * added to root. Otherwise root only supplies layout parameters, or is ignored when it is null.
   */
  @NonNull
  public static ActivityQuestionBankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityQuestionBankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the given layout id and returns its binding, typed here by the
    // explicit type argument. component may be null.
    return ViewDataBinding.<ActivityQuestionBankBinding>inflateInternal(inflater, R.layout.activity_question_bank, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the returned root view is detached until the caller adds it
   * somewhere.
   */
  @NonNull
  public static ActivityQuestionBankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityQuestionBankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Fixing the parent to null and attachToRoot to false is what makes this overload equal to a
    // parentless inflate.
    return ViewDataBinding.<ActivityQuestionBankBinding>inflateInternal(inflater, R.layout.activity_question_bank, null, false, component);
  }

  /**
   * Wraps an already inflated view instead of creating one. The layout id passed down ties the
   * lookup to activity_question_bank, so view is expected to be the root of that layout.
   */
  public static ActivityQuestionBankBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityQuestionBankBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a ViewDataBinding, so the cast narrows it to this type.
    return (ActivityQuestionBankBinding)bind(component, view, R.layout.activity_question_bank);
  }
}
