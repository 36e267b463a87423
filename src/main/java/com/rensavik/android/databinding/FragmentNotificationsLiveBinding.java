/*
 * Holds typed final references to the views of the fragment_notifications_live layout: a
 * ComposeView empty state, a progress loader, a list, a root container and a swipe-refresh
 * wrapper. Instances come from the static inflate and bind methods. Each overload without a
 * component argument takes DataBindingUtil's default one and calls the deprecated overload that
 * accepts it. That overload passes R.layout.fragment_notifications_live to ViewDataBinding to
 * inflate the layout or bind an existing tree, then casts the result here. The constructor just
 * stores the views a subclass provides.
 */
package com.rensavik.android.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import com.rensavik.android.R;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.progressindicator.LinearProgressIndicator;

public abstract class FragmentNotificationsLiveBinding extends ViewDataBinding {
  @NonNull
  public final ComposeView emptyState;

  @NonNull
  public final LinearProgressIndicator initialLoader;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  public FragmentNotificationsLiveBinding(DataBindingComponent _bindingComponent, View _root,
      ComposeView emptyState, LinearProgressIndicator initialLoader,
      RecyclerView list, ConstraintLayout rootView, SwipeRefreshLayout swipeRefreshLayout) {
    // 0 local fields are registered for observation.
    super((Object) _bindingComponent, _root, 0);
    this.emptyState = emptyState;
    this.initialLoader = initialLoader;
    this.list = list;
    this.rootView = rootView;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

    @NonNull
    public static FragmentNotificationsLiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With a non-null root and attachToRoot true, the inflated tree is attached beneath root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentNotificationsLiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentNotificationsLiveBinding>inflateInternal(inflater, R.layout.fragment_notifications_live, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentNotificationsLiveBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentNotificationsLiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Null parent and attachToRoot false: the returned root view is not yet in any hierarchy.
        return ViewDataBinding.<FragmentNotificationsLiveBinding>inflateInternal(inflater, R.layout.fragment_notifications_live, null, false, component);
    }

    public static FragmentNotificationsLiveBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentNotificationsLiveBinding bind(@NonNull View view, @Nullable Object component) {
        // Expects a tree inflated from fragment_notifications_live; the layout id tells the base
        // class which binding to create.
        return (FragmentNotificationsLiveBinding) bind(component, view, R.layout.fragment_notifications_live);
    }
}
