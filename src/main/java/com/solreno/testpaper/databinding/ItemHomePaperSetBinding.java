/*
 * Declares typed view fields for the item_home_paper_set layout and static methods that inflate
 * that layout or wrap a view already inflated from it. Each overload goes through ViewDataBinding,
 * with DataBindingUtil's default component used unless one is supplied. A concrete subclass fills
 * the ten final fields once, through the protected constructor, so each field keeps its view for
 * the life of the binding.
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

public abstract class ItemHomePaperSetBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clEmpty;

  @NonNull
  public final ConstraintLayout clMainPaperSet;

  @NonNull
  public final ImageView ivPaperSet;

  /**
   * The field is typed as the app's CustomRecyclerView, so the matching view in the layout must be
   * of that class for the subclass's cast to succeed.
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
   * Arguments are stored in the fields of the same name. The last six parameters are all
   * TextViews, so passing them in the wrong order would compile but bind the wrong views.
   */
  protected ItemHomePaperSetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clEmpty, ConstraintLayout clMainPaperSet, ImageView ivPaperSet,
      CustomRecyclerView rvPaperSet, TextView tvAdded, TextView tvMore, TextView tvMostUser,
      TextView tvPaperSetInfo, TextView tvPaperSetName, TextView tvToStudy) {
    // The base class keeps the component and root view and sizes its watched-field table from
    // _localFieldCount.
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
  public static ItemHomePaperSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which can be null when none has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHomePaperSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root provides the layout parameters, and it receives the inflated view only when
    // attachToRoot is true.
    return ViewDataBinding.<ItemHomePaperSetBinding>inflateInternal(inflater, R.layout.item_home_paper_set, root, attachToRoot, component);
  }

  @NonNull
  public static ItemHomePaperSetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller is responsible for attaching the returned root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHomePaperSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root's XML layout attributes are not applied until the view is added to
    // a container.
    return ViewDataBinding.<ItemHomePaperSetBinding>inflateInternal(inflater, R.layout.item_home_paper_set, null, false, component);
  }

  public static ItemHomePaperSetBinding bind(@NonNull View view) {
    // Wraps an already inflated view tree without inflating it again.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemHomePaperSetBinding bind(@NonNull View view, @Nullable Object component) {
    // The mapper picks the binding class from the item_home_paper_set layout id; the cast depends
    // on that class extending ItemHomePaperSetBinding.
    return (ItemHomePaperSetBinding)bind(component, view, R.layout.item_home_paper_set);
  }
}
