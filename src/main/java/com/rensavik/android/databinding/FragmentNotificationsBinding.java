/*
 * Gives typed access to the views of the fragment_notifications layout: an empty-state image, a
 * progress loader, a list, a root container, a swipe-refresh wrapper and a toolbar. The static
 * inflate and bind methods are the entry points. Each short overload fills in DataBindingUtil's
 * default component and delegates to the deprecated overload that takes an explicit component.
 * Those overloads hand R.layout.fragment_notifications to ViewDataBinding, which either inflates
 * it or binds an already inflated view, and cast the result to this type. A subclass supplies the
 * views through the constructor.
 */
package com.rensavik.android.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import com.rensavik.android.R;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.progressindicator.LinearProgressIndicator;

public abstract class FragmentNotificationsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView emptyState;

  @NonNull
  public final LinearProgressIndicator initialLoader;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final Toolbar toolbar;

  public FragmentNotificationsBinding(DataBindingComponent _bindingComponent, View _root,
      ImageView emptyState, LinearProgressIndicator initialLoader, RecyclerView list,
      ConstraintLayout rootView, SwipeRefreshLayout swipeRefreshLayout, Toolbar toolbar) {
    // Zero local fields: nothing in this layout is observed.
    super((Object) _bindingComponent, _root, 0);
    this.emptyState = emptyState;
    this.initialLoader = initialLoader;
    this.list = list;
    this.rootView = rootView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.toolbar = toolbar;
  }

    @NonNull
    public static FragmentNotificationsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // When root is given and attachToRoot is true, the inflated view is added under root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentNotificationsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentNotificationsBinding>inflateInternal(inflater, R.layout.fragment_notifications, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentNotificationsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent and attachToRoot false, so the caller must place the returned root view in a
        // hierarchy.
        return ViewDataBinding.<FragmentNotificationsBinding>inflateInternal(inflater, R.layout.fragment_notifications, null, false, component);
    }

    public static FragmentNotificationsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentNotificationsBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds a view tree inflated earlier from fragment_notifications; the layout id passed
        // along tells the base class which binding to build.
        return (FragmentNotificationsBinding) bind(component, view, R.layout.fragment_notifications);
    }
}
