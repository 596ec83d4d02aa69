/*
 * Declares the typed binding for the activity_fill_user_info layout, exposing sixteen views as
 * public final fields that the constructor fills once. An implementation collects the views from
 * the inflated tree and hands them to the protected constructor in its parameter order. Callers
 * reach the binding through the static inflate and bind methods. Overloads without a component
 * argument supply DataBindingUtil.getDefaultComponent() and forward to the deprecated overloads,
 * which call ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.activity_fill_user_info.
 */
package com.solreno.testpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.solreno.testpaper.R;

/**
 * Typed holder for R.layout.activity_fill_user_info: one field per view with an id.
 */
public abstract class ActivityFillUserInfoBinding extends ViewDataBinding {
  @NonNull
  public final Button btStart;

  @NonNull
  public final ConstraintLayout clHead;

  @NonNull
  public final EditText etUsername;

  @NonNull
  public final ImageView ivChangeAvatar;

  @NonNull
  public final ImageView ivDefaultPortrait;

  /**
   * Typed as plain View, so the implementation's cast of its slot succeeds whatever widget class
   * the layout uses for it.
   */
  @NonNull
  public final View llGrade;

  @NonNull
  public final LinearLayout llJunior;

  @NonNull
  public final LinearLayout llPrimary;

  @NonNull
  public final LinearLayout llSenior;

  @NonNull
  public final RecyclerView rvArea;

  @NonNull
  public final RecyclerView rvHigh;

  @NonNull
  public final RecyclerView rvJunior;

  @NonNull
  public final RecyclerView rvPrimary;

  @NonNull
  public final TextView tvArea;

  @NonNull
  public final TextView tvGetArea;

  @NonNull
  public final TextView tvSelectSection;

  /**
   * Parameters are in alphabetical field order, not layout order, so an implementation must pass
   * slots to match; for example, bindings[16] goes first as btStart.
   */
  protected ActivityFillUserInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btStart, ConstraintLayout clHead, EditText etUsername, ImageView ivChangeAvatar,
      ImageView ivDefaultPortrait, View llGrade, LinearLayout llJunior, LinearLayout llPrimary,
      LinearLayout llSenior, RecyclerView rvArea, RecyclerView rvHigh, RecyclerView rvJunior,
      RecyclerView rvPrimary, TextView tvArea, TextView tvGetArea, TextView tvSelectSection) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btStart = btStart;
    this.clHead = clHead;
    this.etUsername = etUsername;
    this.ivChangeAvatar = ivChangeAvatar;
    this.ivDefaultPortrait = ivDefaultPortrait;
    this.llGrade = llGrade;
    this.llJunior = llJunior;
    this.llPrimary = llPrimary;
    this.llSenior = llSenior;
    this.rvArea = rvArea;
    this.rvHigh = rvHigh;
    this.rvJunior = rvJunior;
    this.rvPrimary = rvPrimary;
    this.tvArea = tvArea;
    this.tvGetArea = tvGetArea;
    this.tvSelectSection = tvSelectSection;
  }

  @NonNull
  public static ActivityFillUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFillUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root; with false, root only supplies
    // layout parameters and the caller attaches the result.
    return ViewDataBinding.<ActivityFillUserInfoBinding>inflateInternal(inflater, R.layout.activity_fill_user_info, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFillUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFillUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityFillUserInfoBinding>inflateInternal(inflater, R.layout.activity_fill_user_info, null, false, component);
  }

  public static ActivityFillUserInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFillUserInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from this layout without inflating anything; the cast expects
    // the base bind to return this layout's binding class.
    return (ActivityFillUserInfoBinding)bind(component, view, R.layout.activity_fill_user_info);
  }
}
