/*
 * Connects the views of layout fragment_paper_detail_pad to the fields of
 * FragmentPaperDetailPadBinding. The public constructor has mapBindings walk the inflated view
 * tree into a 42-slot array, using the static id table to choose each view's slot. The private
 * constructor then casts each slot into the superclass field it feeds. The layout has no
 * variables, so the binding cycle only raises and clears mDirtyFlags: invalidateAll sets it and
 * asks for a rebind, executeBindings resets it to zero, and hasPendingBindings reports whether it
 * is nonzero.
 */
package com.solreno.testpaper.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solreno.testpaper.R;

/**
 * Binding for layout/fragment_paper_detail_pad. The layout declares no variables.
 */
public class FragmentPaperDetailPadBindingImpl extends FragmentPaperDetailPadBinding {

  /**
   * Null because the layout has no included layouts, so mapBindings creates no nested bindings.
   */
  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * Maps each view id to its slot in the bindings array. Slot 0 is kept for the root, so the ids
   * fill slots 1 to 41. For example, R.id.uv_load maps to 41, so the UiStateView lands in
   * bindings[41].
   */
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.iv_close, 1);
    sViewsWithIds.put(R.id.tv_paper_name, 2);
    sViewsWithIds.put(R.id.tv_title, 3);
    sViewsWithIds.put(R.id.iv_collect, 4);
    sViewsWithIds.put(R.id.tv_share, 5);
    sViewsWithIds.put(R.id.tv_error_correction, 6);
    sViewsWithIds.put(R.id.tl_tag, 7);
    sViewsWithIds.put(R.id.tv_paper_title, 8);
    sViewsWithIds.put(R.id.tv_question_num, 9);
    sViewsWithIds.put(R.id.tv_is_done, 10);
    sViewsWithIds.put(R.id.tv_error_num, 11);
    sViewsWithIds.put(R.id.tv_index, 12);
    sViewsWithIds.put(R.id.iv_paper_icon, 13);
    sViewsWithIds.put(R.id.ll_add_folder, 14);
    sViewsWithIds.put(R.id.iv_add, 15);
    sViewsWithIds.put(R.id.tv_add, 16);
    sViewsWithIds.put(R.id.ll_print, 17);
    sViewsWithIds.put(R.id.ll_reading_print, 18);
    sViewsWithIds.put(R.id.iv_reading_print, 19);
    sViewsWithIds.put(R.id.ll_phone_exercise, 20);
    sViewsWithIds.put(R.id.tv_phone_exercise, 21);
    sViewsWithIds.put(R.id.ll_vip, 22);
    sViewsWithIds.put(R.id.ll_single_paper_buy, 23);
    sViewsWithIds.put(R.id.tv_price, 24);
    sViewsWithIds.put(R.id.tv_purchased, 25);
    sViewsWithIds.put(R.id.rl_paper_video, 26);
    sViewsWithIds.put(R.id.view_line_video, 27);
    sViewsWithIds.put(R.id.ll_paper_video, 28);
    sViewsWithIds.put(R.id.iv_paper_video, 29);
    sViewsWithIds.put(R.id.tv_paper_video_num, 30);
    sViewsWithIds.put(R.id.rv_paper_video_list, 31);
    sViewsWithIds.put(R.id.cs_one_video, 32);
    sViewsWithIds.put(R.id.tv_paper_video_title, 33);
    sViewsWithIds.put(R.id.tv_video_duration, 34);
    sViewsWithIds.put(R.id.tv_video_state, 35);
    sViewsWithIds.put(R.id.iv_video_watch_state, 36);
    sViewsWithIds.put(R.id.fl_cover, 37);
    sViewsWithIds.put(R.id.v_pdf, 38);
    sViewsWithIds.put(R.id.v_pdf2, 39);
    sViewsWithIds.put(R.id.vip_cover, 40);
    sViewsWithIds.put(R.id.uv_load, 41);
  }

  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;

  public FragmentPaperDetailPadBindingImpl(@Nullable
      androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 42 is the array length: the root at index 0 plus the 41 id slots from sViewsWithIds. It must
    // stay at least one more than the highest slot in the table.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 42, sIncludes, sViewsWithIds));
  }

  private FragmentPaperDetailPadBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // Passes 0 as the number of observed local fields, then the views in the superclass parameter
    // order, which is not slot order. The first argument is bindings[32], the view with id
    // cs_one_video. A slot whose view does not match its cast throws ClassCastException here.
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[32]
        , (android.widget.FrameLayout) bindings[37]
        , (android.widget.ImageView) bindings[15]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.ImageView) bindings[13]
        , (android.widget.ImageView) bindings[29]
        , (android.widget.ImageView) bindings[19]
        , (android.widget.ImageView) bindings[36]
        , (android.widget.LinearLayout) bindings[14]
        , (android.widget.LinearLayout) bindings[28]
        , (android.widget.LinearLayout) bindings[20]
        , (android.widget.LinearLayout) bindings[17]
        , (android.widget.LinearLayout) bindings[18]
        , (android.widget.LinearLayout) bindings[23]
        , (android.widget.LinearLayout) bindings[22]
        , (android.widget.RelativeLayout) bindings[26]
        , (androidx.recyclerview.widget.RecyclerView) bindings[31]
        , (com.solreno.testpaper.base.view.tagLayout.TagsLayout) bindings[7]
        , (android.widget.TextView) bindings[16]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[12]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[30]
        , (android.widget.TextView) bindings[33]
        , (android.widget.TextView) bindings[21]
        , (android.widget.TextView) bindings[24]
        , (android.widget.TextView) bindings[25]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[34]
        , (android.widget.TextView) bindings[35]
        , (com.solreno.testpaper.base.view.UiStateView) bindings[41]
        , (com.github.barteksc.pdfviewer.PDFView) bindings[38]
        , (com.github.barteksc.pdfviewer.PDFView) bindings[39]
        , (android.view.View) bindings[27]
        , (android.view.View) bindings[40]
        );
    // Slot 0 is the layout root, which has no entry in the id table. Its tag is cleared once
    // mapping is done.
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Stores this binding on the root view so that DataBindingUtil.getBinding can find it later
    // from that view.
    setRootTag(root);
    // Runs last, after every field is set, so the first rebind sees a fully built object. It
    // lowers mDirtyFlags from all ones to 0x1.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // The lock guards mDirtyFlags, which executeBindings clears under the same monitor.
    // requestRebind is called after the lock is released.
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  /**
   * Returns true from construction until executeBindings has run, and again after each
   * invalidateAll.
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

  /**
   * The layout declares no variables, so nothing is stored and the method returns true for any id
   * and value.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    return variableSet;
  }

  /**
   * The superclass was given a local field count of 0, so no observable is registered and no
   * change is handled.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  /**
   * Only clears the dirty flags. With no variables or expressions there is nothing to write into
   * the views.
   */
  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
