/*
 * Builds the ActivityFolderBinding for the activity_folder layout by assigning each of 47 view ids
 * a slot and letting mapBindings collect the views into a 48-slot array. The private constructor
 * casts each slot to the type the parent expects and passes them in the parent's parameter order.
 * It then tags the root and schedules one rebind. Nothing is bound from data, so the dirty flag
 * only ever holds 0x1 after invalidation or 0 after a rebind.
 */
package com.solreno.testpaper.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solreno.testpaper.R;

public class ActivityFolderBindingImpl extends ActivityFolderBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers start at 1 because slot 0 is the root ConstraintLayout. For example,
        // R.id.iv_ai maps to 47, so its view ends up in bindings[47] and becomes ivAi. Adding an
        // id means taking the next free slot and raising the count below.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rl_folder_top, 1);
        sViewsWithIds.put(R.id.iv_folder_close, 2);
        sViewsWithIds.put(R.id.ns_phone, 3);
        sViewsWithIds.put(R.id.cl_phone, 4);
        sViewsWithIds.put(R.id.tv_search, 5);
        sViewsWithIds.put(R.id.iv_down_arrow, 6);
        sViewsWithIds.put(R.id.tv_choose_subject, 7);
        sViewsWithIds.put(R.id.ll_analyse, 8);
        sViewsWithIds.put(R.id.rl_score_show, 9);
        sViewsWithIds.put(R.id.view_color, 10);
        sViewsWithIds.put(R.id.iv_ability_score, 11);
        sViewsWithIds.put(R.id.iv_score_icon, 12);
        sViewsWithIds.put(R.id.iv_score_up_arrow, 13);
        sViewsWithIds.put(R.id.tv_score_num, 14);
        sViewsWithIds.put(R.id.tv_score, 15);
        sViewsWithIds.put(R.id.tv_score_text, 16);
        sViewsWithIds.put(R.id.cs_data_show, 17);
        sViewsWithIds.put(R.id.iv_left_arrow, 18);
        sViewsWithIds.put(R.id.ll_over_person, 19);
        sViewsWithIds.put(R.id.tv_over_person, 20);
        sViewsWithIds.put(R.id.ll_right_percent, 21);
        sViewsWithIds.put(R.id.tv_right_percent, 22);
        sViewsWithIds.put(R.id.ll_all_num, 23);
        sViewsWithIds.put(R.id.tv_all_num, 24);
        sViewsWithIds.put(R.id.ll_right_num, 25);
        sViewsWithIds.put(R.id.tv_right_num, 26);
        sViewsWithIds.put(R.id.cs_all_data, 27);
        sViewsWithIds.put(R.id.ll_wrong_all_num, 28);
        sViewsWithIds.put(R.id.ll_wrong_point_num, 29);
        sViewsWithIds.put(R.id.ic_wq, 30);
        sViewsWithIds.put(R.id.ic_wkp, 31);
        sViewsWithIds.put(R.id.tv_wrong_all_num, 32);
        sViewsWithIds.put(R.id.tv_wrong_point_num, 33);
        sViewsWithIds.put(R.id.tv_papers_title, 34);
        sViewsWithIds.put(R.id.tv_more, 35);
        sViewsWithIds.put(R.id.rv_papers, 36);
        sViewsWithIds.put(R.id.ll_load_fail, 37);
        sViewsWithIds.put(R.id.ll_place, 38);
        sViewsWithIds.put(R.id.iv_icon, 39);
        sViewsWithIds.put(R.id.tv_reload, 40);
        sViewsWithIds.put(R.id.tv_reload_tips, 41);
        sViewsWithIds.put(R.id.tv_folder_title, 42);
        sViewsWithIds.put(R.id.iv_create_folder, 43);
        sViewsWithIds.put(R.id.rv_folder, 44);
        sViewsWithIds.put(R.id.line, 45);
        sViewsWithIds.put(R.id.fl_ai_teacher, 46);
        sViewsWithIds.put(R.id.iv_ai, 47);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityFolderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 48 is the array length, so the highest usable slot is 47. An id mapped to 48 would fall
        // outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 48, sIncludes, sViewsWithIds));
    }
    private ActivityFolderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Indices are in parameter order, not slot order: clPhone comes from slot 4 and viewColor
        // from slot 10. Each cast must match the view class in the layout, or construction throws
        // ClassCastException; for example, slots 15 and 14 must hold ReflectTextView.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[27]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (android.widget.FrameLayout) bindings[46]
            , (android.widget.ImageView) bindings[31]
            , (android.widget.ImageView) bindings[30]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[47]
            , (android.widget.ImageView) bindings[43]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[39]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[13]
            , (android.view.View) bindings[45]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[37]
            , (android.widget.LinearLayout) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[38]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.LinearLayout) bindings[29]
            , (androidx.core.widget.NestedScrollView) bindings[3]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[44]
            , (androidx.recyclerview.widget.RecyclerView) bindings[36]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[22]
            , (com.solreno.testpaper.ui.video.view.ReflectTextView) bindings[15]
            , (com.solreno.testpaper.ui.video.view.ReflectTextView) bindings[14]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[33]
            , (android.view.View) bindings[10]
            );
        // The root has no id in the table above, so it always sits in slot 0, separate from the
        // parent's fields.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Clears the root's tag, then records this binding on the root so later lookups from the
        // view return this instance. The final invalidateAll runs only after every field is
        // assigned.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites any earlier value, including the all-ones start value, with the
                // single flag 0x1 before asking for a rebind.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads the flag under the same lock that invalidateAll and executeBindings use to
            // write it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // No variables are declared, so nothing is kept and the result is true for every id.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields (the count passed up is 0), so no change can dirty the
        // binding.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // A rebind has no expressions to evaluate and only resets the flag to 0, which turns
            // hasPendingBindings false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
