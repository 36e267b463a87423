/*
 * Base binding that stores five views of a layout in public final fields: a plain View comment
 * bar, a PausableRecyclerView list, a LinearLayout, a FixedCoordinatorLayout root and a
 * SwipeRefreshLayout. It registers no observable fields with ViewDataBinding.
 */
package com.rensavik.android.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.FixedCoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.rensavik.android.adapter.PausableRecyclerView;

public abstract class ActivitySingleActivityBinding extends ViewDataBinding {

    @NonNull
    public final View commentBar;

    @NonNull
    public final PausableRecyclerView list;

    @NonNull
    public final LinearLayout newCommentsDisplay;

    @NonNull
    public final FixedCoordinatorLayout rootView;

    /**
     * SwipeRefreshLayout supplies the pull-to-refresh gesture and spinner. No refresh listener is
     * attached here.
     */
    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Because commentBar is typed View, any view fits that parameter, so argument order must be
     * checked by hand.
     */
    public ActivitySingleActivityBinding(DataBindingComponent _bindingComponent, View _root, View commentBar, PausableRecyclerView list, LinearLayout newCommentsDisplay, FixedCoordinatorLayout rootView, SwipeRefreshLayout swipeRefreshLayout) {
        super((Object) _bindingComponent, _root, 0);
        this.commentBar = commentBar;
        this.list = list;
        this.newCommentsDisplay = newCommentsDisplay;
        this.rootView = rootView;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }
}
