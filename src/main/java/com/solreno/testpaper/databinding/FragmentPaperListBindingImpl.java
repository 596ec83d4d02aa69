/*
 * Builds FragmentPaperListBinding from a fragment_paper_list view tree. mapBindings collects the
 * root and twelve id-bearing views into a 13-slot array. The private constructor reorders them by
 * superclass parameter and casts each to its declared type. Since the layout has no variables, the
 * rebind cycle only tracks mDirtyFlags: invalidateAll sets it to 0x1, executeBindings returns it
 * to zero, and hasPendingBindings reports the difference.
 */
package com.solreno.testpaper.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solreno.testpaper.R;

/**
 * Binding for layout/fragment_paper_list. The layout declares no variables.
 */
public class FragmentPaperListBindingImpl extends FragmentPaperListBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * Ids fill slots 1 to 12. For example, cl_parent takes 1 and us_view takes 12, so the
   * UiStateView is read from bindings[12].
   */
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.cl_parent, 1);
    sViewsWithIds.put(R.id.cl_custom_head, 2);
    sViewsWithIds.put(R.id.tv_subject_custom, 3);
    sViewsWithIds.put(R.id.cl_material_sync, 4);
    sViewsWithIds.put(R.id.tv_subject, 5);
    sViewsWithIds.put(R.id.tv_material, 6);
    sViewsWithIds.put(R.id.tv_book, 7);
    sViewsWithIds.put(R.id.tv_new, 8);
    sViewsWithIds.put(R.id.tv_down_time, 9);
    sViewsWithIds.put(R.id.tv_screen, 10);
    sViewsWithIds.put(R.id.rv_paper_content, 11);
    sViewsWithIds.put(R.id.us_view, 12);
  }

  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;

  public FragmentPaperListBindingImpl(@Nullable
      androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 13 covers the root at index 0 plus the highest id slot, 12.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }

  private FragmentPaperListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // Parameter order differs from slot order. clCustomHead gets bindings[2] and clMaterialSync
    // gets bindings[4], while clParent, passed third, gets bindings[1].
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
        , (androidx.recyclerview.widget.RecyclerView) bindings[11]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[3]
        , (com.solreno.testpaper.base.view.UiStateView) bindings[12]
        );
    // The root is slot 0 and is cast as a LinearLayout. Its tag is then cleared because mapping is
    // finished.
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Called after all fields and the root tag are in place, so the first scheduled rebind runs on
    // a complete object.
    invalidateAll();
  }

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

  /**
   * Nothing is stored. The result is true for every id, since the layout declares no variables.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  /**
   * Clears the dirty flags under the lock. No view is updated because no expression is bound.
   */
  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
