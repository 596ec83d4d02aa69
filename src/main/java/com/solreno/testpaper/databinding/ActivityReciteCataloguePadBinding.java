/*
 * Gives typed access to the thirteen id-bearing views of activity_recite_catalogue_pad, each a
 * final, non-null field assigned once in the protected constructor. Callers get an instance
 * through the static inflate overloads, which create a fresh tree from
 * R.layout.activity_recite_catalogue_pad, or the bind overloads, which wrap a tree that already
 * exists. Overloads without a component argument supply DataBindingUtil's default component and
 * delegate to @Deprecated ones that call ViewDataBinding. Each path therefore ends in
 * inflateInternal or bind with the same layout id.
 */
package com.solreno.testpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.solreno.testpaper.R;
import com.solreno.testpaper.base.view.AnimatedExpandableListView;
import com.solreno.testpaper.base.view.UiStateView;

public abstract class ActivityReciteCataloguePadBinding extends ViewDataBinding {
  @NonNull
  public final AnimatedExpandableListView aelReciteBookListenContent;

  @NonNull
  public final RelativeLayout csReciteListenLeft;

  @NonNull
  public final FrameLayout flReciteListenShow;

  @NonNull
  public final ImageView ivDownArrow1;

  @NonNull
  public final ImageView ivReciteBookShelf;

  @NonNull
  public final ImageView ivReciteListenPadClose;

  @NonNull
  public final LinearLayout llChangeChoose;

  @NonNull
  public final UiStateView nsReciteBookCatalogue;

  @NonNull
  public final RelativeLayout rlCatalogueBook;

  @NonNull
  public final RelativeLayout rlReciteListenPadTop;

  @NonNull
  public final RecyclerView rvReciteListenBook;

  @NonNull
  public final TextView tvReciteBookSubject;

  @NonNull
  public final TextView tvReciteBookVersion;

  /**
   * Parameters follow alphabetical field order, so an implementation must put each view in its
   * parameter position whatever its index in the layout's view map. _localFieldCount is the number
   * of observable fields the base class should track.
   */
  protected ActivityReciteCataloguePadBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AnimatedExpandableListView aelReciteBookListenContent,
      RelativeLayout csReciteListenLeft, FrameLayout flReciteListenShow, ImageView ivDownArrow1,
      ImageView ivReciteBookShelf, ImageView ivReciteListenPadClose, LinearLayout llChangeChoose,
      UiStateView nsReciteBookCatalogue, RelativeLayout rlCatalogueBook,
      RelativeLayout rlReciteListenPadTop, RecyclerView rvReciteListenBook,
      TextView tvReciteBookSubject, TextView tvReciteBookVersion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.aelReciteBookListenContent = aelReciteBookListenContent;
    this.csReciteListenLeft = csReciteListenLeft;
    this.flReciteListenShow = flReciteListenShow;
    this.ivDownArrow1 = ivDownArrow1;
    this.ivReciteBookShelf = ivReciteBookShelf;
    this.ivReciteListenPadClose = ivReciteListenPadClose;
    this.llChangeChoose = llChangeChoose;
    this.nsReciteBookCatalogue = nsReciteBookCatalogue;
    this.rlCatalogueBook = rlCatalogueBook;
    this.rlReciteListenPadTop = rlReciteListenPadTop;
    this.rvReciteListenBook = rvReciteListenBook;
    this.tvReciteBookSubject = tvReciteBookSubject;
    this.tvReciteBookVersion = tvReciteBookVersion;
  }

  /**
   * Default-component variant. When attachToRoot is true and root is non-null, the inflated tree
   * is added under root.
   */
  @NonNull
  public static ActivityReciteCataloguePadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityReciteCataloguePadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the pad layout id and returns its binding, typed by the explicit
    // type argument.
    return ViewDataBinding.<ActivityReciteCataloguePadBinding>inflateInternal(inflater, R.layout.activity_recite_catalogue_pad, root, attachToRoot, component);
  }

  /**
   * Parentless variant: the result's root view has no parent until the caller attaches it.
   */
  @NonNull
  public static ActivityReciteCataloguePadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityReciteCataloguePadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // null and false are fixed here, so no parent is consulted for layout parameters.
    return ViewDataBinding.<ActivityReciteCataloguePadBinding>inflateInternal(inflater, R.layout.activity_recite_catalogue_pad, null, false, component);
  }

  /**
   * Wraps a view that is already inflated instead of creating one.
   */
  public static ActivityReciteCataloguePadBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityReciteCataloguePadBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells bind which layout the view belongs to, and the cast narrows the returned
    // ViewDataBinding.
    return (ActivityReciteCataloguePadBinding)bind(component, view, R.layout.activity_recite_catalogue_pad);
  }
}
