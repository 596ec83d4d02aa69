/*
 * Gives typed access to the views of the activity_paper_reading_print layout. Static inflate and
 * bind methods create the instance, and a subclass supplies every view through the protected
 * constructor. This class has three fewer view fields than the history binding, lacking rlBottom,
 * rlSelect and tvSelectAll. Each field is final and assigned once, so a view stays reachable
 * through the same field for the binding's life. Overloads without a component use the default
 * data binding component.
 */
package com.solreno.testpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.solreno.testpaper.R;
import com.solreno.testpaper.base.view.UiStateView;

/**
 * Concrete instances come from ActivityPaperReadingPrintBindingImpl, which passes a view for every
 * field.
 */
public abstract class ActivityPaperReadingPrintBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ConstraintLayout clPhone;

  @NonNull
  public final ConstraintLayout clSwitch;

  @NonNull
  public final View dividerLine;

  @NonNull
  public final FrameLayout flPad;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final View line;

  @NonNull
  public final View lineAddFolder;

  @NonNull
  public final View lineDelete;

  @NonNull
  public final View padLine;

  @NonNull
  public final RecyclerView rvPaper;

  @NonNull
  public final TextView tvAddFolder;

  @NonNull
  public final TextView tvAllSelectPad;

  @NonNull
  public final TextView tvBatchAdd;

  @NonNull
  public final TextView tvBatchPrint;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvDeletePad;

  @NonNull
  public final TextView tvFileModel;

  @NonNull
  public final TextView tvPrint;

  @NonNull
  public final TextView tvPrintModel;

  @NonNull
  public final TextView tvSlide;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final UiStateView usView;

  /**
   * Only subclasses call this. _localFieldCount is the number of observable fields the base class
   * tracks, and the shown subclass passes 0. Arguments must follow the parameter order exactly:
   * the View and TextView parameters accept one another's values, so a misplaced view compiles but
   * lands in the wrong field.
   */
  protected ActivityPaperReadingPrintBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clBottom, ConstraintLayout clContent,
      ConstraintLayout clPhone, ConstraintLayout clSwitch, View dividerLine, FrameLayout flPad,
      ImageView ivClose, View line, View lineAddFolder, View lineDelete, View padLine,
      RecyclerView rvPaper, TextView tvAddFolder, TextView tvAllSelectPad, TextView tvBatchAdd,
      TextView tvBatchPrint, TextView tvCancel, TextView tvDelete, TextView tvDeletePad,
      TextView tvFileModel, TextView tvPrint, TextView tvPrintModel, TextView tvSlide,
      TextView tvTitle, UiStateView usView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clBottom = clBottom;
    this.clContent = clContent;
    this.clPhone = clPhone;
    this.clSwitch = clSwitch;
    this.dividerLine = dividerLine;
    this.flPad = flPad;
    this.ivClose = ivClose;
    this.line = line;
    this.lineAddFolder = lineAddFolder;
    this.lineDelete = lineDelete;
    this.padLine = padLine;
    this.rvPaper = rvPaper;
    this.tvAddFolder = tvAddFolder;
    this.tvAllSelectPad = tvAllSelectPad;
    this.tvBatchAdd = tvBatchAdd;
    this.tvBatchPrint = tvBatchPrint;
    this.tvCancel = tvCancel;
    this.tvDelete = tvDelete;
    this.tvDeletePad = tvDeletePad;
    this.tvFileModel = tvFileModel;
    this.tvPrint = tvPrint;
    this.tvPrintModel = tvPrintModel;
    this.tvSlide = tvSlide;
    this.tvTitle = tvTitle;
    this.usView = usView;
  }

  /**
   * With a null root, attachToRoot is ignored; with attachToRoot false, root only provides layout
   * parameters for the new tree.
   */
  @NonNull
  public static ActivityPaperReadingPrintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * inflateInternal inflates the layout id given here and returns the binding that the library
   * creates for the new view.
   */
  @NonNull
  @Deprecated
  public static ActivityPaperReadingPrintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPaperReadingPrintBinding>inflateInternal(inflater, R.layout.activity_paper_reading_print, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, by way of the two-argument form, which passes a null root and false.
   */
  @NonNull
  public static ActivityPaperReadingPrintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPaperReadingPrintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityPaperReadingPrintBinding>inflateInternal(inflater, R.layout.activity_paper_reading_print, null, false, component);
  }

  /**
   * Maps an existing view of this layout rather than inflating a new tree.
   */
  public static ActivityPaperReadingPrintBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast is valid only for a view inflated from activity_paper_reading_print. The layout id
   * lets the library choose the right subclass.
   */
  @Deprecated
  public static ActivityPaperReadingPrintBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityPaperReadingPrintBinding)bind(component, view, R.layout.activity_paper_reading_print);
  }
}
