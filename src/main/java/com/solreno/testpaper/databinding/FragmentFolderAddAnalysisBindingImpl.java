/*
 * Binds fragment_folder_add_analysis by collecting its root and nine views with ids into a
 * ten-slot array via mapBindings, then casting each slot into FragmentFolderAddAnalysisBinding's
 * constructor. After construction the binding tags the root with itself and invalidates, which
 * sets the dirty flag to 0x1 and requests a rebind. Because the layout has no variables,
 * executeBindings only resets the flag. setVariable and onFieldChange never alter a view.
 */
package com.solreno.testpaper.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solreno.testpaper.R;

/**
 * Binding for layout/fragment_folder_add_analysis. The layout declares no variables.
 */
public class FragmentFolderAddAnalysisBindingImpl extends FragmentFolderAddAnalysisBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new android.util.SparseIntArray();
    // Ids take slots 1 to 9 in the order they appear in the layout, and the root keeps slot 0.
    sViewsWithIds.put(R.id.ll_un_login, 1);
    sViewsWithIds.put(R.id.tv_excise_setting, 2);
    sViewsWithIds.put(R.id.tv_wrong_to_study, 3);
    sViewsWithIds.put(R.id.iv_wrong_point, 4);
    sViewsWithIds.put(R.id.rv_wong_point, 5);
    sViewsWithIds.put(R.id.iv_point_rank, 6);
    sViewsWithIds.put(R.id.rv_point_rank, 7);
    sViewsWithIds.put(R.id.view_activity_hide, 8);
    // us is last at slot 9, which with the root makes the 10 requested below.
    sViewsWithIds.put(R.id.us, 9);
  }

  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;

  public FragmentFolderAddAnalysisBindingImpl(@Nullable
      androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 10 = nine views with ids + the root. Each added id needs this count raised too.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  private FragmentFolderAddAnalysisBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // Slots are reordered into parameter order. For example, ivPointRank is first but reads
    // bindings[6], and llUnLogin reads bindings[1]. viewActivityHide is cast only to View, so any
    // view type under that id passes.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[6]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.LinearLayout) bindings[1]
        , (androidx.recyclerview.widget.RecyclerView) bindings[7]
        , (com.solreno.testpaper.base.view.AnimatedExpandableListView) bindings[5]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (com.solreno.testpaper.base.view.UiStateView) bindings[9]
        , (android.view.View) bindings[8]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clears the root's tag after mapBindings has used it for the lookup.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Invalidating after setRootTag means the first rebind runs on a fully tagged binding.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Writes 0x1, replacing the all-ones start value. This is the only bit used.
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // True from an invalidation until executeBindings next runs, for example straight after
      // construction.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Reports success for any id and value without storing either.
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No fields are observed, so no change marks the binding dirty.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Resetting the flag completes the rebind, because no view is written.
      mDirtyFlags = 0;
    }
  }
}
