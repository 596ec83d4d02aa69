/*
 * Builds the LandImpl form of the activity_paper_history binding. It walks the inflated tree once
 * and fills the parent's view fields from a slot table. The slot numbers differ from
 * ActivityPaperHistoryBindingImpl, and this table has 25 ids. mapBindings fills an array indexed
 * by slot, and the private constructor casts each entry into its field. Nothing is bound to view
 * properties, so the flag methods only record whether a rebind is pending.
 */
package com.solreno.testpaper.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solreno.testpaper.R;

public class ActivityPaperHistoryBindingLandImpl extends ActivityPaperHistoryBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Each value is an array index. For example, R.id.divider_line maps to 4, so bindings[4]
        // becomes dividerLine. Index 0 is reserved for the root view.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cl_phone, 1);
        sViewsWithIds.put(R.id.iv_close, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.divider_line, 4);
        sViewsWithIds.put(R.id.cl_content, 5);
        sViewsWithIds.put(R.id.cl_switch, 6);
        sViewsWithIds.put(R.id.tv_slide, 7);
        sViewsWithIds.put(R.id.tv_file_model, 8);
        sViewsWithIds.put(R.id.tv_print_model, 9);
        sViewsWithIds.put(R.id.tv_delete_pad, 10);
        sViewsWithIds.put(R.id.tv_all_select_pad, 11);
        sViewsWithIds.put(R.id.rv_paper, 12);
        sViewsWithIds.put(R.id.rl_bottom, 13);
        sViewsWithIds.put(R.id.cl_bottom, 14);
        sViewsWithIds.put(R.id.line, 15);
        sViewsWithIds.put(R.id.tv_cancel, 16);
        sViewsWithIds.put(R.id.line_delete, 17);
        sViewsWithIds.put(R.id.tv_batch_print, 18);
        sViewsWithIds.put(R.id.tv_batch_add, 19);
        sViewsWithIds.put(R.id.rl_select, 20);
        sViewsWithIds.put(R.id.tv_select_all, 21);
        sViewsWithIds.put(R.id.tv_delete, 22);
        sViewsWithIds.put(R.id.pad_line, 23);
        sViewsWithIds.put(R.id.us_view, 24);
        sViewsWithIds.put(R.id.fl_pad, 25);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityPaperHistoryBindingLandImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Length 26 is one more than the highest slot, 25 for fl_pad. The array must cover every
        // slot in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    /**
     * Three fields get null here because the table has no slot for their ids: lineAddFolder,
     * tvAddFolder and tvPrint. Callers of this variant see null in those fields despite their
     * annotation.
     */
    private ActivityPaperHistoryBindingLandImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.view.View) bindings[4]
            , (android.widget.FrameLayout) bindings[25]
            , (android.widget.ImageView) bindings[2]
            , (android.view.View) bindings[15]
            , null
            , (android.view.View) bindings[17]
            , (android.view.View) bindings[23]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[20]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , null
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[8]
            , null
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (com.solreno.testpaper.base.view.UiStateView) bindings[24]
            );
        // Slot 0 is the root ConstraintLayout that mapBindings takes from the root view.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Drops the tag mapBindings relied on to locate the root, leaving it unused.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view, so binding that view again yields this instance.
        setRootTag(root);
        // Called after all fields are set, so the first rebind it schedules sees a complete
        // binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock pairs this write with the reads in hasPendingBindings, so threads agree on the
        // flag value.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero value means a rebind was requested and has not yet run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Every id is accepted and nothing is stored, so the result carries no information about
        // the id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0, no observable is watched, so this never asks for a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The rebind only resets the flags, which clears the pending state that invalidateAll
            // set.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
