/*
 * Holds typed, final references to the views of the activity_folder_paper_list layout so an
 * activity can reach them without looking each one up. A subclass finds the views and passes them
 * through the protected constructor, which stores each once. The static inflate and bind methods
 * hand layout creation or attachment to ViewDataBinding, keyed by
 * R.layout.activity_folder_paper_list. The short overloads fill in DataBindingUtil's default
 * component and forward to the deprecated overloads that take it explicitly.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.solreno.testpaper.R;
import com.solreno.testpaper.base.view.UiStateView;

public abstract class ActivityFolderPaperListBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final FrameLayout flFolder;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivFolder;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final View line;

  @NonNull
  public final RelativeLayout rlHead;

  @NonNull
  public final RelativeLayout rlSearch;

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
  public final TextView tvPaperNum;

  @NonNull
  public final TextView tvPrint;

  @NonNull
  public final TextView tvScreen;

  @NonNull
  public final TextView tvUndone;

  @NonNull
  public final UiStateView usView;

  /**
   * _localFieldCount goes to ViewDataBinding unchanged. Parameters are positional: two views of
   * the same type, such as tvDelete and tvMove, could be swapped by a caller and still compile,
   * binding the wrong widget to a field.
   */
  protected ActivityFolderPaperListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clBottom, ConstraintLayout clContent, EditText etSearch, FrameLayout flFolder,
      ImageView ivClose, ImageView ivFolder, ImageView ivSearch, ImageView ivSetting, ImageView ivVip, View line,
      RelativeLayout rlHead, RelativeLayout rlSearch, RecyclerView rvPaper, TextView tvCancel, TextView tvDelete,
      TextView tvFolderName, TextView tvMove, TextView tvNew, TextView tvPaperNum, TextView tvPrint, TextView tvScreen,
      TextView tvUndone, UiStateView usView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clBottom = clBottom;
    this.clContent = clContent;
    this.etSearch = etSearch;
    this.flFolder = flFolder;
    this.ivClose = ivClose;
    this.ivFolder = ivFolder;
    this.ivSearch = ivSearch;
    this.ivSetting = ivSetting;
    this.ivVip = ivVip;
    this.line = line;
    this.rlHead = rlHead;
    this.rlSearch = rlSearch;
    this.rvPaper = rvPaper;
    this.tvCancel = tvCancel;
    this.tvDelete = tvDelete;
    this.tvFolderName = tvFolderName;
    this.tvMove = tvMove;
    this.tvNew = tvNew;
    this.tvPaperNum = tvPaperNum;
    this.tvPrint = tvPrint;
    this.tvScreen = tvScreen;
    this.tvUndone = tvUndone;
    this.usView = usView;
  }

  /**
   * With attachToRoot false, root only supplies layout params and the caller must add the returned
   * root view to a parent itself, as with LayoutInflater.
   */
  @NonNull
  public static ActivityFolderPaperListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFolderPaperListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout and returns its binding; component may be null and is forwarded for
    // binding adapters that need one.
    return ViewDataBinding.<ActivityFolderPaperListBinding>inflateInternal(inflater, R.layout.activity_folder_paper_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFolderPaperListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params until it is added to a
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFolderPaperListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityFolderPaperListBinding>inflateInternal(inflater, R.layout.activity_folder_paper_list, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating a new tree.
   */
  public static ActivityFolderPaperListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFolderPaperListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of activity_folder_paper_list; a root from another layout
    // would not yield this binding type.
    return (ActivityFolderPaperListBinding)bind(component, view, R.layout.activity_folder_paper_list);
  }
}
