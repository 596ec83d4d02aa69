/*
 * Binds layout fragment_media, which declares no variables, so the class only locates views and
 * tracks whether a rebind is pending. The static id table feeds mapBindings, which returns a
 * fifteen-slot array. The private constructor casts each slot to the view type the parent
 * constructor takes and keeps slot 0 as the LinearLayout root. It then tags the root and calls
 * invalidateAll so that one pass is scheduled.
 */
package com.solreno.testpaper.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solreno.testpaper.R;

/**
 * Binding for layout/fragment_media. The layout declares no variables.
 */
public class FragmentMediaBindingImpl extends FragmentMediaBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new android.util.SparseIntArray();
    // Slots follow layout order, while the parent constructor takes its views alphabetically. For
    // example, us_media lands in slot 1 but is passed last.
    sViewsWithIds.put(R.id.us_media, 1);
    sViewsWithIds.put(R.id.ns_media, 2);
    sViewsWithIds.put(R.id.cs_choose_textbook, 3);
    sViewsWithIds.put(R.id.iv_textbook_cover, 4);
    sViewsWithIds.put(R.id.tv_textbook_name, 5);
    sViewsWithIds.put(R.id.tv_textbook_version, 6);
    sViewsWithIds.put(R.id.tv_finish_video_num, 7);
    sViewsWithIds.put(R.id.tv_video_all_num, 8);
    sViewsWithIds.put(R.id.pb_video, 9);
    sViewsWithIds.put(R.id.cl_free_video, 10);
    sViewsWithIds.put(R.id.cs_list_media, 11);
    sViewsWithIds.put(R.id.rv_video_chapter, 12);
    sViewsWithIds.put(R.id.rv_video_show, 13);
    sViewsWithIds.put(R.id.ll_no_data, 14);
  }

  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;

  public FragmentMediaBindingImpl(@Nullable
      androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Fifteen slots: the root at 0 plus ids 1 to 14 from sViewsWithIds. An id added to the table
    // beyond 14 needs this count raised.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
  }

  private FragmentMediaBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.LinearLayout) bindings[14]
        , (androidx.core.widget.NestedScrollView) bindings[2]
        , (android.widget.ProgressBar) bindings[9]
        , (androidx.recyclerview.widget.RecyclerView) bindings[12]
        , (androidx.recyclerview.widget.RecyclerView) bindings[13]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[8]
        , (com.solreno.testpaper.base.view.UiStateView) bindings[1]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // Setting the flag to 1 under the lock marks a pending pass. requestRebind then schedules
    // executeBindings, which resets the flag to 0.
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
    // The local field count is 0, so no observable fields are registered and no change ever
    // triggers a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
