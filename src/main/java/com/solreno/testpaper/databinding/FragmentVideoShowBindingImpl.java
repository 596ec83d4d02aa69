/*
 * Fills the fields of FragmentVideoShowBinding from one inflated fragment_video_show tree. A
 * static id-to-slot table drives mapBindings, which collects the views into a 20-slot array in a
 * single pass. The private constructor then casts the slots into the superclass constructor's
 * parameter order. The binding holds no variables or watched fields, so each rebind only clears a
 * dirty flag that starts out set and is set again by invalidateAll.
 */
package com.solreno.testpaper.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solreno.testpaper.R;

public class FragmentVideoShowBindingImpl extends FragmentVideoShowBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts are declared, so no nested bindings are created.
        sIncludes = null;
        // Maps view ids to slots 1 through 19; slot 0 is kept for the root, which is found by its
        // tag.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rl_video_test, 1);
        sViewsWithIds.put(R.id.rl_sync_download, 2);
        sViewsWithIds.put(R.id.cs_choose_textbook, 3);
        sViewsWithIds.put(R.id.iv_textbook_cover, 4);
        sViewsWithIds.put(R.id.tv_textbook_version, 5);
        sViewsWithIds.put(R.id.tv_textbook_name, 6);
        sViewsWithIds.put(R.id.tv_video_all_num, 7);
        sViewsWithIds.put(R.id.tv_finish_video_num, 8);
        sViewsWithIds.put(R.id.pb_video, 9);
        sViewsWithIds.put(R.id.cs_list_show, 10);
        sViewsWithIds.put(R.id.rv_video_chapter, 11);
        sViewsWithIds.put(R.id.rv_video_show, 12);
        sViewsWithIds.put(R.id.cl_free_video, 13);
        sViewsWithIds.put(R.id.iv_right_arrow, 14);
        sViewsWithIds.put(R.id.tv_try_listen_tit, 15);
        sViewsWithIds.put(R.id.iv_try_listen_icon, 16);
        sViewsWithIds.put(R.id.ll_no_data, 17);
        sViewsWithIds.put(R.id.ns_video, 18);
        sViewsWithIds.put(R.id.us_video, 19);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;

    public FragmentVideoShowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size is 20 because it is the highest slot, 19, plus one for the root slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private FragmentVideoShowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order of the arguments matches the superclass parameters, not the slots; for
        // example, the first argument is slot 13 (cl_free_video) and the last is slot 19
        // (us_video). A layout view whose type differs from its cast causes a ClassCastException
        // here.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (android.widget.ImageView) bindings[14]
            , (com.solreno.testpaper.ui.video.view.RoundCornerImageView) bindings[4]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.LinearLayout) bindings[17]
            , (androidx.core.widget.NestedScrollView) bindings[18]
            , (android.widget.ProgressBar) bindings[9]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[7]
            , (com.solreno.testpaper.base.view.UiStateView) bindings[19]
            );
        // The root occupies slot 0 because mapBindings located it by its layout tag.
        this.rootView = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Removes the layout tag that mapBindings used to find the root.
        this.rootView.setTag(null);
        // Attaches this binding to the root view so it can be looked up from that view.
        setRootTag(root);
        // Leaves the binding dirty, with a rebind scheduled, so that executeBindings runs once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value counts as pending; one bit suffices because nothing else is
                // tracked.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The flag is nonzero from construction, or from any later invalidateAll, until
            // executeBindings clears it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Nothing is stored because no variables exist; every id is reported as set.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields were registered, so this never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag under the lock completes the rebind; the views themselves are not
            // changed.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
