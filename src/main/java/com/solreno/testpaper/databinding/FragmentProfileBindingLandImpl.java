/*
 * Binds the variant of the profile layout that adds a banner container and a second copy of the
 * feature and paper-statistics views, suffixed _banner_show, to the same FragmentProfileBinding
 * fields used by FragmentProfileBindingImpl. mapBindings fills a 60-slot array from the id table
 * below, and the constructor casts the slots into the base constructor's parameters. Parameter
 * pairs that FragmentProfileBindingImpl fills with a view and a null get two views here. With no
 * variables or expressions, rebinding only raises and clears a flag.
 */
package com.solreno.testpaper.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solreno.testpaper.R;

public class FragmentProfileBindingLandImpl extends FragmentProfileBinding {

    /**
     * Null tells mapBindings that this layout has no included layouts with bindings of their own.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Id-to-slot table for a 60-slot array; slots 0 and 1 are taken by the tagged root and
        // inner container instead. From rl_banner_view onward the numbers differ from
        // FragmentProfileBindingImpl's table (ll_feature is 12 there but 13 here), so the two
        // tables cannot be swapped.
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
        // The banner container reaches the base class as a ConstraintLayout, in the parameter
        // FragmentProfileBindingImpl fills with null.
        sViewsWithIds.put(R.id.rl_banner_view, 12);
        sViewsWithIds.put(R.id.ll_feature, 13);
        sViewsWithIds.put(R.id.tv_test_data, 14);
        sViewsWithIds.put(R.id.tv_paper_history, 15);
        sViewsWithIds.put(R.id.tv_paper_reading, 16);
        sViewsWithIds.put(R.id.tv_book, 17);
        sViewsWithIds.put(R.id.cl_paper, 18);
        sViewsWithIds.put(R.id.tv_paper_use_info, 19);
        sViewsWithIds.put(R.id.line_paper, 20);
        sViewsWithIds.put(R.id.cl_student, 21);
        sViewsWithIds.put(R.id.tv_pass_student_rate, 22);
        sViewsWithIds.put(R.id.tv_pass_student, 23);
        sViewsWithIds.put(R.id.cl_use_paper, 24);
        sViewsWithIds.put(R.id.ll_use_paper, 25);
        sViewsWithIds.put(R.id.tv_used_paper, 26);
        sViewsWithIds.put(R.id.tv_use_paper, 27);
        sViewsWithIds.put(R.id.cl_paper_total, 28);
        sViewsWithIds.put(R.id.ll_paper_total, 29);
        sViewsWithIds.put(R.id.tv_total_paper, 30);
        sViewsWithIds.put(R.id.tv_paper_total, 31);
        // Slots 32 to 51 hold the _banner_show twins of views listed above, with cl_add_wx_task at
        // 37 in between.
        sViewsWithIds.put(R.id.ll_feature_banner_show, 32);
        sViewsWithIds.put(R.id.tv_test_data_banner_show, 33);
        sViewsWithIds.put(R.id.tv_paper_history_banner_show, 34);
        sViewsWithIds.put(R.id.tv_paper_reading_banner_show, 35);
        sViewsWithIds.put(R.id.tv_book_banner_show, 36);
        sViewsWithIds.put(R.id.cl_add_wx_task, 37);
        sViewsWithIds.put(R.id.cl_paper_banner_show, 38);
        sViewsWithIds.put(R.id.tv_paper_use_info_banner_show, 39);
        sViewsWithIds.put(R.id.line_paper_banner_show, 40);
        sViewsWithIds.put(R.id.cl_student_banner_show, 41);
        sViewsWithIds.put(R.id.tv_pass_student_rate_banner_show, 42);
        sViewsWithIds.put(R.id.tv_pass_student_banner_show, 43);
        sViewsWithIds.put(R.id.cl_use_paper_banner_show, 44);
        sViewsWithIds.put(R.id.ll_use_paper_banner_show, 45);
        sViewsWithIds.put(R.id.tv_used_paper_banner_show, 46);
        sViewsWithIds.put(R.id.tv_use_paper_banner_show, 47);
        sViewsWithIds.put(R.id.cl_paper_total_banner_show, 48);
        sViewsWithIds.put(R.id.ll_paper_total_banner_show, 49);
        sViewsWithIds.put(R.id.tv_total_paper_banner_show, 50);
        sViewsWithIds.put(R.id.tv_paper_total_banner_show, 51);
        sViewsWithIds.put(R.id.rv_feature_new, 52);
        sViewsWithIds.put(R.id.cl_app_wall, 53);
        sViewsWithIds.put(R.id.tv_series_name, 54);
        sViewsWithIds.put(R.id.tv_switch_series, 55);
        sViewsWithIds.put(R.id.rv_app_wall, 56);
        sViewsWithIds.put(R.id.rl_app_wall_ad, 57);
        sViewsWithIds.put(R.id.tv_app_wall_ad, 58);
        // 59 is the highest slot, hence the array size of 60 passed to mapBindings.
        sViewsWithIds.put(R.id.rv_feature, 59);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Kept so the constructor can clear the binding tags that placed these containers in slots 0
     * and 1.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Walks root once and hands the resulting 60-slot array to the private constructor.
     */
    public FragmentProfileBindingLandImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 60, sIncludes, sViewsWithIds));
    }
    /**
     * Arguments follow the base constructor's parameter order, not slot order, and a cast that no
     * longer matches the layout's view type throws ClassCastException. Example: tv_paper_total
     * (slot 31) is followed by its twin tv_paper_total_banner_show (slot 51), where
     * FragmentProfileBindingImpl passes null.
     */
    private FragmentProfileBindingLandImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields means no observable object is watched; the single null below is a
        // parameter that neither profile binding class fills.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[37]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[53]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[38]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[28]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[48]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[41]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[24]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[44]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[3]
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[20]
            , (android.view.View) bindings[40]
            , (android.view.View) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[32]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.LinearLayout) bindings[49]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.LinearLayout) bindings[45]
            , (android.widget.RelativeLayout) bindings[57]
            , null
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[56]
            , (androidx.recyclerview.widget.RecyclerView) bindings[59]
            , (androidx.recyclerview.widget.RecyclerView) bindings[52]
            , (android.widget.TextView) bindings[58]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[51]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[43]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[54]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[55]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[50]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[47]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[46]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        // Both containers lose the tags mapBindings relied on, freeing their tag slots for other
        // use.
        this.mboundView1.setTag(null);
        // Registers this binding on the root view so it can be fetched from that view later.
        setRootTag(root);
        // Queued only after every field is assigned, so the first executeBindings runs on a
        // complete binding.
        invalidateAll();
    }

    /**
     * Sets the flag to 0x1 under the lock and asks for executeBindings to run through
     * requestRebind.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Reads the flag under the same lock as the writers: nonzero after construction or
     * invalidateAll, zero once executeBindings has run.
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
     * No variable is stored; true comes back for every id.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * No observable fields exist, so no change triggers a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * There are no expressions, so a rebind touches no view and only resets the flag to 0.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

}
