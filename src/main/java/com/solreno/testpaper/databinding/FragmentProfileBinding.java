/*
 * Declares typed references to the views of R.layout.fragment_profile, plus static entry points
 * that produce a binding for that layout. The inflate overloads inflate the layout through
 * ViewDataBinding.inflateInternal, and the bind overloads wrap a view tree that already exists.
 * Each path uses either the DataBindingUtil default component or one passed in and returns a
 * concrete subclass instance. That subclass finds each view and calls the protected constructor,
 * which stores the views in public final fields that are set once and never reassigned.
 */
package com.solreno.testpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solreno.testpaper.R;

/**
 * Holds the view references for R.layout.fragment_profile. A subclass supplies the actual views
 * through the protected constructor. The field types follow the layout, not the name prefixes:
 * clAddWxTask is an ImageView, llFeature and the line views are plain Views, and layoutVip (the
 * membership entry, a container in the layout) is held as a View.
 */
public abstract class FragmentProfileBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.ImageView clAddWxTask;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clAppWall;
    /**
     * Most views come in pairs, one name with the BannerShow suffix and one without, such as
     * clPaper and clPaperBannerShow or tvBook and tvBookBannerShow. The two members of a pair are
     * separate views of the same type, except llFeature, a plain View, and llFeatureBannerShow, a
     * ConstraintLayout.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clPaper;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clPaperBannerShow;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clPaperTotal;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clPaperTotalBannerShow;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clSign;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clStudent;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clStudentBannerShow;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clUsePaper;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clUsePaperBannerShow;
    @NonNull
    public final android.widget.ImageView ivChangeAvatar;
    @NonNull
    public final android.widget.ImageView ivCoin;
    @NonNull
    public final android.widget.ImageView ivSetting;
    @NonNull
    public final android.widget.ImageView ivUserHeading;
    @NonNull
    public final android.view.View layoutVip;
    @NonNull
    public final android.view.View linePaper;
    @NonNull
    public final android.view.View linePaperBannerShow;
    /**
     * Because this field is a plain View, code needing layout-specific methods must cast it,
     * unlike its BannerShow counterpart, which already has a ConstraintLayout type.
     */
    @NonNull
    public final android.view.View llFeature;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout llFeatureBannerShow;
    @NonNull
    public final android.widget.LinearLayout llGrade;
    @NonNull
    public final android.widget.LinearLayout llPaperTotal;
    @NonNull
    public final android.widget.LinearLayout llPaperTotalBannerShow;
    @NonNull
    public final android.widget.LinearLayout llUsePaper;
    @NonNull
    public final android.widget.LinearLayout llUsePaperBannerShow;
    @NonNull
    public final android.widget.RelativeLayout rlAppWallAd;
    /**
     * A second RelativeLayout next to rlAppWallAd, with its own field and its own constructor
     * argument; the two are not interchangeable.
     */
    @NonNull
    public final android.widget.RelativeLayout rlAppWallAd1;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rlBannerView;
    /**
     * rvAppWall, rvFeature and rvFeatureNew are three separate lists. This class only holds them,
     * so any adapter or layout manager is set by the caller.
     */
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvAppWall;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvFeature;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvFeatureNew;
    @NonNull
    public final android.widget.TextView tvAppWallAd;
    @NonNull
    public final android.widget.TextView tvBook;
    @NonNull
    public final android.widget.TextView tvBookBannerShow;
    /**
     * A few text views have no BannerShow partner and appear only once: tvAppWallAd, tvGrade,
     * tvSeriesName, tvSignReward, tvSwitchSeries and tvUsername.
     */
    @NonNull
    public final android.widget.TextView tvGrade;
    @NonNull
    public final android.widget.TextView tvPaperHistory;
    @NonNull
    public final android.widget.TextView tvPaperHistoryBannerShow;
    @NonNull
    public final android.widget.TextView tvPaperReading;
    @NonNull
    public final android.widget.TextView tvPaperReadingBannerShow;
    @NonNull
    public final android.widget.TextView tvPaperTotal;
    @NonNull
    public final android.widget.TextView tvPaperTotalBannerShow;
    @NonNull
    public final android.widget.TextView tvPaperUseInfo;
    @NonNull
    public final android.widget.TextView tvPaperUseInfoBannerShow;
    @NonNull
    public final android.widget.TextView tvPassStudent;
    @NonNull
    public final android.widget.TextView tvPassStudentBannerShow;
    @NonNull
    public final android.widget.TextView tvPassStudentRate;
    @NonNull
    public final android.widget.TextView tvPassStudentRateBannerShow;
    @NonNull
    public final android.widget.TextView tvSeriesName;
    @NonNull
    public final android.widget.TextView tvSignReward;
    @NonNull
    public final android.widget.TextView tvSwitchSeries;
    @NonNull
    public final android.widget.TextView tvTestData;
    @NonNull
    public final android.widget.TextView tvTestDataBannerShow;
    @NonNull
    public final android.widget.TextView tvTotalPaper;
    @NonNull
    public final android.widget.TextView tvTotalPaperBannerShow;
    @NonNull
    public final android.widget.TextView tvUsePaper;
    @NonNull
    public final android.widget.TextView tvUsePaperBannerShow;
    @NonNull
    public final android.widget.TextView tvUsedPaper;
    @NonNull
    public final android.widget.TextView tvUsedPaperBannerShow;
    @NonNull
    public final android.widget.TextView tvUsername;

    /**
     * Views are matched to fields by position, and many arguments share a type, such as all the
     * TextViews. A subclass that passes two of them in swapped order still compiles but points
     * both fields at the wrong views. _localFieldCount goes straight to ViewDataBinding and sets
     * how many observable fields it tracks.
     */
    protected FragmentProfileBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView clAddWxTask
        , androidx.constraintlayout.widget.ConstraintLayout clAppWall
        , androidx.constraintlayout.widget.ConstraintLayout clPaper
        , androidx.constraintlayout.widget.ConstraintLayout clPaperBannerShow
        , androidx.constraintlayout.widget.ConstraintLayout clPaperTotal
        , androidx.constraintlayout.widget.ConstraintLayout clPaperTotalBannerShow
        , androidx.constraintlayout.widget.ConstraintLayout clSign
        , androidx.constraintlayout.widget.ConstraintLayout clStudent
        , androidx.constraintlayout.widget.ConstraintLayout clStudentBannerShow
        , androidx.constraintlayout.widget.ConstraintLayout clUsePaper
        , androidx.constraintlayout.widget.ConstraintLayout clUsePaperBannerShow
        , android.widget.ImageView ivChangeAvatar
        , android.widget.ImageView ivCoin
        , android.widget.ImageView ivSetting
        , android.widget.ImageView ivUserHeading
        , android.view.View layoutVip
        , android.view.View linePaper
        , android.view.View linePaperBannerShow
        , android.view.View llFeature
        , androidx.constraintlayout.widget.ConstraintLayout llFeatureBannerShow
        , android.widget.LinearLayout llGrade
        , android.widget.LinearLayout llPaperTotal
        , android.widget.LinearLayout llPaperTotalBannerShow
        , android.widget.LinearLayout llUsePaper
        , android.widget.LinearLayout llUsePaperBannerShow
        , android.widget.RelativeLayout rlAppWallAd
        , android.widget.RelativeLayout rlAppWallAd1
        , androidx.constraintlayout.widget.ConstraintLayout rlBannerView
        , androidx.recyclerview.widget.RecyclerView rvAppWall
        , androidx.recyclerview.widget.RecyclerView rvFeature
        , androidx.recyclerview.widget.RecyclerView rvFeatureNew
        , android.widget.TextView tvAppWallAd
        , android.widget.TextView tvBook
        , android.widget.TextView tvBookBannerShow
        , android.widget.TextView tvGrade
        , android.widget.TextView tvPaperHistory
        , android.widget.TextView tvPaperHistoryBannerShow
        , android.widget.TextView tvPaperReading
        , android.widget.TextView tvPaperReadingBannerShow
        , android.widget.TextView tvPaperTotal
        , android.widget.TextView tvPaperTotalBannerShow
        , android.widget.TextView tvPaperUseInfo
        , android.widget.TextView tvPaperUseInfoBannerShow
        , android.widget.TextView tvPassStudent
        , android.widget.TextView tvPassStudentBannerShow
        , android.widget.TextView tvPassStudentRate
        , android.widget.TextView tvPassStudentRateBannerShow
        , android.widget.TextView tvSeriesName
        , android.widget.TextView tvSignReward
        , android.widget.TextView tvSwitchSeries
        , android.widget.TextView tvTestData
        , android.widget.TextView tvTestDataBannerShow
        , android.widget.TextView tvTotalPaper
        , android.widget.TextView tvTotalPaperBannerShow
        , android.widget.TextView tvUsePaper
        , android.widget.TextView tvUsePaperBannerShow
        , android.widget.TextView tvUsedPaper
        , android.widget.TextView tvUsedPaperBannerShow
        , android.widget.TextView tvUsername
    ) {
        // The base class receives the component and root before any view field is assigned. The
        // assignments below copy references only, so each field is the very view object the
        // subclass found.
        super(_bindingComponent, _root, _localFieldCount);
        this.clAddWxTask = clAddWxTask;
        this.clAppWall = clAppWall;
        this.clPaper = clPaper;
        this.clPaperBannerShow = clPaperBannerShow;
        this.clPaperTotal = clPaperTotal;
        this.clPaperTotalBannerShow = clPaperTotalBannerShow;
        this.clSign = clSign;
        this.clStudent = clStudent;
        this.clStudentBannerShow = clStudentBannerShow;
        this.clUsePaper = clUsePaper;
        this.clUsePaperBannerShow = clUsePaperBannerShow;
        this.ivChangeAvatar = ivChangeAvatar;
        this.ivCoin = ivCoin;
        this.ivSetting = ivSetting;
        this.ivUserHeading = ivUserHeading;
        this.layoutVip = layoutVip;
        this.linePaper = linePaper;
        this.linePaperBannerShow = linePaperBannerShow;
        this.llFeature = llFeature;
        this.llFeatureBannerShow = llFeatureBannerShow;
        this.llGrade = llGrade;
        this.llPaperTotal = llPaperTotal;
        this.llPaperTotalBannerShow = llPaperTotalBannerShow;
        this.llUsePaper = llUsePaper;
        this.llUsePaperBannerShow = llUsePaperBannerShow;
        this.rlAppWallAd = rlAppWallAd;
        this.rlAppWallAd1 = rlAppWallAd1;
        this.rlBannerView = rlBannerView;
        this.rvAppWall = rvAppWall;
        this.rvFeature = rvFeature;
        this.rvFeatureNew = rvFeatureNew;
        this.tvAppWallAd = tvAppWallAd;
        this.tvBook = tvBook;
        this.tvBookBannerShow = tvBookBannerShow;
        this.tvGrade = tvGrade;
        this.tvPaperHistory = tvPaperHistory;
        this.tvPaperHistoryBannerShow = tvPaperHistoryBannerShow;
        this.tvPaperReading = tvPaperReading;
        this.tvPaperReadingBannerShow = tvPaperReadingBannerShow;
        this.tvPaperTotal = tvPaperTotal;
        this.tvPaperTotalBannerShow = tvPaperTotalBannerShow;
        this.tvPaperUseInfo = tvPaperUseInfo;
        this.tvPaperUseInfoBannerShow = tvPaperUseInfoBannerShow;
        this.tvPassStudent = tvPassStudent;
        this.tvPassStudentBannerShow = tvPassStudentBannerShow;
        this.tvPassStudentRate = tvPassStudentRate;
        this.tvPassStudentRateBannerShow = tvPassStudentRateBannerShow;
        this.tvSeriesName = tvSeriesName;
        this.tvSignReward = tvSignReward;
        this.tvSwitchSeries = tvSwitchSeries;
        this.tvTestData = tvTestData;
        this.tvTestDataBannerShow = tvTestDataBannerShow;
        this.tvTotalPaper = tvTotalPaper;
        this.tvTotalPaperBannerShow = tvTotalPaperBannerShow;
        this.tvUsePaper = tvUsePaper;
        this.tvUsePaperBannerShow = tvUsePaperBannerShow;
        this.tvUsedPaper = tvUsedPaper;
        this.tvUsedPaperBannerShow = tvUsedPaperBannerShow;
        this.tvUsername = tvUsername;
    }

    /**
     * Uses the component set on DataBindingUtil as the default, which is null when none was set.
     * parent and attachToRoot behave as in LayoutInflater.inflate.
     */
    @NonNull
    public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * The three-argument overload forwards here. component is typed as Object and goes to
     * inflateInternal, which inflates R.layout.fragment_profile and returns the binding created
     * for it.
     */
    @NonNull
    @Deprecated
    public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentProfileBinding>inflateInternal(inflater, R.layout.fragment_profile, root, attachToRoot, component);
    }
    /**
     * Inflates with no parent and without attaching, so the layout params of the root element in
     * the XML are not applied. The caller must add the returned root to a parent itself.
     */
    @NonNull
    public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // The null parent and false attach are fixed here, so getRoot() on the result is a
        // detached view.
        return ViewDataBinding.<FragmentProfileBinding>inflateInternal(inflater, R.layout.fragment_profile, null, false, component);
    }

    /**
     * For a view tree that was already inflated from R.layout.fragment_profile; like the
     * one-argument inflate, it uses the default component.
     */
    public static FragmentProfileBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentProfileBinding bind(@NonNull View view, @Nullable Object component) {
        // The static ViewDataBinding.bind builds a binding for this layout id and view. The cast
        // relies on the binding for R.layout.fragment_profile being a FragmentProfileBinding
        // subclass.
        return (FragmentProfileBinding)bind(component, view, R.layout.fragment_profile);
    }
}
