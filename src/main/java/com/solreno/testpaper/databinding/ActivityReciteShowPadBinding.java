/*
 * Exposes each view with an id in the activity_recite_show_pad layout as a final, non-null field,
 * and offers static inflate and bind entry points for that layout. A concrete subclass fills the
 * fields from the parsed view tree through the protected constructor. Overloads that omit a
 * component forward to ones that pass DataBindingUtil's default component. Those hand
 * R.layout.activity_recite_show_pad to ViewDataBinding to build or look up the binding. Its field
 * set differs from ActivityReciteShowBinding's, for example nsReciteShowLeft and
 * nsReciteShowRight, or ivShowLast, ivShowPlay and ivShowNext, so code written against one binding
 * does not fit the other.
 */
package com.solreno.testpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.solreno.testpaper.R;
import com.solreno.testpaper.base.view.UiStateView;
import com.solreno.testpaper.ui.recite.view.CircleImageView;

public abstract class ActivityReciteShowPadBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivReciteBookCatalogue;

  /**
   * Typed as CircleImageView rather than ImageView, so the slot a subclass passes here must hold a
   * view of that class.
   */
  @NonNull
  public final CircleImageView ivReciteCurrentCover;

  @NonNull
  public final ImageView ivReciteShowCdPad;

  @NonNull
  public final ImageView ivReciteShowPadClose;

  @NonNull
  public final ImageView ivShowLast;

  @NonNull
  public final ImageView ivShowNext;

  @NonNull
  public final ImageView ivShowPlay;

  @NonNull
  public final UiStateView nsReciteReviewPad;

  @NonNull
  public final NestedScrollView nsReciteShowLeft;

  @NonNull
  public final NestedScrollView nsReciteShowRight;

  @NonNull
  public final UiStateView nsReciteShowStatePad;

  @NonNull
  public final RelativeLayout rlReciteShowPadTop;

  @NonNull
  public final RelativeLayout rlRvBook;

  @NonNull
  public final RecyclerView rvHotPad;

  @NonNull
  public final RecyclerView rvRecireShowBookPad;

  @NonNull
  public final RecyclerView rvReciteReviewPad;

  @NonNull
  public final RecyclerView rvReciteThematicPad;

  @NonNull
  public final TextView tvReciteCurrentDurationPad;

  @NonNull
  public final TextView tvReciteGradePad;

  @NonNull
  public final TextView tvRecitePointNumPad;

  @NonNull
  public final TextView tvReciteReviewPad;

  @NonNull
  public final TextView tvReciteShowHeadPad;

  @NonNull
  public final TextView tvReciteShowHeadTitlePad;

  @NonNull
  public final TextView tvReciteShowTitPad;

  @NonNull
  public final TextView tvThematicMorePad;

  @NonNull
  public final View viewLine;

  /**
   * Parameters run in alphabetical order of field name, from ivReciteBookCatalogue to viewLine,
   * and a subclass must match that order exactly. Several neighbours share a type, such as the
   * ImageViews ivShowLast, ivShowNext and ivShowPlay, so a mix-up would compile yet wire the wrong
   * views. _localFieldCount is the number of observable fields ViewDataBinding tracks.
   */
  protected ActivityReciteShowPadBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivReciteBookCatalogue, CircleImageView ivReciteCurrentCover,
      ImageView ivReciteShowCdPad, ImageView ivReciteShowPadClose, ImageView ivShowLast,
      ImageView ivShowNext, ImageView ivShowPlay, UiStateView nsReciteReviewPad,
      NestedScrollView nsReciteShowLeft, NestedScrollView nsReciteShowRight,
      UiStateView nsReciteShowStatePad, RelativeLayout rlReciteShowPadTop, RelativeLayout rlRvBook,
      RecyclerView rvHotPad, RecyclerView rvRecireShowBookPad, RecyclerView rvReciteReviewPad,
      RecyclerView rvReciteThematicPad, TextView tvReciteCurrentDurationPad,
      TextView tvReciteGradePad, TextView tvRecitePointNumPad, TextView tvReciteReviewPad,
      TextView tvReciteShowHeadPad, TextView tvReciteShowHeadTitlePad, TextView tvReciteShowTitPad,
      TextView tvThematicMorePad, View viewLine) {
    // The base class receives the root and field count before any view field is set.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivReciteBookCatalogue = ivReciteBookCatalogue;
    this.ivReciteCurrentCover = ivReciteCurrentCover;
    this.ivReciteShowCdPad = ivReciteShowCdPad;
    this.ivReciteShowPadClose = ivReciteShowPadClose;
    this.ivShowLast = ivShowLast;
    this.ivShowNext = ivShowNext;
    this.ivShowPlay = ivShowPlay;
    this.nsReciteReviewPad = nsReciteReviewPad;
    this.nsReciteShowLeft = nsReciteShowLeft;
    this.nsReciteShowRight = nsReciteShowRight;
    this.nsReciteShowStatePad = nsReciteShowStatePad;
    this.rlReciteShowPadTop = rlReciteShowPadTop;
    this.rlRvBook = rlRvBook;
    this.rvHotPad = rvHotPad;
    this.rvRecireShowBookPad = rvRecireShowBookPad;
    this.rvReciteReviewPad = rvReciteReviewPad;
    this.rvReciteThematicPad = rvReciteThematicPad;
    this.tvReciteCurrentDurationPad = tvReciteCurrentDurationPad;
    this.tvReciteGradePad = tvReciteGradePad;
    this.tvRecitePointNumPad = tvRecitePointNumPad;
    this.tvReciteReviewPad = tvReciteReviewPad;
    this.tvReciteShowHeadPad = tvReciteShowHeadPad;
    this.tvReciteShowHeadTitlePad = tvReciteShowHeadTitlePad;
    this.tvReciteShowTitPad = tvReciteShowTitPad;
    this.tvThematicMorePad = tvThematicMorePad;
    this.viewLine = viewLine;
  }

  @NonNull
  public static ActivityReciteShowPadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in DataBindingUtil's default component, which is null unless the app set one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityReciteShowPadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_recite_show_pad. With attachToRoot false, root only supplies layout
    // parameters and the caller adds the returned root view.
    return ViewDataBinding.<ActivityReciteShowPadBinding>inflateInternal(
        inflater, R.layout.activity_recite_show_pad, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityReciteShowPadBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attachment.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityReciteShowPadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, the layout parameters of the layout's root element are dropped. Callers
    // that need them should pass a ViewGroup.
    return ViewDataBinding.<ActivityReciteShowPadBinding>inflateInternal(
        inflater, R.layout.activity_recite_show_pad, null, false, component);
  }

  @NonNull
  public static ActivityReciteShowPadBinding bind(@NonNull View view) {
    // Binds a view that was already inflated from activity_recite_show_pad, using the default
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityReciteShowPadBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes the layout id so ViewDataBinding picks the binding class registered for it, and the
    // cast narrows the result to this type.
    return (ActivityReciteShowPadBinding)bind(component, view, R.layout.activity_recite_show_pad);
  }
}
