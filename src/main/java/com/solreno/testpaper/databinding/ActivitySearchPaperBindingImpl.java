/*
 * Resolves the seventeen views of the search paper layout into ActivitySearchPaperBinding. The
 * table numbers the ids 1 to 17 in listed order, and mapBindings fills an eighteen-slot array from
 * the root. The private constructor hands the slots to the superclass in its alphabetical
 * parameter order, keeping slot 0 as the root ConstraintLayout. With no variables or expressions,
 * invalidateAll, hasPendingBindings and executeBindings only set, read and clear one dirty flag.
 */
package com.solreno.testpaper.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solreno.testpaper.R;

public class ActivitySearchPaperBindingImpl extends ActivitySearchPaperBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers follow listing order, so iv_close is 1 and fl_pad is 17; the indexes in the
        // constructor must match them.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_close, 1);
        sViewsWithIds.put(R.id.rl_search, 2);
        sViewsWithIds.put(R.id.ll_study_section, 3);
        sViewsWithIds.put(R.id.tv_current_section, 4);
        sViewsWithIds.put(R.id.divider_line, 5);
        sViewsWithIds.put(R.id.et_search, 6);
        sViewsWithIds.put(R.id.iv_search, 7);
        sViewsWithIds.put(R.id.line, 8);
        sViewsWithIds.put(R.id.cl_search_history, 9);
        sViewsWithIds.put(R.id.tv_clear_history, 10);
        sViewsWithIds.put(R.id.tv_no_history, 11);
        sViewsWithIds.put(R.id.tl_history, 12);
        sViewsWithIds.put(R.id.cl_hot_search, 13);
        sViewsWithIds.put(R.id.tl_hot, 14);
        sViewsWithIds.put(R.id.rv_search_data, 15);
        sViewsWithIds.put(R.id.ui_view, 16);
        sViewsWithIds.put(R.id.fl_pad, 17);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivitySearchPaperBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eighteen slots hold the root plus the 17 entries, so the largest slot, 17, still fits.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ActivitySearchPaperBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Traced by index, clHotSearch comes first and reads bindings[13] from R.id.cl_hot_search,
        // clSearchHistory reads bindings[9], and uiView comes last and reads bindings[16]. The two
        // TagsLayout reads, 12 and 14, would still compile if swapped, but tlHistory and tlHot
        // would then hold each other's views.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.view.View) bindings[5]
            , (android.widget.EditText) bindings[6]
            , (android.widget.FrameLayout) bindings[17]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[7]
            , (android.view.View) bindings[8]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (com.solreno.testpaper.base.view.tagLayout.TagsLayout) bindings[12]
            , (com.solreno.testpaper.base.view.tagLayout.TagsLayout) bindings[14]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[11]
            , (com.solreno.testpaper.base.view.UiStateView) bindings[16]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's layout tag; setRootTag next ties this binding to the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag the layout defines, and it replaces the all-ones starting
                // value.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value means a rebind is still due.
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
        // No field is observed, so there is nothing to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The pass has no views to update and only marks the binding clean.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
