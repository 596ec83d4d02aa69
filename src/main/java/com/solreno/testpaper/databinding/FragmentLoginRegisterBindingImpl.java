/*
 * Links layout fragment_login_register to its binding fields, with no variables or expressions to
 * evaluate. mapBindings fills an eight-slot array from the id table. The private constructor casts
 * slots 1 to 7 into the parent's view fields and slot 0 into the root. It then tags the root and
 * schedules a first pass that only clears the dirty flag.
 */
package com.solreno.testpaper.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solreno.testpaper.R;

/**
 * Binding for layout/fragment_login_register. The layout declares no variables.
 */
public class FragmentLoginRegisterBindingImpl extends FragmentLoginRegisterBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.et_phone_number, 1);
    sViewsWithIds.put(R.id.tl_tag, 2);
    sViewsWithIds.put(R.id.bt_login, 3);
    sViewsWithIds.put(R.id.bt_quick_login, 4);
    sViewsWithIds.put(R.id.ll_user_agreement, 5);
    sViewsWithIds.put(R.id.iv_check_box, 6);
    sViewsWithIds.put(R.id.tv_agreement, 7);
  }

  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;

  public FragmentLoginRegisterBindingImpl(@Nullable
      androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // The array size of 8 is the largest slot number in sViewsWithIds, 7 for tv_agreement, plus
    // one for the root at slot 0.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private FragmentLoginRegisterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.Button) bindings[3]
        , (android.widget.Button) bindings[4]
        , (android.widget.EditText) bindings[1]
        , (android.widget.ImageView) bindings[6]
        , (android.widget.LinearLayout) bindings[5]
        , (com.solreno.testpaper.base.view.tagLayout.TagsLayout) bindings[2]
        , (android.widget.TextView) bindings[7]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clears the root's plain tag once mapping is done. setRootTag then records this binding on
    // the root so it can be found from that view later.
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
    // Accepts any id and value, stores nothing and reports true.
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
