/*
 * Holds the two RecyclerViews of the task screen and offers static ways to inflate fragment_task
 * or bind an inflated view. Each inflate overload ends in inflateInternal with that layout id. The
 * overloads without a component use the default one, and those without a parent inflate
 * unattached. A subclass supplies both lists through the protected constructor, in the order daily
 * then disposable.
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
 * Views of fragment_task that carry ids, one field per id.
 */
public abstract class FragmentTaskBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvDailyTask;

  @NonNull
  public final RecyclerView rvDisposableTask;

  /**
   * Both lists are assigned once here and are final, so they stay the same views for the life of
   * the binding.
   */
  protected FragmentTaskBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvDailyTask, RecyclerView rvDisposableTask) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvDailyTask = rvDailyTask;
    this.rvDisposableTask = rvDisposableTask;
  }

  @NonNull
  public static FragmentTaskBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates to the deprecated overload with the default component, keeping all inflation on
    // one path.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTaskBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentTaskBinding>inflateInternal(inflater, R.layout.fragment_task, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTaskBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and attachToRoot false; the caller attaches the view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTaskBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentTaskBinding>inflateInternal(inflater, R.layout.fragment_task, null, false, component);
  }

  public static FragmentTaskBinding bind(@NonNull View view) {
    // Uses the default component; the cast inside expects the view to come from fragment_task.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTaskBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentTaskBinding)bind(component, view, R.layout.fragment_task);
  }
}
