/*
 * Builds the concrete user-info binding. A table maps 14 view ids to slots 1 through 14,
 * mapBindings fills a 15-slot array with the root at slot 0, and the constructor passes the slots
 * to ActivityUserInfoBinding in its parameter order. No variables or observed fields exist, so the
 * dirty flag only records a pending rebind until executeBindings clears it.
 */
package com.solreno.testpaper.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solreno.testpaper.R;

public class ActivityUserInfoBindingImpl extends ActivityUserInfoBinding {

    /**
     * Null, so mapBindings resolves no included layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view id to array slot; slot 0 is left for the root.
        sViewsWithIds = new SparseIntArray();
        // Example: cl_head goes to bindings[1], which becomes clHead, the second view argument
        // after btChange at bindings[14].
        sViewsWithIds.put(R.id.cl_head, 1);
        sViewsWithIds.put(R.id.iv_close, 2);
        sViewsWithIds.put(R.id.cl_personal_info, 3);
        sViewsWithIds.put(R.id.iv_default_portrait, 4);
        sViewsWithIds.put(R.id.iv_change_avatar, 5);
        sViewsWithIds.put(R.id.et_username, 6);
        // ll_grade fills slot 7, which reaches the plain View field llGrade.
        sViewsWithIds.put(R.id.ll_grade, 7);
        sViewsWithIds.put(R.id.rv_primary, 8);
        sViewsWithIds.put(R.id.rv_junior, 9);
        sViewsWithIds.put(R.id.rv_high, 10);
        sViewsWithIds.put(R.id.tv_area, 11);
        sViewsWithIds.put(R.id.tv_get_area, 12);
        sViewsWithIds.put(R.id.rv_area, 13);
        sViewsWithIds.put(R.id.bt_change, 14);
    }
    // dirty flags
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityUserInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 slots hold the root at 0 plus table slots 1 through 14.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivityUserInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The four literal nulls fill llJunior, llPrimary, llSenior and tvSelectSection, which
        // have no entry in sViewsWithIds. A view of the wrong type at a mapped id makes its cast
        // throw ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.EditText) bindings[6]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.view.View) bindings[7]
            , null
            , null
            , null
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , null
            );
        // Slot 0 is the root, filled without a table entry.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Attaches this binding to the root view after the root's tag is cleared.
        setRootTag(root);
        // Schedules the first binding pass, which leaves hasPendingBindings true until it runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x1 is used, because there is nothing else to track.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The field starts at -1L, so this returns true from construction until executeBindings
        // stores 0.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any variableId is reported as set, and nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Every localFieldId falls to default, so the method returns false.
        switch (localFieldId) {
            default: 
        }
        return false;
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The only effect of a binding pass is to reset the flag; no view is updated.
            mDirtyFlags = 0;
        }
    }
}
