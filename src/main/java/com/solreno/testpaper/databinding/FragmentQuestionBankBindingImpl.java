/*
 * Builds the question-bank binding by mapping the layout's 17 id-bearing views, plus its
 * CoordinatorLayout root, into an 18-slot array and casting each slot into the matching
 * FragmentQuestionBankBinding constructor argument. The layout has no variables or expressions, so
 * invalidateAll sets the dirty flag and executeBindings clears it without touching any view.
 */
package com.solreno.testpaper.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solreno.testpaper.R;

public class FragmentQuestionBankBindingImpl extends FragmentQuestionBankBinding {

  /**
   * No included layouts need their own binding.
   */
  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Slots 1 to 17 are assigned by id, and slot 0 is the root found by its binding tag. Example:
    // R.id.us maps to slot 17, the last of the 18 slots passed to mapBindings.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.videoAppBarLayout, 1);
    sViewsWithIds.put(R.id.rl_search, 2);
    sViewsWithIds.put(R.id.et_search, 3);
    sViewsWithIds.put(R.id.cl_notice, 4);
    sViewsWithIds.put(R.id.iv_notice_icon, 5);
    sViewsWithIds.put(R.id.tv_notice_title, 6);
    sViewsWithIds.put(R.id.tv_notice_more, 7);
    sViewsWithIds.put(R.id.iv_notice_close, 8);
    sViewsWithIds.put(R.id.tv_notice_tips, 9);
    sViewsWithIds.put(R.id.tv_notice_content, 10);
    sViewsWithIds.put(R.id.sl_slide, 11);
    sViewsWithIds.put(R.id.tl_paper_type, 12);
    sViewsWithIds.put(R.id.tv_head, 13);
    sViewsWithIds.put(R.id.tv_more, 14);
    sViewsWithIds.put(R.id.vp_paper, 15);
    sViewsWithIds.put(R.id.cover, 16);
    sViewsWithIds.put(R.id.us, 17);
  }

  // views
  @NonNull
  private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;

  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;

  /**
   * mapBindings fills the array that the private constructor below consumes.
   */
  public FragmentQuestionBankBindingImpl(@Nullable
      androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
  }

  /**
   * Casts follow the superclass's alphabetical parameter order: slot 4 (cl_notice) goes first and
   * slot 1 (videoAppBarLayout) second to last. A view type that differs from its cast throws
   * ClassCastException.
   */
  private FragmentQuestionBankBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
        , (android.view.View) bindings[16]
        , (com.solreno.testpaper.ui.testpaper.view.UPMarqueeView) bindings[3]
        , (android.widget.ImageView) bindings[8]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.RelativeLayout) bindings[2]
        , (com.solreno.testpaper.base.view.slideLayout.SliderLayout) bindings[11]
        , (com.google.android.material.tabs.TabLayout) bindings[12]
        , (android.view.View) bindings[13]
        , (android.widget.TextView) bindings[14]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[6]
        , (com.solreno.testpaper.base.view.UiStateView) bindings[17]
        , (com.google.android.material.appbar.AppBarLayout) bindings[1]
        , (androidx.viewpager.widget.ViewPager) bindings[15]
        );
    this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
    // Clears the root's binding tag now that mapping has used it.
    this.mboundView0.setTag(null);
    // Attaches this binding to root so it can be retrieved from that view.
    setRootTag(root);
    // Runs after all fields are set and schedules the first executeBindings.
    invalidateAll();
  }

  /**
   * Marks the binding dirty under the lock, then requests a rebind.
   */
  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // Nonzero means a requested rebind has not run yet.
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  /**
   * Nothing to store, so true is returned for any id.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    return variableSet;
  }

  /**
   * No observed fields, so no rebind is requested.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  /**
   * Only resets the flag, since there are no expressions to evaluate.
   */
  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
