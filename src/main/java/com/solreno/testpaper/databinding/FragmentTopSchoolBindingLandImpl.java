/*
 * Binds the landscape form of the top-school layout with the same ten ids as the portrait form,
 * under a LinearLayout root and with no variables. Its id table, slot count and argument order
 * match FragmentTopSchoolBindingImpl, so both fill the shared superclass fields identically. The
 * constructor casts each slot, stores the binding on the root and marks it dirty; rebinding only
 * clears the flags.
 */
package com.solreno.testpaper.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solreno.testpaper.R;

/**
 * Binding for layout-land/fragment_top_school. The layout declares no variables.
 */
public class FragmentTopSchoolBindingLandImpl extends FragmentTopSchoolBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new android.util.SparseIntArray();
    // This table must stay in step with the portrait table only as far as the argument order below
    // expects these slots.
    sViewsWithIds.put(R.id.tv_subject, 1);
    sViewsWithIds.put(R.id.tv_print_model, 2);
    sViewsWithIds.put(R.id.tv_file_model, 3);
    sViewsWithIds.put(R.id.tv_slide, 4);
    sViewsWithIds.put(R.id.rv_paper, 5);
    sViewsWithIds.put(R.id.us_load, 6);
    sViewsWithIds.put(R.id.cl_bottom, 7);
    sViewsWithIds.put(R.id.tv_print, 8);
    sViewsWithIds.put(R.id.tv_add_folder, 9);
    sViewsWithIds.put(R.id.tv_cancel, 10);
  }

  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;

  public FragmentTopSchoolBindingLandImpl(@Nullable
      androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 11 slots: root at 0 and ten ids at 1 to 10.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }

  private FragmentTopSchoolBindingLandImpl(androidx.databinding.DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // Field-name order again. For example, cl_bottom in slot 7 goes first and tv_subject in slot 1
    // goes ninth. If the landscape layout used another view type under an id, its cast would throw
    // ClassCastException.
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
        , (androidx.recyclerview.widget.RecyclerView) bindings[5]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[1]
        , (com.solreno.testpaper.base.view.UiStateView) bindings[6]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clears the root's tag before setRootTag stores this binding on the root.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Overwrites the all-ones flags with 1 and requests a rebind.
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
        // Pending whenever any flag bit is set.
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
      // Nothing to write into views, so the rebind is only this reset to 0.
      mDirtyFlags = 0;
    }
  }
}
