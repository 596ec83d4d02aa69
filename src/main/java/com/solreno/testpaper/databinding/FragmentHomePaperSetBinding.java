/*
 * Gives typed access to nine views of the home paper set screen, plus static entry points that
 * inflate fragment_home_paper_set or bind a view already inflated from it.
 * FragmentHomePaperSetBindingImpl and FragmentHomePaperSetBindingLandImpl both call the
 * constructor with views taken from the same slot numbers. So code that uses these fields works
 * the same with either one. Each inflate overload without a component argument forwards to its
 * deprecated twin with DataBindingUtil.getDefaultComponent().
 */
package com.solreno.testpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.solreno.testpaper.R;

/**
 * Views of fragment_home_paper_set that carry ids, one field per id.
 */
public abstract class FragmentHomePaperSetBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clEmpty;

  @NonNull
  public final ImageView ivPaperSet;

  @NonNull
  public final RecyclerView rvPaperSet;

  @NonNull
  public final TextView tvAdded;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvMostUser;

  @NonNull
  public final TextView tvPaperSetInfo;

  @NonNull
  public final TextView tvPaperSetName;

  @NonNull
  public final TextView tvToStudy;

  /**
   * This parameter order fixes the order in which both subclasses pick views from their slot
   * arrays; adding or reordering a parameter means changing both of their super calls.
   */
  protected FragmentHomePaperSetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clEmpty, ImageView ivPaperSet, RecyclerView rvPaperSet, TextView tvAdded,
      TextView tvMore, TextView tvMostUser, TextView tvPaperSetInfo, TextView tvPaperSetName,
      TextView tvToStudy) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clEmpty = clEmpty;
    this.ivPaperSet = ivPaperSet;
    this.rvPaperSet = rvPaperSet;
    this.tvAdded = tvAdded;
    this.tvMore = tvMore;
    this.tvMostUser = tvMostUser;
    this.tvPaperSetInfo = tvPaperSetInfo;
    this.tvPaperSetName = tvPaperSetName;
    this.tvToStudy = tvToStudy;
  }

  @NonNull
  public static FragmentHomePaperSetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomePaperSetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_home_paper_set and returns its binding typed as
    // FragmentHomePaperSetBinding; component may be null.
    return ViewDataBinding.<FragmentHomePaperSetBinding>inflateInternal(inflater, R.layout.fragment_home_paper_set, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHomePaperSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomePaperSetBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Same as the four-argument form with no parent and attachToRoot false.
    return ViewDataBinding.<FragmentHomePaperSetBinding>inflateInternal(inflater, R.layout.fragment_home_paper_set, null, false, component);
  }

  public static FragmentHomePaperSetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHomePaperSetBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view rather than inflating one; the result of the inherited bind is cast,
    // and that call takes the component first and the view second.
    return (FragmentHomePaperSetBinding)bind(component, view, R.layout.fragment_home_paper_set);
  }
}
