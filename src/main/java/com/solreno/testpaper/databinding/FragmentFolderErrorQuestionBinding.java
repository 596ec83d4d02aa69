/*
 * Holds final, typed references to three views of the fragment_folder_error_question layout: a
 * WebView, a project UiStateView and a plain View. It also provides static inflate and bind
 * factories, all of which pass R.layout.fragment_folder_error_question to ViewDataBinding. A
 * subclass supplies the views once through the protected constructor, and they stay fixed
 * afterwards.
 */
package com.solreno.testpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solreno.testpaper.R;
import com.solreno.testpaper.base.view.UiStateView;

public abstract class FragmentFolderErrorQuestionBinding extends ViewDataBinding {
  @NonNull
  public final View line;

  @NonNull
  public final UiStateView us;

  @NonNull
  public final WebView wbQuestion;

  /**
   * Parameters are in alphabetical field order (line, us, wbQuestion). The subclass passes slots
   * 3, 2 and 1 in that order, and because line is a plain View, that parameter accepts any view.
   */
  protected FragmentFolderErrorQuestionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View line, UiStateView us, WebView wbQuestion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.line = line;
    this.us = us;
    this.wbQuestion = wbQuestion;
  }

  /**
   * Uses the default component. With attachToRoot true the inflated layout is added to root; with
   * false, root only supplies layout parameters.
   */
  @NonNull
  public static FragmentFolderErrorQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFolderErrorQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentFolderErrorQuestionBinding>inflateInternal(inflater, R.layout.fragment_folder_error_question, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFolderErrorQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFolderErrorQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root has no container layout parameters until it is added to
    // one.
    return ViewDataBinding.<FragmentFolderErrorQuestionBinding>inflateInternal(inflater, R.layout.fragment_folder_error_question, null, false, component);
  }

  /**
   * view must be the root of an already inflated fragment_folder_error_question layout.
   */
  public static FragmentFolderErrorQuestionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFolderErrorQuestionBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the layout-id lookup producing a binding of this type.
    return (FragmentFolderErrorQuestionBinding)bind(component, view, R.layout.fragment_folder_error_question);
  }
}
