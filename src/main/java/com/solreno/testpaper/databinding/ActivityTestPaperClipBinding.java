/*
 * Declares the public view fields for the activity_test_paper_clip layout and the static entry
 * points that inflate it or bind an existing view of it. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with that layout id, and every bind overload ends in
 * ViewDataBinding.bind; both results are cast to this type. A subclass fills the fields through
 * the protected constructor.
 */
package com.solreno.testpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public abstract class ActivityTestPaperClipBinding extends ViewDataBinding {

  /**
   * Each field is final and assigned only in the protected constructor, so it keeps the same view
   * for the binding's whole life.
   */
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llNoPaper;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final RecyclerView rvPaperContent;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vLine;

  /**
   * Views arrive in the same order as the field declarations. Two views of one type passed in
   * swapped positions would still compile, but the fields would hold the wrong views.
   */
  protected ActivityTestPaperClipBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivClose, LinearLayout llNoPaper, RelativeLayout rlTitle,
      RecyclerView rvPaperContent, TextView tvTitle, View vLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.llNoPaper = llNoPaper;
    this.rlTitle = rlTitle;
    this.rvPaperContent = rvPaperContent;
    this.tvTitle = tvTitle;
    this.vLine = vLine;
  }

  @NonNull
  public static ActivityTestPaperClipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component DataBindingUtil holds at call time. With attachToRoot false, root
    // only supplies layout parameters; with true, the inflated layout is added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTestPaperClipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityTestPaperClipBinding>inflateInternal(inflater, R.layout.activity_test_paper_clip, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTestPaperClipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTestPaperClipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the returned root view is detached and has
    // no parent layout parameters.
    return ViewDataBinding.<ActivityTestPaperClipBinding>inflateInternal(inflater, R.layout.activity_test_paper_clip, null, false, component);
  }

  public static ActivityTestPaperClipBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTestPaperClipBinding bind(@NonNull View view, @Nullable Object component) {
    // For a view already inflated from activity_test_paper_clip, finds its binding by layout id
    // and casts the result to this type.
    return (ActivityTestPaperClipBinding)bind(component, view, R.layout.activity_test_paper_clip);
  }
}
