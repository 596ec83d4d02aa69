/*
 * Concrete binding for activity_recite_show. A static table gives each of 27 view ids a slot,
 * mapBindings collects those views plus the root into a 28-slot array, and the private constructor
 * casts each slot into ActivityReciteShowBinding's fields. After that only the dirty flag matters:
 * the constructor calls invalidateAll, which sets one bit and requests a rebind, and
 * executeBindings clears it. The layout declares no variables or observed fields.
 */
package com.solreno.testpaper.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solreno.testpaper.R;

public class ActivityReciteShowBindingImpl extends ActivityReciteShowBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots start at 1 because slot 0 holds the root RelativeLayout. The largest slot, 27,
        // must stay below the 28 passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ns_recite_show_content, 1);
        sViewsWithIds.put(R.id.iv_recite_show_close, 2);
        sViewsWithIds.put(R.id.tv_recite_show_title, 3);
        sViewsWithIds.put(R.id.rv_book, 4);
        sViewsWithIds.put(R.id.rl_current_recite, 5);
        sViewsWithIds.put(R.id.iv_recite_current_book_cover, 6);
        sViewsWithIds.put(R.id.iv_cd, 7);
        sViewsWithIds.put(R.id.iv_recite_play_state, 8);
        sViewsWithIds.put(R.id.fl_isPlaying, 9);
        sViewsWithIds.put(R.id.animation_loading, 10);
        sViewsWithIds.put(R.id.tv_recite_current_tit, 11);
        sViewsWithIds.put(R.id.tv_recite_point_num, 12);
        sViewsWithIds.put(R.id.tv_recite_current_duration, 13);
        sViewsWithIds.put(R.id.view_recite_exam, 14);
        sViewsWithIds.put(R.id.iv_recite_exam_icon, 15);
        sViewsWithIds.put(R.id.view_recite_white_bg, 16);
        sViewsWithIds.put(R.id.tv_thematic_more, 17);
        sViewsWithIds.put(R.id.rv_recite_thematic, 18);
        sViewsWithIds.put(R.id.tv_recite_grade, 19);
        sViewsWithIds.put(R.id.rv_hot, 20);
        sViewsWithIds.put(R.id.tv_recite_review, 21);
        sViewsWithIds.put(R.id.rv_recite_review, 22);
        sViewsWithIds.put(R.id.ns_recite_review, 23);
        sViewsWithIds.put(R.id.rl_recite_show_top, 24);
        sViewsWithIds.put(R.id.iv_recite_show_top_close, 25);
        sViewsWithIds.put(R.id.tv_recite_show_head_title, 26);
        sViewsWithIds.put(R.id.ns_recite_show_state, 27);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityReciteShowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // An id added to the table needs this count raised, or its slot number would not fit in
        // the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    private ActivityReciteShowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows the superclass parameters, not slot numbers. Slot 10, animation_loading,
        // goes first as a LottieAnimationView, and slot 1, ns_recite_show_content, goes tenth as
        // the NestedScrollView. The zero is the count of observed fields.
        super(bindingComponent, root, 0
            , (com.airbnb.lottie.LottieAnimationView) bindings[10]
            , (android.widget.FrameLayout) bindings[9]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[25]
            , (com.solreno.testpaper.base.view.UiStateView) bindings[23]
            , (androidx.core.widget.NestedScrollView) bindings[1]
            , (com.solreno.testpaper.base.view.UiStateView) bindings[27]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[24]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[20]
            , (androidx.recyclerview.widget.RecyclerView) bindings[22]
            , (androidx.recyclerview.widget.RecyclerView) bindings[18]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[17]
            , (android.view.View) bindings[14]
            , (android.view.View) bindings[16]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the tag that data binding left on the root during parsing. setRootTag then stores
        // this binding on root so it can be looked up from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves a rebind pending from the start.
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
        // A nonzero flag word means the rebind pass has not run since the last invalidation.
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
