/*
 * Exposes the eight id-carrying views of the dialog_error_point layout as final fields and
 * supplies the static factories that create them. The no-component inflate and bind overloads
 * forward DataBindingUtil's default component to the component-taking overloads. Those pass
 * R.layout.dialog_error_point to ViewDataBinding.inflateInternal or ViewDataBinding.bind.
 * DialogErrorPointBindingImpl supplies the views from its mapped array, so each field is set once
 * at construction and keeps the same view afterward.
 */
package com.solreno.testpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.solreno.testpaper.R;

/**
 * Views of dialog_error_point that carry ids, one field per id.
 */
public abstract class DialogErrorPointBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivAllCircle;

  @NonNull
  public final RelativeLayout rlAllPoint;

  /**
   * RecyclerView taken from slot 6 of the mapped array; no adapter or layout manager is set on it
   * here.
   */
  @NonNull
  public final RecyclerView rvAllPoint;

  @NonNull
  public final TextView tvAllNum;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvChooseAll;

  @NonNull
  public final TextView tvChoosePart;

  @NonNull
  public final TextView tvToStudy;

  /**
   * Parameters follow alphabetical field order while the subclass passes slots out of order, for
   * example ivAllCircle from slot 5 and tvChooseAll from slot 1.
   */
  protected DialogErrorPointBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivAllCircle, RelativeLayout rlAllPoint, RecyclerView rvAllPoint, TextView tvAllNum,
      TextView tvCancel, TextView tvChooseAll, TextView tvChoosePart, TextView tvToStudy) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAllCircle = ivAllCircle;
    this.rlAllPoint = rlAllPoint;
    this.rvAllPoint = rvAllPoint;
    this.tvAllNum = tvAllNum;
    this.tvCancel = tvCancel;
    this.tvChooseAll = tvChooseAll;
    this.tvChoosePart = tvChoosePart;
    this.tvToStudy = tvToStudy;
  }

  @NonNull
  public static DialogErrorPointBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // If attachToRoot is true and root is non-null, the inflated layout is added to root;
    // otherwise root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogErrorPointBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogErrorPointBinding>inflateInternal(inflater, R.layout.dialog_error_point, root, attachToRoot, component);
  }

  @NonNull
  public static DialogErrorPointBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogErrorPointBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent and without attaching, so the caller places the returned root
    // itself.
    return ViewDataBinding.<DialogErrorPointBinding>inflateInternal(inflater, R.layout.dialog_error_point, null, false, component);
  }

  public static DialogErrorPointBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogErrorPointBinding bind(@NonNull View view, @Nullable Object component) {
    // Precondition: view is the root of a dialog_error_point tree, because the result is cast to
    // this type.
    return (DialogErrorPointBinding)bind(component, view, R.layout.dialog_error_point);
  }
}
