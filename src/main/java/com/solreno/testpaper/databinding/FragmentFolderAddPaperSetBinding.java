/*
 * Holds final, typed references to twelve views of the fragment_folder_add_paper_set layout, and
 * offers static factories that either inflate that layout or attach to a root that is already
 * inflated. Every inflate and bind overload ends in ViewDataBinding with the layout id
 * R.layout.fragment_folder_add_paper_set. A subclass such as FragmentFolderAddPaperSetBindingImpl
 * fills the fields once through the protected constructor, so callers read them only after a
 * factory has returned.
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
import androidx.recyclerview.widget.RecyclerView;

import com.solreno.testpaper.R;

public abstract class FragmentFolderAddPaperSetBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivReset;

  @NonNull
  public final RecyclerView rvFirst;

  @NonNull
  public final RecyclerView rvSecond;

  @NonNull
  public final RecyclerView rvThree;

  @NonNull
  public final TextView tvFirstName;

  @NonNull
  public final TextView tvFirstNum;

  @NonNull
  public final TextView tvSecondName;

  @NonNull
  public final TextView tvSecondNum;

  @NonNull
  public final TextView tvThirdNum;

  @NonNull
  public final TextView tvThreeName;

  @NonNull
  public final TextView tvUrge;

  @NonNull
  public final View viewActivityHide;

  /**
   * Stores each view exactly as passed, with no null check. The parameters are in alphabetical
   * field order, and the subclass must pass its arguments in that same order, because many
   * neighbouring parameters share a type and a swap would still compile. _localFieldCount goes to
   * ViewDataBinding as the number of observed fields.
   */
  protected FragmentFolderAddPaperSetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivReset, RecyclerView rvFirst, RecyclerView rvSecond, RecyclerView rvThree,
      TextView tvFirstName, TextView tvFirstNum, TextView tvSecondName, TextView tvSecondNum,
      TextView tvThirdNum, TextView tvThreeName, TextView tvUrge, View viewActivityHide) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivReset = ivReset;
    this.rvFirst = rvFirst;
    this.rvSecond = rvSecond;
    this.rvThree = rvThree;
    this.tvFirstName = tvFirstName;
    this.tvFirstNum = tvFirstNum;
    this.tvSecondName = tvSecondName;
    this.tvSecondNum = tvSecondNum;
    this.tvThirdNum = tvThirdNum;
    this.tvThreeName = tvThreeName;
    this.tvUrge = tvUrge;
    this.viewActivityHide = viewActivityHide;
  }

  /**
   * Uses the process-wide default component from DataBindingUtil. With attachToRoot true the
   * inflated layout is added to root; with false, root only supplies layout parameters.
   */
  @NonNull
  public static FragmentFolderAddPaperSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFolderAddPaperSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentFolderAddPaperSetBinding>inflateInternal(inflater, R.layout.fragment_folder_add_paper_set, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFolderAddPaperSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFolderAddPaperSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the returned root has no container layout
    // parameters until the caller adds it to a parent.
    return ViewDataBinding.<FragmentFolderAddPaperSetBinding>inflateInternal(inflater, R.layout.fragment_folder_add_paper_set, null, false, component);
  }

  /**
   * view must be the root of an already inflated fragment_folder_add_paper_set layout; the default
   * component is used, as in inflate.
   */
  public static FragmentFolderAddPaperSetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFolderAddPaperSetBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The lookup is delegated to ViewDataBinding by layout id, and the cast relies on that lookup
    // producing a binding of this type for this layout.
    return (FragmentFolderAddPaperSetBinding)bind(component, view, R.layout.fragment_folder_add_paper_set);
  }
}
