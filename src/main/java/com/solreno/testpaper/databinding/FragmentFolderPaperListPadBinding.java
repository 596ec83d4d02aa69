/*
 * Holds typed references to the 15 views with ids in fragment_folder_paper_list_pad, filled once
 * by the protected constructor from arguments a concrete subclass supplies. The static inflate and
 * bind methods match those of FragmentFolderPadBinding. The overloads without a component use
 * DataBindingUtil's default one. Every path hands R.layout.fragment_folder_paper_list_pad to
 * ViewDataBinding, which builds the instance.
 */
package com.solreno.testpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.solreno.testpaper.R;
import com.solreno.testpaper.base.view.UiStateView;

public abstract class FragmentFolderPaperListPadBinding extends ViewDataBinding {
  @NonNull public final ConstraintLayout clBottom;

  @NonNull public final ConstraintLayout clContent;

  @NonNull public final ImageView ivVip;

  /**
   * line and viewActivityHide are typed only as View, so anything beyond View methods needs a
   * cast.
   */
  @NonNull public final View line;

  @NonNull public final RecyclerView rvPaper;

  @NonNull public final TextView tvCancel;

  @NonNull public final TextView tvDelete;

  @NonNull public final TextView tvFolderName;

  @NonNull public final TextView tvMove;

  @NonNull public final TextView tvNew;

  @NonNull public final TextView tvPrint;

  @NonNull public final TextView tvScreen;

  @NonNull public final TextView tvUndone;

  /**
   * usView is the app's UiStateView, so a subclass must cast its slot to that type.
   */
  @NonNull public final UiStateView usView;

  @NonNull public final View viewActivityHide;

  /**
   * Arguments follow field order. The eight TextView arguments share one type, so a swap among
   * them compiles but binds the wrong view.
   */
  protected FragmentFolderPaperListPadBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clBottom, ConstraintLayout clContent,
      ImageView ivVip, View line, RecyclerView rvPaper, TextView tvCancel, TextView tvDelete,
      TextView tvFolderName, TextView tvMove, TextView tvNew, TextView tvPrint, TextView tvScreen,
      TextView tvUndone, UiStateView usView, View viewActivityHide) {
    // Passes the component, the root and the number of observed fields to ViewDataBinding.
    super(_bindingComponent, _root, _localFieldCount);
    // Stored without null checks; the @NonNull promise holds only if every id was found.
    this.clBottom = clBottom;
    this.clContent = clContent;
    this.ivVip = ivVip;
    this.line = line;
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
    this.viewActivityHide = viewActivityHide;
  }

  @NonNull
  public static FragmentFolderPaperListPadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; attaches to root only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFolderPaperListPadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentFolderPaperListPadBinding>inflateInternal(inflater, R.layout.fragment_folder_paper_list_pad, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFolderPaperListPadBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so the caller adds getRoot() to a hierarchy
    // itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFolderPaperListPadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentFolderPaperListPadBinding>inflateInternal(inflater, R.layout.fragment_folder_paper_list_pad, null, false, component);
  }

  public static FragmentFolderPaperListPadBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFolderPaperListPadBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast narrows the base type returned by ViewDataBinding.bind. The layout id selects which
    // binding is built for view.
    return (FragmentFolderPaperListPadBinding)bind(component, view, R.layout.fragment_folder_paper_list_pad);
  }
}
