/*
 * Builds the catalogue pad binding from an inflated tree. mapBindings fills a 14-slot array, with
 * the root ConstraintLayout at slot 0 and the 13 mapped views at 1 to 13, and the private
 * constructor passes those views to the parent in field order. State is one long, mDirtyFlags,
 * locked on this. invalidateAll sets it to 1, hasPendingBindings tests it against 0, and
 * executeBindings resets it without touching any view.
 */
package com.solreno.testpaper.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solreno.testpaper.R;

public class ActivityReciteCataloguePadBindingImpl extends ActivityReciteCataloguePadBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is reserved for the root, so the mapped ids start at 1.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rl_recite_listen_pad_top, 1);
        sViewsWithIds.put(R.id.iv_recite_listen_pad_close, 2);
        sViewsWithIds.put(R.id.ll_change_choose, 3);
        sViewsWithIds.put(R.id.tv_recite_book_subject, 4);
        sViewsWithIds.put(R.id.iv_down_arrow_1, 5);
        sViewsWithIds.put(R.id.tv_recite_book_version, 6);
        sViewsWithIds.put(R.id.cs_recite_listen_left, 7);
        sViewsWithIds.put(R.id.rl_catalogue_book, 8);
        sViewsWithIds.put(R.id.rv_recite_listen_book, 9);
        sViewsWithIds.put(R.id.iv_recite_book_shelf, 10);
        sViewsWithIds.put(R.id.ael_recite_book_listen_content, 11);
        sViewsWithIds.put(R.id.fl_recite_listen_show, 12);
        sViewsWithIds.put(R.id.ns_recite_book_catalogue, 13);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityReciteCataloguePadBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is the root slot plus the 13 ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityReciteCataloguePadBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // For example, csReciteListenLeft is the second argument but reads bindings[7], since
        // R.id.cs_recite_listen_left maps to 7, while rlReciteListenPadTop reads bindings[1].
        super(bindingComponent, root, 0
            , (com.solreno.testpaper.base.view.AnimatedExpandableListView) bindings[11]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.FrameLayout) bindings[12]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (com.solreno.testpaper.base.view.UiStateView) bindings[13]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            );
        // The root here is a ConstraintLayout rather than a RelativeLayout, and the cast throws
        // ClassCastException if slot 0 holds another type. Its tag is then cleared before
        // setRootTag records this binding on root.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so the first rebind is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets rather than ORs, dropping the all-ones initial value to 1.
                mDirtyFlags = 0x1L;
        }
        // Runs outside the synchronized block. requestRebind schedules executeBindings rather than
        // calling it directly.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending whenever any bit is set, for example right after construction.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Every variable id is accepted and ignored, and true is returned.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is registered, so no field change requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing under the lock finishes the rebind, after which hasPendingBindings reports
            // false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
