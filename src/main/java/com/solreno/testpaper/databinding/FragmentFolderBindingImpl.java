/*
 * Builds a FragmentFolderBinding from an inflated fragment_folder root. The static sViewsWithIds
 * table gives each of 44 view ids a slot from 1 to 44, and mapBindings fills a 45-entry array with
 * the root ConstraintLayout in slot 0. The private constructor then casts every slot into the
 * superclass field it belongs to. With no variables or observed fields, binding work reduces to
 * one dirty bit, which invalidateAll sets and executeBindings clears, always under the instance
 * lock.
 */
package com.solreno.testpaper.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solreno.testpaper.R;

public class FragmentFolderBindingImpl extends FragmentFolderBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slot numbers follow the order in which ids are registered here, not field order, and the
        // constructor below must read each field from the slot its id is given here.
        sViewsWithIds.put(R.id.ns_phone, 1);
        sViewsWithIds.put(R.id.cl_phone, 2);
        sViewsWithIds.put(R.id.tv_search, 3);
        sViewsWithIds.put(R.id.iv_down_arrow, 4);
        sViewsWithIds.put(R.id.tv_choose_subject, 5);
        sViewsWithIds.put(R.id.ll_analyse, 6);
        sViewsWithIds.put(R.id.rl_score_show, 7);
        sViewsWithIds.put(R.id.view_color, 8);
        sViewsWithIds.put(R.id.iv_ability_score, 9);
        sViewsWithIds.put(R.id.iv_score_icon, 10);
        sViewsWithIds.put(R.id.iv_score_up_arrow, 11);
        // The two ReflectTextView fields take adjacent slots: tv_score_num lands in 12 and
        // tv_score in 13.
        sViewsWithIds.put(R.id.tv_score_num, 12);
        sViewsWithIds.put(R.id.tv_score, 13);
        sViewsWithIds.put(R.id.tv_score_text, 14);
        sViewsWithIds.put(R.id.cs_data_show, 15);
        sViewsWithIds.put(R.id.iv_left_arrow, 16);
        sViewsWithIds.put(R.id.ll_over_person, 17);
        sViewsWithIds.put(R.id.tv_over_person, 18);
        sViewsWithIds.put(R.id.ll_right_percent, 19);
        sViewsWithIds.put(R.id.tv_right_percent, 20);
        sViewsWithIds.put(R.id.ll_all_num, 21);
        sViewsWithIds.put(R.id.tv_all_num, 22);
        sViewsWithIds.put(R.id.ll_right_num, 23);
        sViewsWithIds.put(R.id.tv_right_num, 24);
        sViewsWithIds.put(R.id.cs_all_data, 25);
        sViewsWithIds.put(R.id.ll_wrong_all_num, 26);
        sViewsWithIds.put(R.id.ll_wrong_point_num, 27);
        sViewsWithIds.put(R.id.ic_wq, 28);
        sViewsWithIds.put(R.id.ic_wkp, 29);
        sViewsWithIds.put(R.id.tv_wrong_all_num, 30);
        sViewsWithIds.put(R.id.tv_wrong_point_num, 31);
        sViewsWithIds.put(R.id.tv_papers_title, 32);
        sViewsWithIds.put(R.id.tv_more, 33);
        sViewsWithIds.put(R.id.rv_papers, 34);
        sViewsWithIds.put(R.id.ll_load_fail, 35);
        sViewsWithIds.put(R.id.ll_place, 36);
        sViewsWithIds.put(R.id.iv_icon, 37);
        sViewsWithIds.put(R.id.tv_reload, 38);
        sViewsWithIds.put(R.id.tv_reload_tips, 39);
        sViewsWithIds.put(R.id.tv_folder_title, 40);
        sViewsWithIds.put(R.id.iv_create_folder, 41);
        sViewsWithIds.put(R.id.rv_folder, 42);
        sViewsWithIds.put(R.id.fl_ai_teacher, 43);
        sViewsWithIds.put(R.id.iv_ai, 44);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentFolderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 45 is the 44 mapped slots plus slot 0 for the root, and it must grow whenever an id is
        // added to sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 45, sIncludes, sViewsWithIds));
    }
    private FragmentFolderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Worked example: tv_score is put at slot 13, so bindings[13] is cast to ReflectTextView
        // and passed as tvScore, the 38th view argument. llPlace takes bindings[36], cast to
        // ConstraintLayout. If a cast disagrees with the class of the inflated widget,
        // construction throws ClassCastException. The 0 count means no observable fields.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[25]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (android.widget.FrameLayout) bindings[43]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[44]
            , (android.widget.ImageView) bindings[41]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[37]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[35]
            , (android.widget.LinearLayout) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[36]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.LinearLayout) bindings[27]
            , (androidx.core.widget.NestedScrollView) bindings[1]
            , (android.widget.RelativeLayout) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[42]
            , (androidx.recyclerview.widget.RecyclerView) bindings[34]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[20]
            , (com.solreno.testpaper.ui.video.view.ReflectTextView) bindings[13]
            , (com.solreno.testpaper.ui.video.view.ReflectTextView) bindings[12]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[31]
            , (android.view.View) bindings[8]
            );
        // Slot 0 is the root, so the layout's top view must be a ConstraintLayout.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's tag, and the next line records this binding on the root view, so later
        // lookups from that view return this instance.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first rebind now that every field is assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the single flag. requestRebind then has the superclass schedule
                // executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from invalidateAll until the next executeBindings clears the bit.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any id, stores nothing and always answers true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, since the local field count is 0, so nothing requests a rebind
        // from here.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only resets the flag, which starts as all ones and is set to 0x1 during
            // construction; no view property is assigned.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
