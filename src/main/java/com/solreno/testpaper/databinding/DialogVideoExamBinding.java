/*
 * Exposes the close icon, chapter text and expandable list of the dialog_video_exam layout as
 * final fields and supplies factories to create them. Inflate overloads without a component
 * forward DataBindingUtil's default component to those that call ViewDataBinding.inflateInternal
 * with R.layout.dialog_video_exam, and the bind pair does the same through ViewDataBinding.bind.
 * DialogVideoExamBindingImpl and DialogVideoExamBindingLandImpl both extend this type and fill the
 * three fields from identical slot tables.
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

import com.solreno.testpaper.R;
import com.solreno.testpaper.base.view.AnimatedExpandableListView;

/**
 * Views of dialog_video_exam that carry ids, one field per id.
 */
public abstract class DialogVideoExamBinding extends ViewDataBinding {
  /**
   * ImageView from slot 1, registered for R.id.iv_test_close.
   */
  @NonNull
  public final ImageView ivTestClose;

  /**
   * AnimatedExpandableListView from slot 3, registered for R.id.listview_test.
   */
  @NonNull
  public final AnimatedExpandableListView listviewTest;

  @NonNull
  public final TextView tvCurrentChapter;

  /**
   * Receives views in alphabetical field order; from both subclasses the slots arrive as 1, 3, 2.
   */
  protected DialogVideoExamBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivTestClose, AnimatedExpandableListView listviewTest, TextView tvCurrentChapter) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivTestClose = ivTestClose;
    this.listviewTest = listviewTest;
    this.tvCurrentChapter = tvCurrentChapter;
  }

  @NonNull
  public static DialogVideoExamBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // If attachToRoot is true and root is non-null, the inflated layout is added to root;
    // otherwise root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogVideoExamBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogVideoExamBinding>inflateInternal(inflater, R.layout.dialog_video_exam, root, attachToRoot, component);
  }

  @NonNull
  public static DialogVideoExamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogVideoExamBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<DialogVideoExamBinding>inflateInternal(inflater, R.layout.dialog_video_exam, null, false, component);
  }

  public static DialogVideoExamBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogVideoExamBinding bind(@NonNull View view, @Nullable Object component) {
    // Precondition: view is the root of a dialog_video_exam tree, because the result is cast to
    // this type.
    return (DialogVideoExamBinding)bind(component, view, R.layout.dialog_video_exam);
  }
}
