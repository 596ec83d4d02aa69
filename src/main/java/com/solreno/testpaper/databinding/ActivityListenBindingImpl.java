/*
 * Implements the listen-screen binding by locating thirty-five views by id and passing them to the
 * superclass constructor as typed fields. A static table gives each id a slot from 1 to 35,
 * numbered in alphabetical id order. mapBindings walks the inflated tree, stores the root
 * ConstraintLayout in slot 0 and each match in its slot. The private constructor casts every other
 * slot and keeps slot 0 itself. Only one dirty bit exists and no expressions are bound, so each
 * rebind merely clears that bit.
 */
package com.solreno.testpaper.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solreno.testpaper.R;

public class ActivityListenBindingImpl extends ActivityListenBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers run from 1 to 35 with no gaps and must stay below the 36 passed to
        // mapBindings; a slot of 36 or more would fall outside the bindings array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cs_play_button, 1);
        sViewsWithIds.put(R.id.iv_book_cover, 2);
        sViewsWithIds.put(R.id.iv_catalogue, 3);
        sViewsWithIds.put(R.id.iv_cd, 4);
        sViewsWithIds.put(R.id.iv_cd_pointer, 5);
        sViewsWithIds.put(R.id.iv_download, 6);
        sViewsWithIds.put(R.id.iv_go15, 7);
        sViewsWithIds.put(R.id.iv_listen_mode, 8);
        sViewsWithIds.put(R.id.iv_play_last, 9);
        sViewsWithIds.put(R.id.iv_play_listen, 10);
        sViewsWithIds.put(R.id.iv_play_next, 11);
        sViewsWithIds.put(R.id.iv_recite_close, 12);
        sViewsWithIds.put(R.id.iv_recite_hand, 13);
        sViewsWithIds.put(R.id.iv_recite_text_bg, 14);
        sViewsWithIds.put(R.id.iv_return15, 15);
        sViewsWithIds.put(R.id.iv_start1, 16);
        sViewsWithIds.put(R.id.iv_triangle, 17);
        sViewsWithIds.put(R.id.line, 18);
        sViewsWithIds.put(R.id.ns_recite_book, 19);
        sViewsWithIds.put(R.id.rl_animation, 20);
        sViewsWithIds.put(R.id.rl_cd, 21);
        sViewsWithIds.put(R.id.rl_point1, 22);
        sViewsWithIds.put(R.id.rl_tips, 23);
        sViewsWithIds.put(R.id.rv_recite_text_show, 24);
        sViewsWithIds.put(R.id.seekbar_listen, 25);
        sViewsWithIds.put(R.id.tv_all_duration, 26);
        sViewsWithIds.put(R.id.tv_loop, 27);
        sViewsWithIds.put(R.id.tv_play_duration, 28);
        sViewsWithIds.put(R.id.tv_recite_point1, 29);
        sViewsWithIds.put(R.id.tv_recite_point2, 30);
        sViewsWithIds.put(R.id.tv_speed, 31);
        sViewsWithIds.put(R.id.tv_subtitle, 32);
        sViewsWithIds.put(R.id.tv_timing, 33);
        sViewsWithIds.put(R.id.tv_tips, 34);
        sViewsWithIds.put(R.id.view_cover, 35);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityListenBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 36 is the root slot plus the thirty-five ids in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 36, sIncludes, sViewsWithIds));
    }
    private ActivityListenBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots pass in ascending order from 1 to 35 with no reordering. bindings[19], the
        // ns_recite_book view, is cast to UiStateView, while bindings[17], [18] and [35] are cast
        // only to View, so any view class passes for those three.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[16]
            , (android.view.View) bindings[17]
            , (android.view.View) bindings[18]
            , (com.solreno.testpaper.base.view.UiStateView) bindings[19]
            , (android.widget.RelativeLayout) bindings[20]
            , (android.widget.RelativeLayout) bindings[21]
            , (android.widget.RelativeLayout) bindings[22]
            , (android.widget.RelativeLayout) bindings[23]
            , (androidx.recyclerview.widget.RecyclerView) bindings[24]
            , (android.widget.SeekBar) bindings[25]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[34]
            , (android.view.View) bindings[35]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag on the slot-0 view; setRootTag then stores this binding as the tag of
        // root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs last so that every field is set before the first rebind is scheduled through
        // requestRebind.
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
            // Any nonzero value counts as pending, including the all-ones initial value; only
            // executeBindings sets zero.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every id without storing the value.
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
