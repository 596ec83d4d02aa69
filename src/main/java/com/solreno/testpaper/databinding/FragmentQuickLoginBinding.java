/*
 * Holds typed references to the eight views of the quick-login fragment layout, with inflate and
 * bind helpers that produce them from R.layout.fragment_quick_login. The inflate overloads differ
 * only in parent and component handling, and every path ends in inflateInternal; the bind
 * overloads wrap a tree that has already been inflated.
 */
package com.solreno.testpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solreno.testpaper.R;

public abstract class FragmentQuickLoginBinding extends ViewDataBinding {
  @NonNull
  public final Button btLogin;

  @NonNull
  public final ImageView ivCheckBox;

  @NonNull
  public final ImageView ivRegisterIcon;

  @NonNull
  public final LinearLayout llUserAgreement;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvChangePhoneNumber;

  @NonNull
  public final TextView tvPhoneNumber;

  @NonNull
  public final TextView tvQuickLogin;

  /**
   * A subclass supplies the views in this alphabetical parameter order, and each is stored once in
   * a final field.
   */
  protected FragmentQuickLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btLogin, ImageView ivCheckBox, ImageView ivRegisterIcon, LinearLayout llUserAgreement,
      TextView tvAgreement, TextView tvChangePhoneNumber, TextView tvPhoneNumber,
      TextView tvQuickLogin) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btLogin = btLogin;
    this.ivCheckBox = ivCheckBox;
    this.ivRegisterIcon = ivRegisterIcon;
    this.llUserAgreement = llUserAgreement;
    this.tvAgreement = tvAgreement;
    this.tvChangePhoneNumber = tvChangePhoneNumber;
    this.tvPhoneNumber = tvPhoneNumber;
    this.tvQuickLogin = tvQuickLogin;
  }

  /**
   * Delegates with the default component; attachToRoot decides whether the inflated tree is added
   * to root.
   */
  @NonNull
  public static FragmentQuickLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates fragment_quick_login with the given component and returns its binding.
   */
  @NonNull
  @Deprecated
  public static FragmentQuickLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentQuickLoginBinding>inflateInternal(inflater, R.layout.fragment_quick_login, root, attachToRoot, component);
  }

  /**
   * Parentless inflation with the default component.
   */
  @NonNull
  public static FragmentQuickLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes a null root and false, so the tree comes back unattached.
   */
  @NonNull
  @Deprecated
  public static FragmentQuickLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentQuickLoginBinding>inflateInternal(inflater, R.layout.fragment_quick_login, null, false, component);
  }

  /**
   * Binds an existing tree with the default component.
   */
  public static FragmentQuickLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Resolves the binding for the fragment_quick_login resource id on this view and casts it to
   * this type.
   */
  @Deprecated
  public static FragmentQuickLoginBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentQuickLoginBinding)bind(component, view, R.layout.fragment_quick_login);
  }
}
