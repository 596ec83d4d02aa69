/*
 * Declares typed, public handles to every named view of the activity_folder layout, fixed once by
 * the constructor. Static inflate and bind methods create or attach an instance through
 * ViewDataBinding, passing R.layout.activity_folder so the library returns the matching concrete
 * class. ActivityFolderBindingImpl supplies the views by slot from a mapped array. The overloads
 * without a component argument all fall back to DataBindingUtil.getDefaultComponent() and feed the
 * deprecated overloads that take one.
 */
package com.solreno.testpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.solreno.testpaper.R;
import com.solreno.testpaper.ui.video.view.ReflectTextView;

/**
 * Holds views only: there are no variables or observable fields, so callers read these fields and
 * set view state on them directly.
 */
public abstract class ActivityFolderBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout clPhone;
    @NonNull
    public final ConstraintLayout csAllData;
    @NonNull
    public final ConstraintLayout csDataShow;
    @NonNull
    public final FrameLayout flAiTeacher;
    @NonNull
    public final ImageView icWkp;
    @NonNull
    public final ImageView icWq;
    @NonNull
    public final ImageView ivAbilityScore;
    @NonNull
    public final ImageView ivAi;
    @NonNull
    public final ImageView ivCreateFolder;
    @NonNull
    public final ImageView ivDownArrow;
    @NonNull
    public final ImageView ivFolderClose;
    @NonNull
    public final ImageView ivIcon;
    @NonNull
    public final ImageView ivLeftArrow;
    @NonNull
    public final ImageView ivScoreIcon;
    @NonNull
    public final ImageView ivScoreUpArrow;
    @NonNull
    public final View line;
    @NonNull
    public final LinearLayout llAllNum;
    @NonNull
    public final LinearLayout llAnalyse;
    @NonNull
    public final LinearLayout llLoadFail;
    @NonNull
    public final LinearLayout llOverPerson;
    /**
     * The type here is ConstraintLayout, not LinearLayout, so code treating it as a LinearLayout
     * needs a cast that fails.
     */
    @NonNull
    public final ConstraintLayout llPlace;
    @NonNull
    public final LinearLayout llRightNum;
    @NonNull
    public final LinearLayout llRightPercent;
    @NonNull
    public final LinearLayout llWrongAllNum;
    @NonNull
    public final LinearLayout llWrongPointNum;
    @NonNull
    public final NestedScrollView nsPhone;
    @NonNull
    public final RelativeLayout rlFolderTop;
    @NonNull
    public final RelativeLayout rlScoreShow;
    @NonNull
    public final RecyclerView rvFolder;
    @NonNull
    public final RecyclerView rvPapers;
    @NonNull
    public final TextView tvAllNum;
    @NonNull
    public final TextView tvChooseSubject;
    @NonNull
    public final TextView tvFolderTitle;
    @NonNull
    public final TextView tvMore;
    @NonNull
    public final TextView tvOverPerson;
    @NonNull
    public final TextView tvPapersTitle;
    @NonNull
    public final TextView tvReload;
    @NonNull
    public final TextView tvReloadTips;
    @NonNull
    public final TextView tvRightNum;
    @NonNull
    public final TextView tvRightPercent;
    /**
     * tvScore and tvScoreNum are declared as the project's ReflectTextView, so the layout must use
     * that class at these ids or the cast fails at construction.
     */
    @NonNull
    public final ReflectTextView tvScore;
    @NonNull
    public final ReflectTextView tvScoreNum;
    @NonNull
    public final TextView tvScoreText;
    @NonNull
    public final TextView tvSearch;
    @NonNull
    public final TextView tvWrongAllNum;
    @NonNull
    public final TextView tvWrongPointNum;
    @NonNull
    public final View viewColor;

    /**
     * Parameters are positional, and the subclass must pass the views in exactly this order, from
     * clPhone to viewColor. Many neighbours share a type, such as the run of ImageViews, so a swap
     * compiles yet puts one view in another's field. _localFieldCount is how many observable
     * fields the parent tracks, and the subclass passes 0.
     */
    protected ActivityFolderBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ConstraintLayout clPhone, ConstraintLayout csAllData, ConstraintLayout csDataShow,
        FrameLayout flAiTeacher, ImageView icWkp, ImageView icWq, ImageView ivAbilityScore,
        ImageView ivAi, ImageView ivCreateFolder, ImageView ivDownArrow, ImageView ivFolderClose,
        ImageView ivIcon, ImageView ivLeftArrow, ImageView ivScoreIcon, ImageView ivScoreUpArrow,
        View line, LinearLayout llAllNum, LinearLayout llAnalyse, LinearLayout llLoadFail,
        LinearLayout llOverPerson, ConstraintLayout llPlace, LinearLayout llRightNum,
        LinearLayout llRightPercent, LinearLayout llWrongAllNum, LinearLayout llWrongPointNum,
        NestedScrollView nsPhone, RelativeLayout rlFolderTop, RelativeLayout rlScoreShow,
        RecyclerView rvFolder, RecyclerView rvPapers, TextView tvAllNum, TextView tvChooseSubject,
        TextView tvFolderTitle, TextView tvMore, TextView tvOverPerson, TextView tvPapersTitle,
        TextView tvReload, TextView tvReloadTips, TextView tvRightNum, TextView tvRightPercent,
        ReflectTextView tvScore, ReflectTextView tvScoreNum, TextView tvScoreText,
        TextView tvSearch, TextView tvWrongAllNum, TextView tvWrongPointNum, View viewColor) {
        // The parent must be set up first; each field is final and assigned here only once.
        super(_bindingComponent, _root, _localFieldCount);
        this.clPhone = clPhone;
        this.csAllData = csAllData;
        this.csDataShow = csDataShow;
        this.flAiTeacher = flAiTeacher;
        this.icWkp = icWkp;
        this.icWq = icWq;
        this.ivAbilityScore = ivAbilityScore;
        this.ivAi = ivAi;
        this.ivCreateFolder = ivCreateFolder;
        this.ivDownArrow = ivDownArrow;
        this.ivFolderClose = ivFolderClose;
        this.ivIcon = ivIcon;
        this.ivLeftArrow = ivLeftArrow;
        this.ivScoreIcon = ivScoreIcon;
        this.ivScoreUpArrow = ivScoreUpArrow;
        this.line = line;
        this.llAllNum = llAllNum;
        this.llAnalyse = llAnalyse;
        this.llLoadFail = llLoadFail;
        this.llOverPerson = llOverPerson;
        this.llPlace = llPlace;
        this.llRightNum = llRightNum;
        this.llRightPercent = llRightPercent;
        this.llWrongAllNum = llWrongAllNum;
        this.llWrongPointNum = llWrongPointNum;
        this.nsPhone = nsPhone;
        this.rlFolderTop = rlFolderTop;
        this.rlScoreShow = rlScoreShow;
        this.rvFolder = rvFolder;
        this.rvPapers = rvPapers;
        this.tvAllNum = tvAllNum;
        this.tvChooseSubject = tvChooseSubject;
        this.tvFolderTitle = tvFolderTitle;
        this.tvMore = tvMore;
        this.tvOverPerson = tvOverPerson;
        this.tvPapersTitle = tvPapersTitle;
        this.tvReload = tvReload;
        this.tvReloadTips = tvReloadTips;
        this.tvRightNum = tvRightNum;
        this.tvRightPercent = tvRightPercent;
        this.tvScore = tvScore;
        this.tvScoreNum = tvScoreNum;
        this.tvScoreText = tvScoreText;
        this.tvSearch = tvSearch;
        this.tvWrongAllNum = tvWrongAllNum;
        this.tvWrongPointNum = tvWrongPointNum;
        this.viewColor = viewColor;
    }

    @NonNull
    public static ActivityFolderBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes parent and attachToRoot through unchanged, adding only the default component.
        // With attachToRoot false, the parent is used for layout parameters and the caller adds
        // the root itself.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityFolderBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates R.layout.activity_folder and returns its binding, which the
        // generic return type gives back as ActivityFolderBinding.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_folder, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityFolderBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root is detached and the caller must attach
        // binding.getRoot().
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityFolderBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Passes null and false explicitly, with the type parameter named so the result needs no
        // cast.
        return ViewDataBinding.<ActivityFolderBinding>inflateInternal(inflater, R.layout.activity_folder, null, false, component);
    }

    public static ActivityFolderBinding bind(@NonNull View view) {
        // Attaches to a view that already exists instead of inflating. The view is expected to be
        // the root of an activity_folder layout, since that layout id is what the lookup uses.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityFolderBinding bind(@NonNull View view, @Nullable Object component) {
        // The explicit cast is needed because this ViewDataBinding.bind overload is called without
        // a type argument.
        return (ActivityFolderBinding)bind(component, view, R.layout.activity_folder);
    }
}
