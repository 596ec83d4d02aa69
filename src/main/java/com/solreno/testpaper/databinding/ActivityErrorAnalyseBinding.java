/*
 * Holds the two views of the activity_error_analyse layout, a UiStateView and the WebView
 * wbQuestion, and offers static factories to inflate or bind that layout. Overloads without a
 * component pass DataBindingUtil.getDefaultComponent() on. All paths reach inflateInternal or the
 * base bind with R.layout.activity_error_analyse and cast the result to this class.
 */
package com.solreno.testpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solreno.testpaper.R;
import com.solreno.testpaper.base.view.UiStateView;

public abstract class ActivityErrorAnalyseBinding extends ViewDataBinding {
    @NonNull
    public final UiStateView us;
    @NonNull
    public final WebView wbQuestion;
    /**
     * A concrete subclass calls this with views it has already found. Both fields are final and
     * set only here.
     */
    protected ActivityErrorAnalyseBinding(Object _bindingComponent, View _root,
            int _localFieldCount, UiStateView us, WebView wbQuestion) {
        super(_bindingComponent, _root, _localFieldCount);
        this.us = us;
        this.wbQuestion = wbQuestion;
    }
    @NonNull
    public static ActivityErrorAnalyseBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates to the two-argument overload, which inflates without a parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityErrorAnalyseBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is true, the inflated tree is added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityErrorAnalyseBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ActivityErrorAnalyseBinding)inflateInternal(inflater, R.layout.activity_error_analyse, root, attachToRoot, bindingComponent);
    }
    @NonNull
    @Deprecated
    public static ActivityErrorAnalyseBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        // Inflates with root null and attachToRoot false, so the caller must add the returned root
        // to a parent.
        return (ActivityErrorAnalyseBinding)inflateInternal(inflater, R.layout.activity_error_analyse, null, false, bindingComponent);
    }
    public static ActivityErrorAnalyseBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityErrorAnalyseBinding bind(@NonNull View view,
            @Nullable Object bindingComponent) {
        // The cast assumes view is the root of an activity_error_analyse layout.
        return (ActivityErrorAnalyseBinding)bind(bindingComponent, view, R.layout.activity_error_analyse);
    }
}
