/*
 * Binds the activity_folder_pad views through the same steps as ActivityFolderPadBindingImpl. It
 * uses an identical id-to-slot table, slot order and empty binding logic, so the parent fields
 * mean the same view whichever class the library returns. mapBindings fills a 51-slot array from
 * the root tree, the private constructor casts each slot into the parent, and the root is tagged
 * with this binding. Only a dirty flag changes afterwards. A change to the table, the slot count
 * or the argument list must be made in both classes, or the same field would point at different
 * views depending on the class returned.
 */
package com.solreno.testpaper.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solreno.testpaper.R;

public class ActivityFolderPadBindingLandImpl extends ActivityFolderPadBinding {

    /**
     * Null: no included layout gets its own binding object.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its index in the array that mapBindings returns; indices 1 to 50
        // are distinct, and 0 is left for the root. An id missing from the inflated tree leaves
        // its slot null, which the matching @NonNull field would then hold.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rl_folder_top, 1);
        sViewsWithIds.put(R.id.iv_folder_close, 2);
        sViewsWithIds.put(R.id.ns_phone, 3);
        sViewsWithIds.put(R.id.tv_search, 4);
        sViewsWithIds.put(R.id.fl_ai, 5);
        sViewsWithIds.put(R.id.iv_ai, 6);
        sViewsWithIds.put(R.id.tv_ai, 7);
        sViewsWithIds.put(R.id.rl_ai_dialog, 8);
        sViewsWithIds.put(R.id.iv_arrow_right, 9);
        sViewsWithIds.put(R.id.tv_ai_point_study, 10);
        sViewsWithIds.put(R.id.iv_down_arrow, 11);
        sViewsWithIds.put(R.id.tv_choose_subject, 12);
        sViewsWithIds.put(R.id.ll_analyse, 13);
        sViewsWithIds.put(R.id.rl_score_show, 14);
        sViewsWithIds.put(R.id.view_color, 15);
        sViewsWithIds.put(R.id.iv_ability_score, 16);
        sViewsWithIds.put(R.id.iv_score_icon, 17);
        sViewsWithIds.put(R.id.iv_score_up_arrow, 18);
        sViewsWithIds.put(R.id.tv_score_num, 19);
        sViewsWithIds.put(R.id.tv_score, 20);
        sViewsWithIds.put(R.id.tv_score_text, 21);
        sViewsWithIds.put(R.id.cs_data_show, 22);
        sViewsWithIds.put(R.id.iv_left_arrow, 23);
        sViewsWithIds.put(R.id.ll_over_person, 24);
        sViewsWithIds.put(R.id.tv_over_person, 25);
        sViewsWithIds.put(R.id.ll_right_percent, 26);
        sViewsWithIds.put(R.id.tv_right_percent, 27);
        sViewsWithIds.put(R.id.ll_all_num, 28);
        sViewsWithIds.put(R.id.tv_all_num, 29);
        sViewsWithIds.put(R.id.ll_right_num, 30);
        sViewsWithIds.put(R.id.tv_right_num, 31);
        sViewsWithIds.put(R.id.cs_all_data, 32);
        sViewsWithIds.put(R.id.ll_wrong_all_num, 33);
        sViewsWithIds.put(R.id.ll_wrong_point_num, 34);
        sViewsWithIds.put(R.id.ic_wq, 35);
        sViewsWithIds.put(R.id.ic_wkp, 36);
        sViewsWithIds.put(R.id.tv_wrong_all_num, 37);
        sViewsWithIds.put(R.id.tv_wrong_point_num, 38);
        sViewsWithIds.put(R.id.tv_papers_title, 39);
        sViewsWithIds.put(R.id.tv_more, 40);
        sViewsWithIds.put(R.id.rv_papers, 41);
        sViewsWithIds.put(R.id.ll_load_fail, 42);
        sViewsWithIds.put(R.id.ll_place, 43);
        sViewsWithIds.put(R.id.iv_icon, 44);
        sViewsWithIds.put(R.id.tv_reload, 45);
        sViewsWithIds.put(R.id.tv_reload_tips, 46);
        sViewsWithIds.put(R.id.tv_folder_title, 47);
        sViewsWithIds.put(R.id.iv_create_folder, 48);
        sViewsWithIds.put(R.id.rv_folder, 49);
        sViewsWithIds.put(R.id.fl_pad, 50);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * Array length 51 covers indices 0 through 50, so every index in sViewsWithIds has a slot.
     */
    public ActivityFolderPadBindingLandImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 51, sIncludes, sViewsWithIds));
    }
    private ActivityFolderPadBindingLandImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts run in the parent's parameter order. For example, icWkp takes slot 36 and icWq
        // takes slot 35, matching ic_wkp at 36 and ic_wq at 35 above. A view whose class differs
        // from its cast throws ClassCastException here, during construction.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[32]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.FrameLayout) bindings[50]
            , (android.widget.ImageView) bindings[36]
            , (android.widget.ImageView) bindings[35]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[48]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[44]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[42]
            , (android.widget.LinearLayout) bindings[24]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[43]
            , (android.widget.LinearLayout) bindings[30]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.LinearLayout) bindings[33]
            , (android.widget.LinearLayout) bindings[34]
            , (androidx.core.widget.NestedScrollView) bindings[3]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[14]
            , (androidx.recyclerview.widget.RecyclerView) bindings[49]
            , (androidx.recyclerview.widget.RecyclerView) bindings[41]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[47]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[45]
            , (android.widget.TextView) bindings[46]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[27]
            , (com.solreno.testpaper.ui.video.view.ReflectTextView) bindings[20]
            , (com.solreno.testpaper.ui.video.view.ReflectTextView) bindings[19]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[38]
            , (android.view.View) bindings[15]
            );
        // The root ConstraintLayout from slot 0, held only by this class.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Resets the root's plain tag before setRootTag records this binding under the library key
        // that DataBindingUtil.getBinding reads.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves the binding dirty with a rebind scheduled, so hasPendingBindings reports true
        // until that pass runs.
        invalidateAll();
    }

    /**
     * Sets the flags to 1, the only bit used, under the lock shared with the other flag methods,
     * then requests a rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Reads the flags under the same lock: true while any bit is set, meaning from construction or
     * an invalidateAll until the next executeBindings.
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
     * Returns true whatever the id, storing nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * Returns false because no observable fields are registered; the parent was given a count of
     * 0.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Evaluates nothing; zeroing the flags is its only effect, which ends the pending state that
     * hasPendingBindings reports.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
