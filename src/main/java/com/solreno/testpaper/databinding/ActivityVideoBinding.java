/*
 * Declares the view references for R.layout.activity_video and the static entry points that
 * produce them. The inflate overloads build that layout and return its binding, and bind wraps a
 * view tree that was already built from it. The overloads without a component argument fall back
 * to DataBindingUtil.getDefaultComponent(). A subclass supplies every view through the protected
 * constructor, which fills the final fields once, so the references stay fixed for the life of the
 * binding.
 */
package com.solreno.testpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.solreno.testpaper.R;
import com.solreno.testpaper.base.view.UiStateView;
import com.solreno.testpaper.base.view.slideLayout.SliderLayout;
import com.solreno.testpaper.ui.video.view.MyTabLayout;
import com.solreno.testpaper.ui.video.view.MyViewPager;

public abstract class ActivityVideoBinding extends ViewDataBinding {
  /**
   * Each field is final and assigned only in the constructor. ActivityVideoBindingImpl casts each
   * slot to the type declared here, so changing a field type means that cast must change too.
   */
  @NonNull
  public final CoordinatorLayout cdRoot;

  @NonNull
  public final ImageView ivCollapsed;

  @NonNull
  public final ImageView ivKaola;

  @NonNull
  public final ImageView ivVideoClose;

  @NonNull
  public final LinearLayout llDownSubject;

  @NonNull
  public final LinearLayout llMaterialTag;

  @NonNull
  public final LinearLayout llNew;

  @NonNull
  public final RelativeLayout rlBack;

  @NonNull
  public final RelativeLayout rlJuniorVipShow;

  @NonNull
  public final RelativeLayout rlVideoHead;

  @NonNull
  public final RecyclerView rvVipCard;

  @NonNull
  public final SliderLayout slSlide;

  /**
   * tlDownSubject and tlSubject share the MyTabLayout type, so swapping one for the other still
   * compiles; pick by name.
   */
  @NonNull
  public final MyTabLayout tlDownSubject;

  @NonNull
  public final MyTabLayout tlSubject;

  @NonNull
  public final TextSwitcher tvFinishBuyVip;

  @NonNull
  public final TextView tvJuniorBuy;

  @NonNull
  public final TextView tvJuniorVip;

  @NonNull
  public final TextView tvJuniorVipSub;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final UiStateView us;

  @NonNull
  public final AppBarLayout videoCourseAppBarLayout;

  @NonNull
  public final MyViewPager videoVpPaper;

  protected ActivityVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CoordinatorLayout cdRoot, ImageView ivCollapsed, ImageView ivKaola, ImageView ivVideoClose,
      LinearLayout llDownSubject, LinearLayout llMaterialTag, LinearLayout llNew,
      RelativeLayout rlBack, RelativeLayout rlJuniorVipShow, RelativeLayout rlVideoHead,
      RecyclerView rvVipCard, SliderLayout slSlide, MyTabLayout tlDownSubject,
      MyTabLayout tlSubject, TextSwitcher tvFinishBuyVip, TextView tvJuniorBuy,
      TextView tvJuniorVip, TextView tvJuniorVipSub, TextView tvTitle, UiStateView us,
      AppBarLayout videoCourseAppBarLayout, MyViewPager videoVpPaper) {
    // _localFieldCount sizes the parent's tracking of observable fields; ActivityVideoBindingImpl
    // passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.cdRoot = cdRoot;
    this.ivCollapsed = ivCollapsed;
    this.ivKaola = ivKaola;
    this.ivVideoClose = ivVideoClose;
    this.llDownSubject = llDownSubject;
    this.llMaterialTag = llMaterialTag;
    this.llNew = llNew;
    this.rlBack = rlBack;
    this.rlJuniorVipShow = rlJuniorVipShow;
    this.rlVideoHead = rlVideoHead;
    this.rvVipCard = rvVipCard;
    this.slSlide = slSlide;
    this.tlDownSubject = tlDownSubject;
    this.tlSubject = tlSubject;
    this.tvFinishBuyVip = tvFinishBuyVip;
    this.tvJuniorBuy = tvJuniorBuy;
    this.tvJuniorVip = tvJuniorVip;
    this.tvJuniorVipSub = tvJuniorVipSub;
    this.tvTitle = tvTitle;
    this.us = us;
    this.videoCourseAppBarLayout = videoCourseAppBarLayout;
    this.videoVpPaper = videoVpPaper;
  }

  @NonNull
  public static ActivityVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attaching, so the root's XML layout params have no parent
    // to be resolved against, and the caller must place getRoot() itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_video and returns its binding; component is
    // passed through unchanged.
    return ViewDataBinding.<ActivityVideoBinding>inflateInternal(inflater, R.layout.activity_video, null, false, component);
  }

  @NonNull
  public static ActivityVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing a parent with attachToRoot false lets the root's layout params be built for that
    // parent without adding the view to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Same path as the two-argument form, but with a caller-chosen parent and attach choice.
    return ViewDataBinding.<ActivityVideoBinding>inflateInternal(inflater, R.layout.activity_video, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityVideoBinding bind(@NonNull View view) {
    // Meant for a view tree already built from activity_video, where only the binding is still
    // needed.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityVideoBinding bind(@NonNull View view, @Nullable Object component) {
    // The parent's bind builds the binding registered for R.layout.activity_video, and the cast
    // narrows that ViewDataBinding result to this type.
    return (ActivityVideoBinding)bind(component, view, R.layout.activity_video);
  }
}
