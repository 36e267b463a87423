/*
 * Holds the three views of the live feed tabs layout and offers static factories that inflate or
 * bind that layout. Each inflate overload without a component argument fills in
 * DataBindingUtil.getDefaultComponent. It then delegates to the deprecated overload, which calls
 * ViewDataBinding.inflateInternal with R.layout.activity_live_feed_tabs. bind follows the same
 * pattern for a view that already exists.
 */
package com.rensavik.android.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import com.rensavik.android.R;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityLiveFeedTabsBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout content;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Passes 0 as the observable-field count, so ViewDataBinding watches no fields for this
     * layout.
     */
    public ActivityLiveFeedTabsBinding(DataBindingComponent _bindingComponent, View _root, FrameLayout content, ProgressBar progressBar, ConstraintLayout rootView) {
        super((Object) _bindingComponent, _root, 0);
        this.content = content;
        this.progressBar = progressBar;
        this.rootView = rootView;
    }

    @NonNull
    public static ActivityLiveFeedTabsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityLiveFeedTabsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityLiveFeedTabsBinding>inflateInternal(inflater, R.layout.activity_live_feed_tabs, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityLiveFeedTabsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityLiveFeedTabsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityLiveFeedTabsBinding>inflateInternal(inflater, R.layout.activity_live_feed_tabs, null, false, component);
    }

    public static ActivityLiveFeedTabsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityLiveFeedTabsBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells the base bind which layout the view belongs to, and the result is
        // cast to this type.
        return (ActivityLiveFeedTabsBinding) bind(component, view, R.layout.activity_live_feed_tabs);
    }
}
