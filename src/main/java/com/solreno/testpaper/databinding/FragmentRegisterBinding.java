/*
 * Exposes the eight id-bearing views of layout fragment_register as public final fields, including
 * two EditTexts and a Button, and provides the usual static factories. Each inflate overload
 * without a component passes DataBindingUtil.getDefaultComponent() to a deprecated overload. That
 * overload has ViewDataBinding.inflateInternal inflate R.layout.fragment_register and build the
 * concrete binding. bind resolves an already inflated view the same way. The constructor assigns
 * every field exactly once.
 */
package com.solreno.testpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solreno.testpaper.R;

/**
 * Views of fragment_register that carry ids, one field per id.
 */
public abstract class FragmentRegisterBinding extends ViewDataBinding {
  @NonNull
  public final Button btLogin;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etPhonePassword;

  @NonNull
  public final ImageView ivCheckBox;

  @NonNull
  public final RelativeLayout rlCode;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvGetCode;

  @NonNull
  public final TextView tvPhoneNumber;

  /**
   * Views arrive in field-name order, and _localFieldCount is forwarded to ViewDataBinding
   * unchanged.
   */
  protected FragmentRegisterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btLogin, EditText etCode, EditText etPhonePassword, ImageView ivCheckBox,
      RelativeLayout rlCode, TextView tvAgreement, TextView tvGetCode, TextView tvPhoneNumber) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btLogin = btLogin;
    this.etCode = etCode;
    this.etPhonePassword = etPhonePassword;
    this.ivCheckBox = ivCheckBox;
    this.rlCode = rlCode;
    this.tvAgreement = tvAgreement;
    this.tvGetCode = tvGetCode;
    this.tvPhoneNumber = tvPhoneNumber;
  }

  /**
   * root supplies layout parameters. attachToRoot decides whether the inflated view is also added
   * to it.
   */
  @NonNull
  public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentRegisterBinding>inflateInternal(inflater, R.layout.fragment_register, root, attachToRoot, component);
  }

  /**
   * With no parent, the inflated root is not attached and keeps default layout parameters.
   */
  @NonNull
  public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentRegisterBinding>inflateInternal(inflater, R.layout.fragment_register, null, false, component);
  }

  /**
   * The view must have been inflated from fragment_register. The returned binding is cast to this
   * class.
   */
  public static FragmentRegisterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRegisterBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentRegisterBinding)bind(component, view, R.layout.fragment_register);
  }
}
