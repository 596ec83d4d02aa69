/*
 * Connects the views of one inflated layout to named fields of ActivityTestPaperShowBinding. A
 * static table maps each view resource id to a slot number. mapBindings fills a 69-slot array from
 * that table, and the private constructor casts each slot and passes it to the superclass in that
 * constructor's parameter order. There are no variables and no observed fields. The dirty flag
 * therefore only records that a rebind is pending: the constructor calls invalidateAll, which sets
 * the flag and requests a rebind, and executeBindings clears it without changing any view.
 */
package com.solreno.testpaper.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solreno.testpaper.R;

/**
 * Binding with 68 id-tagged views plus the root; every view reference lives in the superclass
 * fields, and this class keeps only the root and the dirty flag.
 */
public class ActivityTestPaperShowBindingImpl extends ActivityTestPaperShowBinding {

    /**
     * Passed to mapBindings as null, so no included layouts are resolved into slots.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps a view's resource id to its index in the bindings array; index 0 is kept for the root,
     * so the keys use 1 through 68.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Example: the view with id cl_title lands in bindings[1], which the constructor passes as
        // the third view argument after bindings[7] and bindings[21].
        sViewsWithIds.put(R.id.cl_title, 1);
        sViewsWithIds.put(R.id.iv_close, 2);
        sViewsWithIds.put(R.id.tv_paper_name, 3);
        sViewsWithIds.put(R.id.tv_error_correction, 4);
        sViewsWithIds.put(R.id.iv_collect, 5);
        sViewsWithIds.put(R.id.videoAppBarLayout, 6);
        sViewsWithIds.put(R.id.cl_head, 7);
        sViewsWithIds.put(R.id.fl_paper_icon, 8);
        sViewsWithIds.put(R.id.iv_paper_icon, 9);
        sViewsWithIds.put(R.id.tv_paper_title, 10);
        sViewsWithIds.put(R.id.tv_error_num, 11);
        sViewsWithIds.put(R.id.tv_question_num, 12);
        sViewsWithIds.put(R.id.tv_is_done, 13);
        sViewsWithIds.put(R.id.tl_tag, 14);
        sViewsWithIds.put(R.id.tv_purchased, 15);
        sViewsWithIds.put(R.id.ll_single_paper_buy, 16);
        sViewsWithIds.put(R.id.tv_price, 17);
        sViewsWithIds.put(R.id.ll_vip, 18);
        sViewsWithIds.put(R.id.tv_show_vip_text, 19);
        sViewsWithIds.put(R.id.tv_show_vip_count, 20);
        sViewsWithIds.put(R.id.cl_head_close, 21);
        sViewsWithIds.put(R.id.tv_title, 22);
        sViewsWithIds.put(R.id.rl_paper_video, 23);
        sViewsWithIds.put(R.id.tv_famous_teacher, 24);
        sViewsWithIds.put(R.id.rv_paper_video_list, 25);
        sViewsWithIds.put(R.id.cs_one_video, 26);
        sViewsWithIds.put(R.id.iv_video, 27);
        sViewsWithIds.put(R.id.tv_paper_video_title, 28);
        sViewsWithIds.put(R.id.tv_study_over, 29);
        sViewsWithIds.put(R.id.tv_diff, 30);
        sViewsWithIds.put(R.id.iv_difficult_start1, 31);
        sViewsWithIds.put(R.id.iv_difficult_start2, 32);
        sViewsWithIds.put(R.id.iv_difficult_start3, 33);
        sViewsWithIds.put(R.id.iv_difficult_start4, 34);
        sViewsWithIds.put(R.id.iv_difficult_start5, 35);
        sViewsWithIds.put(R.id.iv_clock, 36);
        sViewsWithIds.put(R.id.tv_video_duration, 37);
        sViewsWithIds.put(R.id.tv_paper_video_num, 38);
        // Two separate PDFView slots, 39 and 40, are passed as two consecutive PDFView arguments.
        sViewsWithIds.put(R.id.v_pdf, 39);
        sViewsWithIds.put(R.id.v_pdf2, 40);
        sViewsWithIds.put(R.id.fl_cover, 41);
        sViewsWithIds.put(R.id.tv_vip, 42);
        sViewsWithIds.put(R.id.uv_load, 43);
        sViewsWithIds.put(R.id.tv_index, 44);
        sViewsWithIds.put(R.id.fl_vip, 45);
        sViewsWithIds.put(R.id.rl_test_result_data, 46);
        sViewsWithIds.put(R.id.iv_test_data_close, 47);
        sViewsWithIds.put(R.id.tv_test_data, 48);
        sViewsWithIds.put(R.id.line, 49);
        sViewsWithIds.put(R.id.ll_feature, 50);
        sViewsWithIds.put(R.id.ll_add_folder, 51);
        sViewsWithIds.put(R.id.iv_add, 52);
        sViewsWithIds.put(R.id.tv_add, 53);
        sViewsWithIds.put(R.id.ll_pdf, 54);
        sViewsWithIds.put(R.id.iv_pdf, 55);
        sViewsWithIds.put(R.id.tv_send_pdf, 56);
        sViewsWithIds.put(R.id.ll_word, 57);
        sViewsWithIds.put(R.id.iv_word, 58);
        sViewsWithIds.put(R.id.word_line, 59);
        sViewsWithIds.put(R.id.ll_reading_print, 60);
        sViewsWithIds.put(R.id.iv_reading_print, 61);
        sViewsWithIds.put(R.id.tv_reading_print, 62);
        sViewsWithIds.put(R.id.ll_phone_exercise, 63);
        sViewsWithIds.put(R.id.tv_phone_exercise, 64);
        sViewsWithIds.put(R.id.view_line_video, 65);
        sViewsWithIds.put(R.id.ll_paper_video, 66);
        sViewsWithIds.put(R.id.iv_paper_video, 67);
        sViewsWithIds.put(R.id.tv_paper_video, 68);
    }
    // dirty flags
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * mapBindings walks the root's view tree and puts each view whose id appears in sViewsWithIds
     * at its slot; the count 69 sizes the array to hold slots 0 through 68.
     */
    public ActivityTestPaperShowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 69, sIncludes, sViewsWithIds));
    }
    /**
     * Receives the array filled by mapBindings and hands typed references to the superclass.
     */
    private ActivityTestPaperShowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observable local fields, which matches onFieldChange handling
        // none. Arguments follow the superclass parameter list, not slot order. Each cast throws
        // ClassCastException if the view found for that id has another type. Adding a view means a
        // new table entry, a larger count in the public constructor, and a cast at the matching
        // parameter position.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[26]
            , (android.widget.FrameLayout) bindings[41]
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.FrameLayout) bindings[45]
            , (android.widget.ImageView) bindings[52]
            , (android.widget.ImageView) bindings[36]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[31]
            , (android.widget.ImageView) bindings[32]
            , (android.widget.ImageView) bindings[33]
            , (android.widget.ImageView) bindings[34]
            , (android.widget.ImageView) bindings[35]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[67]
            , (android.widget.ImageView) bindings[55]
            , (android.widget.ImageView) bindings[61]
            , (android.widget.ImageView) bindings[47]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.ImageView) bindings[58]
            , (android.view.View) bindings[49]
            , (android.widget.LinearLayout) bindings[51]
            , (android.widget.LinearLayout) bindings[50]
            , (android.widget.LinearLayout) bindings[66]
            , (android.widget.LinearLayout) bindings[54]
            , (android.widget.LinearLayout) bindings[63]
            , (android.widget.LinearLayout) bindings[60]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[57]
            , (android.widget.RelativeLayout) bindings[23]
            , (android.widget.RelativeLayout) bindings[46]
            , (androidx.recyclerview.widget.RecyclerView) bindings[25]
            , (com.solreno.testpaper.base.view.tagLayout.TagsLayout) bindings[14]
            , (android.widget.TextView) bindings[53]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[44]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[68]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[64]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[62]
            , (android.widget.TextView) bindings[56]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[48]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[42]
            , (com.solreno.testpaper.base.view.UiStateView) bindings[43]
            , (com.github.barteksc.pdfviewer.PDFView) bindings[39]
            , (com.github.barteksc.pdfviewer.PDFView) bindings[40]
            , (com.google.android.material.appbar.AppBarLayout) bindings[6]
            , (android.view.View) bindings[65]
            , (android.view.View) bindings[59]
            );
        // Slot 0 is the root itself, which mapBindings fills without a table entry.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's view tag before setRootTag attaches this binding to the root.
        this.mboundView0.setTag(null);
        // Records this binding on the root view so that a later lookup from that view returns this
        // instance.
        setRootTag(root);
        // Marks the binding dirty and schedules the first pass; until that pass runs,
        // hasPendingBindings returns true.
        invalidateAll();
    }

    /**
     * Sets the only dirty bit and asks the base class to schedule executeBindings.
     */
    @Override
    public void invalidateAll() {
        // The same monitor guards mDirtyFlags in hasPendingBindings and executeBindings, so a read
        // never interleaves with a reset.
        synchronized(this) {
                // A single bit, 0x1, is enough because there are no variables to track separately.
                mDirtyFlags = 0x1L;
        }
        // requestRebind schedules executeBindings for later rather than running it on this call.
        requestRebind();
    }

    /**
     * Returns true from construction, because mDirtyFlags starts at -1L and is then set to 0x1,
     * until executeBindings stores 0.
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
     * Returns true for any variableId and stores nothing, since this layout declares no variables.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * The switch has only a default branch, so every localFieldId yields false and no field change
     * triggers a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default: 
        }
        return false;
    }
    /**
     * Sets no view properties; its only effect is to zero the flags so that hasPendingBindings
     * returns false afterward.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
