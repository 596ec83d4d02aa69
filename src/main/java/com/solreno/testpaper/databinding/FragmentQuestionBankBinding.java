/*
 * Declares the typed view handles of the question-bank fragment layout and the static ways to
 * obtain them. The inflate overloads build the tree from R.layout.fragment_question_bank and
 * return its binding, while the bind overloads wrap a tree that has already been inflated.
 * FragmentQuestionBankBindingImpl calls the protected constructor with views cast from their
 * mapped slots, and each field is final for the binding's lifetime.
 */
package com.solreno.testpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

public abstract class FragmentQuestionBankBinding extends ViewDataBinding {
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
  public final UiStateView us;

  @NonNull
  public final AppBarLayout videoAppBarLayout;

  @NonNull
  public final ViewPager vpPaper;

  /**
   * Parameters come in alphabetical field order, not layout order, so a subclass must line its
   * casts up with this list; _localFieldCount is the number of observable fields the base class
   * tracks.
   */
  protected FragmentQuestionBankBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clNotice, View cover, UPMarqueeView etSearch, ImageView ivNoticeClose,
      ImageView ivNoticeIcon, RelativeLayout rlSearch, SliderLayout slSlide,
      TabLayout tlPaperType, View tvHead, TextView tvMore, TextView tvNoticeContent,
      TextView tvNoticeMore, TextView tvNoticeTips, TextView tvNoticeTitle, UiStateView us,
      AppBarLayout videoAppBarLayout, ViewPager vpPaper) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clNotice = clNotice;
    this.cover = cover;
    this.etSearch = etSearch;
    this.ivNoticeClose = ivNoticeClose;
    this.ivNoticeIcon = ivNoticeIcon;
    this.rlSearch = rlSearch;
    this.slSlide = slSlide;
    this.tlPaperType = tlPaperType;
    this.tvHead = tvHead;
    this.tvMore = tvMore;
    this.tvNoticeContent = tvNoticeContent;
    this.tvNoticeMore = tvNoticeMore;
    this.tvNoticeTips = tvNoticeTips;
    this.tvNoticeTitle = tvNoticeTitle;
    this.us = us;
    this.videoAppBarLayout = videoAppBarLayout;
    this.vpPaper = vpPaper;
  }

  /**
   * Uses the app-wide default component, which stays null unless one was set through
   * DataBindingUtil; with attachToRoot true the new tree is added to root, otherwise root only
   * supplies layout parameters.
   */
  @NonNull
  public static FragmentQuestionBankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Lets the caller pass the component; inflateInternal inflates fragment_question_bank and
   * returns the binding created for it.
   */
  @NonNull
  @Deprecated
  public static FragmentQuestionBankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentQuestionBankBinding>inflateInternal(inflater, R.layout.fragment_question_bank, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the returned tree is not attached to any view group.
   */
  @NonNull
  public static FragmentQuestionBankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as the overload above, but with an explicit component and a null root that is never
   * attached.
   */
  @NonNull
  @Deprecated
  public static FragmentQuestionBankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentQuestionBankBinding>inflateInternal(inflater, R.layout.fragment_question_bank, null, false, component);
  }

  /**
   * Wraps an existing tree using the default component.
   */
  public static FragmentQuestionBankBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The lookup is keyed by the fragment_question_bank resource id and the result is cast to this
   * type.
   */
  @Deprecated
  public static FragmentQuestionBankBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentQuestionBankBinding)bind(component, view, R.layout.fragment_question_bank);
  }
}
