/*
 * Exposes typed references to the twelve id-bearing views of the activity_search_paper_set layout,
 * along with static factories that return them. The inflate overloads build the view tree from the
 * layout resource through ViewDataBinding.inflateInternal. The bind overloads wrap a tree that
 * already exists. Both pass the layout id, so data binding can pick the concrete subclass that
 * fills these fields. Each field is final and set once in the constructor, so it can be read as
 * soon as a factory returns.
 */
package com.solreno.testpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.solreno.testpaper.R;
import com.solreno.testpaper.base.view.UiStateView;

public abstract class ActivitySearchPaperSetBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clPhone;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final FrameLayout flPad;

  /**
   * Both Group fields are ConstraintLayout helpers, so setting visibility on either one applies it
   * to every view that Group references.
   */
  @NonNull
  public final Group groupContent;

  @NonNull
  public final Group groupEmpty;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final ImageView ivToSearch;

  @NonNull
  public final RelativeLayout rlSearch;

  @NonNull
  public final RecyclerView rvResult;

  @NonNull
  public final TextView tvSearchResult;

  @NonNull
  public final UiStateView us;

  /**
   * The view arguments follow alphabetical field order, not layout order. Several share a type
   * (two Group, three ImageView), so a subclass that swaps two of them still compiles but fills
   * the wrong fields.
   */
  protected ActivitySearchPaperSetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clPhone, EditText etSearch, FrameLayout flPad, Group groupContent,
      Group groupEmpty, ImageView ivClose, ImageView ivSearch, ImageView ivToSearch,
      RelativeLayout rlSearch, RecyclerView rvResult, TextView tvSearchResult, UiStateView us) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clPhone = clPhone;
    this.etSearch = etSearch;
    this.flPad = flPad;
    this.groupContent = groupContent;
    this.groupEmpty = groupEmpty;
    this.ivClose = ivClose;
    this.ivSearch = ivSearch;
    this.ivToSearch = ivToSearch;
    this.rlSearch = rlSearch;
    this.rvResult = rvResult;
    this.tvSearchResult = tvSearchResult;
    this.us = us;
  }

  @NonNull
  public static ActivitySearchPaperSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Delegates with DataBindingUtil's default component. When attachToParent is false, the parent
    // only supplies layout parameters for the inflated root.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)} instead
   */
  @Deprecated
  @NonNull
  public static ActivitySearchPaperSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ActivitySearchPaperSetBinding>inflateInternal(inflater, R.layout.activity_search_paper_set, parent, attachToParent, component);
  }

  @NonNull
  public static ActivitySearchPaperSetBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root comes back detached and its layout_ attributes are not
    // resolved against any container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)} instead
   */
  @Deprecated
  @NonNull
  public static ActivitySearchPaperSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySearchPaperSetBinding>inflateInternal(inflater, R.layout.activity_search_paper_set, null, false, component);
  }

  @NonNull
  public static ActivitySearchPaperSetBinding bind(@NonNull View view) {
    // The view must be the root of an already inflated activity_search_paper_set tree. The layout
    // id passed on below tells data binding which binding class to build.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)} instead
   */
  @Deprecated
  @NonNull
  public static ActivitySearchPaperSetBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivitySearchPaperSetBinding)bind(component, view, R.layout.activity_search_paper_set);
  }
}
