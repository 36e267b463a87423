/*
 * Base binding for the discover grid screen that holds a RecyclerView grid, the FrameLayout passed
 * as rootView and a SwipeRefreshLayout. Each reference is non-null, final and assigned in the
 * constructor, and no fields are observed.
 */
package com.rensavik.android.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public abstract class FragmentDiscoverGuysGridBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView gridView;

  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  public FragmentDiscoverGuysGridBinding(DataBindingComponent _bindingComponent, View _root,
      RecyclerView gridView, FrameLayout rootView,
      SwipeRefreshLayout swipeRefreshLayout) {
    super((Object) _bindingComponent, _root, 0);
    this.gridView = gridView;
    this.rootView = rootView;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }
}
