/*
 * Declares the abstract holder for the activity_paper_set_more layout plus static factories that
 * create it. Every inflate overload ends in ViewDataBinding.inflateInternal, which inflates the
 * layout and returns the concrete subclass with each final field already set. The bind overloads
 * do the same for a view that was inflated elsewhere. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(), which is null unless DataBindingUtil.setDefaultComponent
 * was called.
 */
package com.solreno.testpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.solreno.testpaper.R;

/**
 * Typed holder for R.layout.activity_paper_set_more: one field per view with an id.
 */
public abstract class ActivityPaperSetMoreBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivCloe;

  @NonNull
  public final ImageView ivReset;

  @NonNull
  public final RecyclerView rvFirst;

  @NonNull
  public final RecyclerView rvSecond;

  @NonNull
  public final RecyclerView rvThree;

  @NonNull
  public final TextView tvFirstName;

  @NonNull
  public final TextView tvFirstNum;

  @NonNull
  public final TextView tvSecondName;

  @NonNull
  public final TextView tvSecondNum;

  @NonNull
  public final TextView tvThirdNum;

  @NonNull
  public final TextView tvThreeName;

  @NonNull
  public final TextView tvUrge;

  /**
   * Only a subclass can reach this, because the class is abstract, and it must already have found
   * and cast each view. Every field is assigned once here and never changes. _localFieldCount is
   * how many observable fields the base class watches.
   */
  protected ActivityPaperSetMoreBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivCloe, ImageView ivReset, RecyclerView rvFirst, RecyclerView rvSecond,
      RecyclerView rvThree, TextView tvFirstName, TextView tvFirstNum, TextView tvSecondName,
      TextView tvSecondNum, TextView tvThirdNum, TextView tvThreeName, TextView tvUrge) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCloe = ivCloe;
    this.ivReset = ivReset;
    this.rvFirst = rvFirst;
    this.rvSecond = rvSecond;
    this.rvThree = rvThree;
    this.tvFirstName = tvFirstName;
    this.tvFirstNum = tvFirstNum;
    this.tvSecondName = tvSecondName;
    this.tvSecondNum = tvSecondNum;
    this.tvThirdNum = tvThirdNum;
    this.tvThreeName = tvThreeName;
    this.tvUrge = tvUrge;
  }

  /**
   * With a non-null root, the root view's layout params are built against that parent;
   * attachToRoot true also adds the view to it.
   */
  @NonNull
  public static ActivityPaperSetMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPaperSetMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPaperSetMoreBinding>inflateInternal(inflater, R.layout.activity_paper_set_more, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so layout_ attributes on the root element are not applied as layout
   * params.
   */
  @NonNull
  public static ActivityPaperSetMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPaperSetMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityPaperSetMoreBinding>inflateInternal(inflater, R.layout.activity_paper_set_more, null, false, component);
  }

  /**
   * Wraps an already inflated root of this layout instead of inflating a new one.
   */
  public static ActivityPaperSetMoreBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPaperSetMoreBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind is typed as ViewDataBinding; the cast narrows it to this layout's class.
    return (ActivityPaperSetMoreBinding)bind(component, view, R.layout.activity_paper_set_more);
  }
}
