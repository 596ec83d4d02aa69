/*
 * Fills ActivityPaperShowDetailPadBinding from an inflated hierarchy. mapBindings collects the
 * root and fifteen views with ids into a 16-slot array in one walk, and the private constructor
 * casts each slot into the parent's fields. Binding state is one dirty flag: invalidateAll raises
 * it and schedules a pass through requestRebind, and executeBindings only lowers it.
 */
package com.solreno.testpaper.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solreno.testpaper.R;

public class ActivityPaperShowDetailPadBindingImpl extends ActivityPaperShowDetailPadBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The key is a view id and the value is its slot; slot numbers decide which parent field a
        // view ends up in.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_close, 1);
        sViewsWithIds.put(R.id.rl_search, 2);
        sViewsWithIds.put(R.id.et_search, 3);
        sViewsWithIds.put(R.id.tl_paper_type, 4);
        sViewsWithIds.put(R.id.cl_notice, 5);
        sViewsWithIds.put(R.id.iv_notice_icon, 6);
        sViewsWithIds.put(R.id.tv_notice_title, 7);
        sViewsWithIds.put(R.id.tv_notice_tips, 8);
        sViewsWithIds.put(R.id.tv_notice_content, 9);
        sViewsWithIds.put(R.id.tv_notice_more, 10);
        sViewsWithIds.put(R.id.iv_notice_close, 11);
        sViewsWithIds.put(R.id.vp_paper, 12);
        sViewsWithIds.put(R.id.us, 13);
        sViewsWithIds.put(R.id.fl_pad, 14);
        sViewsWithIds.put(R.id.cover, 15);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityPaperShowDetailPadBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 slots are fifteen ids plus slot 0 for the root ConstraintLayout. sIncludes is null,
        // so no included layouts are mapped.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ActivityPaperShowDetailPadBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are in the parent's parameter order, so slots arrive shuffled: clNotice, the
        // first, reads slot 5, and vpPaper, the last, reads 12. A mismatched cast fails with
        // ClassCastException during construction.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.view.View) bindings[15]
            , (com.solreno.testpaper.ui.testpaper.view.UPMarqueeView) bindings[3]
            , (android.widget.FrameLayout) bindings[14]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.RelativeLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (com.solreno.testpaper.base.view.UiStateView) bindings[13]
            , (androidx.viewpager.widget.ViewPager) bindings[12]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Resets the root's view tag, the marker mapBindings used to put the root at slot 0.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after the field initialiser set mDirtyFlags to all ones, and replaces that value
        // with 0x1.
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
            // Any non-zero value, such as 0x1 after invalidateAll, reports work pending;
            // executeBindings returns the flag to 0.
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
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
