/*
 * Connects the views of a catalogue layout variant to the typed fields of
 * ActivityReciteCataloguePadBinding. A static table gives each view id a slot in the array that
 * mapBindings fills from the inflated tree. The constructor casts those slots into the superclass
 * constructor. The layout has no variables and no observed fields, so the dirty-flag methods only
 * track whether a rebind pass is still due, and executeBindings has nothing to write.
 */
package com.solreno.testpaper.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solreno.testpaper.R;

public class ActivityReciteCataloguePadBindingLandImpl extends ActivityReciteCataloguePadBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is left out because it holds the root view. The ids here take slots 1 to 13,
        // which fit the array size of 14 passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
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

    public ActivityReciteCataloguePadBindingLandImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root once and returns 14 slots filled according to sViewsWithIds.
        // An id added to the table needs this count raised to match.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityReciteCataloguePadBindingLandImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views go in the superclass constructor's parameter order, not slot order: bindings[11],
        // the view with id ael_recite_book_listen_content, comes first. The zero is the count of
        // observed fields.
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
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag that data binding left on the root while parsing. setRootTag then stores
        // this binding on the root so it can be found from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Starts with a rebind pending.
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
        // Reads the flag under the same lock that invalidateAll and executeBindings use to write
        // it. Any nonzero value means a rebind is still due.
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
}
