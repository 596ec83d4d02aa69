/*
 * Binds the views of one inflated layout to the typed fields declared by FragmentVideoPadBinding.
 * A static table assigns each view id a slot number. The public constructor has mapBindings walk
 * the view tree once and fill a 35-slot array, and the private constructor casts each slot to its
 * field type and passes it to the superclass. The binding declares no variables and watches no
 * observable fields, so a rebind only clears the dirty flag. Construction ends with invalidateAll,
 * which marks the binding dirty and schedules that rebind.
 */
package com.solreno.testpaper.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solreno.testpaper.R;

public class FragmentVideoPadBindingLandImpl extends FragmentVideoPadBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The layout has no included layouts, so mapBindings creates no nested bindings.
        sIncludes = null;
        // Keys are view ids and values are slots in the bindings array. Slot 0 is left out because
        // the tagged root takes it, so the slots run from 1 to 34.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cr_phone, 1);
        sViewsWithIds.put(R.id.rl_background, 2);
        sViewsWithIds.put(R.id.rl_junior_vip_show, 3);
        sViewsWithIds.put(R.id.tv_junior_vip, 4);
        sViewsWithIds.put(R.id.tv_junior_vip_sub, 5);
        sViewsWithIds.put(R.id.rv_vip_card, 6);
        sViewsWithIds.put(R.id.ll_new, 7);
        sViewsWithIds.put(R.id.tv_junior_buy, 8);
        sViewsWithIds.put(R.id.ll_material_tag, 9);
        sViewsWithIds.put(R.id.tv_finish_buy_vip, 10);
        sViewsWithIds.put(R.id.iv_koala, 11);
        sViewsWithIds.put(R.id.ll_have_exam, 12);
        sViewsWithIds.put(R.id.rl_video_test, 13);
        sViewsWithIds.put(R.id.rl_sync_download, 14);
        sViewsWithIds.put(R.id.ll_subject_show, 15);
        sViewsWithIds.put(R.id.tl_subject, 16);
        sViewsWithIds.put(R.id.cs_choose_textbook, 17);
        sViewsWithIds.put(R.id.iv_textbook_cover, 18);
        sViewsWithIds.put(R.id.tv_textbook_version, 19);
        sViewsWithIds.put(R.id.tv_textbook_name, 20);
        sViewsWithIds.put(R.id.tv_video_all_num, 21);
        sViewsWithIds.put(R.id.tv_finish_video_num, 22);
        sViewsWithIds.put(R.id.pb_video, 23);
        sViewsWithIds.put(R.id.rv_video_chapter, 24);
        sViewsWithIds.put(R.id.us_left, 25);
        sViewsWithIds.put(R.id.rl_pad, 26);
        sViewsWithIds.put(R.id.list_video_show, 27);
        sViewsWithIds.put(R.id.cl_free_video, 28);
        sViewsWithIds.put(R.id.iv_right_arrow, 29);
        sViewsWithIds.put(R.id.tv_try_listen_tit, 30);
        sViewsWithIds.put(R.id.iv_try_listen_icon, 31);
        sViewsWithIds.put(R.id.us_right, 32);
        sViewsWithIds.put(R.id.video_no_data, 33);
        sViewsWithIds.put(R.id.tv_no_data, 34);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;

    public FragmentVideoPadBindingLandImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 35 is one more than the highest slot, 34, in sViewsWithIds; a smaller size
        // would let mapBindings index past the end of the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 35, sIncludes, sViewsWithIds));
    }
    private FragmentVideoPadBindingLandImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the superclass parameter order, not slot order; for example, the first
        // argument is slot 28, the view with id cl_free_video. If a view in the layout has a
        // different type from its cast, construction fails with ClassCastException. The 0 is the
        // number of observed local fields.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[28]
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[29]
            , (com.solreno.testpaper.ui.video.view.RoundCornerImageView) bindings[18]
            , (android.widget.ImageView) bindings[31]
            , (androidx.recyclerview.widget.RecyclerView) bindings[27]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.ProgressBar) bindings[23]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[26]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.RelativeLayout) bindings[13]
            , (androidx.recyclerview.widget.RecyclerView) bindings[24]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[16]
            , (android.widget.TextSwitcher) bindings[10]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[21]
            , (com.solreno.testpaper.base.view.UiStateView) bindings[25]
            , (com.solreno.testpaper.base.view.UiStateView) bindings[32]
            , (android.widget.LinearLayout) bindings[33]
            );
        // Slot 0 holds the root, which mapBindings places by its layout tag rather than by an id.
        this.rootView = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the layout tag that mapBindings read to put the root in slot 0.
        this.rootView.setTag(null);
        // Records this binding on the root view so the binding can later be found from the view.
        setRootTag(root);
        // Marks the new binding dirty so that executeBindings runs once before it is first drawn.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The dirty flag is read and written only under the instance lock, which
        // hasPendingBindings and executeBindings share.
        synchronized(this) {
                // A single bit is enough because the binding has no variables; any nonzero value
                // means a rebind is pending.
                mDirtyFlags = 0x1L;
        }
        // Schedules executePendingBindings, which calls executeBindings and so clears the flag.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The flag stays nonzero until executeBindings runs. It starts as all ones, and
            // invalidateAll sets it to 1.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The class declares no variables, so nothing is stored, and the method returns true for
        // any id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count passed to the superclass is 0, so no observed field can report a
        // change or cause a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no expressions to apply to the views, so clearing the flag is the whole
            // rebind; after it, hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
