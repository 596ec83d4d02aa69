/*
 * Binds layout fragment_paper, which declares no variables, so beyond locating views it only
 * tracks a pending-pass flag. mapBindings fills a nine-slot array from the static id table. The
 * private constructor casts slots 1 to 8 into the parent's fields and slot 0 into the root
 * LinearLayout, and invalidateAll then schedules one pass.
 */
package com.solreno.testpaper.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solreno.testpaper.R;

/**
 * Binding for layout/fragment_paper. The layout declares no variables.
 */
public class FragmentPaperBindingImpl extends FragmentPaperBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.iv_bg, 1);
    sViewsWithIds.put(R.id.tv_test_paper, 2);
    sViewsWithIds.put(R.id.tv_question_bank, 3);
    sViewsWithIds.put(R.id.tab, 4);
    sViewsWithIds.put(R.id.ll_paper_count, 5);
    sViewsWithIds.put(R.id.tv_paper_num, 6);
    sViewsWithIds.put(R.id.vp_paper, 7);
    // shadow_view takes the highest slot, 8, which is why mapBindings is asked for 9 slots
    // including the root.
    sViewsWithIds.put(R.id.shadow_view, 8);
  }

  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;

  public FragmentPaperBindingImpl(@Nullable
      androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private FragmentPaperBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // Casts follow the parent's parameter order, not slot order. bindings[1], iv_bg, goes first,
    // bindings[8], the shadow View, goes third, and bindings[7], the ViewPager, goes last.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (android.widget.LinearLayout) bindings[5]
        , (android.view.View) bindings[8]
        , (com.solreno.testpaper.base.view.ScrollTabView) bindings[4]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[2]
        , (androidx.viewpager.widget.ViewPager) bindings[7]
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
    // Reads the flag under the same monitor that invalidateAll and executeBindings hold when they
    // write it.
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Any variable id is accepted and ignored.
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
