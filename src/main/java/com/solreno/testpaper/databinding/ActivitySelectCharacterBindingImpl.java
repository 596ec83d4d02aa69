/*
 * Connects the character-selection layout to its binding fields. mapBindings walks the root once
 * and drops each view with a known id into its numbered slot. The private constructor then casts
 * slots 1 to 22 into the superclass fields and slot 0 into the root field. No variables or
 * observable fields exist, so the dirty-flag cycle only tracks a pending rebind, which
 * executeBindings clears without changing any view.
 */
package com.solreno.testpaper.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solreno.testpaper.R;

public class ActivitySelectCharacterBindingImpl extends ActivitySelectCharacterBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot numbers follow the order of these entries, not field order, which is why the
     * constructor below reads the array out of sequence.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.iv_bg, 1);
        sViewsWithIds.put(R.id.iv_icon, 2);
        sViewsWithIds.put(R.id.tv_tips, 3);
        sViewsWithIds.put(R.id.tv_title, 4);
        sViewsWithIds.put(R.id.cl_teacher, 5);
        sViewsWithIds.put(R.id.tv_teacher_name, 6);
        sViewsWithIds.put(R.id.tv_teacher_tips, 7);
        sViewsWithIds.put(R.id.iv_teacher, 8);
        sViewsWithIds.put(R.id.cl_parent, 9);
        sViewsWithIds.put(R.id.tv_parent_name, 10);
        sViewsWithIds.put(R.id.tv_parent_tips, 11);
        sViewsWithIds.put(R.id.iv_parent, 12);
        sViewsWithIds.put(R.id.cl_student, 13);
        sViewsWithIds.put(R.id.tv_student_name, 14);
        sViewsWithIds.put(R.id.tv_student_tips, 15);
        sViewsWithIds.put(R.id.iv_student, 16);
        sViewsWithIds.put(R.id.fl_subjects_material, 17);
        sViewsWithIds.put(R.id.ll_subjects, 18);
        sViewsWithIds.put(R.id.rv_subject, 19);
        sViewsWithIds.put(R.id.cl_teaching_material, 20);
        sViewsWithIds.put(R.id.tv_select_subject, 21);
        sViewsWithIds.put(R.id.tl_material, 22);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivitySelectCharacterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 23 covers slot 0 for the root plus slots 1 to 22 for the mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private ActivitySelectCharacterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Example: the first argument, clParent, comes from bindings[9] because cl_parent is
        // mapped to 9, while ivBg, the sixth argument, comes from bindings[1].
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
            , (android.widget.FrameLayout) bindings[17]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[18]
            , (androidx.recyclerview.widget.RecyclerView) bindings[19]
            , (com.solreno.testpaper.base.view.tagLayout.TagsLayout) bindings[22]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the layout tag left on the root for mapBindings. setRootTag then records this
        // binding on the root so DataBindingUtil.getBinding returns it later.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flag starts as all ones and becomes bit 0 here. requestRebind then schedules
                // executeBindings to run and set it to 0.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reading under the same lock as the writers keeps the 64-bit flag read whole and up
            // to date.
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
        // Returns false because the zero observable-field count passed to the superclass leaves
        // nothing to observe.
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
