/*
 * Concrete binding that fills ActivityVideoPadBinding's fields from a tree with 37 views that have
 * ids. A static table gives those ids slots 1 to 37, in the same order as the parent constructor's
 * parameters. mapBindings walks the inflated tree into a 38-element array with the root
 * ConstraintLayout at slot 0. The private constructor casts each slot to its view type and passes
 * it on. No variables exist, so invalidateAll, hasPendingBindings and executeBindings only set,
 * read and clear a single dirty bit.
 */
package com.solreno.testpaper.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solreno.testpaper.R;

public class ActivityVideoPadBindingImpl extends ActivityVideoPadBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each value is the array index that mapBindings writes the view into. Slots run 1 to 37
        // in the parent constructor's parameter order, so bindings[n] is the nth view argument.
        // Example: R.id.tl_subject maps to 23, and the twenty-third view argument casts
        // bindings[23] to RecyclerView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cl_free_video, 1);
        sViewsWithIds.put(R.id.cr_phone, 2);
        sViewsWithIds.put(R.id.cs_choose_textbook, 3);
        sViewsWithIds.put(R.id.iv_koala, 4);
        sViewsWithIds.put(R.id.iv_right_arrow, 5);
        sViewsWithIds.put(R.id.iv_textbook_cover, 6);
        sViewsWithIds.put(R.id.iv_try_listen_icon, 7);
        sViewsWithIds.put(R.id.iv_video_close, 8);
        sViewsWithIds.put(R.id.list_video_show, 9);
        sViewsWithIds.put(R.id.ll_have_exam, 10);
        sViewsWithIds.put(R.id.ll_material_tag, 11);
        sViewsWithIds.put(R.id.ll_new, 12);
        sViewsWithIds.put(R.id.ll_subject_show, 13);
        sViewsWithIds.put(R.id.pb_video, 14);
        sViewsWithIds.put(R.id.rl_background, 15);
        sViewsWithIds.put(R.id.rl_junior_vip_show, 16);
        sViewsWithIds.put(R.id.rl_pad, 17);
        sViewsWithIds.put(R.id.rl_sync_download, 18);
        sViewsWithIds.put(R.id.rl_video_head, 19);
        sViewsWithIds.put(R.id.rl_video_test, 20);
        sViewsWithIds.put(R.id.rv_video_chapter, 21);
        sViewsWithIds.put(R.id.rv_vip_card, 22);
        sViewsWithIds.put(R.id.tl_subject, 23);
        sViewsWithIds.put(R.id.tv_finish_buy_vip, 24);
        sViewsWithIds.put(R.id.tv_finish_video_num, 25);
        sViewsWithIds.put(R.id.tv_junior_buy, 26);
        sViewsWithIds.put(R.id.tv_junior_vip, 27);
        sViewsWithIds.put(R.id.tv_junior_vip_sub, 28);
        sViewsWithIds.put(R.id.tv_no_data, 29);
        sViewsWithIds.put(R.id.tv_textbook_name, 30);
        sViewsWithIds.put(R.id.tv_textbook_version, 31);
        sViewsWithIds.put(R.id.tv_try_listen_tit, 32);
        sViewsWithIds.put(R.id.tv_video_all_num, 33);
        sViewsWithIds.put(R.id.us_left, 34);
        sViewsWithIds.put(R.id.us_right, 35);
        sViewsWithIds.put(R.id.video_app_bar_layout1, 36);
        sViewsWithIds.put(R.id.video_no_data, 37);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityVideoPadBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 38 is the array length: 37 table slots plus slot 0 for the root. Adding an id means
        // raising this count, or the new index has no room in the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 38, sIncludes, sViewsWithIds));
    }
    private ActivityVideoPadBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the class used in the layout. For example, slot 6 must be a
        // RoundCornerImageView and slot 24 a TextSwitcher. If a view's class changes in the layout
        // but its cast here does not, building the binding throws ClassCastException. The zero
        // means there are no observable local fields.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (com.solreno.testpaper.ui.video.view.RoundCornerImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.ProgressBar) bindings[14]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.RelativeLayout) bindings[17]
            , (android.widget.RelativeLayout) bindings[18]
            , (android.widget.RelativeLayout) bindings[19]
            , (android.widget.RelativeLayout) bindings[20]
            , (androidx.recyclerview.widget.RecyclerView) bindings[21]
            , (androidx.recyclerview.widget.RecyclerView) bindings[22]
            , (androidx.recyclerview.widget.RecyclerView) bindings[23]
            , (android.widget.TextSwitcher) bindings[24]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[33]
            , (com.solreno.testpaper.base.view.UiStateView) bindings[34]
            , (com.solreno.testpaper.base.view.UiStateView) bindings[35]
            , (com.google.android.material.appbar.AppBarLayout) bindings[36]
            , (android.widget.LinearLayout) bindings[37]
            );
        // Slot 0 is the layout root, which mapBindings fills without a table entry.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after every field is set. It swaps the all-ones initial flags for 0x1 and asks for
        // a rebind pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Every access to mDirtyFlags locks this, so this write and the reset in executeBindings
        // cannot interleave across threads.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a pass is still due; only executeBindings brings the flags back to
            // 0.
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
        // With zero local fields nothing is observed, so no field change needs a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags is the whole pass, since no binding expressions exist to evaluate.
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
