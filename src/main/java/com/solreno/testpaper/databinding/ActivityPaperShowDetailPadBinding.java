/*
 * Declares the abstract holder for the activity_paper_show_detail_pad layout, with fifteen view
 * fields, and the static factories that produce it. Inflate overloads route through
 * ViewDataBinding.inflateInternal with this layout id, while bind overloads attach to a root that
 * already exists. ActivityPaperShowDetailPadBindingImpl and
 * ActivityPaperShowDetailPadBindingLandImpl both extend it and fill the fields from the same slot
 * numbers. Overloads without a component argument use DataBindingUtil.getDefaultComponent().
 */
package com.solreno.testpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.solreno.testpaper.R;
import com.solreno.testpaper.base.view.UiStateView;
import com.solreno.testpaper.ui.testpaper.view.UPMarqueeView;

/**
 * Typed holder for R.layout.activity_paper_show_detail_pad: one field per view with an id.
 */
public abstract class ActivityPaperShowDetailPadBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clNotice;

  /**
   * Typed only as View, so any subclass-specific call needs a cast by the caller.
   */
  @NonNull
  public final View cover;

  /**
   * Declared as the project's UPMarqueeView; callers get that class's API through this field.
   */
  @NonNull
  public final UPMarqueeView etSearch;

  @NonNull
  public final FrameLayout flPad;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivNoticeClose;

  @NonNull
  public final ImageView ivNoticeIcon;

  @NonNull
  public final RelativeLayout rlSearch;

  @NonNull
  public final RecyclerView tlPaperType;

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
  public final ViewPager vpPaper;

  /**
   * Only a subclass can call this, after finding and casting every view, and each final field is
   * set once. Both subclasses pass 0 for _localFieldCount, so the base class watches no observable
   * fields.
   */
  protected ActivityPaperShowDetailPadBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clNotice, View cover, UPMarqueeView etSearch,
      FrameLayout flPad, ImageView ivClose, ImageView ivNoticeClose, ImageView ivNoticeIcon,
      RelativeLayout rlSearch, RecyclerView tlPaperType, TextView tvNoticeContent,
      TextView tvNoticeMore, TextView tvNoticeTips, TextView tvNoticeTitle, UiStateView us,
      ViewPager vpPaper) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clNotice = clNotice;
    this.cover = cover;
    this.etSearch = etSearch;
    this.flPad = flPad;
    this.ivClose = ivClose;
    this.ivNoticeClose = ivNoticeClose;
    this.ivNoticeIcon = ivNoticeIcon;
    this.rlSearch = rlSearch;
    this.tlPaperType = tlPaperType;
    this.tvNoticeContent = tvNoticeContent;
    this.tvNoticeMore = tvNoticeMore;
    this.tvNoticeTips = tvNoticeTips;
    this.tvNoticeTitle = tvNoticeTitle;
    this.us = us;
    this.vpPaper = vpPaper;
  }

  /**
   * A non-null root supplies the parent used to build the root view's layout params; attachToRoot
   * true also adds the view to it.
   */
  @NonNull
  public static ActivityPaperShowDetailPadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPaperShowDetailPadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPaperShowDetailPadBinding>inflateInternal(inflater, R.layout.activity_paper_show_detail_pad, root, attachToRoot, component);
  }

  /**
   * Passes a null parent and attachToRoot false, so the root element's layout_ attributes are not
   * applied.
   */
  @NonNull
  public static ActivityPaperShowDetailPadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPaperShowDetailPadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityPaperShowDetailPadBinding>inflateInternal(inflater, R.layout.activity_paper_show_detail_pad, null, false, component);
  }

  /**
   * Binds a root of this layout that was inflated elsewhere, using the default component.
   */
  public static ActivityPaperShowDetailPadBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPaperShowDetailPadBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the base result, which is typed as ViewDataBinding, to this layout's class.
    return (ActivityPaperShowDetailPadBinding)bind(component, view, R.layout.activity_paper_show_detail_pad);
  }
}
