/*
 * Holds typed, final references to the views of the activity_folder_paper_list_pad layout, a
 * separate layout from the non-pad list with its own view set: it adds clPhone, flPad and three
 * divider views and has no search row or folder icon. A subclass finds the views and passes them
 * through the protected constructor. The static inflate and bind methods delegate to
 * ViewDataBinding with R.layout.activity_folder_paper_list_pad, and the short overloads fill in
 * DataBindingUtil's default component.
 */
package com.solreno.testpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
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

public abstract class ActivityFolderPaperListPadBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ConstraintLayout clPhone;

  @NonNull
  public final FrameLayout flPad;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final View line;

  @NonNull
  public final View linePrint;

  @NonNull
  public final View moveLine;

  @NonNull
  public final View padLine;

  @NonNull
  public final RelativeLayout rlHead;

  @NonNull
  public final RecyclerView rvPaper;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvFolderName;

  @NonNull
  public final TextView tvMove;

  @NonNull
  public final TextView tvNew;

  @NonNull
  public final TextView tvPrint;

  @NonNull
  public final TextView tvScreen;

  @NonNull
  public final TextView tvUndone;

  @NonNull
  public final UiStateView usView;

  /**
   * Views are passed by position; the four plain View dividers (line, linePrint, moveLine,
   * padLine) share a type, so a misordered argument still compiles.
   */
  protected ActivityFolderPaperListPadBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clBottom, ConstraintLayout clContent,
      ConstraintLayout clPhone, FrameLayout flPad, ImageView ivClose, ImageView ivVip, View line,
      View linePrint, View moveLine, View padLine, RelativeLayout rlHead, RecyclerView rvPaper,
      TextView tvCancel, TextView tvDelete, TextView tvFolderName, TextView tvMove, TextView tvNew,
      TextView tvPrint, TextView tvScreen, TextView tvUndone, UiStateView usView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clBottom = clBottom;
    this.clContent = clContent;
    this.clPhone = clPhone;
    this.flPad = flPad;
    this.ivClose = ivClose;
    this.ivVip = ivVip;
    this.line = line;
    this.linePrint = linePrint;
    this.moveLine = moveLine;
    this.padLine = padLine;
    this.rlHead = rlHead;
    this.rvPaper = rvPaper;
    this.tvCancel = tvCancel;
    this.tvDelete = tvDelete;
    this.tvFolderName = tvFolderName;
    this.tvMove = tvMove;
    this.tvNew = tvNew;
    this.tvPrint = tvPrint;
    this.tvScreen = tvScreen;
    this.tvUndone = tvUndone;
    this.usView = usView;
  }

  /**
   * With attachToRoot false, root only gives layout params and the caller adds the returned root
   * to a parent.
   */
  @NonNull
  public static ActivityFolderPaperListPadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFolderPaperListPadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the pad layout; a null component is allowed and forwarded unchanged.
    return ViewDataBinding.<ActivityFolderPaperListPadBinding>inflateInternal(inflater, R.layout.activity_folder_paper_list_pad, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFolderPaperListPadBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root has no container layout params
    // yet.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFolderPaperListPadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityFolderPaperListPadBinding>inflateInternal(inflater, R.layout.activity_folder_paper_list_pad, null, false, component);
  }

  /**
   * Binds to a view already inflated from the pad layout instead of creating a new tree.
   */
  public static ActivityFolderPaperListPadBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFolderPaperListPadBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes view is the root of activity_folder_paper_list_pad.
    return (ActivityFolderPaperListPadBinding)bind(component, view, R.layout.activity_folder_paper_list_pad);
  }
}
