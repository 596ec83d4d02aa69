/*
 * Fills ActivityPaperReadingPrintBinding with the twenty-five id-bearing views of its layout,
 * taken from a twenty-six-slot array built by mapBindings. The public constructor maps the view
 * tree. The private constructor casts each slot to the type its superclass constructor expects,
 * clears the root tag, attaches the binding to the root and marks it dirty. The layout declares no
 * variables or expressions, so a single dirty bit is tracked: executeBindings only clears it, and
 * setVariable and onFieldChange keep nothing.
 */
package com.solreno.testpaper.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solreno.testpaper.R;

public class ActivityPaperReadingPrintBindingLandImpl extends ActivityPaperReadingPrintBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root, so the ids are numbered from 1 in the order listed: cl_phone is 1
        // and fl_pad is 25. The slot numbers above must match the indexes read in the private
        // constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cl_phone, 1);
        sViewsWithIds.put(R.id.iv_close, 2);
        sViewsWithIds.put(R.id.cl_switch, 3);
        sViewsWithIds.put(R.id.tv_slide, 4);
        sViewsWithIds.put(R.id.tv_file_model, 5);
        sViewsWithIds.put(R.id.tv_print_model, 6);
        sViewsWithIds.put(R.id.tv_title, 7);
        sViewsWithIds.put(R.id.tv_delete_pad, 8);
        sViewsWithIds.put(R.id.tv_all_select_pad, 9);
        sViewsWithIds.put(R.id.divider_line, 10);
        sViewsWithIds.put(R.id.cl_content, 11);
        sViewsWithIds.put(R.id.rv_paper, 12);
        sViewsWithIds.put(R.id.cl_bottom, 13);
        sViewsWithIds.put(R.id.line, 14);
        sViewsWithIds.put(R.id.tv_delete, 15);
        sViewsWithIds.put(R.id.line_delete, 16);
        sViewsWithIds.put(R.id.tv_add_folder, 17);
        sViewsWithIds.put(R.id.line_add_folder, 18);
        sViewsWithIds.put(R.id.tv_print, 19);
        sViewsWithIds.put(R.id.tv_cancel, 20);
        sViewsWithIds.put(R.id.tv_batch_print, 21);
        sViewsWithIds.put(R.id.tv_batch_add, 22);
        sViewsWithIds.put(R.id.pad_line, 23);
        sViewsWithIds.put(R.id.us_view, 24);
        sViewsWithIds.put(R.id.fl_pad, 25);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityPaperReadingPrintBindingLandImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 26 = one root slot + 25 ids in sViewsWithIds. Views without a listed id are not stored.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private ActivityPaperReadingPrintBindingLandImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the ids in alphabetical order (cl_bottom, cl_content, cl_phone, ...),
        // not slot order. cl_bottom is 13, so slot 13 comes first; ui state view us_view is 24 and
        // comes last. Reordering the superclass parameters requires reordering these casts. The 0
        // means no observable locals.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.view.View) bindings[10]
            , (android.widget.FrameLayout) bindings[25]
            , (android.widget.ImageView) bindings[2]
            , (android.view.View) bindings[14]
            , (android.view.View) bindings[18]
            , (android.view.View) bindings[16]
            , (android.view.View) bindings[23]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (com.solreno.testpaper.base.view.UiStateView) bindings[24]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // After mapping has located the root through its tag, the tag is reset to null so app code
        // can use it.
        this.mboundView0.setTag(null);
        // Records this binding on the root so DataBindingUtil.getBinding can find it from the
        // view.
        setRootTag(root);
        // Must follow all field assignments. It lowers mDirtyFlags from all ones to 0x1 and
        // schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit covers the whole binding, because nothing depends on finer-grained
                // changes.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a pass is pending: true after construction and after each
            // invalidateAll, false once executeBindings clears it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // The result is true whatever variableId is passed, and no value is kept.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so field changes never trigger a rebind here.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no expressions to push into the views, a pass only marks the binding clean
            // under the lock.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
