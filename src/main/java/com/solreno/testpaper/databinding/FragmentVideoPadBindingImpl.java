/*
 * Concrete binding for fragment_video_pad that finds the layout's views once and binds no data
 * values. sViewsWithIds assigns each view id a slot in the array that mapBindings fills while
 * walking the root. The private constructor casts those slots into the superclass fields in
 * parameter order and keeps slot 0 as mboundView0. invalidateAll, executeBindings and
 * hasPendingBindings share mDirtyFlags: the first sets it and asks for a rebind, the second clears
 * it, and the third reads it.
 */
package com.solreno.testpaper.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solreno.testpaper.R;

public class FragmentVideoPadBindingImpl extends FragmentVideoPadBinding  {

    /**
     * Null means the layout has no included layouts, so mapBindings creates no nested bindings.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Holds 34 ids mapped to indices 1 through 34, with index 0 kept for the view stored in
     * mboundView0. That gives the 35 slots requested below.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.cr_phone, 1);
        sViewsWithIds.put(R.id.rl_background, 2);
        sViewsWithIds.put(R.id.rl_junior_vip_show, 3);
        sViewsWithIds.put(R.id.tv_junior_vip, 4);
        sViewsWithIds.put(R.id.tv_junior_vip_sub, 5);
        sViewsWithIds.put(R.id.rv_vip_card, 6);
        sViewsWithIds.put(R.id.ll_new, 7);
        sViewsWithIds.put(R.id.tv_junior_buy, 8);
        sViewsWithIds.put(R.id.ll_material_tag, 9);
        sViewsWithIds.put(R.id.tv_finish_buy_vip, 10);
        sViewsWithIds.put(R.id.iv_koala, 11);
        sViewsWithIds.put(R.id.ll_have_exam, 12);
        sViewsWithIds.put(R.id.rl_video_test, 13);
        sViewsWithIds.put(R.id.rl_sync_download, 14);
        sViewsWithIds.put(R.id.ll_subject_show, 15);
        sViewsWithIds.put(R.id.tl_subject, 16);
        sViewsWithIds.put(R.id.cs_choose_textbook, 17);
        sViewsWithIds.put(R.id.iv_textbook_cover, 18);
        sViewsWithIds.put(R.id.tv_textbook_version, 19);
        sViewsWithIds.put(R.id.tv_textbook_name, 20);
        sViewsWithIds.put(R.id.tv_video_all_num, 21);
        sViewsWithIds.put(R.id.tv_finish_video_num, 22);
        sViewsWithIds.put(R.id.pb_video, 23);
        sViewsWithIds.put(R.id.rv_video_chapter, 24);
        sViewsWithIds.put(R.id.us_left, 25);
        sViewsWithIds.put(R.id.rl_pad, 26);
        sViewsWithIds.put(R.id.list_video_show, 27);
        sViewsWithIds.put(R.id.cl_free_video, 28);
        sViewsWithIds.put(R.id.iv_right_arrow, 29);
        sViewsWithIds.put(R.id.tv_try_listen_tit, 30);
        sViewsWithIds.put(R.id.iv_try_listen_icon, 31);
        sViewsWithIds.put(R.id.us_right, 32);
        sViewsWithIds.put(R.id.video_no_data, 33);
        sViewsWithIds.put(R.id.tv_no_data, 34);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * The slot count 35 must exceed the highest index in sViewsWithIds, which is 34. A new id
     * given index 35 would need this raised to 36.
     */
    public FragmentVideoPadBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 35, sIncludes, sViewsWithIds));
    }
    /**
     * Casts must follow the superclass parameter order, not slot order. For example, clFreeVideo
     * comes first from slot 28 because R.id.cl_free_video maps to 28, and crPhone follows from
     * slot 1. A view whose actual type differs from its cast throws ClassCastException during
     * construction. The local field count is 0 because onFieldChange observes nothing.
     */
    private FragmentVideoPadBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[28]
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[29]
            , (com.solreno.testpaper.ui.video.view.RoundCornerImageView) bindings[18]
            , (android.widget.ImageView) bindings[31]
            , (androidx.recyclerview.widget.RecyclerView) bindings[27]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.ProgressBar) bindings[23]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[26]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.RelativeLayout) bindings[13]
            , (androidx.recyclerview.widget.RecyclerView) bindings[24]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[16]
            , (android.widget.TextSwitcher) bindings[10]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[21]
            , (com.solreno.testpaper.base.view.UiStateView) bindings[25]
            , (com.solreno.testpaper.base.view.UiStateView) bindings[32]
            , (android.widget.LinearLayout) bindings[33]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
         
        // Tags root with this binding, so DataBindingUtil.getBinding or a later bind on the same
        // root returns this instance.
        setRootTag(root);
        // Marks the binding dirty and schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the single flag bit this binding uses. The field starts at all ones,
                // so bindings are already pending before this runs.
                mDirtyFlags = 0x1L;
        }
        // requestRebind schedules executeBindings for a later frame instead of running it now.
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
        // Every variableId is accepted and nothing is stored, so no variable affects the views.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every change, so an observed field never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clears the flags without setting any view values. hasPendingBindings stays false
            // until invalidateAll sets the flag again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
