/*
 * Fills ActivityPaperGuidePadBinding from R.layout.activity_paper_guide_pad. mapBindings gathers
 * the root and fifteen id-bearing views into a sixteen-slot array. The private constructor casts
 * each slot to the parent's field type, clears the root tag, records the binding on the root and
 * invalidates. The layout has no variables, so one dirty bit is enough: executeBindings only
 * clears it, and setVariable and onFieldChange hold nothing.
 */
package com.solreno.testpaper.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solreno.testpaper.R;

public class ActivityPaperGuidePadBindingImpl extends ActivityPaperGuidePadBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The root takes slot 0, so numbering starts at 1. fl_test is 4, which pushes cl_test to 5
        // and tv_next to 15.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.tv_des, 2);
        sViewsWithIds.put(R.id.iv_gif, 3);
        sViewsWithIds.put(R.id.fl_test, 4);
        sViewsWithIds.put(R.id.cl_test, 5);
        sViewsWithIds.put(R.id.ll_test_tips, 6);
        sViewsWithIds.put(R.id.tv_test, 7);
        sViewsWithIds.put(R.id.cl_print, 8);
        sViewsWithIds.put(R.id.ll_print_tips, 9);
        sViewsWithIds.put(R.id.tv_print, 10);
        sViewsWithIds.put(R.id.cl_video, 11);
        sViewsWithIds.put(R.id.ll_paper_video, 12);
        sViewsWithIds.put(R.id.ll_video_tips, 13);
        sViewsWithIds.put(R.id.iv_video, 14);
        sViewsWithIds.put(R.id.tv_next, 15);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityPaperGuidePadBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Sixteen slots: the root plus fifteen ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ActivityPaperGuidePadBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are in the parent's alphabetical order. clPrint is first and reads slot 8
        // (cl_print), flTest reads slot 4, and tvTitle, second-to-last, reads slot 1. The leading
        // 0 means no observable locals are tracked.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (android.widget.FrameLayout) bindings[4]
            , (com.airbnb.lottie.LottieAnimationView) bindings[3]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root was found by its tag. Setting the tag back to null after mapping leaves it
        // available.
        this.mboundView0.setTag(null);
        // Records this binding on the root so it can be retrieved from the view.
        setRootTag(root);
        // Called only after every field and the root tag are set. It changes mDirtyFlags from all
        // ones to 0x1 and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag, so a full invalidation sets just that bit.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true after construction until a pass runs, and after any later invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Stores nothing, whatever the variableId.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so no change ever causes a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // A pass has no expressions to apply and only resets the flag.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
