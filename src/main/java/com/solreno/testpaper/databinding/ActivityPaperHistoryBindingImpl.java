/*
 * Builds the binding for one form of activity_paper_history by walking its inflated tree once and
 * filling the parent's view fields. A static table assigns each view id a slot number, and
 * mapBindings places each view it finds into that slot of an array. The private constructor then
 * reads the slots back and casts them to their field types. Nothing is bound to view properties
 * here, so the dirty-flag methods only track whether a rebind was requested.
 */
package com.solreno.testpaper.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solreno.testpaper.R;

public class ActivityPaperHistoryBindingImpl extends ActivityPaperHistoryBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot numbers are array indexes. For example, R.id.tv_title maps to 3, so bindings[3]
        // becomes tvTitle. Slot 0 is kept for the root, which needs no entry here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cl_phone, 1);
        sViewsWithIds.put(R.id.iv_close, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.tv_delete_pad, 4);
        sViewsWithIds.put(R.id.tv_all_select_pad, 5);
        sViewsWithIds.put(R.id.cl_switch, 6);
        sViewsWithIds.put(R.id.tv_slide, 7);
        sViewsWithIds.put(R.id.tv_file_model, 8);
        sViewsWithIds.put(R.id.tv_print_model, 9);
        sViewsWithIds.put(R.id.divider_line, 10);
        sViewsWithIds.put(R.id.cl_content, 11);
        sViewsWithIds.put(R.id.rv_paper, 12);
        sViewsWithIds.put(R.id.rl_bottom, 13);
        sViewsWithIds.put(R.id.cl_bottom, 14);
        sViewsWithIds.put(R.id.line, 15);
        sViewsWithIds.put(R.id.tv_add_folder, 16);
        sViewsWithIds.put(R.id.line_add_folder, 17);
        sViewsWithIds.put(R.id.tv_print, 18);
        sViewsWithIds.put(R.id.tv_cancel, 19);
        sViewsWithIds.put(R.id.rl_select, 20);
        sViewsWithIds.put(R.id.tv_select_all, 21);
        sViewsWithIds.put(R.id.tv_delete, 22);
        sViewsWithIds.put(R.id.pad_line, 23);
        sViewsWithIds.put(R.id.us_view, 24);
        sViewsWithIds.put(R.id.tv_batch_print, 25);
        sViewsWithIds.put(R.id.tv_batch_add, 26);
        sViewsWithIds.put(R.id.fl_pad, 27);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityPaperHistoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array length 28 must exceed the largest slot, which is 27 for fl_pad; a shorter
        // array would leave that view out of range.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    /**
     * Each index must agree with the table above; for example, bindings[14] is cl_bottom and
     * becomes clBottom. lineDelete receives null because the table has no slot for line_delete.
     */
    private ActivityPaperHistoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.view.View) bindings[10]
            , (android.widget.FrameLayout) bindings[27]
            , (android.widget.ImageView) bindings[2]
            , (android.view.View) bindings[15]
            , (android.view.View) bindings[17]
            , null
            , (android.view.View) bindings[23]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[20]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (com.solreno.testpaper.base.view.UiStateView) bindings[24]
            );
        // Slot 0 holds the root ConstraintLayout, which mapBindings fills from the root view
        // itself.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag that mapBindings used to find this view, leaving the view's tag free.
        this.mboundView0.setTag(null);
        // Records this binding on the root view, so a later bind call on that view returns this
        // instance instead of mapping the tree again.
        setRootTag(root);
        // Runs last, after every field is assigned: it marks the binding dirty and schedules a
        // rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Writes to mDirtyFlags happen under the same lock as the reads in hasPendingBindings and
        // executeBindings, so a flag set on one thread is seen on another.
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
        // Returns true for every id without storing the value, so setting a variable never changes
        // what executeBindings does.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, since the count passed up is 0, so no field change
        // can call for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole rebind here. Afterwards hasPendingBindings returns
            // false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
