/*
 * Gives typed access to the four id-carrying views of the activity_welcome layout and offers
 * static ways to obtain it, either by inflating the layout or by attaching to a view tree that is
 * already inflated. The overloads without a component argument pass DataBindingUtil's default
 * component to the component-taking overloads. Those hand R.layout.activity_welcome to
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind. ActivityWelcomeBindingImpl fills the
 * four fields once in its constructor, and they hold the same views for the binding's lifetime.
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
 * Typed holder for R.layout.activity_welcome: one field per view with an id.
 */
public abstract class ActivityWelcomeBinding extends ViewDataBinding {
  /**
   * Filled from slot 4 of the mapped view array in ActivityWelcomeBindingImpl, the slot registered
   * there for R.id.cl_normal.
   */
  @NonNull
  public final ConstraintLayout clNormal;

  @NonNull
  public final ConstraintLayout clSplash;

  @NonNull
  public final ImageView ivSplash;

  @NonNull
  public final TextView tvSkip;

  /**
   * Receives views already looked up by a subclass in alphabetical field order, not slot order, so
   * clNormal arrives first although it sits in slot 4.
   */
  protected ActivityWelcomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clNormal, ConstraintLayout clSplash, ImageView ivSplash, TextView tvSkip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clNormal = clNormal;
    this.clSplash = clSplash;
    this.ivSplash = ivSplash;
    this.tvSkip = tvSkip;
  }

  @NonNull
  public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // If attachToRoot is true and root is non-null, the inflated layout is added to root;
    // otherwise root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityWelcomeBinding>inflateInternal(inflater, R.layout.activity_welcome, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Ends up inflating with a null parent and attachToRoot false, so the caller must add the
    // returned root view to a hierarchy itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityWelcomeBinding>inflateInternal(inflater, R.layout.activity_welcome, null, false, component);
  }

  public static ActivityWelcomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWelcomeBinding bind(@NonNull View view, @Nullable Object component) {
    // Precondition: view is the root of an activity_welcome tree, because the result is cast to
    // this type.
    return (ActivityWelcomeBinding)bind(component, view, R.layout.activity_welcome);
  }
}
