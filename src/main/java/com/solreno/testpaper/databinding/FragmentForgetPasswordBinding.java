/*
 * Holds the five id-bearing views of the forget-password layout as public final fields, with
 * static ways to inflate that layout or wrap a view already inflated from it. Every inflate
 * overload ends in inflateInternal with R.layout.fragment_forget_password, and both bind overloads
 * end in the inherited bind with that same layout id. The fields are set once, in the constructor,
 * from the views a subclass such as FragmentForgetPasswordBindingImpl passes in.
 */
package com.solreno.testpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solreno.testpaper.R;

/**
 * Views of fragment_forget_password that carry ids, one field per id.
 */
public abstract class FragmentForgetPasswordBinding extends ViewDataBinding {
  @NonNull
  public final Button btChange;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etPhonePassword;

  @NonNull
  public final TextView tvGetCode;

  @NonNull
  public final TextView tvPhoneNumber;

  /**
   * _localFieldCount goes straight to ViewDataBinding; FragmentForgetPasswordBindingImpl passes 0
   * because it observes no fields.
   */
  protected FragmentForgetPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btChange, EditText etCode, EditText etPhonePassword, TextView tvGetCode,
      TextView tvPhoneNumber) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btChange = btChange;
    this.etCode = etCode;
    this.etPhonePassword = etPhonePassword;
    this.tvGetCode = tvGetCode;
    this.tvPhoneNumber = tvPhoneNumber;
  }

  /**
   * Uses the default DataBindingComponent; attachToRoot decides whether the inflated view is added
   * to root, while root still supplies layout parameters when it is not.
   */
  @NonNull
  public static FragmentForgetPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentForgetPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentForgetPasswordBinding>inflateInternal(inflater, R.layout.fragment_forget_password, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentForgetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentForgetPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching, so the root view gets no layout parameters
    // from a container.
    return ViewDataBinding.<FragmentForgetPasswordBinding>inflateInternal(inflater, R.layout.fragment_forget_password, null, false, component);
  }

  public static FragmentForgetPasswordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentForgetPasswordBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from fragment_forget_password instead of inflating a new one;
    // the inherited bind takes the component before the view.
    return (FragmentForgetPasswordBinding)bind(component, view, R.layout.fragment_forget_password);
  }
}
