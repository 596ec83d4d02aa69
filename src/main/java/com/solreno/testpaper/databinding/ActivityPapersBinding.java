/*
 * Gives typed access to the views of the activity_papers layout: a close image, a divider View,
 * three RecyclerViews, and several name, number and message text views. The static inflate
 * overloads pass R.layout.activity_papers to ViewDataBinding.inflateInternal, and bind passes the
 * same id to the ViewDataBinding bind helper. Because this class is abstract, both return a
 * concrete subclass. Views are captured once in the constructor, and the final fields cannot be
 * reassigned afterwards.
 */
package com.solreno.testpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.solreno.testpaper.R;

public abstract class ActivityPapersBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivCloe;

  @NonNull
  public final View line;

  @NonNull
  public final RecyclerView rvFirst;

  @NonNull
  public final RecyclerView rvSecond;

  @NonNull
  public final RecyclerView rvThree;

  @NonNull
  public final TextView tvFirstName;

  @NonNull
  public final TextView tvFirstNum;

  @NonNull
  public final TextView tvSecondName;

  @NonNull
  public final TextView tvSecondNum;

  @NonNull
  public final TextView tvThirdNum;

  @NonNull
  public final TextView tvThreeName;

  @NonNull
  public final TextView tvUrge;

  /**
   * Assigns the views by position; the seven TextView parameters and the three RecyclerView
   * parameters are interchangeable to the compiler, so they must be passed in exactly this order
   * or the fields will point at the wrong views.
   */
  protected ActivityPapersBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivCloe, View line, RecyclerView rvFirst, RecyclerView rvSecond,
      RecyclerView rvThree, TextView tvFirstName, TextView tvFirstNum, TextView tvSecondName,
      TextView tvSecondNum, TextView tvThirdNum, TextView tvThreeName, TextView tvUrge) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCloe = ivCloe;
    this.line = line;
    this.rvFirst = rvFirst;
    this.rvSecond = rvSecond;
    this.rvThree = rvThree;
    this.tvFirstName = tvFirstName;
    this.tvFirstNum = tvFirstNum;
    this.tvSecondName = tvSecondName;
    this.tvSecondNum = tvSecondNum;
    this.tvThirdNum = tvThirdNum;
    this.tvThreeName = tvThreeName;
    this.tvUrge = tvUrge;
  }

  @NonNull
  public static ActivityPapersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The inflated root is added to root only when attachToRoot is true; root may be null, and
    // then nothing is attached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPapersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPapersBinding>inflateInternal(inflater, R.layout.activity_papers, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPapersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPapersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the returned root is detached, and the caller must add it to a
    // container or set it as content.
    return ViewDataBinding.<ActivityPapersBinding>inflateInternal(inflater, R.layout.activity_papers, null, false, component);
  }

  public static ActivityPapersBinding bind(@NonNull View view) {
    // Wraps a view tree that was already inflated from activity_papers, using the default
    // component, instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPapersBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityPapersBinding)bind(component, view, R.layout.activity_papers);
  }
}
