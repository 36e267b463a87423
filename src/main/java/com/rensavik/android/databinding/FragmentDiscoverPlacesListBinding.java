/*
 * Holds typed references to the places list and the swipe-to-refresh container around it; the
 * constructor takes the root view first and the binding component second, then passes them to the
 * base class in the base class's own order.
 */
package com.rensavik.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public abstract class FragmentDiscoverPlacesListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView placesListRecyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  public FragmentDiscoverPlacesListBinding(View _root, DataBindingComponent _bindingComponent,
      RecyclerView placesListRecyclerView, SwipeRefreshLayout swipeRefreshLayout) {
    // The 0 means the base binding tracks no observable fields for this layout.
    super((Object) _bindingComponent, _root, 0);
    this.placesListRecyclerView = placesListRecyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }
}
