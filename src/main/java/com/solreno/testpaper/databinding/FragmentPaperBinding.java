/*
 * Provides static inflate and bind entry points for layout fragment_paper, whose eight views
 * include a ScrollTabView, a ViewPager and a plain View. Each inflate form reaches inflateInternal
 * with R.layout.fragment_paper, while each bind form works on a view tree that already exists. The
 * fields are set once, in the protected constructor.
 */
package com.solreno.testpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.solreno.testpaper.R;
import com.solreno.testpaper.base.view.ScrollTabView;

/**
 * Views of fragment_paper that carry ids, one field per id.
 */
public abstract class FragmentPaperBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final LinearLayout llPaperCount;

  /**
   * Declared as a plain View, so only View methods are reachable without a cast.
   */
  @NonNull
  public final View shadowView;

  @NonNull
  public final ScrollTabView tab;

  @NonNull
  public final TextView tvPaperNum;

  @NonNull
  public final TextView tvQuestionBank;

  @NonNull
  public final TextView tvTestPaper;

  @NonNull
  public final ViewPager vpPaper;

  /**
   * Three TextView parameters sit next to each other: tvPaperNum, tvQuestionBank, then
   * tvTestPaper. The subclass passes slots 6, 3 and 2 for them, so this order and those slots must
   * stay in step.
   */
  protected FragmentPaperBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBg, LinearLayout llPaperCount, View shadowView, ScrollTabView tab,
      TextView tvPaperNum, TextView tvQuestionBank, TextView tvTestPaper, ViewPager vpPaper) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBg = ivBg;
    this.llPaperCount = llPaperCount;
    this.shadowView = shadowView;
    this.tab = tab;
    this.tvPaperNum = tvPaperNum;
    this.tvQuestionBank = tvQuestionBank;
    this.tvTestPaper = tvTestPaper;
    this.vpPaper = vpPaper;
  }

  @NonNull
  public static FragmentPaperBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPaperBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Delegates to the base inflation helper with this layout id. With attachToRoot true, the
    // inflated tree is added to root.
    return ViewDataBinding.<FragmentPaperBinding>inflateInternal(inflater, R.layout.fragment_paper, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPaperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPaperBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentPaperBinding>inflateInternal(inflater, R.layout.fragment_paper, null, false, component);
  }

  public static FragmentPaperBinding bind(@NonNull View view) {
    // Uses the default component held by DataBindingUtil.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPaperBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentPaperBinding)bind(component, view, R.layout.fragment_paper);
  }
}
