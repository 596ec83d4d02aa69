/*
 * Declares the abstract user-info binding: one final field per id-tagged view, each assigned once
 * in the constructor, plus static factories that inflate R.layout.activity_user_info or bind an
 * existing view. The non-deprecated inflate and bind overloads supply
 * DataBindingUtil.getDefaultComponent() and delegate to the deprecated ones. Those then call into
 * ViewDataBinding and cast the result to this type.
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
 * Callers hold this type; ActivityUserInfoBindingImpl supplies the concrete constructor and the
 * id-to-slot table.
 */
public abstract class ActivityUserInfoBinding extends ViewDataBinding {
  @NonNull
  public final Button btChange;

  @NonNull
  public final ConstraintLayout clHead;

  @NonNull
  public final ConstraintLayout clPersonalInfo;

  @NonNull
  public final EditText etUsername;

  @NonNull
  public final ImageView ivChangeAvatar;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivDefaultPortrait;

  /**
   * Typed as a plain View rather than a layout, so only View methods are available on it.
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
   * _localFieldCount is handed to the base class unchanged; the remaining parameters are assigned
   * to the fields of the same name.
   */
  protected ActivityUserInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btChange, ConstraintLayout clHead, ConstraintLayout clPersonalInfo,
      EditText etUsername, ImageView ivChangeAvatar, ImageView ivClose, ImageView ivDefaultPortrait,
      View llGrade, LinearLayout llJunior, LinearLayout llPrimary, LinearLayout llSenior,
      RecyclerView rvArea, RecyclerView rvHigh, RecyclerView rvJunior, RecyclerView rvPrimary,
      TextView tvArea, TextView tvGetArea, TextView tvSelectSection) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btChange = btChange;
    this.clHead = clHead;
    this.clPersonalInfo = clPersonalInfo;
    this.etUsername = etUsername;
    this.ivChangeAvatar = ivChangeAvatar;
    this.ivClose = ivClose;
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
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default binding component and no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the inflated layout is not added to any
    // ViewGroup, and the binding is returned for its root view.
    return ViewDataBinding.<ActivityUserInfoBinding>inflateInternal(inflater, R.layout.activity_user_info, null, false, component);
  }

  @NonNull
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the deprecated overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated view is added to root; otherwise root is only used
    // for inflation.
    return ViewDataBinding.<ActivityUserInfoBinding>inflateInternal(inflater, R.layout.activity_user_info, root, attachToRoot, component);
  }

  /**
   * Wraps an already inflated view instead of inflating a new one.
   */
  public static ActivityUserInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static ActivityUserInfoBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Passes the activity_user_info layout id so that the binding matching that layout is created,
    // then casts it to this type.
    return (ActivityUserInfoBinding)bind(component, view, R.layout.activity_user_info);
  }
}
