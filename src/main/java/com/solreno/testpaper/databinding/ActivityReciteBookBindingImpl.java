/*
 * Fills the recite book binding. mapBindings scans the tree once into a 9-slot array, with the
 * root RelativeLayout in slot 0 and the 8 mapped views in slots 1 to 8, and the private
 * constructor reorders them for the parent. mDirtyFlags is read and written under a lock on this.
 * It goes non-zero on invalidateAll and back to 0 in executeBindings, which updates no views.
 */
package com.solreno.testpaper.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solreno.testpaper.R;

public class ActivityReciteBookBindingImpl extends ActivityReciteBookBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot numbers start at 1 because slot 0 is kept for the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_recite_book_close, 1);
        sViewsWithIds.put(R.id.ll_change_choose, 2);
        sViewsWithIds.put(R.id.tv_recite_book_subject, 3);
        sViewsWithIds.put(R.id.tv_recite_book_version, 4);
        sViewsWithIds.put(R.id.rv_recite_book, 5);
        sViewsWithIds.put(R.id.iv_recite_book_shelf, 6);
        sViewsWithIds.put(R.id.ael_recite_book_content, 7);
        sViewsWithIds.put(R.id.ns_recite_book, 8);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityReciteBookBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the root slot plus the 8 ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityReciteBookBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // For example, aelReciteBookContent is the first argument yet comes from bindings[7], the
        // slot of R.id.ael_recite_book_content.
        super(bindingComponent, root, 0
            , (com.solreno.testpaper.base.view.AnimatedExpandableListView) bindings[7]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[2]
            , (com.solreno.testpaper.base.view.UiStateView) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        // Clears the root's tag, records this binding on root so it can be retrieved from the
        // view, then marks everything dirty so a first rebind gets scheduled.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones initial value with 1. Only zero versus non-zero matters to
                // hasPendingBindings.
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
        // No variable is stored whatever the id, and the result is always true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Zero local fields are registered, so there is never a change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting the flag under the lock is the entire rebind.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
