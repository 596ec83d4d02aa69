/*
 * Holds nine id-bearing views of the login layout: two Buttons, two EditTexts, one ImageView and
 * four TextViews. Static methods inflate R.layout.fragment_login or bind a view already inflated
 * from it. The fields are set once in the constructor, in its parameter order, by the subclass
 * that builds the binding. The inflate and bind overloads that take no component pass
 * DataBindingUtil.getDefaultComponent() to their deprecated forms.
 */
package com.solreno.testpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solreno.testpaper.R;

/**
 * Views of fragment_login that carry ids, one field per id.
 */
public abstract class FragmentLoginBinding extends ViewDataBinding {
  @NonNull
  public final Button btCodeLogin;

  @NonNull
  public final Button btLogin;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etPhonePassword;

  @NonNull
  public final ImageView ivCheckBox;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvForgetPassword;

  @NonNull
  public final TextView tvGetCode;

  @NonNull
  public final TextView tvPhoneNumber;

  /**
   * _localFieldCount goes unchanged to ViewDataBinding; the nine views follow in field order,
   * which a subclass must match when passing them.
   */
  protected FragmentLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btCodeLogin, Button btLogin, EditText etCode, EditText etPhonePassword,
      ImageView ivCheckBox, TextView tvAgreement, TextView tvForgetPassword, TextView tvGetCode,
      TextView tvPhoneNumber) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btCodeLogin = btCodeLogin;
    this.btLogin = btLogin;
    this.etCode = etCode;
    this.etPhonePassword = etPhonePassword;
    this.ivCheckBox = ivCheckBox;
    this.tvAgreement = tvAgreement;
    this.tvForgetPassword = tvForgetPassword;
    this.tvGetCode = tvGetCode;
    this.tvPhoneNumber = tvPhoneNumber;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // attachToRoot true adds the inflated view to root; false uses root, if given, only for layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentLoginBinding>inflateInternal(inflater, R.layout.fragment_login, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent, so nothing is attached and no container layout parameters apply.
    return ViewDataBinding.<FragmentLoginBinding>inflateInternal(inflater, R.layout.fragment_login, null, false, component);
  }

  public static FragmentLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view inflated from fragment_login; the inherited call takes the component
    // first and the view second.
    return (FragmentLoginBinding)bind(component, view, R.layout.fragment_login);
  }
}
