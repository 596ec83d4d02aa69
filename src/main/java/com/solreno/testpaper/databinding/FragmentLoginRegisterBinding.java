/*
 * Gives static ways to get a binding for layout fragment_login_register, either by inflating it
 * anew or by wrapping a tree that already exists. Each inflate overload ends in inflateInternal
 * with R.layout.fragment_login_register. Each bind overload asks the data binding utility to build
 * a binding over a given view. The concrete instance and its field values come from the subclass
 * constructor, which passes the views up in the parameter order declared here.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solreno.testpaper.R;
import com.solreno.testpaper.base.view.tagLayout.TagsLayout;

/**
 * Views of fragment_login_register that carry ids, one field per id.
 */
public abstract class FragmentLoginRegisterBinding extends ViewDataBinding {
  @NonNull
  public final Button btLogin;

  @NonNull
  public final Button btQuickLogin;

  @NonNull
  public final EditText etPhoneNumber;

  @NonNull
  public final ImageView ivCheckBox;

  @NonNull
  public final LinearLayout llUserAgreement;

  @NonNull
  public final TagsLayout tlTag;

  @NonNull
  public final TextView tvAgreement;

  protected FragmentLoginRegisterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btLogin, Button btQuickLogin, EditText etPhoneNumber, ImageView ivCheckBox,
      LinearLayout llUserAgreement, TagsLayout tlTag, TextView tvAgreement) {
    // Stores the component, the root and the number of observed local fields in the base class
    // before any view field is set.
    super(_bindingComponent, _root, _localFieldCount);
    this.btLogin = btLogin;
    this.btQuickLogin = btQuickLogin;
    this.etPhoneNumber = etPhoneNumber;
    this.ivCheckBox = ivCheckBox;
    this.llUserAgreement = llUserAgreement;
    this.tlTag = tlTag;
    this.tvAgreement = tvAgreement;
  }

  @NonNull
  public static FragmentLoginRegisterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component. With attachToRoot false, root only supplies layout parameters,
    // and the inflated view is not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLoginRegisterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentLoginRegisterBinding>inflateInternal(inflater, R.layout.fragment_login_register, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLoginRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLoginRegisterBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Same as the four-argument form with no parent and no attaching, so the root view gets no
    // layout parameters from a parent.
    return ViewDataBinding.<FragmentLoginRegisterBinding>inflateInternal(inflater, R.layout.fragment_login_register, null, false, component);
  }

  public static FragmentLoginRegisterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLoginRegisterBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects which binding the utility builds for the view, and the result is cast
    // to this type.
    return (FragmentLoginRegisterBinding)bind(component, view, R.layout.fragment_login_register);
  }
}
