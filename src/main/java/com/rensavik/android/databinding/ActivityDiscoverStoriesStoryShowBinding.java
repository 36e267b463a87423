/*
 * Keeps final references to a layout's coordinator root, swipe-refresh container, RecyclerView,
 * progress bar and floating action button, all set once by the constructor. The fields are public
 * and marked non-null, so code that holds the binding reads the views from them directly.
 */
package com.rensavik.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.FixedCoordinatorLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class ActivityDiscoverStoriesStoryShowBinding extends ViewDataBinding {

    @NonNull
    public final FloatingActionButton followFab;

    @NonNull
    public final ContentLoadingProgressBar progressIndicatorView;

    @NonNull
    public final FixedCoordinatorLayout rootView;

    @NonNull
    public final RecyclerView storyContent;

    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;

    /**
     * The parameters arrive sorted by name and are copied into the fields in that order. rootView
     * is passed separately from _root, which goes only to ViewDataBinding.
     */
    public ActivityDiscoverStoriesStoryShowBinding(DataBindingComponent _bindingComponent
            , View _root
            , FloatingActionButton followFab
            , ContentLoadingProgressBar progressIndicatorView
            , FixedCoordinatorLayout rootView
            , RecyclerView storyContent
            , SwipeRefreshLayout swipeRefreshLayout
            ) {
        // With 0 observable fields, no data change is watched by this binding.
        super((Object) _bindingComponent, _root, 0);
        this.followFab = followFab;
        this.progressIndicatorView = progressIndicatorView;
        this.rootView = rootView;
        this.storyContent = storyContent;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }
}
