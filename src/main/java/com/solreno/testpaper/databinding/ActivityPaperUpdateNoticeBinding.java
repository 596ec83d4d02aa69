/*
 * Exposes the views of the activity_paper_update_notice layout as typed, final fields and offers
 * static factories that either inflate that layout or attach to a view already inflated from it.
 * Each inflate and bind overload passes R.layout.activity_paper_update_notice to a ViewDataBinding
 * static helper. Because this class is abstract, the instance returned is always a concrete
 * subclass. The fields are set once in the constructor and hold direct references to the inflated
 * views, including a WebView and the app's own UiStateView.
 */
package com.solreno.testpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solreno.testpaper.R;
import com.solreno.testpaper.base.view.UiStateView;

public abstract class ActivityPaperUpdateNoticeBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ConstraintLayout clHead;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvHead;

  /**
   * UiStateView comes from the app's own base.view package, not from the Android framework.
   */
  @NonNull
  public final UiStateView us;

  @NonNull
  public final WebView wbVip;

  /**
   * Stores each view exactly as it is passed, with no null check or lookup; clContent and clHead
   * share the ConstraintLayout type, so passing them in swapped order still compiles but wires
   * each field to the wrong view.
   */
  protected ActivityPaperUpdateNoticeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clContent, ConstraintLayout clHead,
      ImageView ivClose, TextView tvHead, UiStateView us, WebView wbVip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clContent = clContent;
    this.clHead = clHead;
    this.ivClose = ivClose;
    this.tvHead = tvHead;
    this.us = us;
    this.wbVip = wbVip;
  }

  @NonNull
  public static ActivityPaperUpdateNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the library's default component, which is null unless the app has set one through
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPaperUpdateNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPaperUpdateNoticeBinding>inflateInternal(inflater, R.layout.activity_paper_update_notice, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPaperUpdateNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPaperUpdateNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityPaperUpdateNoticeBinding>inflateInternal(inflater, R.layout.activity_paper_update_notice, null, false, component);
  }

  public static ActivityPaperUpdateNoticeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPaperUpdateNoticeBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityPaperUpdateNoticeBinding)bind(component, view, R.layout.activity_paper_update_notice);
  }
}
