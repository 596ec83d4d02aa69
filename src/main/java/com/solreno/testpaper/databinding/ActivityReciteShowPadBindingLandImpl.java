/*
 * Binds the same 26 views as ActivityReciteShowPadBindingImpl, with the identical id-to-slot table
 * and cast order, as a second subclass of ActivityReciteShowPadBinding. mapBindings fills a
 * 27-entry array from the root. The private constructor hands slots 1 to 26 to the superclass and
 * keeps slot 0 as the root ConstraintLayout, and invalidateAll then schedules one rebind. Since
 * nothing is bound to data, each later rebind only resets mDirtyFlags.
 */
package com.solreno.testpaper.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solreno.testpaper.R;

public class ActivityReciteShowPadBindingLandImpl extends ActivityReciteShowPadBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each put pairs a view id with its array slot. The pairs must agree with the cast order
        // below, because slot 9, for instance, is read back as a NestedScrollView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_recite_book_catalogue, 1);
        sViewsWithIds.put(R.id.iv_recite_current_cover, 2);
        sViewsWithIds.put(R.id.iv_recite_show_cd_pad, 3);
        sViewsWithIds.put(R.id.iv_recite_show_pad_close, 4);
        sViewsWithIds.put(R.id.iv_show_last, 5);
        sViewsWithIds.put(R.id.iv_show_next, 6);
        sViewsWithIds.put(R.id.iv_show_play, 7);
        sViewsWithIds.put(R.id.ns_recite_review_pad, 8);
        sViewsWithIds.put(R.id.ns_recite_show_left, 9);
        sViewsWithIds.put(R.id.ns_recite_show_right, 10);
        sViewsWithIds.put(R.id.ns_recite_show_state_pad, 11);
        sViewsWithIds.put(R.id.rl_recite_show_pad_top, 12);
        sViewsWithIds.put(R.id.rl_rv_book, 13);
        sViewsWithIds.put(R.id.rv_hot_pad, 14);
        sViewsWithIds.put(R.id.rv_recire_show_book_pad, 15);
        sViewsWithIds.put(R.id.rv_recite_review_pad, 16);
        sViewsWithIds.put(R.id.rv_recite_thematic_pad, 17);
        sViewsWithIds.put(R.id.tv_recite_current_duration_pad, 18);
        sViewsWithIds.put(R.id.tv_recite_grade_pad, 19);
        sViewsWithIds.put(R.id.tv_recite_point_num_pad, 20);
        sViewsWithIds.put(R.id.tv_recite_review_pad, 21);
        sViewsWithIds.put(R.id.tv_recite_show_head_pad, 22);
        sViewsWithIds.put(R.id.tv_recite_show_head_title_pad, 23);
        sViewsWithIds.put(R.id.tv_recite_show_tit_pad, 24);
        sViewsWithIds.put(R.id.tv_thematic_more_pad, 25);
        sViewsWithIds.put(R.id.view_line, 26);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityReciteShowPadBindingLandImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 27 gives index 0 to the root and indexes 1 to 26 to the table entries.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    private ActivityReciteShowPadBindingLandImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are consumed in sequence 1 through 26. A view whose layout type differs from its
        // cast here fails this constructor with ClassCastException; slot 8, for example, must be a
        // UiStateView.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (com.solreno.testpaper.ui.recite.view.CircleImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (com.solreno.testpaper.base.view.UiStateView) bindings[8]
            , (androidx.core.widget.NestedScrollView) bindings[9]
            , (androidx.core.widget.NestedScrollView) bindings[10]
            , (com.solreno.testpaper.base.view.UiStateView) bindings[11]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[13]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (androidx.recyclerview.widget.RecyclerView) bindings[16]
            , (androidx.recyclerview.widget.RecyclerView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[25]
            , (android.view.View) bindings[26]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's plain tag is cleared before setRootTag links this binding to it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Ends construction with a pending rebind, so the first pass runs executeBindings once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // mDirtyFlags is only read or written under this object's lock, which keeps invalidation
        // and execution from interleaving.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Defers the work to the scheduled pass instead of executing bindings while holding the
        // lock.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones value the field starts with.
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
        // Always false: with no observed fields, no change can mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting to zero is the whole pass, so hasPendingBindings turns false right after
            // it.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
