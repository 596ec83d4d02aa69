/*
 * Fills FragmentListenBinding from an inflated listen layout rooted at a LinearLayout, a layout
 * with no bound variables. The public constructor walks the view tree once through mapBindings
 * into a thirty-slot array keyed by sViewsWithIds. The private constructor casts each slot and
 * passes it in the superclass's parameter order. After that nothing is written to the views;
 * mDirtyFlags, guarded by this object's lock, only tracks whether a rebind was requested and not
 * yet executed.
 */
package com.solreno.testpaper.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solreno.testpaper.R;

/**
 * Binding for layout/fragment_listen. The layout declares no variables.
 */
public class FragmentListenBindingImpl extends FragmentListenBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * Ids take slots 1 through 29; slot 0 holds the root LinearLayout.
   */
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.ns_recite_book_pad, 1);
    sViewsWithIds.put(R.id.rl_cd_pad, 2);
    sViewsWithIds.put(R.id.iv_play_cd_bg, 3);
    sViewsWithIds.put(R.id.rl_animation_pad, 4);
    sViewsWithIds.put(R.id.iv_book_cover_pad, 5);
    sViewsWithIds.put(R.id.iv_cd_pointer_pad, 6);
    sViewsWithIds.put(R.id.iv_recite_text_pad_bg, 7);
    sViewsWithIds.put(R.id.rv_recite_text_pad_show, 8);
    sViewsWithIds.put(R.id.iv_recite_pad_hand, 9);
    sViewsWithIds.put(R.id.rl_tips, 10);
    sViewsWithIds.put(R.id.iv_listen_mode, 11);
    sViewsWithIds.put(R.id.rl_point_pad1, 12);
    sViewsWithIds.put(R.id.tv_recite_point_pad1, 13);
    sViewsWithIds.put(R.id.tv_recite_point_pad2, 14);
    sViewsWithIds.put(R.id.tv_play_duration, 15);
    sViewsWithIds.put(R.id.seekbar_listen, 16);
    sViewsWithIds.put(R.id.tv_all_duration, 17);
    sViewsWithIds.put(R.id.cs_play_button, 18);
    sViewsWithIds.put(R.id.tv_pad_speed, 19);
    sViewsWithIds.put(R.id.tv_pad_loop, 20);
    sViewsWithIds.put(R.id.iv_return15, 21);
    sViewsWithIds.put(R.id.iv_play_pad_last, 22);
    sViewsWithIds.put(R.id.iv_play_pad_listen, 23);
    sViewsWithIds.put(R.id.iv_play_pad_next, 24);
    sViewsWithIds.put(R.id.iv_go15, 25);
    sViewsWithIds.put(R.id.tv_pad_timing, 26);
    sViewsWithIds.put(R.id.tv_pad_subtitle, 27);
    sViewsWithIds.put(R.id.iv_download_pad, 28);
    sViewsWithIds.put(R.id.view_cover, 29);
  }

  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;

  public FragmentListenBindingImpl(@Nullable
      androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 30 is one more than the highest slot, 29 for R.id.view_cover.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
  }

  private FragmentListenBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // Slots are read out of order to match the superclass. csPlayButton takes bindings[18]
    // (R.id.cs_play_button), nsReciteBookPad takes bindings[1], and viewCover takes the last slot,
    // 29. The 0 tells ViewDataBinding there are no observable fields, which is why onFieldChange
    // never has work to do.
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.ImageView) bindings[6]
        , (android.widget.ImageView) bindings[28]
        , (android.widget.ImageView) bindings[25]
        , (android.widget.ImageView) bindings[11]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.ImageView) bindings[22]
        , (android.widget.ImageView) bindings[23]
        , (android.widget.ImageView) bindings[24]
        , (android.widget.ImageView) bindings[9]
        , (android.widget.ImageView) bindings[7]
        , (android.widget.ImageView) bindings[21]
        , (com.solreno.testpaper.base.view.UiStateView) bindings[1]
        , (android.widget.RelativeLayout) bindings[4]
        , (android.widget.RelativeLayout) bindings[2]
        , (android.widget.RelativeLayout) bindings[12]
        , (android.widget.RelativeLayout) bindings[10]
        , (androidx.recyclerview.widget.RecyclerView) bindings[8]
        , (android.widget.SeekBar) bindings[16]
        , (android.widget.TextView) bindings[17]
        , (android.widget.TextView) bindings[20]
        , (android.widget.TextView) bindings[19]
        , (android.widget.TextView) bindings[27]
        , (android.widget.TextView) bindings[26]
        , (android.widget.TextView) bindings[15]
        , (android.widget.TextView) bindings[13]
        , (android.widget.TextView) bindings[14]
        , (android.view.View) bindings[29]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clears the root tag after mapping; setRootTag then attaches this binding to the root so a
    // later lookup on that view finds it.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Narrows the flag to 0x1 and requests the first rebind.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  /**
   * True from invalidateAll until executeBindings clears the flag; there are no child bindings to
   * ask.
   */
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so no change is ever reported.
    return false;
  }

  @Override
  protected void executeBindings() {
    // Only resets the flag under the lock; no view is touched.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
