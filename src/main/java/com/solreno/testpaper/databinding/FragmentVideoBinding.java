/*
 * Holds typed references to the views of R.layout.fragment_video and provides static ways to get
 * an instance for a new or existing view tree. Each non-deprecated inflate or bind overload
 * fetches the default component from DataBindingUtil and forwards to its deprecated twin that
 * takes the component as an Object. Those twins pass the layout id to
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind, which create the concrete
 * FragmentVideoBindingImpl. That subclass hands every resolved view to the protected constructor,
 * which fixes them in final fields so callers reach views through fields instead of findViewById.
 */
package com.solreno.testpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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

public abstract class FragmentVideoBinding extends ViewDataBinding {
  @NonNull
  public final CoordinatorLayout cdRoot;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final ImageView ivCollapsed;

  @NonNull
  public final ImageView ivKaola;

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
  public final RecyclerView rvVipCard;

  @NonNull
  public final SliderLayout slSlide;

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

  /**
   * The subclass must pass views in exactly this parameter order, which follows the field names
   * alphabetically. Two views of the same type swapped, such as the four TextView parameters,
   * would still compile but wire the wrong view. _localFieldCount goes straight to ViewDataBinding
   * as the number of observed fields, and the subclass passes 0.
   */
  protected FragmentVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CoordinatorLayout cdRoot, FrameLayout flContainer, ImageView ivCollapsed, ImageView ivKaola,
      LinearLayout llDownSubject, LinearLayout llMaterialTag, LinearLayout llNew,
      RelativeLayout rlBack, RelativeLayout rlJuniorVipShow, RecyclerView rvVipCard,
      SliderLayout slSlide, MyTabLayout tlDownSubject, MyTabLayout tlSubject,
      TextSwitcher tvFinishBuyVip, TextView tvJuniorBuy, TextView tvJuniorVip,
      TextView tvJuniorVipSub, TextView tvTitle, UiStateView us, AppBarLayout videoCourseAppBarLayout,
      MyViewPager videoVpPaper) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cdRoot = cdRoot;
    this.flContainer = flContainer;
    this.ivCollapsed = ivCollapsed;
    this.ivKaola = ivKaola;
    this.llDownSubject = llDownSubject;
    this.llMaterialTag = llMaterialTag;
    this.llNew = llNew;
    this.rlBack = rlBack;
    this.rlJuniorVipShow = rlJuniorVipShow;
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

  /**
   * getDefaultComponent returns whatever component was set globally on DataBindingUtil, or null
   * when none was set, so results match the four-argument call with that value.
   */
  @NonNull
  public static FragmentVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Per LayoutInflater rules, root receives the inflated layout only when attachToRoot is true;
    // otherwise root only supplies layout parameters. The type argument fixes the returned binding
    // type to this class.
    return ViewDataBinding.<FragmentVideoBinding>inflateInternal(inflater, R.layout.fragment_video, root, attachToRoot, component);
  }

  /**
   * With no parent, the inflated root gets no layout parameters from a container until the caller
   * adds it to one.
   */
  @NonNull
  public static FragmentVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false mean the returned root is detached, and the caller must
    // add binding.getRoot() to a hierarchy itself.
    return ViewDataBinding.<FragmentVideoBinding>inflateInternal(inflater, R.layout.fragment_video, null, false, component);
  }

  /**
   * Binds a view that was already inflated from fragment_video instead of inflating a new one, so
   * view must be that layout's root.
   */
  public static FragmentVideoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static FragmentVideoBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind returns the general binding type for the layout id, so the result is
    // cast. The cast only succeeds when view was inflated from fragment_video.
    return (FragmentVideoBinding)bind(component, view, R.layout.fragment_video);
  }
}
