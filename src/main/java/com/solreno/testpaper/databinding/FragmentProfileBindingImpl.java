/*
 * Connects an inflated profile-screen view tree to the typed view fields of
 * FragmentProfileBinding. A static table maps view ids to slots in the array that mapBindings
 * fills while walking the tree. The private constructor casts each slot to its widget type and
 * passes it in the base constructor's parameter order, with null where this layout has no such
 * view. The layout has no variables or expressions, so the invalidateAll, requestRebind and
 * executeBindings cycle only raises and clears one dirty flag.
 */
package com.solreno.testpaper.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solreno.testpaper.R;

public class FragmentProfileBindingImpl extends FragmentProfileBinding {

    /**
     * No included sub-layouts carry their own binding, so mapBindings receives null here.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Keys are view ids and values are slot indexes into the bindings array; each value must
        // be unique and below the 40 passed to mapBindings. Slots 0 and 1 are absent because
        // mapBindings fills them from the binding tags of the root and an inner container, which
        // become mboundView0 and mboundView1.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout_vip, 2);
        sViewsWithIds.put(R.id.iv_user_heading, 3);
        sViewsWithIds.put(R.id.iv_change_avatar, 4);
        sViewsWithIds.put(R.id.tv_username, 5);
        sViewsWithIds.put(R.id.ll_grade, 6);
        sViewsWithIds.put(R.id.tv_grade, 7);
        sViewsWithIds.put(R.id.iv_setting, 8);
        sViewsWithIds.put(R.id.cl_sign, 9);
        sViewsWithIds.put(R.id.iv_coin, 10);
        sViewsWithIds.put(R.id.tv_sign_reward, 11);
        sViewsWithIds.put(R.id.ll_feature, 12);
        sViewsWithIds.put(R.id.tv_test_data, 13);
        sViewsWithIds.put(R.id.tv_paper_history, 14);
        sViewsWithIds.put(R.id.tv_paper_reading, 15);
        sViewsWithIds.put(R.id.tv_book, 16);
        sViewsWithIds.put(R.id.cl_paper, 17);
        sViewsWithIds.put(R.id.tv_paper_use_info, 18);
        sViewsWithIds.put(R.id.line_paper, 19);
        sViewsWithIds.put(R.id.cl_student, 20);
        sViewsWithIds.put(R.id.tv_pass_student_rate, 21);
        sViewsWithIds.put(R.id.tv_pass_student, 22);
        sViewsWithIds.put(R.id.cl_use_paper, 23);
        sViewsWithIds.put(R.id.ll_use_paper, 24);
        sViewsWithIds.put(R.id.tv_used_paper, 25);
        sViewsWithIds.put(R.id.tv_use_paper, 26);
        sViewsWithIds.put(R.id.cl_paper_total, 27);
        sViewsWithIds.put(R.id.ll_paper_total, 28);
        sViewsWithIds.put(R.id.tv_total_paper, 29);
        sViewsWithIds.put(R.id.tv_paper_total, 30);
        sViewsWithIds.put(R.id.cl_add_wx_task, 31);
        sViewsWithIds.put(R.id.rv_feature_new, 32);
        sViewsWithIds.put(R.id.cl_app_wall, 33);
        sViewsWithIds.put(R.id.tv_series_name, 34);
        sViewsWithIds.put(R.id.tv_switch_series, 35);
        sViewsWithIds.put(R.id.rv_app_wall, 36);
        sViewsWithIds.put(R.id.rl_app_wall_ad, 37);
        sViewsWithIds.put(R.id.tv_app_wall_ad, 38);
        sViewsWithIds.put(R.id.rv_feature, 39);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Both containers are used only in the constructor, where their binding tags are cleared; no
     * expression updates them.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * mapBindings walks root once and returns a 40-slot array (highest slot 39, rv_feature), which
     * the private constructor unpacks.
     */
    public FragmentProfileBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 40, sIncludes, sViewsWithIds));
    }
    /**
     * Each cast fixes the widget type expected at a slot, so a view whose type changes in the
     * layout throws ClassCastException here. Each null stands for a view this layout lacks: the
     * argument after bindings[17] (cl_paper) is null here, while FragmentProfileBindingLandImpl
     * passes cl_paper_banner_show in that position.
     */
    private FragmentProfileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable object is registered for change callbacks.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[31]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[33]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , null
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[27]
            , null
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
            , null
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[23]
            , null
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[3]
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[19]
            , null
            , (android.view.View) bindings[12]
            , null
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[28]
            , null
            , (android.widget.LinearLayout) bindings[24]
            , null
            , (android.widget.RelativeLayout) bindings[37]
            , null
            , null
            , (androidx.recyclerview.widget.RecyclerView) bindings[36]
            , (androidx.recyclerview.widget.RecyclerView) bindings[39]
            , (androidx.recyclerview.widget.RecyclerView) bindings[32]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[16]
            , null
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[14]
            , null
            , (android.widget.TextView) bindings[15]
            , null
            , (android.widget.TextView) bindings[30]
            , null
            , (android.widget.TextView) bindings[18]
            , null
            , (android.widget.TextView) bindings[22]
            , null
            , (android.widget.TextView) bindings[21]
            , null
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[13]
            , null
            , (android.widget.TextView) bindings[29]
            , null
            , (android.widget.TextView) bindings[26]
            , null
            , (android.widget.TextView) bindings[25]
            , null
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clearing the tag mapBindings used to locate this container leaves the view's tag free
        // for app code.
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Stores this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        // Called last, after every field is assigned, so the scheduled rebind sees a fully built
        // object.
        invalidateAll();
    }

    /**
     * Replaces the initial all-ones value with 0x1, then schedules executeBindings through
     * requestRebind; the lock is shared with hasPendingBindings and executeBindings.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * True from construction (flag 0x1) until executeBindings sets the flag to 0, then false.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * There are no variable fields, so the id and value are ignored and true is returned for any
     * id.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * Nothing is observed, so a change never asks for a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * With nothing to evaluate, a rebind only clears the flag, which turns hasPendingBindings
     * false.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

}
