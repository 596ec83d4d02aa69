/*
 * Binds the register screen's layout, which has eight id-bearing child views under a LinearLayout
 * root and no variables. mapBindings fills an array from the inflated tree, and the static id
 * table decides which slot each view lands in. The constructor casts those slots and passes them
 * to the superclass, then marks the binding dirty. A later rebind only clears that mark.
 */
package com.solreno.testpaper.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solreno.testpaper.R;

/**
 * Binding for layout/fragment_register. The layout declares no variables.
 */
public class FragmentRegisterBindingImpl extends FragmentRegisterBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * Maps each view id to its slot in the bindings array. Slot 0 is kept for the root, so these ids
   * use slots 1 to 8.
   */
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.tv_phone_number, 1);
    sViewsWithIds.put(R.id.rl_code, 2);
    sViewsWithIds.put(R.id.et_code, 3);
    sViewsWithIds.put(R.id.tv_get_code, 4);
    sViewsWithIds.put(R.id.et_phone_password, 5);
    sViewsWithIds.put(R.id.bt_login, 6);
    sViewsWithIds.put(R.id.iv_check_box, 7);
    sViewsWithIds.put(R.id.tv_agreement, 8);
  }

  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;

  public FragmentRegisterBindingImpl(@Nullable
      androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // The 9 is one more than the highest slot in the table. A smaller count would leave a slot
    // read below outside the array.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private FragmentRegisterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // Arguments follow the superclass parameter order, not slot order: the Button from slot 6
    // comes first and the TextView from slot 1 comes last. Each cast throws ClassCastException if
    // the view under that id has another type.
    super(bindingComponent, root, 0
        , (android.widget.Button) bindings[6]
        , (android.widget.EditText) bindings[3]
        , (android.widget.EditText) bindings[5]
        , (android.widget.ImageView) bindings[7]
        , (android.widget.RelativeLayout) bindings[2]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[1]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Stores this binding on the root view so it can be looked up from that view later.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // The flags are only read or written under this object's lock, so invalidateAll,
    // hasPendingBindings and executeBindings see each other's writes.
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
