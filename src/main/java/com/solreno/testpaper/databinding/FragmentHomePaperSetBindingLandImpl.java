/*
 * Builds a FragmentHomePaperSetBinding for the landscape home paper set layout, again rooted at a
 * LinearLayout with no bound variables. Views are collected once into a ten-slot array through
 * sViewsWithIds and handed to the superclass. After that the only changing state is mDirtyFlags:
 * invalidateAll sets it to 0x1, hasPendingBindings tests it against zero and executeBindings
 * resets it.
 */
package com.solreno.testpaper.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solreno.testpaper.R;

/**
 * Binding for layout-land/fragment_home_paper_set. The layout declares no variables.
 */
public class FragmentHomePaperSetBindingLandImpl extends FragmentHomePaperSetBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * Uses the same id-to-slot numbers as FragmentHomePaperSetBindingImpl, so the constructor below
   * picks the same slot for each field.
   */
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.iv_paper_set, 1);
    sViewsWithIds.put(R.id.tv_paper_set_name, 2);
    sViewsWithIds.put(R.id.tv_paper_set_info, 3);
    sViewsWithIds.put(R.id.tv_most_user, 4);
    sViewsWithIds.put(R.id.tv_added, 5);
    sViewsWithIds.put(R.id.tv_to_study, 6);
    sViewsWithIds.put(R.id.tv_more, 7);
    sViewsWithIds.put(R.id.rv_paper_set, 8);
    sViewsWithIds.put(R.id.cl_empty, 9);
  }

  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;

  public FragmentHomePaperSetBindingLandImpl(@Nullable
      androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  private FragmentHomePaperSetBindingLandImpl(androidx.databinding.DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // Example: bindings[8], the view with R.id.rv_paper_set, is cast to RecyclerView and becomes
    // rvPaperSet. If the landscape layout used another view type under that id, the cast would
    // throw ClassCastException.
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
        , (android.widget.ImageView) bindings[1]
        , (androidx.recyclerview.widget.RecyclerView) bindings[8]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[6]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  /**
   * Sets only bit 0x1, replacing the all-ones starting value; requestRebind is called after the
   * lock is released.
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
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
