package com.rensavik.android.databinding;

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

/**
 * References to the notifications screen's views, including its own toolbar. They are fixed at
 * construction.
 */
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
    // Zero observed fields: no data change triggers a rebind here, only invalidation.
    super((Object) _bindingComponent, _root, 0);
    this.emptyState = emptyState;
    this.initialLoader = initialLoader;
    this.list = list;
    this.rootView = rootView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.toolbar = toolbar;
  }
}
