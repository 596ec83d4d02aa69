/*
 * Gives typed access to the seventeen id-bearing views of R.layout.activity_search_paper. A
 * subclass resolves the views and hands them to the protected constructor, which stores each one
 * in a public final field. inflate creates the binding by inflating the layout, and bind attaches
 * one to an already inflated root. The overloads without a component forward the default component
 * to the deprecated ones that take it.
 */
package com.solreno.testpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.solreno.testpaper.R;
import com.solreno.testpaper.base.view.UiStateView;
import com.solreno.testpaper.base.view.tagLayout.TagsLayout;

/**
 * Typed holder for R.layout.activity_search_paper: one field per view with an id.
 */
public abstract class ActivitySearchPaperBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clHotSearch;

  @NonNull
  public final ConstraintLayout clSearchHistory;

  /**
   * dividerLine and line are typed as plain View, so only View methods are available on them
   * without a cast.
   */
  @NonNull
  public final View dividerLine;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final FrameLayout flPad;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout llStudySection;

  @NonNull
  public final RelativeLayout rlSearch;

  @NonNull
  public final RecyclerView rvSearchData;

  /**
   * tlHistory and tlHot share the TagsLayout type and differ only by the view each was mapped
   * from.
   */
  @NonNull
  public final TagsLayout tlHistory;

  @NonNull
  public final TagsLayout tlHot;

  @NonNull
  public final TextView tvClearHistory;

  @NonNull
  public final TextView tvCurrentSection;

  @NonNull
  public final TextView tvNoHistory;

  @NonNull
  public final UiStateView uiView;

  /**
   * Parameters follow alphabetical field order. Two same-typed views passed in swapped positions,
   * such as the two ConstraintLayouts, still compile but leave each field pointing at the other
   * view.
   */
  protected ActivitySearchPaperBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clHotSearch, ConstraintLayout clSearchHistory, View dividerLine,
      EditText etSearch, FrameLayout flPad, ImageView ivClose, ImageView ivSearch, View line,
      LinearLayout llStudySection, RelativeLayout rlSearch, RecyclerView rvSearchData,
      TagsLayout tlHistory, TagsLayout tlHot, TextView tvClearHistory, TextView tvCurrentSection,
      TextView tvNoHistory, UiStateView uiView) {
    // Passes the local field count on to ViewDataBinding before the views are stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.clHotSearch = clHotSearch;
    this.clSearchHistory = clSearchHistory;
    this.dividerLine = dividerLine;
    this.etSearch = etSearch;
    this.flPad = flPad;
    this.ivClose = ivClose;
    this.ivSearch = ivSearch;
    this.line = line;
    this.llStudySection = llStudySection;
    this.rlSearch = rlSearch;
    this.rvSearchData = rvSearchData;
    this.tlHistory = tlHistory;
    this.tlHot = tlHot;
    this.tvClearHistory = tvClearHistory;
    this.tvCurrentSection = tvCurrentSection;
    this.tvNoHistory = tvNoHistory;
    this.uiView = uiView;
  }

  @NonNull
  public static ActivitySearchPaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component, which stays null unless the app set one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySearchPaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Lets ViewDataBinding inflate the layout id and build its binding, attaching it to root only
    // when attachToRoot is true.
    return ViewDataBinding.<ActivitySearchPaperBinding>inflateInternal(inflater, R.layout.activity_search_paper, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySearchPaperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySearchPaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Behaves like the three-argument form with a null parent and no attachment.
    return ViewDataBinding.<ActivitySearchPaperBinding>inflateInternal(inflater, R.layout.activity_search_paper, null, false, component);
  }

  public static ActivitySearchPaperBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySearchPaperBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the base-class result; the layout id tells the lookup which binding class
    // to create for the view.
    return (ActivitySearchPaperBinding)bind(component, view, R.layout.activity_search_paper);
  }
}
