/*
 * Binds the paper pad fragment layout by finding each view marked with an id and passing it,
 * correctly typed, to the FragmentPaperPadBinding superclass, with the root ConstraintLayout kept
 * in this class. A static table maps 114 view ids to slots 1 to 114 of a bindings array. The
 * constructor fills that array through mapBindings, hands the slots to the superclass in its
 * parameter order, tags the root and schedules a first bind. A single dirty flag, guarded by the
 * instance lock, links invalidateAll, hasPendingBindings and executeBindings, and no variables or
 * observable fields feed into it.
 */
package com.solreno.testpaper.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solreno.testpaper.R;

/**
 * Holds no binding variables or expressions: its bind cycle only sets and clears one dirty bit,
 * and the work that matters happens once, in the constructor.
 */
public class FragmentPaperPadBindingImpl extends FragmentPaperPadBinding  {

    /**
     * Null because the layout pulls in no included layouts. mapBindings receives it alongside the
     * id table.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is absent because it is reserved
     * for the root view.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers must stay unique and within 1 to 114, because mapBindings is told to
        // allocate exactly 115 slots. An id mapped to 115 or more would fall outside the array.
        sViewsWithIds = new android.util.SparseIntArray();
        // A view with an id that is missing from this table is never placed in the array, so the
        // superclass receives no reference to it.
        sViewsWithIds.put(R.id.iv_bg, 1);
        sViewsWithIds.put(R.id.view_top, 2);
        sViewsWithIds.put(R.id.tv_app_name, 3);
        sViewsWithIds.put(R.id.rl_search, 4);
        sViewsWithIds.put(R.id.et_search, 5);
        // Slot 6 is the first argument handed to the superclass, so the advertisement container
        // becomes its first view field.
        sViewsWithIds.put(R.id.cl_advertisement, 6);
        sViewsWithIds.put(R.id.iv_advertisement_content, 7);
        sViewsWithIds.put(R.id.iv_advertisement_close, 8);
        sViewsWithIds.put(R.id.ll_paper_count, 9);
        sViewsWithIds.put(R.id.tv_paper_num, 10);
        sViewsWithIds.put(R.id.ns_root, 11);
        sViewsWithIds.put(R.id.cl_top, 12);
        sViewsWithIds.put(R.id.cl_sync_material, 13);
        sViewsWithIds.put(R.id.tv_sync_material_title, 14);
        sViewsWithIds.put(R.id.iv_material_book, 15);
        sViewsWithIds.put(R.id.tv_default_subject, 16);
        sViewsWithIds.put(R.id.tv_version_name, 17);
        sViewsWithIds.put(R.id.tv_book_name, 18);
        sViewsWithIds.put(R.id.cl_recommend_box, 19);
        sViewsWithIds.put(R.id.cl_recommend_box_head, 20);
        sViewsWithIds.put(R.id.iv_recommend_box_head, 21);
        sViewsWithIds.put(R.id.tv_blind_paper_name, 22);
        sViewsWithIds.put(R.id.ll_change_grade, 23);
        sViewsWithIds.put(R.id.iv_recommend_tips, 24);
        sViewsWithIds.put(R.id.iv_close_blind, 25);
        sViewsWithIds.put(R.id.vp_recommend_box_bottom, 26);
        sViewsWithIds.put(R.id.ll_points, 27);
        // Slot 28 is later cast to LottieAnimationView, so this id must name a Lottie view in the
        // layout. Otherwise the constructor throws ClassCastException.
        sViewsWithIds.put(R.id.iv_gif, 28);
        sViewsWithIds.put(R.id.rl_recite_home, 29);
        sViewsWithIds.put(R.id.tv_recite_subject_pad, 30);
        sViewsWithIds.put(R.id.tv_second_title, 31);
        sViewsWithIds.put(R.id.tv_index_recite_pad, 32);
        sViewsWithIds.put(R.id.ll_feature, 33);
        sViewsWithIds.put(R.id.iv_entrance_group, 34);
        sViewsWithIds.put(R.id.iv_famous_school, 35);
        sViewsWithIds.put(R.id.ll_top_school, 36);
        sViewsWithIds.put(R.id.tv_local_title, 37);
        sViewsWithIds.put(R.id.mv_marquee, 38);
        sViewsWithIds.put(R.id.view_top_school, 39);
        sViewsWithIds.put(R.id.ll_studio, 40);
        sViewsWithIds.put(R.id.ll_union, 41);
        sViewsWithIds.put(R.id.cl_sync_material_local, 42);
        sViewsWithIds.put(R.id.tv_sync_material_title_local, 43);
        sViewsWithIds.put(R.id.cl_material_info_local, 44);
        sViewsWithIds.put(R.id.iv_material_book_local, 45);
        sViewsWithIds.put(R.id.tv_default_subject_local, 46);
        sViewsWithIds.put(R.id.tv_version_name_local, 47);
        sViewsWithIds.put(R.id.tv_book_name_local, 48);
        sViewsWithIds.put(R.id.iv_gif_local, 49);
        sViewsWithIds.put(R.id.rl_recite_home_local, 50);
        sViewsWithIds.put(R.id.iv_recite_cover_local, 51);
        sViewsWithIds.put(R.id.tv_recite_subject_pad_local, 52);
        sViewsWithIds.put(R.id.tv_second_title_local, 53);
        sViewsWithIds.put(R.id.tv_index_recite_pad_local, 54);
        sViewsWithIds.put(R.id.ll_feature_local, 55);
        sViewsWithIds.put(R.id.iv_entrance_group_local, 56);
        sViewsWithIds.put(R.id.iv_famous_school_local, 57);
        sViewsWithIds.put(R.id.tv_official_papers, 58);
        sViewsWithIds.put(R.id.tv_load_all, 59);
        sViewsWithIds.put(R.id.tv_paper_set_grade, 60);
        sViewsWithIds.put(R.id.iv_check_all_paper_set, 61);
        sViewsWithIds.put(R.id.hs_paper_set, 62);
        sViewsWithIds.put(R.id.cl_paper_set, 63);
        // From slot 63 onward the paper set and papers sections are listed. Their slots follow
        // listing order, not the order of the superclass arguments.
        sViewsWithIds.put(R.id.cl_new_paper_set, 64);
        sViewsWithIds.put(R.id.cl_papers, 65);
        sViewsWithIds.put(R.id.tv_knowledge_point, 66);
        sViewsWithIds.put(R.id.tv_summer_book, 67);
        sViewsWithIds.put(R.id.tv_sheets, 68);
        sViewsWithIds.put(R.id.vp_paper_set, 69);
        sViewsWithIds.put(R.id.tv_selected_knowledge, 70);
        sViewsWithIds.put(R.id.tv_selected_summer_book, 71);
        sViewsWithIds.put(R.id.tv_selected_sheets, 72);
        sViewsWithIds.put(R.id.tv_tag1, 73);
        sViewsWithIds.put(R.id.tv_tag2, 74);
        sViewsWithIds.put(R.id.rv_paper_set, 75);
        sViewsWithIds.put(R.id.cl_old_paper_set, 76);
        sViewsWithIds.put(R.id.iv_bookself, 77);
        sViewsWithIds.put(R.id.rv_papers, 78);
        sViewsWithIds.put(R.id.iv_left_indicator, 79);
        sViewsWithIds.put(R.id.iv_right_indicator, 80);
        sViewsWithIds.put(R.id.cl_empty, 81);
        sViewsWithIds.put(R.id.iv_empty, 82);
        sViewsWithIds.put(R.id.tv_check_all, 83);
        // Slots 84, 104 and 105 are cast to UiStateView. All three ids must refer to that custom
        // view type.
        sViewsWithIds.put(R.id.us_load, 84);
        sViewsWithIds.put(R.id.ll_to_question, 85);
        sViewsWithIds.put(R.id.tv_hot_paper, 86);
        sViewsWithIds.put(R.id.rv_paper_type, 87);
        sViewsWithIds.put(R.id.cl_paper_one, 88);
        sViewsWithIds.put(R.id.v_one, 89);
        sViewsWithIds.put(R.id.tv_tag_one, 90);
        sViewsWithIds.put(R.id.iv_arrow1, 91);
        sViewsWithIds.put(R.id.rv_paper_one, 92);
        sViewsWithIds.put(R.id.cl_paper_two, 93);
        sViewsWithIds.put(R.id.v_two, 94);
        sViewsWithIds.put(R.id.tv_tag_two, 95);
        sViewsWithIds.put(R.id.iv_arrow2, 96);
        sViewsWithIds.put(R.id.rv_paper_two, 97);
        sViewsWithIds.put(R.id.cl_paper_three, 98);
        sViewsWithIds.put(R.id.v_three, 99);
        sViewsWithIds.put(R.id.tv_tag_three, 100);
        sViewsWithIds.put(R.id.iv_arrow3, 101);
        sViewsWithIds.put(R.id.rv_paper_three, 102);
        sViewsWithIds.put(R.id.tv_more_paper, 103);
        sViewsWithIds.put(R.id.us_paper_load, 104);
        sViewsWithIds.put(R.id.us, 105);
        sViewsWithIds.put(R.id.cl_listen, 106);
        sViewsWithIds.put(R.id.cl_listen_tips, 107);
        sViewsWithIds.put(R.id.line1, 108);
        sViewsWithIds.put(R.id.tv_listen_title1, 109);
        sViewsWithIds.put(R.id.tv_subTitle, 110);
        sViewsWithIds.put(R.id.iv_listen_bottom, 111);
        sViewsWithIds.put(R.id.iv_listen_cd, 112);
        sViewsWithIds.put(R.id.iv_listen_people_num, 113);
        // The last entry takes slot 114, which is why the array holds 115 slots: 114 mapped views
        // plus root slot 0.
        sViewsWithIds.put(R.id.tv_current_listen_num, 114);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentPaperPadBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 115 is the array size: slot 0 for the root plus slots 1 to 114 from sViewsWithIds.
        // mapBindings walks the view tree under root and fills each slot from the id table,
        // producing the Object array the private constructor consumes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 115, sIncludes, sViewsWithIds));
    }
    /**
     * Receives the filled array. Every slot it reads must hold a view of the cast type, or a
     * ClassCastException is thrown before any field is assigned.
     */
    private FragmentPaperPadBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order must match the FragmentPaperPadBinding constructor parameter by
        // parameter, not slot order. For example, bindings[6] (cl_advertisement) comes first and
        // bindings[81] (cl_empty) second. Swapping two same-typed slots compiles but binds the
        // wrong views. The 0 is the count of observable locals, matching onFieldChange tracking
        // nothing.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[81]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[106]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[107]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[44]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[64]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[76]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[88]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[63]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[98]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[93]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[65]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[42]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (com.solreno.testpaper.ui.testpaper.view.UPMarqueeView) bindings[5]
            , (android.widget.HorizontalScrollView) bindings[62]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[91]
            , (android.widget.ImageView) bindings[96]
            , (android.widget.ImageView) bindings[101]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[77]
            , (android.widget.ImageView) bindings[61]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.ImageView) bindings[82]
            , (android.widget.ImageView) bindings[34]
            , (android.widget.ImageView) bindings[56]
            , (android.widget.ImageView) bindings[35]
            , (android.widget.ImageView) bindings[57]
            , (com.airbnb.lottie.LottieAnimationView) bindings[28]
            , (com.airbnb.lottie.LottieAnimationView) bindings[49]
            , (android.widget.ImageView) bindings[79]
            , (android.widget.ImageView) bindings[111]
            , (android.widget.ImageView) bindings[112]
            , (android.widget.ImageView) bindings[113]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[45]
            , (android.widget.ImageView) bindings[51]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[80]
            , (android.view.View) bindings[108]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[33]
            , (android.widget.LinearLayout) bindings[55]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.LinearLayout) bindings[40]
            , (android.widget.RelativeLayout) bindings[85]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[36]
            , (android.widget.LinearLayout) bindings[41]
            , (com.solreno.testpaper.ui.testpaper.view.TwoRowMarqueeView) bindings[38]
            , (androidx.core.widget.NestedScrollView) bindings[11]
            , (android.widget.RelativeLayout) bindings[29]
            , (android.widget.RelativeLayout) bindings[50]
            , (android.widget.RelativeLayout) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[92]
            , (com.solreno.testpaper.ui.testpaper.view.MyRecycleView) bindings[75]
            , (androidx.recyclerview.widget.RecyclerView) bindings[102]
            , (androidx.recyclerview.widget.RecyclerView) bindings[97]
            , (androidx.recyclerview.widget.RecyclerView) bindings[87]
            , (androidx.recyclerview.widget.RecyclerView) bindings[78]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[48]
            , (android.widget.TextView) bindings[83]
            , (android.widget.TextView) bindings[114]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[46]
            , (android.widget.TextView) bindings[86]
            , (android.widget.TextSwitcher) bindings[32]
            , (android.widget.TextSwitcher) bindings[54]
            , (android.widget.TextView) bindings[66]
            , (android.widget.TextView) bindings[109]
            , (android.widget.TextView) bindings[59]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[103]
            , (android.widget.TextView) bindings[58]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[60]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[52]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[53]
            , (android.widget.TextView) bindings[70]
            , (android.widget.TextView) bindings[72]
            , (android.widget.TextView) bindings[71]
            , (android.widget.TextView) bindings[68]
            , (android.widget.TextView) bindings[110]
            , (android.widget.TextView) bindings[67]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[43]
            , (android.widget.TextView) bindings[73]
            , (android.widget.TextView) bindings[74]
            , (android.widget.TextView) bindings[90]
            , (android.widget.TextView) bindings[100]
            , (android.widget.TextView) bindings[95]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[47]
            , (com.solreno.testpaper.base.view.UiStateView) bindings[105]
            , (com.solreno.testpaper.base.view.UiStateView) bindings[84]
            , (com.solreno.testpaper.base.view.UiStateView) bindings[104]
            , (android.view.View) bindings[89]
            , (android.view.View) bindings[99]
            , (android.view.View) bindings[94]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.view.View) bindings[39]
            , (androidx.viewpager2.widget.ViewPager2) bindings[69]
            , (androidx.viewpager.widget.ViewPager) bindings[26]
            );
        // Slot 0 is never in sViewsWithIds. It holds the layout's outermost ConstraintLayout,
        // which only this class references.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag on the outer ConstraintLayout once mapping is done, leaving that view's
        // tag free for other use.
        this.mboundView0.setTag(null);
        // Associates this binding object with the root view, so DataBindingUtil.getBinding(root)
        // can return it later.
        setRootTag(root);
        // Runs last, after every field is assigned, so the scheduled bind pass never sees a partly
        // built object.
        invalidateAll();
    }

    /**
     * Marks everything stale and schedules a rebind. With no variables, the later pass only clears
     * the flag.
     */
    @Override
    public void invalidateAll() {
        // mDirtyFlags is written here and in executeBindings, possibly on different threads. Both
        // take the lock on this so the writes do not interleave.
        synchronized(this) {
                // 0x1 is the only bit this binding uses. Assigning it, rather than OR-ing, also
                // replaces the all-ones starting value of the field.
                mDirtyFlags = 0x1L;
        }
        // Called outside the lock, so the scheduling call never holds the monitor while posting
        // the pending bind.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flag under the same lock used for writes, so a just-finished executeBindings
        // is seen as complete.
        synchronized(this) {
            // Non-zero from construction until the first executeBindings runs, because
            // invalidateAll sets bit 0x1 in the constructor.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * No variable ids are handled: the method stores nothing and returns true for any variableId,
     * including one of 0.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Initialized to true and never changed before it is returned.
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * No observable fields are registered, because the superclass got 0 locals. It returns false,
     * so no field change ever marks this binding dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Runs when the scheduled rebind fires. With no expressions to evaluate, its only effect is
     * ending the pending state.
     */
    @Override
    protected void executeBindings() {
        // After this block, hasPendingBindings returns false until invalidateAll sets the bit
        // again.
        synchronized(this) {
            // Zeroing every bit also clears the initial 0xffffffffffffffffL, so the first pass
            // leaves no stale bits behind.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
