/*
 * Holds the six id-bearing views of layout fragment_paper_guide as public final fields and
 * provides static factories that yield the concrete binding. The inflate overloads without a
 * component pass DataBindingUtil.getDefaultComponent() to their deprecated twins. Those twins hand
 * R.layout.fragment_paper_guide to ViewDataBinding.inflateInternal. bind does the same for a view
 * that is already inflated. A subclass constructor fills the fields once, so each one refers to
 * the same view for the binding's whole life.
 */
package com.solreno.testpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.solreno.testpaper.R;

/**
 * Views of fragment_paper_guide that carry ids, one field per id.
 */
public abstract class FragmentPaperGuideBinding extends ViewDataBinding {
  @NonNull
  public final LottieAnimationView ivGif;

  @NonNull
  public final TextView tvDes;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvPrint;

  @NonNull
  public final TextView tvTest;

  @NonNull
  public final TextView tvTitle;

  /**
   * Arguments come in field-name order, not layout order. _localFieldCount goes straight to
   * ViewDataBinding and sets how many observable fields it tracks.
   */
  protected FragmentPaperGuideBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LottieAnimationView ivGif, TextView tvDes, TextView tvNext, TextView tvPrint, TextView tvTest,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivGif = ivGif;
    this.tvDes = tvDes;
    this.tvNext = tvNext;
    this.tvPrint = tvPrint;
    this.tvTest = tvTest;
    this.tvTitle = tvTitle;
  }

  /**
   * root supplies layout parameters for the inflated view, and when attachToRoot is true it also
   * becomes that view's parent.
   */
  @NonNull
  public static FragmentPaperGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPaperGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPaperGuideBinding>inflateInternal(inflater, R.layout.fragment_paper_guide, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment, so the new root's layout parameters are not
   * resolved against any container.
   */
  @NonNull
  public static FragmentPaperGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPaperGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentPaperGuideBinding>inflateInternal(inflater, R.layout.fragment_paper_guide, null, false, component);
  }

  /**
   * Expects a view inflated from fragment_paper_guide. The generic result of the lookup is cast to
   * this type.
   */
  public static FragmentPaperGuideBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPaperGuideBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentPaperGuideBinding)bind(component, view, R.layout.fragment_paper_guide);
  }
}
