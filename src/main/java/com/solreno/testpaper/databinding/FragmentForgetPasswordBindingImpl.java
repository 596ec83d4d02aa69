/*
 * Fills FragmentForgetPasswordBinding from an inflated forget-password layout whose root is a
 * LinearLayout and which has no variables to bind. Views are looked up once through sViewsWithIds
 * into a six-slot array, passed to the superclass and not rebound afterwards. mDirtyFlags, read
 * and written under this object's lock, is the only state that changes.
 */
package com.solreno.testpaper.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solreno.testpaper.R;

/**
 * Binding for layout/fragment_forget_password. The layout declares no variables.
 */
public class FragmentForgetPasswordBindingImpl extends FragmentForgetPasswordBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.tv_phone_number, 1);
    sViewsWithIds.put(R.id.et_code, 2);
    sViewsWithIds.put(R.id.tv_get_code, 3);
    sViewsWithIds.put(R.id.et_phone_password, 4);
    sViewsWithIds.put(R.id.bt_change, 5);
  }

  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;

  public FragmentForgetPasswordBindingImpl(@Nullable
      androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Six slots: slot 0 for the root plus ids in slots 1 to 5 from sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private FragmentForgetPasswordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // Each slot goes to the field for its id. For example bindings[5], R.id.bt_change, becomes
    // btChange, while bindings[1], R.id.tv_phone_number, is passed last and becomes tvPhoneNumber.
    super(bindingComponent, root, 0
        , (android.widget.Button) bindings[5]
        , (android.widget.EditText) bindings[2]
        , (android.widget.EditText) bindings[4]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[1]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clears the root's tag once its views are mapped; setRootTag then records this binding on the
    // root view.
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
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
