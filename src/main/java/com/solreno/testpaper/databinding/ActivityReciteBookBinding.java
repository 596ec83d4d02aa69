/*
 * Exposes the eight id-bearing views of activity_recite_book as final, non-null fields that only
 * the protected constructor sets, plus static inflate and bind entry points. Each overload lacking
 * a component argument fills in DataBindingUtil.getDefaultComponent() and forwards to a
 * @Deprecated overload that calls ViewDataBinding with R.layout.activity_recite_book. Every path
 * therefore ends at inflateInternal or bind for the same layout id.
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
import androidx.recyclerview.widget.RecyclerView;

import com.solreno.testpaper.R;
import com.solreno.testpaper.base.view.AnimatedExpandableListView;
import com.solreno.testpaper.base.view.UiStateView;

public abstract class ActivityReciteBookBinding extends ViewDataBinding {
  @NonNull
  public final AnimatedExpandableListView aelReciteBookContent;

  @NonNull
  public final ImageView ivReciteBookClose;

  @NonNull
  public final ImageView ivReciteBookShelf;

  @NonNull
  public final LinearLayout llChangeChoose;

  @NonNull
  public final UiStateView nsReciteBook;

  @NonNull
  public final RecyclerView rvReciteBook;

  @NonNull
  public final TextView tvReciteBookSubject;

  @NonNull
  public final TextView tvReciteBookVersion;

  /**
   * Views come in alphabetical field order, which differs from their slot order in the layout, so
   * a subclass must map each slot to the right parameter position.
   */
  protected ActivityReciteBookBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AnimatedExpandableListView aelReciteBookContent, ImageView ivReciteBookClose,
      ImageView ivReciteBookShelf, LinearLayout llChangeChoose, UiStateView nsReciteBook,
      RecyclerView rvReciteBook, TextView tvReciteBookSubject, TextView tvReciteBookVersion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.aelReciteBookContent = aelReciteBookContent;
    this.ivReciteBookClose = ivReciteBookClose;
    this.ivReciteBookShelf = ivReciteBookShelf;
    this.llChangeChoose = llChangeChoose;
    this.nsReciteBook = nsReciteBook;
    this.rvReciteBook = rvReciteBook;
    this.tvReciteBookSubject = tvReciteBookSubject;
    this.tvReciteBookVersion = tvReciteBookVersion;
  }

  /**
   * When attachToRoot is true and root is non-null, the new tree becomes a child of root. root may
   * be null.
   */
  @NonNull
  public static ActivityReciteBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityReciteBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The explicit type argument makes inflateInternal return this binding type without a cast.
    return ViewDataBinding.<ActivityReciteBookBinding>inflateInternal(inflater, R.layout.activity_recite_book, root, attachToRoot, component);
  }

  /**
   * Produces a detached tree by passing a null parent and false through the component overload.
   */
  @NonNull
  public static ActivityReciteBookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityReciteBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityReciteBookBinding>inflateInternal(inflater, R.layout.activity_recite_book, null, false, component);
  }

  /**
   * Binds an existing view rather than inflating one. The layout id passed down names the layout
   * the view is expected to come from.
   */
  public static ActivityReciteBookBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityReciteBookBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because bind returns the base ViewDataBinding.
    return (ActivityReciteBookBinding)bind(component, view, R.layout.activity_recite_book);
  }
}
