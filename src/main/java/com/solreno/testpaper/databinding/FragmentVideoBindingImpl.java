/*
 * Concrete binding for fragment_video that looks up the layout's views once and has no data values
 * to bind. sViewsWithIds maps each view id to a slot in the array that mapBindings fills while
 * walking the root. The private constructor then casts those slots into the superclass fields and
 * keeps slot 0 in mboundView0. The dirty-flag methods follow the ViewDataBinding cycle:
 * invalidateAll sets a flag and asks for a rebind, executeBindings clears it, and
 * hasPendingBindings reports whether it is set.
 */
package com.solreno.testpaper.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solreno.testpaper.R;

public class FragmentVideoBindingImpl extends FragmentVideoBinding  {

    /**
     * A null value tells mapBindings there are no included layouts to turn into nested bindings.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Keys are view ids and values are array indices 1 to 21, with 0 kept for the view stored in
     * mboundView0. That is why the array is sized 22.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.cd_root, 1);
        sViewsWithIds.put(R.id.video_courseAppBarLayout, 2);
        sViewsWithIds.put(R.id.fl_container, 3);
        sViewsWithIds.put(R.id.rl_back, 4);
        sViewsWithIds.put(R.id.tv_title, 5);
        sViewsWithIds.put(R.id.rl_junior_vip_show, 6);
        sViewsWithIds.put(R.id.tv_junior_vip, 7);
        sViewsWithIds.put(R.id.tv_junior_vip_sub, 8);
        sViewsWithIds.put(R.id.rv_vip_card, 9);
        sViewsWithIds.put(R.id.iv_kaola, 10);
        sViewsWithIds.put(R.id.ll_new, 11);
        sViewsWithIds.put(R.id.tv_junior_buy, 12);
        sViewsWithIds.put(R.id.ll_material_tag, 13);
        sViewsWithIds.put(R.id.tv_finish_buy_vip, 14);
        sViewsWithIds.put(R.id.us, 15);
        sViewsWithIds.put(R.id.sl_slide, 16);
        sViewsWithIds.put(R.id.tl_subject, 17);
        sViewsWithIds.put(R.id.video_vp_paper, 18);
        sViewsWithIds.put(R.id.ll_down_subject, 19);
        sViewsWithIds.put(R.id.iv_collapsed, 20);
        sViewsWithIds.put(R.id.tl_down_subject, 21);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    /**
     * mapBindings places each view whose id is in sViewsWithIds at its mapped index. The size 22
     * must stay one more than the highest index, 21, or the array would be too short for the last
     * view.
     */
    public FragmentVideoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    /**
     * Each cast takes the slot its id maps to. For example, cdRoot comes from slot 1 because
     * R.id.cd_root maps to 1, and videoVpPaper comes from slot 18. A view whose real type differs
     * from its cast throws ClassCastException here. The local field count is 0 because
     * onFieldChange observes nothing.
     */
    private FragmentVideoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (com.solreno.testpaper.base.view.slideLayout.SliderLayout) bindings[16]
            , (com.solreno.testpaper.ui.video.view.MyTabLayout) bindings[21]
            , (com.solreno.testpaper.ui.video.view.MyTabLayout) bindings[17]
            , (android.widget.TextSwitcher) bindings[14]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (com.solreno.testpaper.base.view.UiStateView) bindings[15]
            , (com.google.android.material.appbar.AppBarLayout) bindings[2]
            , (com.solreno.testpaper.ui.video.view.MyViewPager) bindings[18]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
         
        // Tags root with this binding, so a later DataBindingUtil.getBinding or bind on the same
        // view returns this instance.
        setRootTag(root);
        // Sets the dirty flag and schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the single flag bit in use. The field starts at all ones, so
                // hasPendingBindings is already true before the first call.
                mDirtyFlags = 0x1L;
        }
        // requestRebind defers executeBindings to a later frame rather than running it inside this
        // call.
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
        // Returns true for every variableId and stores nothing, so setting a variable never
        // changes any view.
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
            // Only clears the flags and sets no view values. After it runs, hasPendingBindings
            // returns false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
