/*
 * Builds ActivityPapersDetailBinding with the same 61-entry id table, 62-slot array and casts as
 * ActivityPapersDetailBindingImpl, so the fields end up with the same view types whichever class
 * is used. mapBindings collects the views in one walk of the given root. The private constructor
 * passes slots 1 to 61 in ascending order to the parent and keeps slot 0 as mboundView0.
 * mDirtyFlags, held under this object's lock, records whether executeBindings still has to run.
 */
package com.solreno.testpaper.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solreno.testpaper.R;

public class ActivityPapersDetailBindingLandImpl extends ActivityPapersDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These are the same id-to-slot entries as in ActivityPapersDetailBindingImpl, but the two
        // tables are separate, so editing one does not change the other.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cl_add, 1);
        sViewsWithIds.put(R.id.cl_added, 2);
        sViewsWithIds.put(R.id.cl_bottom, 3);
        sViewsWithIds.put(R.id.cl_head, 4);
        sViewsWithIds.put(R.id.cl_operate, 5);
        sViewsWithIds.put(R.id.cl_phone, 6);
        sViewsWithIds.put(R.id.cl_root, 7);
        // cl_root gets slot 7, a CoordinatorLayout distinct from the ConstraintLayout root at slot
        // 0.
        sViewsWithIds.put(R.id.cl_switch, 8);
        sViewsWithIds.put(R.id.cs_animator, 9);
        sViewsWithIds.put(R.id.cs_paper_introduction, 10);
        sViewsWithIds.put(R.id.cs_root, 11);
        // et_search at slot 12 becomes the EditText argument, the twelfth view passed to the
        // parent.
        sViewsWithIds.put(R.id.et_search, 12);
        sViewsWithIds.put(R.id.fl_book_cover, 13);
        sViewsWithIds.put(R.id.fl_pad, 14);
        sViewsWithIds.put(R.id.iv_add, 15);
        sViewsWithIds.put(R.id.iv_added, 16);
        sViewsWithIds.put(R.id.iv_book_cover, 17);
        // iv_cloe at slot 18 is one of the eight ImageView slots, 15 to 22.
        sViewsWithIds.put(R.id.iv_cloe, 18);
        sViewsWithIds.put(R.id.iv_default, 19);
        sViewsWithIds.put(R.id.iv_search, 20);
        sViewsWithIds.put(R.id.iv_test_data_close, 21);
        sViewsWithIds.put(R.id.iv_vip_icon, 22);
        sViewsWithIds.put(R.id.line1, 23);
        sViewsWithIds.put(R.id.line_divider, 24);
        sViewsWithIds.put(R.id.line_one, 25);
        sViewsWithIds.put(R.id.ll_single_paper_buy, 26);
        sViewsWithIds.put(R.id.ll_vip, 27);
        sViewsWithIds.put(R.id.pad_line, 28);
        sViewsWithIds.put(R.id.rl_paper_set_area, 29);
        sViewsWithIds.put(R.id.rl_school_bg, 30);
        sViewsWithIds.put(R.id.rl_search, 31);
        sViewsWithIds.put(R.id.rl_test_result_data, 32);
        sViewsWithIds.put(R.id.rv_famous_school, 33);
        sViewsWithIds.put(R.id.rv_paper, 34);
        // Slots 35 to 58 are all cast to TextView.
        sViewsWithIds.put(R.id.tv_add, 35);
        sViewsWithIds.put(R.id.tv_add_folder, 36);
        sViewsWithIds.put(R.id.tv_added, 37);
        sViewsWithIds.put(R.id.tv_can_print, 38);
        sViewsWithIds.put(R.id.tv_can_test, 39);
        sViewsWithIds.put(R.id.tv_cancel, 40);
        sViewsWithIds.put(R.id.tv_detail_vip_count, 41);
        sViewsWithIds.put(R.id.tv_detail_vip_text, 42);
        sViewsWithIds.put(R.id.tv_file_model, 43);
        sViewsWithIds.put(R.id.tv_message, 44);
        sViewsWithIds.put(R.id.tv_paper_set_area, 45);
        sViewsWithIds.put(R.id.tv_paper_set_area_info, 46);
        sViewsWithIds.put(R.id.tv_paper_set_value, 47);
        sViewsWithIds.put(R.id.tv_papers_info, 48);
        sViewsWithIds.put(R.id.tv_papers_info_title, 49);
        sViewsWithIds.put(R.id.tv_papers_num, 50);
        sViewsWithIds.put(R.id.tv_papers_title, 51);
        sViewsWithIds.put(R.id.tv_price, 52);
        sViewsWithIds.put(R.id.tv_print, 53);
        sViewsWithIds.put(R.id.tv_print_model, 54);
        sViewsWithIds.put(R.id.tv_slide, 55);
        sViewsWithIds.put(R.id.tv_studying_num, 56);
        sViewsWithIds.put(R.id.tv_subject, 57);
        sViewsWithIds.put(R.id.tv_test_data, 58);
        // us_load at slot 59 is the UiStateView argument, third from last.
        sViewsWithIds.put(R.id.us_load, 59);
        // video_app_bar_layout at slot 60 is cast to the Material AppBarLayout.
        sViewsWithIds.put(R.id.video_app_bar_layout, 60);
        sViewsWithIds.put(R.id.view_space, 61);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityPapersDetailBindingLandImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks for 62 slots, one per id in the table plus the root; mapBindings leaves null
        // wherever a listed id is absent.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 62, sIncludes, sViewsWithIds));
    }
    private ActivityPapersDetailBindingLandImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The nth view argument is bindings[n], from 1 to 61, so slot order and parameter order
        // coincide. A cast that disagrees with the layout's view type throws ClassCastException
        // before any field is set.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (android.widget.EditText) bindings[12]
            , (android.widget.FrameLayout) bindings[13]
            , (android.widget.FrameLayout) bindings[14]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[22]
            , (android.view.View) bindings[23]
            , (android.view.View) bindings[24]
            , (android.view.View) bindings[25]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.LinearLayout) bindings[27]
            , (android.view.View) bindings[28]
            , (android.widget.RelativeLayout) bindings[29]
            , (android.widget.RelativeLayout) bindings[30]
            , (android.widget.RelativeLayout) bindings[31]
            , (android.widget.RelativeLayout) bindings[32]
            , (androidx.recyclerview.widget.RecyclerView) bindings[33]
            , (androidx.recyclerview.widget.RecyclerView) bindings[34]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[43]
            , (android.widget.TextView) bindings[44]
            , (android.widget.TextView) bindings[45]
            , (android.widget.TextView) bindings[46]
            , (android.widget.TextView) bindings[47]
            , (android.widget.TextView) bindings[48]
            , (android.widget.TextView) bindings[49]
            , (android.widget.TextView) bindings[50]
            , (android.widget.TextView) bindings[51]
            , (android.widget.TextView) bindings[52]
            , (android.widget.TextView) bindings[53]
            , (android.widget.TextView) bindings[54]
            , (android.widget.TextView) bindings[55]
            , (android.widget.TextView) bindings[56]
            , (android.widget.TextView) bindings[57]
            , (android.widget.TextView) bindings[58]
            , (com.solreno.testpaper.base.view.UiStateView) bindings[59]
            , (com.google.android.material.appbar.AppBarLayout) bindings[60]
            , (android.view.View) bindings[61]
            );
        // Takes the root from slot 0, where mapBindings put the view it started from.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Drops the layout marker from the root's tag now that slot 0 is filled.
        this.mboundView0.setTag(null);
        // After this, DataBindingUtil.getBinding(root) returns this object.
        setRootTag(root);
        // Lowers mDirtyFlags from its initial all-ones value to 0x1 and asks for the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only flag 0 exists, so invalidating everything means setting 0x1.
                mDirtyFlags = 0x1L;
        }
        // Schedules executePendingBindings instead of running it. With a lifecycle owner set, the
        // pass waits until that owner is started.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true while the flag is non-zero, for example from construction until the first
        // executeBindings.
        synchronized(this) {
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
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
