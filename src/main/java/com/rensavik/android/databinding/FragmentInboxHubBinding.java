/*
 * Declares typed fields for the inbox layout's views. These are a coordinator root, a toolbar and
 * a floating button hosted as ComposeViews, a refreshable grid, an empty-state block with a
 * header, body and button, and a padding view. The constructor takes the views already resolved
 * and stores each one once; a subclass handles rebinding.
 */
package com.rensavik.android.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.coordinatorlayout.widget.FixedCoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public abstract class FragmentInboxHubBinding extends ViewDataBinding {
    
    @NonNull
    public final ComposeView buzzFab;
    
    @NonNull
    public final TextView emptyBody;
    
    @NonNull
    public final TextView emptyHeader;
    
    @NonNull
    public final RelativeLayout emptyState;
    
    @NonNull
    public final TextView gridButton;
    
    @NonNull
    public final RecyclerView gridView;
    
    @NonNull
    public final ComposeView inboxToolbarComposable;
    
    /**
     * Typed as a plain View, so this field offers no widget-specific methods.
     */
    @NonNull
    public final View paddingView;
    
    @NonNull
    public final SwipeRefreshLayout refreshLayout;
    
    @NonNull
    public final FixedCoordinatorLayout rootView;
    
    public FragmentInboxHubBinding(DataBindingComponent _bindingComponent, View _root
        , ComposeView buzzFab, TextView emptyBody, TextView emptyHeader, RelativeLayout emptyState, TextView gridButton, RecyclerView gridView, ComposeView inboxToolbarComposable, View paddingView, SwipeRefreshLayout refreshLayout, FixedCoordinatorLayout rootView) {
        // Zero observed fields: the layout binds no observable data, only view references.
        super((Object) _bindingComponent, _root, 0);
        this.buzzFab = buzzFab;
        this.emptyBody = emptyBody;
        this.emptyHeader = emptyHeader;
        this.emptyState = emptyState;
        this.gridButton = gridButton;
        this.gridView = gridView;
        this.inboxToolbarComposable = inboxToolbarComposable;
        this.paddingView = paddingView;
        this.refreshLayout = refreshLayout;
        this.rootView = rootView;
    }
    
    
}
