/*
 * Binds the portrait coin-screen layout to typed view fields and has no data variables. The public
 * constructor scans the inflated tree once through mapBindings, using the id-to-slot table built
 * in the static block. The private constructor then casts each slot and hands it to
 * ActivityCoinBinding. A single dirty bit, guarded by the instance lock, records whether a rebind
 * is pending: invalidateAll sets it and executeBindings clears it. This layout lacks two
 * superclass views, a CoordinatorLayout and a NestedScrollView, so those are passed as null.
 */
package com.solreno.testpaper.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solreno.testpaper.R;

public class ActivityCoinBindingImpl extends ActivityCoinBinding  {

    /**
     * No included layouts are mapped here, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps a view id to its slot in the bindings array. Slot 0 is never assigned here because the
     * private constructor reads the root layout from it.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots run from 1 to 58 with none reused, so the array given to mapBindings must hold at
        // least 59 entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.videoAppBarLayout, 1);
        sViewsWithIds.put(R.id.cl_coin, 2);
        sViewsWithIds.put(R.id.iv_left, 3);
        sViewsWithIds.put(R.id.tv_coin_pot_name, 4);
        sViewsWithIds.put(R.id.iv_right, 5);
        sViewsWithIds.put(R.id.iv_glass_down, 6);
        sViewsWithIds.put(R.id.cv_coin, 7);
        sViewsWithIds.put(R.id.iv_glass_up, 8);
        sViewsWithIds.put(R.id.tv_coin_num, 9);
        sViewsWithIds.put(R.id.ll_one, 10);
        sViewsWithIds.put(R.id.iv_one, 11);
        sViewsWithIds.put(R.id.tv_title_one, 12);
        sViewsWithIds.put(R.id.ll_two, 13);
        sViewsWithIds.put(R.id.iv_two, 14);
        sViewsWithIds.put(R.id.tv_title_two, 15);
        sViewsWithIds.put(R.id.ll_three, 16);
        sViewsWithIds.put(R.id.iv_three, 17);
        sViewsWithIds.put(R.id.tv_title_three, 18);
        sViewsWithIds.put(R.id.cl_daily_sign, 19);
        sViewsWithIds.put(R.id.tv_daily_sign_day, 20);
        sViewsWithIds.put(R.id.tv_daily_reward, 21);
        // Each of the seven daily-sign cells takes four consecutive slots: frame, reward text,
        // received image and day text. Day 1 uses slots 22 to 25, and day 7 uses 46 to 49.
        sViewsWithIds.put(R.id.fl_un_receive1, 22);
        sViewsWithIds.put(R.id.tv_reward1, 23);
        sViewsWithIds.put(R.id.tv_received1, 24);
        sViewsWithIds.put(R.id.tv_day1, 25);
        sViewsWithIds.put(R.id.fl_un_receive2, 26);
        sViewsWithIds.put(R.id.tv_reward2, 27);
        sViewsWithIds.put(R.id.tv_received2, 28);
        sViewsWithIds.put(R.id.tv_day2, 29);
        sViewsWithIds.put(R.id.fl_un_receive3, 30);
        sViewsWithIds.put(R.id.tv_reward3, 31);
        sViewsWithIds.put(R.id.tv_received3, 32);
        sViewsWithIds.put(R.id.tv_day3, 33);
        sViewsWithIds.put(R.id.fl_un_receive4, 34);
        sViewsWithIds.put(R.id.tv_reward4, 35);
        sViewsWithIds.put(R.id.tv_received4, 36);
        sViewsWithIds.put(R.id.tv_day4, 37);
        sViewsWithIds.put(R.id.fl_un_receive5, 38);
        sViewsWithIds.put(R.id.tv_reward5, 39);
        sViewsWithIds.put(R.id.tv_received5, 40);
        sViewsWithIds.put(R.id.tv_day5, 41);
        sViewsWithIds.put(R.id.fl_un_receive6, 42);
        sViewsWithIds.put(R.id.tv_reward6, 43);
        sViewsWithIds.put(R.id.tv_received6, 44);
        sViewsWithIds.put(R.id.tv_day6, 45);
        sViewsWithIds.put(R.id.fl_un_receive7, 46);
        sViewsWithIds.put(R.id.tv_reward7, 47);
        sViewsWithIds.put(R.id.tv_received7, 48);
        sViewsWithIds.put(R.id.tv_day7, 49);
        sViewsWithIds.put(R.id.cl_root, 50);
        sViewsWithIds.put(R.id.cl_head, 51);
        sViewsWithIds.put(R.id.iv_close_black, 52);
        sViewsWithIds.put(R.id.tv_task_centre, 53);
        sViewsWithIds.put(R.id.tv_reward_centre, 54);
        sViewsWithIds.put(R.id.tab, 55);
        sViewsWithIds.put(R.id.vp_task, 56);
        sViewsWithIds.put(R.id.us_view, 57);
        sViewsWithIds.put(R.id.iv_close_white, 58);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    /**
     * mapBindings returns an array of 59 slots, which is the highest slot 58 plus one. A slot
     * whose view is not found in root stays null.
     */
    public ActivityCoinBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 59, sIncludes, sViewsWithIds));
    }
    private ActivityCoinBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the superclass parameter order, not slot order, so each cast picks
        // its slot by view. For example, clDailySign comes from slot 19. A view whose id is mapped
        // but whose type differs from its cast makes the cast throw ClassCastException.
        super(bindingComponent, root, 0
            , null
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[51]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[50]
            , (com.solreno.testpaper.ui.mine.jbox2d.CoinView) bindings[7]
            , (android.widget.FrameLayout) bindings[22]
            , (android.widget.FrameLayout) bindings[26]
            , (android.widget.FrameLayout) bindings[30]
            , (android.widget.FrameLayout) bindings[34]
            , (android.widget.FrameLayout) bindings[38]
            , (android.widget.FrameLayout) bindings[42]
            , (android.widget.FrameLayout) bindings[46]
            , (android.widget.ImageView) bindings[52]
            , (android.widget.ImageView) bindings[58]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[11]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[14]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[13]
            , null
            , (com.solreno.testpaper.base.view.ScrollTabView) bindings[55]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[45]
            , (android.widget.TextView) bindings[49]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.ImageView) bindings[32]
            , (android.widget.ImageView) bindings[36]
            , (android.widget.ImageView) bindings[40]
            , (android.widget.ImageView) bindings[44]
            , (android.widget.ImageView) bindings[48]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[43]
            , (android.widget.TextView) bindings[47]
            , (android.widget.TextView) bindings[54]
            , (android.widget.TextView) bindings[53]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[15]
            , (com.solreno.testpaper.base.view.UiStateView) bindings[57]
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (com.solreno.testpaper.base.view.AutoHeightViewPager) bindings[56]
            );
        // Slot 0 holds the layout root itself, not a view found by id.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // mapBindings has already read the root's tag, so it is cleared here. setRootTag then
        // records this binding on root so it can be found from the view later.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // This call is placed last so that the first scheduled executeBindings runs only after
        // every view field has been assigned.
        invalidateAll();
    }

    /**
     * Replaces all flags with bit 0 (0x1L), the only flag this binding defines, then asks the base
     * class to schedule executeBindings.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Returns true from invalidateAll until executeBindings runs. The read uses the same lock as
     * both writers, so it never sees a half-finished update.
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
     * The layout declares no variables, so both arguments are ignored and the result is true for
     * any input.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * The super call passes a local field count of 0, so no observed field can report a change and
     * trigger a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * With no variables there is nothing to write to the views, so this only resets the flags. The
     * field initializer that sets all bits runs just after super() returns, and the constructor's
     * invalidateAll then overwrites it with 0x1L.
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
