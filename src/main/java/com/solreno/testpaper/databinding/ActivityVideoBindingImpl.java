/*
 * Fills ActivityVideoBinding from an activity_video view tree; the layout binds no variables. A
 * static id-to-slot table lets mapBindings gather 23 views into an array, and the private
 * constructor casts each slot to its field type and passes it to the parent. A single dirty flag
 * tracks whether a pass is pending: invalidateAll sets it and schedules a pass, hasPendingBindings
 * reads it, and executeBindings clears it without writing to any view.
 */
package com.solreno.testpaper.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solreno.testpaper.R;

public class ActivityVideoBindingImpl extends ActivityVideoBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_video_head, 1);
        sViewsWithIds.put(R.id.iv_video_close, 2);
        sViewsWithIds.put(R.id.cd_root, 3);
        sViewsWithIds.put(R.id.video_courseAppBarLayout, 4);
        sViewsWithIds.put(R.id.rl_back, 5);
        sViewsWithIds.put(R.id.tv_title, 6);
        sViewsWithIds.put(R.id.rl_junior_vip_show, 7);
        sViewsWithIds.put(R.id.tv_junior_vip, 8);
        sViewsWithIds.put(R.id.tv_junior_vip_sub, 9);
        sViewsWithIds.put(R.id.rv_vip_card, 10);
        sViewsWithIds.put(R.id.iv_kaola, 11);
        sViewsWithIds.put(R.id.ll_new, 12);
        sViewsWithIds.put(R.id.tv_junior_buy, 13);
        sViewsWithIds.put(R.id.ll_material_tag, 14);
        sViewsWithIds.put(R.id.tv_finish_buy_vip, 15);
        sViewsWithIds.put(R.id.us, 16);
        sViewsWithIds.put(R.id.sl_slide, 17);
        sViewsWithIds.put(R.id.tl_subject, 18);
        sViewsWithIds.put(R.id.video_vp_paper, 19);
        sViewsWithIds.put(R.id.ll_down_subject, 20);
        sViewsWithIds.put(R.id.iv_collapsed, 21);
        sViewsWithIds.put(R.id.tl_down_subject, 22);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityVideoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private ActivityVideoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's alphabetical field order, not slot order: cdRoot comes
        // first from slot 3, and videoVpPaper comes last from slot 19. A slot whose view has
        // another type fails its cast with ClassCastException.
        super(bindingComponent, root, 0
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[3]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (com.solreno.testpaper.base.view.slideLayout.SliderLayout) bindings[17]
            , (com.solreno.testpaper.ui.video.view.MyTabLayout) bindings[22]
            , (com.solreno.testpaper.ui.video.view.MyTabLayout) bindings[18]
            , (android.widget.TextSwitcher) bindings[15]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[6]
            , (com.solreno.testpaper.base.view.UiStateView) bindings[16]
            , (com.google.android.material.appbar.AppBarLayout) bindings[4]
            , (com.solreno.testpaper.ui.video.view.MyViewPager) bindings[19]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // After mapping, the root's plain tag is cleared, and setRootTag then stores this binding
        // on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves the new binding with exactly one pending pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag in use; any nonzero value reads as pending.
                mDirtyFlags = 0x1L;
        }
        // Defers the work to a scheduled executeBindings call.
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
        // There is nothing to set: every id and value is ignored and true is returned.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields were registered, so there is never a change to report.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no expressions, so clearing the flag ends the pass and hasPendingBindings
            // reports false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
