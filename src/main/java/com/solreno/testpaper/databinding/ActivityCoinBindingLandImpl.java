/*
 * Binds the landscape coin-screen layout to the same ActivityCoinBinding fields as the portrait
 * binding, with no data variables. Its id table is the portrait one with two extra entries:
 * cd_phone at slot 1 and ns_pad at slot 20. Every other entry moves up by one or two slots.
 * mapBindings fills the array once, and the private constructor casts each slot into the
 * superclass. The CoordinatorLayout and NestedScrollView therefore arrive non-null here. A dirty
 * bit under the instance lock tracks whether executeBindings still has to run after invalidateAll.
 */
package com.solreno.testpaper.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solreno.testpaper.R;

public class ActivityCoinBindingLandImpl extends ActivityCoinBinding  {

    /**
     * No included layouts are mapped, so this stays null.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps a view id to its slot in the bindings array. Slot 0 is kept for the root layout that
     * the private constructor reads.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 60 are used once each, which fixes the array length of 61 below.
        sViewsWithIds = new SparseIntArray();
        // This entry occupies slot 1, so every view the portrait table numbers from 1 onward sits
        // one slot higher here. For example, videoAppBarLayout is slot 2 instead of 1.
        sViewsWithIds.put(R.id.cd_phone, 1);
        sViewsWithIds.put(R.id.videoAppBarLayout, 2);
        sViewsWithIds.put(R.id.cl_coin, 3);
        sViewsWithIds.put(R.id.iv_left, 4);
        sViewsWithIds.put(R.id.tv_coin_pot_name, 5);
        sViewsWithIds.put(R.id.iv_right, 6);
        sViewsWithIds.put(R.id.iv_glass_down, 7);
        sViewsWithIds.put(R.id.cv_coin, 8);
        sViewsWithIds.put(R.id.iv_glass_up, 9);
        sViewsWithIds.put(R.id.tv_coin_num, 10);
        sViewsWithIds.put(R.id.ll_one, 11);
        sViewsWithIds.put(R.id.iv_one, 12);
        sViewsWithIds.put(R.id.tv_title_one, 13);
        sViewsWithIds.put(R.id.ll_two, 14);
        sViewsWithIds.put(R.id.iv_two, 15);
        sViewsWithIds.put(R.id.tv_title_two, 16);
        sViewsWithIds.put(R.id.ll_three, 17);
        sViewsWithIds.put(R.id.iv_three, 18);
        sViewsWithIds.put(R.id.tv_title_three, 19);
        // This second extra entry pushes everything after it up by two slots relative to the
        // portrait table. For example, cl_daily_sign is slot 21 instead of 19.
        sViewsWithIds.put(R.id.ns_pad, 20);
        sViewsWithIds.put(R.id.cl_daily_sign, 21);
        sViewsWithIds.put(R.id.tv_daily_sign_day, 22);
        sViewsWithIds.put(R.id.tv_daily_reward, 23);
        // The daily cells again take four slots each: frame, reward text, received image and day
        // text. Day 1 is 24 to 27 and day 7 is 48 to 51.
        sViewsWithIds.put(R.id.fl_un_receive1, 24);
        sViewsWithIds.put(R.id.tv_reward1, 25);
        sViewsWithIds.put(R.id.tv_received1, 26);
        sViewsWithIds.put(R.id.tv_day1, 27);
        sViewsWithIds.put(R.id.fl_un_receive2, 28);
        sViewsWithIds.put(R.id.tv_reward2, 29);
        sViewsWithIds.put(R.id.tv_received2, 30);
        sViewsWithIds.put(R.id.tv_day2, 31);
        sViewsWithIds.put(R.id.fl_un_receive3, 32);
        sViewsWithIds.put(R.id.tv_reward3, 33);
        sViewsWithIds.put(R.id.tv_received3, 34);
        sViewsWithIds.put(R.id.tv_day3, 35);
        sViewsWithIds.put(R.id.fl_un_receive4, 36);
        sViewsWithIds.put(R.id.tv_reward4, 37);
        sViewsWithIds.put(R.id.tv_received4, 38);
        sViewsWithIds.put(R.id.tv_day4, 39);
        sViewsWithIds.put(R.id.fl_un_receive5, 40);
        sViewsWithIds.put(R.id.tv_reward5, 41);
        sViewsWithIds.put(R.id.tv_received5, 42);
        sViewsWithIds.put(R.id.tv_day5, 43);
        sViewsWithIds.put(R.id.fl_un_receive6, 44);
        sViewsWithIds.put(R.id.tv_reward6, 45);
        sViewsWithIds.put(R.id.tv_received6, 46);
        sViewsWithIds.put(R.id.tv_day6, 47);
        sViewsWithIds.put(R.id.fl_un_receive7, 48);
        sViewsWithIds.put(R.id.tv_reward7, 49);
        sViewsWithIds.put(R.id.tv_received7, 50);
        sViewsWithIds.put(R.id.tv_day7, 51);
        sViewsWithIds.put(R.id.cl_root, 52);
        sViewsWithIds.put(R.id.cl_head, 53);
        sViewsWithIds.put(R.id.iv_close_black, 54);
        sViewsWithIds.put(R.id.tv_task_centre, 55);
        sViewsWithIds.put(R.id.tv_reward_centre, 56);
        sViewsWithIds.put(R.id.tab, 57);
        sViewsWithIds.put(R.id.vp_task, 58);
        sViewsWithIds.put(R.id.us_view, 59);
        sViewsWithIds.put(R.id.iv_close_white, 60);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    /**
     * The length 61 equals the highest slot, 60, plus one. Any mapped view missing from root
     * leaves its slot null.
     */
    public ActivityCoinBindingLandImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 61, sIncludes, sViewsWithIds));
    }
    private ActivityCoinBindingLandImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments are in superclass parameter order. The first view argument and the
        // NestedScrollView come from slots 1 and 20, where the portrait binding passes null. A
        // type mismatch between a mapped view and its cast throws ClassCastException.
        super(bindingComponent, root, 0
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[53]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[52]
            , (com.solreno.testpaper.ui.mine.jbox2d.CoinView) bindings[8]
            , (android.widget.FrameLayout) bindings[24]
            , (android.widget.FrameLayout) bindings[28]
            , (android.widget.FrameLayout) bindings[32]
            , (android.widget.FrameLayout) bindings[36]
            , (android.widget.FrameLayout) bindings[40]
            , (android.widget.FrameLayout) bindings[44]
            , (android.widget.FrameLayout) bindings[48]
            , (android.widget.ImageView) bindings[54]
            , (android.widget.ImageView) bindings[60]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[12]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[15]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[14]
            , (androidx.core.widget.NestedScrollView) bindings[20]
            , (com.solreno.testpaper.base.view.ScrollTabView) bindings[57]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[43]
            , (android.widget.TextView) bindings[47]
            , (android.widget.TextView) bindings[51]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.ImageView) bindings[30]
            , (android.widget.ImageView) bindings[34]
            , (android.widget.ImageView) bindings[38]
            , (android.widget.ImageView) bindings[42]
            , (android.widget.ImageView) bindings[46]
            , (android.widget.ImageView) bindings[50]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[45]
            , (android.widget.TextView) bindings[49]
            , (android.widget.TextView) bindings[56]
            , (android.widget.TextView) bindings[55]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[16]
            , (com.solreno.testpaper.base.view.UiStateView) bindings[59]
            , (com.google.android.material.appbar.AppBarLayout) bindings[2]
            , (com.solreno.testpaper.base.view.AutoHeightViewPager) bindings[58]
            );
        // Slot 0 is the layout root.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root tag has served mapBindings and is cleared. setRootTag then ties this binding to
        // root so it can be looked up from the view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Runs after all fields are assigned so the first executeBindings sees a complete binding.
        invalidateAll();
    }

    /**
     * Sets only bit 0 (0x1L), the sole flag defined, then asks the base class to schedule
     * executeBindings.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Returns true between an invalidateAll and the executeBindings that follows. The lock matches
     * both writers.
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
     * With no declared variables, any id and value are ignored and true is returned.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * No observed fields exist (local field count 0), so a field change never requests a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only resets the flags, because there are no values to push to views. The all-ones field
     * initializer is replaced by 0x1L when the constructor ends in invalidateAll.
     */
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
