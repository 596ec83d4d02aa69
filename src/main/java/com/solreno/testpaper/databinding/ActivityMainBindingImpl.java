/*
 * Connects the views of R.layout.activity_main to the fields of ActivityMainBinding and tracks one
 * dirty flag, because the layout declares no variables or expressions. The public constructor maps
 * the view tree into a four-slot array. The private constructor casts those slots into the
 * parent's fields, tags the root and then invalidates. A rebind pass only clears mDirtyFlags;
 * setVariable and onFieldChange keep no state.
 */
package com.solreno.testpaper.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solreno.testpaper.R;

public class ActivityMainBindingImpl extends ActivityMainBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers start at 1 because mapBindings puts the root in slot 0. vp_main lands in 1,
        // iv_temp in 2 and bnve in 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.vp_main, 1);
        sViewsWithIds.put(R.id.iv_temp, 2);
        sViewsWithIds.put(R.id.bnve, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size is 4: one root slot plus the three ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable locals, which matches onFieldChange returning false. The parent expects
        // bnve, ivTemp, vpMain in that order, so the slots are read as 3, 2, 1.
        super(bindingComponent, root, 0
            , (com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx) bindings[3]
            , (com.airbnb.lottie.LottieAnimationView) bindings[2]
            , (androidx.viewpager.widget.ViewPager) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's tag was needed only to locate it during mapping. Clearing it leaves the tag
        // free for app code.
        this.mboundView0.setTag(null);
        // setRootTag records this binding on the root view, so DataBindingUtil.getBinding can find
        // it later.
        setRootTag(root);
        // By this point the field initializer has already set mDirtyFlags to all ones. This call
        // lowers it to 0x1 and schedules the first executeBindings pass.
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
            // Any set bit means a pass is still owed. Right after construction this returns true
            // until executeBindings has run.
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
            // With no expressions to evaluate, a pass does nothing except mark the binding clean.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
