/*
 * Connects the fragment_folder_add_paper_set layout to its binding fields in three steps. A static
 * table gives each view id a slot, mapBindings walks the root and fills a slot array, and the
 * private constructor casts each slot into its superclass field. No values or observers are bound,
 * so the cycle of invalidateAll, requestRebind and executeBindings only sets and clears one bit,
 * always under the instance lock.
 */
package com.solreno.testpaper.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solreno.testpaper.R;

public class FragmentFolderAddPaperSetBindingImpl extends FragmentFolderAddPaperSetBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slots 1 to 12 hold the views that have ids, and slot 0 is reserved for the root.
        sViewsWithIds.put(R.id.view_activity_hide, 1);
        sViewsWithIds.put(R.id.tv_urge, 2);
        sViewsWithIds.put(R.id.tv_first_name, 3);
        sViewsWithIds.put(R.id.tv_first_num, 4);
        sViewsWithIds.put(R.id.rv_first, 5);
        sViewsWithIds.put(R.id.tv_second_name, 6);
        sViewsWithIds.put(R.id.tv_second_num, 7);
        sViewsWithIds.put(R.id.rv_second, 8);
        sViewsWithIds.put(R.id.tv_three_name, 9);
        sViewsWithIds.put(R.id.tv_third_num, 10);
        sViewsWithIds.put(R.id.rv_three, 11);
        sViewsWithIds.put(R.id.iv_reset, 12);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public FragmentFolderAddPaperSetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the twelve mapped slots plus slot 0 for the root, and it must grow along with
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentFolderAddPaperSetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order. For example, ivReset
        // comes first but reads slot 12, and tvUrge reads slot 2, matching the put calls above.
        // The 0 means no observable fields are tracked.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[1]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the root layout's tag and then records this binding on the root view, so later
        // lookups from that view find this instance.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first rebind as the last step of construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag used. Any non-zero value makes hasPendingBindings report
                // true until executeBindings resets it.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Nothing is stored: the argument is dropped and true is returned for every id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 no fields are watched, so no change arrives here to
        // request a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole rebind, and no view is written. The field starts as
            // all ones, but the constructor's invalidateAll has already set it to 0x1 before this
            // can run.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
