/*
 * Concrete binding for `fragment_test_paper2`: it locates every id-bearing view and forwards them
 * to the abstract parent. A static table maps each view id to a slot in a 65-entry array;
 * `mapBindings` fills that array by walking the tree, and the private constructor passes the slots
 * positionally to the parent. The layout has no variables and no observed fields, so
 * `setVariable`, `onFieldChange` and `executeBindings` carry no logic. The only state is the
 * `mDirtyFlags` word, guarded by `synchronized(this)`: `invalidateAll` sets it and schedules a
 * rebind, and `executeBindings` clears it.
 */
package com.solreno.testpaper.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solreno.testpaper.R;

public class FragmentTestPaper2BindingImpl extends FragmentTestPaper2Binding  {

    /**
     * Null because no `<include>` layouts are listed, so `mapBindings` has no nested bindings to
     * build.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the bindings array; slot 0 is absent because it is reserved
     * for the layout root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots run 1 through 64 without gaps; a new id needs the next free slot, a larger array
        // size in the constructor, and a matching argument in the `super` call.
        sViewsWithIds.put(R.id.cl_root, 1);
        sViewsWithIds.put(R.id.rl_search, 2);
        sViewsWithIds.put(R.id.et_search, 3);
        sViewsWithIds.put(R.id.videoAppBarLayout, 4);
        sViewsWithIds.put(R.id.cl_custom_ui, 5);
        sViewsWithIds.put(R.id.cl_sync_material, 6);
        sViewsWithIds.put(R.id.tv_sync_material_title, 7);
        sViewsWithIds.put(R.id.cl_material_info, 8);
        sViewsWithIds.put(R.id.iv_material_book, 9);
        sViewsWithIds.put(R.id.tv_default_subject, 10);
        sViewsWithIds.put(R.id.tv_version_name, 11);
        sViewsWithIds.put(R.id.tv_book_name, 12);
        sViewsWithIds.put(R.id.iv_to_material, 13);
        sViewsWithIds.put(R.id.cl_recommend_paper, 14);
        sViewsWithIds.put(R.id.tv_recommend_paper, 15);
        sViewsWithIds.put(R.id.tv_recommend_paper_tips, 16);
        sViewsWithIds.put(R.id.iv_entrance_group, 17);
        sViewsWithIds.put(R.id.iv_famous_school, 18);
        sViewsWithIds.put(R.id.iv_gif, 19);
        sViewsWithIds.put(R.id.cl_area_ui, 20);
        sViewsWithIds.put(R.id.ll_top_school_left, 21);
        sViewsWithIds.put(R.id.tv_local_title, 22);
        sViewsWithIds.put(R.id.tv_local_tips, 23);
        sViewsWithIds.put(R.id.mv_marquee, 24);
        sViewsWithIds.put(R.id.view_top_school, 25);
        sViewsWithIds.put(R.id.ll_studio_select_right, 26);
        sViewsWithIds.put(R.id.ll_union_right, 27);
        sViewsWithIds.put(R.id.hs_area, 28);
        sViewsWithIds.put(R.id.rl_sync_material_area, 29);
        sViewsWithIds.put(R.id.tv_sync_material_title_area, 30);
        sViewsWithIds.put(R.id.tv_version_name_area, 31);
        sViewsWithIds.put(R.id.tv_book_name_area, 32);
        sViewsWithIds.put(R.id.iv_material_book_area, 33);
        sViewsWithIds.put(R.id.iv_entrance_group_area2, 34);
        sViewsWithIds.put(R.id.iv_famous_school_area2, 35);
        sViewsWithIds.put(R.id.rv_paper_tag, 36);
        sViewsWithIds.put(R.id.rl_recite, 37);
        sViewsWithIds.put(R.id.iv_index_recite_bg, 38);
        sViewsWithIds.put(R.id.tv_recite_subject, 39);
        sViewsWithIds.put(R.id.tv_recite_section, 40);
        sViewsWithIds.put(R.id.tv_index_recite, 41);
        sViewsWithIds.put(R.id.cl_advertisement, 42);
        sViewsWithIds.put(R.id.iv_advertisement_content, 43);
        sViewsWithIds.put(R.id.iv_advertisement_close, 44);
        sViewsWithIds.put(R.id.tv_official_papers, 45);
        sViewsWithIds.put(R.id.tv_paper_set_grade, 46);
        sViewsWithIds.put(R.id.ns_content, 47);
        sViewsWithIds.put(R.id.cl_head, 48);
        sViewsWithIds.put(R.id.tv_knowledge_point, 49);
        sViewsWithIds.put(R.id.tv_summer_book, 50);
        sViewsWithIds.put(R.id.tv_sheets, 51);
        sViewsWithIds.put(R.id.tv_selected_knowledge, 52);
        sViewsWithIds.put(R.id.tv_selected_summer_book, 53);
        sViewsWithIds.put(R.id.tv_selected_sheets, 54);
        sViewsWithIds.put(R.id.tv_tag1, 55);
        sViewsWithIds.put(R.id.tv_tag2, 56);
        sViewsWithIds.put(R.id.vp_paper_set, 57);
        sViewsWithIds.put(R.id.rv_paper_set, 58);
        sViewsWithIds.put(R.id.iv_more_paper_set, 59);
        sViewsWithIds.put(R.id.rv_papers, 60);
        sViewsWithIds.put(R.id.cl_empty, 61);
        sViewsWithIds.put(R.id.iv_empty, 62);
        sViewsWithIds.put(R.id.tv_check_all, 63);
        sViewsWithIds.put(R.id.us_load, 64);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * Public entry used when this binding is built for a root view. `mapBindings` returns an array
     * in which each slot holds the view found for its id.
     */
    public FragmentTestPaper2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 65 equals the 64 listed ids plus slot 0 for the root; a smaller size would overflow the
        // array on the highest slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 65, sIncludes, sViewsWithIds));
    }
    /**
     * Private so the bindings array is produced only by `mapBindings` in the public constructor.
     */
    private FragmentTestPaper2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 as the local field count because nothing is observed. Slots are ordered by the
        // parent's parameter list, not by slot number: `bindings[42]` (`cl_advertisement`) goes
        // first as `clAdvertisement`, and `bindings[20]` (`cl_area_ui`) goes second as `clAreaUi`.
        // A wrong index gives a `ClassCastException` or the wrong view in a field.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[42]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[61]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[48]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (android.view.View) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (com.solreno.testpaper.ui.testpaper.view.UPMarqueeView) bindings[3]
            , (android.widget.HorizontalScrollView) bindings[28]
            , (android.widget.ImageView) bindings[44]
            , (android.widget.ImageView) bindings[43]
            , (android.widget.ImageView) bindings[62]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[34]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[35]
            , (com.airbnb.lottie.LottieAnimationView) bindings[19]
            , (android.widget.ImageView) bindings[38]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[33]
            , (android.widget.ImageView) bindings[59]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.RelativeLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[27]
            , (com.solreno.testpaper.ui.testpaper.view.TwoRowMarqueeView) bindings[24]
            , (androidx.core.widget.NestedScrollView) bindings[47]
            , (android.widget.RelativeLayout) bindings[37]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[29]
            , (androidx.recyclerview.widget.RecyclerView) bindings[58]
            , (androidx.recyclerview.widget.RecyclerView) bindings[36]
            , (androidx.recyclerview.widget.RecyclerView) bindings[60]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[63]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextSwitcher) bindings[41]
            , (android.widget.TextView) bindings[49]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[45]
            , (android.widget.TextView) bindings[46]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[52]
            , (android.widget.TextView) bindings[54]
            , (android.widget.TextView) bindings[53]
            , (android.widget.TextView) bindings[51]
            , (android.widget.TextView) bindings[50]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[55]
            , (android.widget.TextView) bindings[56]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[31]
            , (com.solreno.testpaper.base.view.UiStateView) bindings[64]
            , (com.google.android.material.appbar.AppBarLayout) bindings[4]
            , (android.view.View) bindings[25]
            , (androidx.viewpager2.widget.ViewPager2) bindings[57]
            );
        // Slot 0 holds the layout's top-level `ConstraintLayout`, which has no entry in the id
        // table.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag data binding leaves on the root during mapping, so later `getTag()` calls
        // see null rather than that marker.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so later `bind` or `getBinding` calls on the same
        // view return this instance.
        setRootTag(root);
        // `mDirtyFlags` holds all ones here from its initializer, which runs after `super`
        // returns. This call sets it to 1 and schedules the first binding pass.
        invalidateAll();
    }

    /**
     * Marks everything dirty and schedules a pass. The flag write happens under the lock, and
     * `requestRebind` is called outside it so the scheduler is never invoked while holding this
     * binding's monitor.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag used, since there are no variables or observed fields to
                // track individually.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Reports pending work while any flag bit is set, so it returns true between `invalidateAll`
     * and the next `executeBindings`.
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
     * No variable id is matched, so the value is dropped and true is returned for every id.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * The local field count is 0, so there are no observed fields whose changes could require a
     * rebind; it always returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * There are no expressions to evaluate, so a binding pass only clears the flags. After it
     * runs, `hasPendingBindings` returns false until the next `invalidateAll`.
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
