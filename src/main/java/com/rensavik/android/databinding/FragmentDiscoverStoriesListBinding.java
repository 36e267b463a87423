/*
 * Holds typed references to the stories list and its swipe-to-refresh container; the constructor
 * takes the root view before the binding component and then swaps them into the base class's
 * order.
 */
package com.rensavik.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public abstract class FragmentDiscoverStoriesListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView storiesListRecyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  public FragmentDiscoverStoriesListBinding(View _root, DataBindingComponent _bindingComponent,
      RecyclerView storiesListRecyclerView, SwipeRefreshLayout swipeRefreshLayout) {
    // The 0 tells the base binding that no observable fields exist here.
    super((Object) _bindingComponent, _root, 0);
    this.storiesListRecyclerView = storiesListRecyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }
}
