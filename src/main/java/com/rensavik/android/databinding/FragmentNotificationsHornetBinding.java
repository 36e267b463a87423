package com.rensavik.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.progressindicator.LinearProgressIndicator;

/**
 * Views of the notifications screen whose empty state is a ComposeView. They are set once at
 * construction.
 */
public abstract class FragmentNotificationsHornetBinding extends ViewDataBinding {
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

  public FragmentNotificationsHornetBinding(DataBindingComponent _bindingComponent, View _root,
      ComposeView emptyState, LinearProgressIndicator initialLoader,
      RecyclerView list, ConstraintLayout rootView, SwipeRefreshLayout swipeRefreshLayout) {
    // Zero observed fields: only invalidation schedules a rebind.
    super((Object) _bindingComponent, _root, 0);
    this.emptyState = emptyState;
    this.initialLoader = initialLoader;
    this.list = list;
    this.rootView = rootView;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }
}
