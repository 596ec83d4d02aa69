/*
 * Connects the views of the folder paper list layout to the fields of
 * FragmentFolderPaperListPadBinding and tracks rebinds for a layout with no bound variables. The
 * public constructor uses sViewsWithIds to collect the root and fifteen id-bearing views into one
 * array. The private constructor then hands them to the superclass in its argument order. After
 * that the only state that changes is mDirtyFlags, guarded by this object's lock: invalidateAll
 * sets it, hasPendingBindings tests it and executeBindings clears it.
 */
package com.solreno.testpaper.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solreno.testpaper.R;

/**
 * Binding for layout/fragment_folder_paper_list_pad. The layout declares no variables.
 */
public class FragmentFolderPaperListPadBindingImpl extends FragmentFolderPaperListPadBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * Maps each view id to its slot in the bindings array; slot 0 is left for the root LinearLayout,
   * so the ids take slots 1 to 15.
   */
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.cl_bottom, 1);
    sViewsWithIds.put(R.id.cl_content, 2);
    sViewsWithIds.put(R.id.iv_vip, 3);
    sViewsWithIds.put(R.id.line, 4);
    sViewsWithIds.put(R.id.rv_paper, 5);
    sViewsWithIds.put(R.id.tv_cancel, 6);
    sViewsWithIds.put(R.id.tv_delete, 7);
    sViewsWithIds.put(R.id.tv_folder_name, 8);
    sViewsWithIds.put(R.id.tv_move, 9);
    sViewsWithIds.put(R.id.tv_new, 10);
    sViewsWithIds.put(R.id.tv_print, 11);
    sViewsWithIds.put(R.id.tv_screen, 12);
    sViewsWithIds.put(R.id.tv_undone, 13);
    sViewsWithIds.put(R.id.us_view, 14);
    sViewsWithIds.put(R.id.view_activity_hide, 15);
  }

  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;

  public FragmentFolderPaperListPadBindingImpl(@Nullable
      androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // The size 16 must be greater than the highest slot in sViewsWithIds, 15 for
    // R.id.view_activity_hide, or that view would have no place in the array.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
  }

  private FragmentFolderPaperListPadBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // Slots are passed in the superclass's argument order, which need not follow slot order. For
    // example bindings[14], the view with R.id.us_view, must be a UiStateView, and a cast that
    // does not match the view's real type throws ClassCastException. The 0 means no observable
    // fields are tracked.
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
        , (android.widget.ImageView) bindings[3]
        , (android.view.View) bindings[4]
        , (androidx.recyclerview.widget.RecyclerView) bindings[5]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[12]
        , (android.widget.TextView) bindings[13]
        , (com.solreno.testpaper.base.view.UiStateView) bindings[14]
        , (android.view.View) bindings[15]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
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
    // Clears the flag only; no value is written to any view.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
