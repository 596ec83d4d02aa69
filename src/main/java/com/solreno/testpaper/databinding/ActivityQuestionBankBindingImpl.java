/*
 * Concrete binding for the question bank layout. The public constructor walks the inflated tree
 * once with mapBindings, collecting the root and the 20 id-mapped views into an array. The private
 * constructor then hands those views to the parent in its parameter order. A single long,
 * mDirtyFlags, is guarded by synchronizing on this and tracks pending work: invalidateAll sets it,
 * hasPendingBindings reads it and executeBindings clears it. No variables or observable fields are
 * bound, so a rebind changes no views.
 */
package com.solreno.testpaper.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solreno.testpaper.R;

public class ActivityQuestionBankBindingImpl extends ActivityQuestionBankBinding  {

    /**
     * No included layouts are declared, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array. Slot 0 is kept for the root, which
        // is why the numbering starts at 1.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_question_close, 1);
        sViewsWithIds.put(R.id.ll_paper_count, 2);
        sViewsWithIds.put(R.id.tv_paper_num, 3);
        sViewsWithIds.put(R.id.videoAppBarLayout, 4);
        sViewsWithIds.put(R.id.rl_search, 5);
        sViewsWithIds.put(R.id.et_search, 6);
        sViewsWithIds.put(R.id.cl_notice, 7);
        sViewsWithIds.put(R.id.iv_notice_icon, 8);
        sViewsWithIds.put(R.id.tv_notice_title, 9);
        sViewsWithIds.put(R.id.tv_notice_more, 10);
        sViewsWithIds.put(R.id.iv_notice_close, 11);
        sViewsWithIds.put(R.id.tv_notice_tips, 12);
        sViewsWithIds.put(R.id.tv_notice_content, 13);
        sViewsWithIds.put(R.id.sl_slide, 14);
        sViewsWithIds.put(R.id.tl_paper_type, 15);
        sViewsWithIds.put(R.id.tv_head, 16);
        sViewsWithIds.put(R.id.tv_more, 17);
        sViewsWithIds.put(R.id.vp_paper, 18);
        sViewsWithIds.put(R.id.cover, 19);
        sViewsWithIds.put(R.id.us, 20);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityQuestionBankBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 21 is one root slot plus the 20 ids mapped above. mapBindings fills slot
        // i with the view whose id maps to i.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private ActivityQuestionBankBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passing 0 local fields means no observables are registered. Arguments are picked by
        // slot, so clNotice comes from bindings[7] because R.id.cl_notice maps to 7, and
        // ivQuestionClose comes from bindings[1].
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.view.View) bindings[19]
            , (com.solreno.testpaper.ui.testpaper.view.UPMarqueeView) bindings[6]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[5]
            , (com.solreno.testpaper.base.view.slideLayout.SliderLayout) bindings[14]
            , (com.google.android.material.tabs.TabLayout) bindings[15]
            , (android.view.View) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (com.solreno.testpaper.base.view.UiStateView) bindings[20]
            , (com.google.android.material.appbar.AppBarLayout) bindings[4]
            , (androidx.viewpager.widget.ViewPager) bindings[18]
            );
        // Slot 0 holds the root RelativeLayout. Its tag is cleared before setRootTag stores this
        // binding on root, so the binding can later be found from that view.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so a first rebind is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs, replacing the all-ones starting value with bit 0.
                // Any non-zero value counts as pending.
                mDirtyFlags = 0x1L;
        }
        // Called outside the lock. requestRebind schedules executeBindings instead of running it
        // here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until executeBindings runs. For example, 0x1 after
            // invalidateAll gives true, and 0 after a rebind gives false.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any id and value, stores nothing and reports true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, nothing can report a change, so no rebind is requested from
        // here.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole rebind. hasPendingBindings returns false afterwards
            // until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
