/*
 * Gives callers typed, final references to fifteen views of the activity_setting layout. These are
 * eight ConstraintLayout rows, an ImageView, two plain Views and four TextViews. An instance comes
 * only from the static inflate and bind methods, which pass the layout id to ViewDataBinding
 * helpers that build the concrete subclass. That subclass finds the views and hands them to the
 * protected constructor. The overloads without a component fetch DataBindingUtil's default one,
 * then delegate to the deprecated overloads that take it explicitly.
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

import com.solreno.testpaper.R;

/**
 * Typed holder for R.layout.activity_setting: one field per view with an id.
 */
public abstract class ActivitySettingBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clCancelAccount;

  @NonNull
  public final ConstraintLayout clCancelPrivate;

  @NonNull
  public final ConstraintLayout clIdentity;

  @NonNull
  public final ConstraintLayout clLoginPassword;

  @NonNull
  public final ConstraintLayout clPersonalInfo;

  @NonNull
  public final ConstraintLayout clPhoneNumber;

  @NonNull
  public final ConstraintLayout clReportComplaints;

  @NonNull
  public final ConstraintLayout clTeenager;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final View line3;

  @NonNull
  public final View line8;

  @NonNull
  public final TextView tvIdentityContent;

  @NonNull
  public final TextView tvLogOut;

  @NonNull
  public final TextView tvPhoneNumber;

  @NonNull
  public final TextView tvTeenagerContent;

  /**
   * Only a subclass can call this, passing views it has already found in the inflated tree. Each
   * argument lands in the field of the same name. If a caller swaps two arguments of the same
   * type, those two fields are swapped with no error raised.
   */
  protected ActivitySettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clCancelAccount, ConstraintLayout clCancelPrivate,
      ConstraintLayout clIdentity, ConstraintLayout clLoginPassword,
      ConstraintLayout clPersonalInfo, ConstraintLayout clPhoneNumber,
      ConstraintLayout clReportComplaints, ConstraintLayout clTeenager, ImageView ivClose,
      View line3, View line8, TextView tvIdentityContent, TextView tvLogOut, TextView tvPhoneNumber,
      TextView tvTeenagerContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clCancelAccount = clCancelAccount;
    this.clCancelPrivate = clCancelPrivate;
    this.clIdentity = clIdentity;
    this.clLoginPassword = clLoginPassword;
    this.clPersonalInfo = clPersonalInfo;
    this.clPhoneNumber = clPhoneNumber;
    this.clReportComplaints = clReportComplaints;
    this.clTeenager = clTeenager;
    this.ivClose = ivClose;
    this.line3 = line3;
    this.line8 = line8;
    this.tvIdentityContent = tvIdentityContent;
    this.tvLogOut = tvLogOut;
    this.tvPhoneNumber = tvPhoneNumber;
    this.tvTeenagerContent = tvTeenagerContent;
  }

  /**
   * With attachToRoot false, the parent only supplies layout parameters for the root, and the
   * caller must add the returned root view itself.
   */
  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends here. The layout id decides which binding class is built, and the
    // type argument casts the result to this class.
    return ViewDataBinding.<ActivitySettingBinding>inflateInternal(inflater, R.layout.activity_setting, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent. By LayoutInflater rules, the layout parameters declared on the
    // layout's root are then not applied at inflation.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySettingBinding>inflateInternal(inflater, R.layout.activity_setting, null, false, component);
  }

  public static ActivitySettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySettingBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a tree that was inflated earlier; the cast holds only when the view really came from
    // activity_setting.
    return (ActivitySettingBinding)bind(component, view, R.layout.activity_setting);
  }
}
