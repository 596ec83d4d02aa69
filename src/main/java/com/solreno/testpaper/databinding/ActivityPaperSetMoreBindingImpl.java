/*
 * Builds the concrete ActivityPaperSetMoreBinding by walking the inflated hierarchy once with
 * mapBindings and passing the found views, cast to their types, to the parent constructor. Its
 * only binding state is mDirtyFlags. Construction and invalidateAll set it and call requestRebind,
 * and executeBindings clears it without writing to any view.
 */
package com.solreno.testpaper.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solreno.testpaper.R;

public class ActivityPaperSetMoreBindingImpl extends ActivityPaperSetMoreBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the array that mapBindings fills; slot 0 is kept for
        // the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_cloe, 1);
        sViewsWithIds.put(R.id.tv_urge, 2);
        sViewsWithIds.put(R.id.tv_first_name, 3);
        sViewsWithIds.put(R.id.tv_first_num, 4);
        sViewsWithIds.put(R.id.iv_reset, 5);
        sViewsWithIds.put(R.id.rv_first, 6);
        sViewsWithIds.put(R.id.tv_second_name, 7);
        sViewsWithIds.put(R.id.tv_second_num, 8);
        sViewsWithIds.put(R.id.rv_second, 9);
        sViewsWithIds.put(R.id.tv_three_name, 10);
        sViewsWithIds.put(R.id.tv_third_num, 11);
        sViewsWithIds.put(R.id.rv_three, 12);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityPaperSetMoreBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 slots are the twelve ids above plus the root. A listed id missing from the hierarchy
        // leaves its slot null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityPaperSetMoreBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order. tvUrge, passed last,
        // reads slot 2, while tvThirdNum reads 11 and tvThreeName reads 10. A cast that does not
        // match the layout's view type throws ClassCastException here.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root so DataBindingUtil.getBinding(root) returns it.
        setRootTag(root);
        // Field initialisation has just set mDirtyFlags to all ones; this lowers it to 0x1 and
        // schedules the first pass.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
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
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
