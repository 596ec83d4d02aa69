/*
 * Holds the reward screen's single RecyclerView and offers static ways to inflate its layout or
 * bind a view that is already inflated. Every inflate overload ends in inflateInternal with the
 * fragment_reward layout id. The shorter overloads supply the default binding component, and the
 * ones without a parent inflate unattached. A subclass fills the field through the protected
 * constructor.
 */
package com.solreno.testpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.solreno.testpaper.R;

/**
 * Views of fragment_reward that carry ids, one field per id.
 */
public abstract class FragmentRewardBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvReward;

  protected FragmentRewardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvReward) {
    // _localFieldCount tells the base class how many observable fields to track; the subclass
    // passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.rvReward = rvReward;
  }

  @NonNull
  public static FragmentRewardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRewardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentRewardBinding>inflateInternal(inflater, R.layout.fragment_reward, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRewardBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root's layout_ attributes have no parent to build layout params
    // from, and the view comes back unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRewardBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Same as the four-argument form with a null parent and attachToRoot false.
    return ViewDataBinding.<FragmentRewardBinding>inflateInternal(inflater, R.layout.fragment_reward, null, false, component);
  }

  public static FragmentRewardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRewardBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding for the view against fragment_reward and casts it to this type.
    return (FragmentRewardBinding)bind(component, view, R.layout.fragment_reward);
  }
}
