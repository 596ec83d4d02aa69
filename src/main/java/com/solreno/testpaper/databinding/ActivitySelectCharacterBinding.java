/*
 * Exposes final, typed references to the twenty-two id-bearing views of the
 * activity_select_character layout, along with static factories that produce them. inflate reads
 * the layout resource through ViewDataBinding.inflateInternal, and bind wraps an existing tree.
 * Either way, the layout id selects the concrete subclass whose constructor assigns every field
 * once, so the fields are ready when the factory returns.
 */
package com.solreno.testpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.solreno.testpaper.R;
import com.solreno.testpaper.base.view.tagLayout.TagsLayout;

public abstract class ActivitySelectCharacterBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clParent;

  @NonNull
  public final ConstraintLayout clStudent;

  @NonNull
  public final ConstraintLayout clTeacher;

  @NonNull
  public final ConstraintLayout clTeachingMaterial;

  @NonNull
  public final FrameLayout flSubjectsMaterial;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivParent;

  @NonNull
  public final ImageView ivStudent;

  @NonNull
  public final ImageView ivTeacher;

  @NonNull
  public final LinearLayout llSubjects;

  @NonNull
  public final RecyclerView rvSubject;

  /**
   * tlMaterial is typed as the app's own TagsLayout, so the root tree must hold that class at this
   * id for the subclass cast to succeed.
   */
  @NonNull
  public final TagsLayout tlMaterial;

  @NonNull
  public final TextView tvParentName;

  @NonNull
  public final TextView tvParentTips;

  @NonNull
  public final TextView tvSelectSubject;

  @NonNull
  public final TextView tvStudentName;

  @NonNull
  public final TextView tvStudentTips;

  @NonNull
  public final TextView tvTeacherName;

  @NonNull
  public final TextView tvTeacherTips;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTitle;

  /**
   * Parameters run in alphabetical field order. With four ConstraintLayout, five ImageView and
   * nine TextView arguments, swapping two of the same type compiles but misassigns views, so
   * subclass calls must match this sequence exactly.
   */
  protected ActivitySelectCharacterBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clParent, ConstraintLayout clStudent,
      ConstraintLayout clTeacher, ConstraintLayout clTeachingMaterial,
      FrameLayout flSubjectsMaterial, ImageView ivBg, ImageView ivIcon, ImageView ivParent,
      ImageView ivStudent, ImageView ivTeacher, LinearLayout llSubjects, RecyclerView rvSubject,
      TagsLayout tlMaterial, TextView tvParentName, TextView tvParentTips, TextView tvSelectSubject,
      TextView tvStudentName, TextView tvStudentTips, TextView tvTeacherName,
      TextView tvTeacherTips, TextView tvTips, TextView tvTitle) {
    // Hands the component, root and observable-field count to ViewDataBinding before any view
    // field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.clParent = clParent;
    this.clStudent = clStudent;
    this.clTeacher = clTeacher;
    this.clTeachingMaterial = clTeachingMaterial;
    this.flSubjectsMaterial = flSubjectsMaterial;
    this.ivBg = ivBg;
    this.ivIcon = ivIcon;
    this.ivParent = ivParent;
    this.ivStudent = ivStudent;
    this.ivTeacher = ivTeacher;
    this.llSubjects = llSubjects;
    this.rvSubject = rvSubject;
    this.tlMaterial = tlMaterial;
    this.tvParentName = tvParentName;
    this.tvParentTips = tvParentTips;
    this.tvSelectSubject = tvSelectSubject;
    this.tvStudentName = tvStudentName;
    this.tvStudentTips = tvStudentTips;
    this.tvTeacherName = tvTeacherName;
    this.tvTeacherTips = tvTeacherTips;
    this.tvTips = tvTips;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ActivitySelectCharacterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses DataBindingUtil's default component. With attachToParent false, the parent only lends
    // layout parameters to the new root.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)} instead
   */
  @Deprecated
  @NonNull
  public static ActivitySelectCharacterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_select_character and binds the result in one
    // step. This form lets a caller pass its own component.
    return ViewDataBinding.<ActivitySelectCharacterBinding>inflateInternal(inflater, R.layout.activity_select_character, parent, attachToParent, component);
  }

  @NonNull
  public static ActivitySelectCharacterBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent on to inflateInternal. The returned root is therefore unattached, and
    // its layout_ attributes are not applied until it is added to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)} instead
   */
  @Deprecated
  @NonNull
  public static ActivitySelectCharacterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySelectCharacterBinding>inflateInternal(inflater, R.layout.activity_select_character, null, false, component);
  }

  @NonNull
  public static ActivitySelectCharacterBinding bind(@NonNull View view) {
    // Wraps a view that is already the root of an activity_select_character tree instead of
    // inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)} instead
   */
  @Deprecated
  @NonNull
  public static ActivitySelectCharacterBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the layout id leading to an ActivitySelectCharacterBinding subclass for
    // this view.
    return (ActivitySelectCharacterBinding)bind(component, view, R.layout.activity_select_character);
  }
}
