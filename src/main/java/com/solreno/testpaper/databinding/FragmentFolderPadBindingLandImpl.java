/*
 * A second concrete binding for fragment_folder_pad. It has the same id table, slot numbers,
 * constructor casts and empty binding cycle as FragmentFolderPadBindingImpl, so code written
 * against FragmentFolderPadBinding behaves the same with either. mapBindings fills 49 slots from
 * the root it is handed: slot 0 becomes the root ConstraintLayout and slots 1 to 48 become the
 * views listed in sViewsWithIds. The dirty flag is the sole mutable state. invalidateAll sets it
 * and requests a rebind, executeBindings zeroes it and hasPendingBindings reads it, each under the
 * binding's monitor.
 */
package com.solreno.testpaper.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solreno.testpaper.R;

public class FragmentFolderPadBindingLandImpl extends FragmentFolderPadBinding  {

    /**
     * No included layouts are handed to mapBindings, so no child bindings are created.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Id-to-slot table, identical to the one in FragmentFolderPadBindingImpl. Keeping the two
        // in step matters because both feed the same parent constructor. Slot 0 is left for the
        // root, giving 48 entries plus the root, so 49 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ns_phone, 1);
        sViewsWithIds.put(R.id.tv_search, 2);
        sViewsWithIds.put(R.id.fl_ai, 3);
        sViewsWithIds.put(R.id.iv_ai, 4);
        sViewsWithIds.put(R.id.tv_ai, 5);
        sViewsWithIds.put(R.id.rl_ai_dialog, 6);
        sViewsWithIds.put(R.id.iv_arrow_right, 7);
        sViewsWithIds.put(R.id.tv_ai_point_study, 8);
        sViewsWithIds.put(R.id.iv_down_arrow, 9);
        sViewsWithIds.put(R.id.tv_choose_subject, 10);
        sViewsWithIds.put(R.id.ll_analyse, 11);
        sViewsWithIds.put(R.id.rl_score_show, 12);
        sViewsWithIds.put(R.id.view_color, 13);
        sViewsWithIds.put(R.id.iv_ability_score, 14);
        sViewsWithIds.put(R.id.iv_score_icon, 15);
        sViewsWithIds.put(R.id.iv_score_up_arrow, 16);
        sViewsWithIds.put(R.id.tv_score_num, 17);
        sViewsWithIds.put(R.id.tv_score, 18);
        sViewsWithIds.put(R.id.tv_score_text, 19);
        sViewsWithIds.put(R.id.cs_data_show, 20);
        sViewsWithIds.put(R.id.iv_left_arrow, 21);
        sViewsWithIds.put(R.id.ll_over_person, 22);
        sViewsWithIds.put(R.id.tv_over_person, 23);
        sViewsWithIds.put(R.id.ll_right_percent, 24);
        sViewsWithIds.put(R.id.tv_right_percent, 25);
        sViewsWithIds.put(R.id.ll_all_num, 26);
        sViewsWithIds.put(R.id.tv_all_num, 27);
        sViewsWithIds.put(R.id.ll_right_num, 28);
        sViewsWithIds.put(R.id.tv_right_num, 29);
        sViewsWithIds.put(R.id.cs_all_data, 30);
        sViewsWithIds.put(R.id.ll_wrong_all_num, 31);
        sViewsWithIds.put(R.id.ll_wrong_point_num, 32);
        sViewsWithIds.put(R.id.ic_wq, 33);
        sViewsWithIds.put(R.id.ic_wkp, 34);
        sViewsWithIds.put(R.id.tv_wrong_all_num, 35);
        sViewsWithIds.put(R.id.tv_wrong_point_num, 36);
        sViewsWithIds.put(R.id.tv_papers_title, 37);
        sViewsWithIds.put(R.id.tv_more, 38);
        sViewsWithIds.put(R.id.rv_papers, 39);
        sViewsWithIds.put(R.id.ll_load_fail, 40);
        sViewsWithIds.put(R.id.ll_place, 41);
        sViewsWithIds.put(R.id.iv_icon, 42);
        sViewsWithIds.put(R.id.tv_reload, 43);
        sViewsWithIds.put(R.id.tv_reload_tips, 44);
        sViewsWithIds.put(R.id.tv_folder_title, 45);
        sViewsWithIds.put(R.id.iv_create_folder, 46);
        sViewsWithIds.put(R.id.rv_folder, 47);
        sViewsWithIds.put(R.id.fl_pad, 48);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentFolderPadBindingLandImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings runs as the argument of this(...), because a constructor call must come
        // first.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 49, sIncludes, sViewsWithIds));
    }
    private FragmentFolderPadBindingLandImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Example: R.id.fl_pad is at 48, so bindings[48] is cast to FrameLayout and becomes flPad.
        // A view of another class at that id would throw ClassCastException here. The count of
        // observed fields is 0.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[30]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.FrameLayout) bindings[48]
            , (android.widget.ImageView) bindings[34]
            , (android.widget.ImageView) bindings[33]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[46]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[42]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[40]
            , (android.widget.LinearLayout) bindings[22]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[41]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.LinearLayout) bindings[31]
            , (android.widget.LinearLayout) bindings[32]
            , (androidx.core.widget.NestedScrollView) bindings[1]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[47]
            , (androidx.recyclerview.widget.RecyclerView) bindings[39]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[45]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[43]
            , (android.widget.TextView) bindings[44]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[25]
            , (com.solreno.testpaper.ui.video.view.ReflectTextView) bindings[18]
            , (com.solreno.testpaper.ui.video.view.ReflectTextView) bindings[17]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[36]
            , (android.view.View) bindings[13]
            );
        // Throws if the tree's root is not a ConstraintLayout.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the layout-marker tag on the root before setRootTag ties this binding to the root
        // view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves one dirty bit set and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Writes 0x1 under the lock, replacing the all-ones start value.
                mDirtyFlags = 0x1L;
        }
        // Requested only after the flag is set, so the pending state is visible to the rebind.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True for any nonzero value, including the all-ones start value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Nothing is stored for any id; the result is true in every case.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields are registered, so this never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The only work a rebind does is reset the flags to 0.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
