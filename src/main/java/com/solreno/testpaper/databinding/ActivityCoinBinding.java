/*
 * Exposes the views of R.layout.activity_coin as final fields and offers static inflate and bind
 * methods for that layout. The overloads without a component argument fetch DataBindingUtil's
 * default component and forward to those that take one. Those overloads call the base class's
 * inflateInternal or bind with R.layout.activity_coin. A subclass constructor supplies every view
 * in one call, and no field changes after that.
 */
package com.solreno.testpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.solreno.testpaper.R;
import com.solreno.testpaper.base.view.AutoHeightViewPager;
import com.solreno.testpaper.base.view.ScrollTabView;
import com.solreno.testpaper.base.view.UiStateView;
import com.solreno.testpaper.ui.mine.jbox2d.CoinView;

/**
 * Typed holder for R.layout.activity_coin with 60 view fields, one per id; cdPhone and nsPad are
 * null in layout variants that lack them. CoinView,
 * ScrollTabView, UiStateView and AutoHeightViewPager are app classes. The layout must declare
 * exactly these types, or the casts in the subclass fail.
 */
public abstract class ActivityCoinBinding extends ViewDataBinding {
  /**
   * Nullable, unlike most fields here, so every use needs a null check.
   */
  @Nullable
  public final CoordinatorLayout cdPhone;

  @NonNull
  public final ConstraintLayout clCoin;

  @NonNull
  public final ConstraintLayout clDailySign;

  @NonNull
  public final ConstraintLayout clHead;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final CoinView cvCoin;

  /**
   * First of seven FrameLayouts numbered 1 to 7. The same numbering runs through tvDay, tvReceived
   * and tvReward, giving four fields per number with no array behind them. Code handling number n
   * must therefore name each field for n itself; for example, number 3 uses flUnReceive3, tvDay3,
   * tvReceived3 and tvReward3.
   */
  @NonNull
  public final FrameLayout flUnReceive1;

  @NonNull
  public final FrameLayout flUnReceive2;

  @NonNull
  public final FrameLayout flUnReceive3;

  @NonNull
  public final FrameLayout flUnReceive4;

  @NonNull
  public final FrameLayout flUnReceive5;

  @NonNull
  public final FrameLayout flUnReceive6;

  @NonNull
  public final FrameLayout flUnReceive7;

  @NonNull
  public final ImageView ivCloseBlack;

  @NonNull
  public final ImageView ivCloseWhite;

  @NonNull
  public final ImageView ivGlassDown;

  @NonNull
  public final ImageView ivGlassUp;

  @NonNull
  public final ImageView ivLeft;

  /**
   * Typed TextView, although ivLeft and ivRight beside it are ImageViews; ivTwo and ivThree are
   * TextViews too.
   */
  @NonNull
  public final TextView ivOne;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final TextView ivThree;

  @NonNull
  public final TextView ivTwo;

  /**
   * llOne, llThree and llTwo, like tvTitleOne, tvTitleThree and tvTitleTwo, come in One, Three,
   * Two order in the constructor. So the second argument of each run is the Three view.
   */
  @NonNull
  public final LinearLayout llOne;

  @NonNull
  public final LinearLayout llThree;

  @NonNull
  public final LinearLayout llTwo;

  /**
   * Nullable like cdPhone, so it needs a null check before any use.
   */
  @Nullable
  public final NestedScrollView nsPad;

  @NonNull
  public final ScrollTabView tab;

  @NonNull
  public final TextView tvCoinNum;

  @NonNull
  public final TextView tvCoinPotName;

  @NonNull
  public final TextView tvDailyReward;

  @NonNull
  public final TextView tvDailySignDay;

  @NonNull
  public final TextView tvDay1;

  @NonNull
  public final TextView tvDay2;

  @NonNull
  public final TextView tvDay3;

  @NonNull
  public final TextView tvDay4;

  @NonNull
  public final TextView tvDay5;

  @NonNull
  public final TextView tvDay6;

  @NonNull
  public final TextView tvDay7;

  /**
   * The seven tvReceived fields are ImageViews, not TextViews, so text setters are not available
   * on them.
   */
  @NonNull
  public final ImageView tvReceived1;

  @NonNull
  public final ImageView tvReceived2;

  @NonNull
  public final ImageView tvReceived3;

  @NonNull
  public final ImageView tvReceived4;

  @NonNull
  public final ImageView tvReceived5;

  @NonNull
  public final ImageView tvReceived6;

  @NonNull
  public final ImageView tvReceived7;

  @NonNull
  public final TextView tvReward1;

  @NonNull
  public final TextView tvReward2;

  @NonNull
  public final TextView tvReward3;

  @NonNull
  public final TextView tvReward4;

  @NonNull
  public final TextView tvReward5;

  @NonNull
  public final TextView tvReward6;

  @NonNull
  public final TextView tvReward7;

  @NonNull
  public final TextView tvRewardCentre;

  @NonNull
  public final TextView tvTaskCentre;

  @NonNull
  public final TextView tvTitleOne;

  @NonNull
  public final TextView tvTitleThree;

  @NonNull
  public final TextView tvTitleTwo;

  @NonNull
  public final UiStateView usView;

  @NonNull
  public final AppBarLayout videoAppBarLayout;

  @NonNull
  public final AutoHeightViewPager vpTask;

  /**
   * Copies each argument into its field by position. Long runs share one type, such as seven
   * FrameLayouts and the seven TextViews tvDay1 to tvDay7, so misordered arguments compile but tie
   * fields to the wrong views. Only cdPhone and nsPad may be null.
   */
  protected ActivityCoinBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CoordinatorLayout cdPhone, ConstraintLayout clCoin, ConstraintLayout clDailySign,
      ConstraintLayout clHead, ConstraintLayout clRoot, CoinView cvCoin,
      FrameLayout flUnReceive1, FrameLayout flUnReceive2, FrameLayout flUnReceive3,
      FrameLayout flUnReceive4, FrameLayout flUnReceive5, FrameLayout flUnReceive6,
      FrameLayout flUnReceive7, ImageView ivCloseBlack, ImageView ivCloseWhite,
      ImageView ivGlassDown, ImageView ivGlassUp, ImageView ivLeft, TextView ivOne,
      ImageView ivRight, TextView ivThree, TextView ivTwo, LinearLayout llOne, LinearLayout llThree,
      LinearLayout llTwo, NestedScrollView nsPad, ScrollTabView tab, TextView tvCoinNum,
      TextView tvCoinPotName, TextView tvDailyReward, TextView tvDailySignDay, TextView tvDay1,
      TextView tvDay2, TextView tvDay3, TextView tvDay4, TextView tvDay5, TextView tvDay6,
      TextView tvDay7, ImageView tvReceived1, ImageView tvReceived2, ImageView tvReceived3,
      ImageView tvReceived4, ImageView tvReceived5, ImageView tvReceived6, ImageView tvReceived7,
      TextView tvReward1, TextView tvReward2, TextView tvReward3, TextView tvReward4,
      TextView tvReward5, TextView tvReward6, TextView tvReward7, TextView tvRewardCentre,
      TextView tvTaskCentre, TextView tvTitleOne, TextView tvTitleThree, TextView tvTitleTwo,
      UiStateView usView, AppBarLayout videoAppBarLayout, AutoHeightViewPager vpTask) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cdPhone = cdPhone;
    this.clCoin = clCoin;
    this.clDailySign = clDailySign;
    this.clHead = clHead;
    this.clRoot = clRoot;
    this.cvCoin = cvCoin;
    this.flUnReceive1 = flUnReceive1;
    this.flUnReceive2 = flUnReceive2;
    this.flUnReceive3 = flUnReceive3;
    this.flUnReceive4 = flUnReceive4;
    this.flUnReceive5 = flUnReceive5;
    this.flUnReceive6 = flUnReceive6;
    this.flUnReceive7 = flUnReceive7;
    this.ivCloseBlack = ivCloseBlack;
    this.ivCloseWhite = ivCloseWhite;
    this.ivGlassDown = ivGlassDown;
    this.ivGlassUp = ivGlassUp;
    this.ivLeft = ivLeft;
    this.ivOne = ivOne;
    this.ivRight = ivRight;
    this.ivThree = ivThree;
    this.ivTwo = ivTwo;
    this.llOne = llOne;
    this.llThree = llThree;
    this.llTwo = llTwo;
    this.nsPad = nsPad;
    this.tab = tab;
    this.tvCoinNum = tvCoinNum;
    this.tvCoinPotName = tvCoinPotName;
    this.tvDailyReward = tvDailyReward;
    this.tvDailySignDay = tvDailySignDay;
    this.tvDay1 = tvDay1;
    this.tvDay2 = tvDay2;
    this.tvDay3 = tvDay3;
    this.tvDay4 = tvDay4;
    this.tvDay5 = tvDay5;
    this.tvDay6 = tvDay6;
    this.tvDay7 = tvDay7;
    this.tvReceived1 = tvReceived1;
    this.tvReceived2 = tvReceived2;
    this.tvReceived3 = tvReceived3;
    this.tvReceived4 = tvReceived4;
    this.tvReceived5 = tvReceived5;
    this.tvReceived6 = tvReceived6;
    this.tvReceived7 = tvReceived7;
    this.tvReward1 = tvReward1;
    this.tvReward2 = tvReward2;
    this.tvReward3 = tvReward3;
    this.tvReward4 = tvReward4;
    this.tvReward5 = tvReward5;
    this.tvReward6 = tvReward6;
    this.tvReward7 = tvReward7;
    this.tvRewardCentre = tvRewardCentre;
    this.tvTaskCentre = tvTaskCentre;
    this.tvTitleOne = tvTitleOne;
    this.tvTitleThree = tvTitleThree;
    this.tvTitleTwo = tvTitleTwo;
    this.usView = usView;
    this.videoAppBarLayout = videoAppBarLayout;
    this.vpTask = vpTask;
  }

  @NonNull
  public static ActivityCoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated views join root. With false, root only sets layout
    // parameters and the caller must attach getRoot().
    return ViewDataBinding.<ActivityCoinBinding>inflateInternal(inflater, R.layout.activity_coin, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCoinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root view carries no container layout parameters until it is
    // added somewhere.
    return ViewDataBinding.<ActivityCoinBinding>inflateInternal(inflater, R.layout.activity_coin, null, false, component);
  }

  public static ActivityCoinBinding bind(@NonNull View view) {
    // Wraps an existing view instead of inflating, and the view must be the root of a tree built
    // from R.layout.activity_coin.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCoinBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only when the binding returned for the view belongs to this layout.
    return (ActivityCoinBinding)bind(component, view, R.layout.activity_coin);
  }
}
