/*
 * Declares final, non-null fields for the nine views of the activity_custom_h5 layout, plus static
 * factories that inflate or bind that layout. Every inflate overload ends in inflateInternal with
 * R.layout.activity_custom_h5, and each bind overload ends in the base bind with the same id. Both
 * paths cast the result to this class. The constructor is the only place the fields are set, and a
 * concrete subclass calls it with the views it has located.
 */
package com.solreno.testpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solreno.testpaper.R;
import com.solreno.testpaper.base.view.UiStateView;

public abstract class ActivityCustomH5Binding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout clError;
    @NonNull
    public final ConstraintLayout clHead;
    @NonNull
    public final ImageView ivClose;
    @NonNull
    public final ImageView ivErrorClose;
    @NonNull
    public final TextView tvErrorTitle;
    @NonNull
    public final TextView tvShare;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final UiStateView us;
    @NonNull
    public final WebView wbTest;
    /**
     * The subclass passes each view already cast. Because the fields are final, they cannot be
     * pointed at other views afterwards.
     */
    protected ActivityCustomH5Binding(Object _bindingComponent, View _root, int _localFieldCount,
            ConstraintLayout clError, ConstraintLayout clHead, ImageView ivClose,
            ImageView ivErrorClose, TextView tvErrorTitle, TextView tvShare, TextView tvTitle,
            UiStateView us, WebView wbTest) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clError = clError;
        this.clHead = clHead;
        this.ivClose = ivClose;
        this.ivErrorClose = ivErrorClose;
        this.tvErrorTitle = tvErrorTitle;
        this.tvShare = tvShare;
        this.tvTitle = tvTitle;
        this.us = us;
        this.wbTest = wbTest;
    }
    @NonNull
    public static ActivityCustomH5Binding inflate(@NonNull LayoutInflater inflater) {
        // Goes through the two-argument overload, so the layout is inflated with no parent and not
        // attached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityCustomH5Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent. When attachToRoot is true, the inflated tree is
        // added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityCustomH5Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ActivityCustomH5Binding)inflateInternal(inflater, R.layout.activity_custom_h5, root, attachToRoot, bindingComponent);
    }
    @NonNull
    @Deprecated
    public static ActivityCustomH5Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        // This matches the four-argument form with root null and attachToRoot false, so the caller
        // must place the returned root view itself.
        return (ActivityCustomH5Binding)inflateInternal(inflater, R.layout.activity_custom_h5, null, false, bindingComponent);
    }
    public static ActivityCustomH5Binding bind(@NonNull View view) {
        // Supplies the default component to the two-argument bind.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityCustomH5Binding bind(@NonNull View view,
            @Nullable Object bindingComponent) {
        // The cast assumes view is the root of an activity_custom_h5 layout.
        return (ActivityCustomH5Binding)bind(bindingComponent, view, R.layout.activity_custom_h5);
    }
}
