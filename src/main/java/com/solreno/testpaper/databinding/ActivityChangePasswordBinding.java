/*
 * Gives typed access to the twelve views of R.layout.activity_change_password, three of them
 * EditTexts and two of them Buttons. It also offers static methods that inflate the layout or wrap
 * an inflated root. Overloads lacking a component argument pass DataBindingUtil's default
 * component to the overload that takes one. That overload calls inflateInternal or bind from the
 * base class with this layout id. The subclass constructor fills every field once.
 */
package com.solreno.testpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solreno.testpaper.R;

public abstract class ActivityChangePasswordBinding extends ViewDataBinding {
  @NonNull
  public final Button btChange;

  @NonNull
  public final Button btCodeChange;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etOldPassword;

  @NonNull
  public final EditText etPhonePassword;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llPassword;

  @NonNull
  public final RelativeLayout rlPassword;

  @NonNull
  public final TextView tvGetCode;

  @NonNull
  public final TextView tvHead;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final View view;

  /**
   * Arguments map to fields by position only. etCode, etOldPassword and etPhonePassword are
   * consecutive EditTexts, and btChange and btCodeChange are consecutive Buttons. A swap among
   * them compiles but ties each field to the wrong view.
   */
  protected ActivityChangePasswordBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btChange, Button btCodeChange, EditText etCode,
      EditText etOldPassword, EditText etPhonePassword, ImageView ivClose, LinearLayout llPassword,
      RelativeLayout rlPassword, TextView tvGetCode, TextView tvHead, TextView tvTips, View view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btChange = btChange;
    this.btCodeChange = btCodeChange;
    this.etCode = etCode;
    this.etOldPassword = etOldPassword;
    this.etPhonePassword = etPhonePassword;
    this.ivClose = ivClose;
    this.llPassword = llPassword;
    this.rlPassword = rlPassword;
    this.tvGetCode = tvGetCode;
    this.tvHead = tvHead;
    this.tvTips = tvTips;
    this.view = view;
  }

  @NonNull
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root is used only for layout parameters and the returned
    // binding's root is not added to it.
    return ViewDataBinding.<ActivityChangePasswordBinding>inflateInternal(inflater, R.layout.activity_change_password, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent, so the root gets no layout parameters from a container, and attaching it
    // is left to the caller.
    return ViewDataBinding.<ActivityChangePasswordBinding>inflateInternal(inflater, R.layout.activity_change_password, null, false, component);
  }

  public static ActivityChangePasswordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityChangePasswordBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of a tree inflated from R.layout.activity_change_password for the
    // result to be this type.
    return (ActivityChangePasswordBinding)bind(component, view, R.layout.activity_change_password);
  }
}
