/*
 * Concrete binding for activity_setting. A static table gives each of the fifteen view ids a slot
 * from 1 to 15, and mapBindings walks the inflated tree to fill an array by that table. The
 * private constructor then passes the slots to the parent's fields, with slot 0 holding the layout
 * root. The layout has no variables or observed fields. So the dirty-flag cycle, where
 * invalidateAll sets a flag and requests a rebind and executeBindings clears it, changes no view
 * and only drives hasPendingBindings.
 */
package com.solreno.testpaper.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solreno.testpaper.R;

public class ActivitySettingBindingImpl extends ActivitySettingBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Values are indices into the array that mapBindings returns. For example, R.id.tv_log_out
        // maps to 15, and the constructor casts bindings[15] for the tvLogOut argument. A new
        // entry needs an unused index, a larger array size and a matching cast.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_close, 1);
        sViewsWithIds.put(R.id.cl_personal_info, 2);
        sViewsWithIds.put(R.id.cl_identity, 3);
        sViewsWithIds.put(R.id.tv_identity_content, 4);
        sViewsWithIds.put(R.id.line3, 5);
        sViewsWithIds.put(R.id.cl_phone_number, 6);
        sViewsWithIds.put(R.id.tv_phone_number, 7);
        sViewsWithIds.put(R.id.cl_login_password, 8);
        sViewsWithIds.put(R.id.cl_teenager, 9);
        sViewsWithIds.put(R.id.tv_teenager_content, 10);
        sViewsWithIds.put(R.id.cl_report_complaints, 11);
        sViewsWithIds.put(R.id.line8, 12);
        sViewsWithIds.put(R.id.cl_cancel_private, 13);
        sViewsWithIds.put(R.id.cl_cancel_account, 14);
        sViewsWithIds.put(R.id.tv_log_out, 15);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivitySettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is the array length: slots 1 to 15 from the table plus slot 0 for the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ActivitySettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero means no observable local fields. Arguments follow the parent's parameter order,
        // not slot order: clCancelAccount is slot 14 and clCancelPrivate is slot 13. A wrong index
        // moves a view into another field, or throws ClassCastException when the types differ.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.widget.ImageView) bindings[1]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[12]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[10]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves mDirtyFlags at 0x1, so hasPendingBindings reports true until a pass runs
        // executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Every access to mDirtyFlags locks this, so the write here and the reset in
        // executeBindings cannot interleave across threads.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is zero, so no observed change can ever call for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
