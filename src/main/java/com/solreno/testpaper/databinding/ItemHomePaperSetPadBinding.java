/*
 * Holds the ten id-bearing views of the pad paper-set item and offers static ways to inflate
 * item_home_paper_set_pad or bind an inflated view. The views are an empty-state container, a main
 * ConstraintLayout with an image and name, info, most-user, added, to-study and more TextViews,
 * and a CustomRecyclerView for the set. Every inflate overload ends in inflateInternal with this
 * layout id. The shorter overloads supply the default component, and those without a parent
 * inflate unattached. The subclass fills the fields through the protected constructor.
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

import com.solreno.testpaper.R;
import com.solreno.testpaper.ui.testpaper.view.CustomRecyclerView;

/**
 * Views of item_home_paper_set_pad that carry ids, one field per id.
 */
public abstract class ItemHomePaperSetPadBinding extends ViewDataBinding {
  /**
   * Empty-state container, kept apart from clMainPaperSet.
   */
  @NonNull
  public final ConstraintLayout clEmpty;

  @NonNull
  public final ConstraintLayout clMainPaperSet;

  @NonNull
  public final ImageView ivPaperSet;

  /**
   * A project subclass of RecyclerView; the layout must declare that type under rv_paper_set or
   * the subclass's cast fails.
   */
  @NonNull
  public final CustomRecyclerView rvPaperSet;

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
   * Parameters are in field-name order, clEmpty first and tvToStudy last. Subclasses reorder their
   * slots to match.
   */
  protected ItemHomePaperSetPadBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clEmpty, ConstraintLayout clMainPaperSet, ImageView ivPaperSet,
      CustomRecyclerView rvPaperSet, TextView tvAdded, TextView tvMore, TextView tvMostUser,
      TextView tvPaperSetInfo, TextView tvPaperSetName, TextView tvToStudy) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clEmpty = clEmpty;
    this.clMainPaperSet = clMainPaperSet;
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
  public static ItemHomePaperSetPadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Forwards with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHomePaperSetPadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemHomePaperSetPadBinding>inflateInternal(inflater, R.layout.item_home_paper_set_pad, root, attachToRoot, component);
  }

  @NonNull
  public static ItemHomePaperSetPadBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates unattached with no parent, so the caller decides where the item view goes.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHomePaperSetPadBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The null parent and false attachToRoot are passed through to inflateInternal unchanged.
    return ViewDataBinding.<ItemHomePaperSetPadBinding>inflateInternal(inflater, R.layout.item_home_paper_set_pad, null, false, component);
  }

  public static ItemHomePaperSetPadBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemHomePaperSetPadBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding for the view against item_home_paper_set_pad and casts it to this type.
    return (ItemHomePaperSetPadBinding)bind(component, view, R.layout.item_home_paper_set_pad);
  }
}
