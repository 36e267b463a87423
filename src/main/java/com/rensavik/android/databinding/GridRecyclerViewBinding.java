/*
 * Exposes the list and swipe-to-refresh views of the grid_recycler_view layout and offers a static
 * inflate that builds the binding with the default component. The constructor takes the root
 * before the component and stores both views once.
 */
package com.rensavik.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.rensavik.android.R;

public abstract class GridRecyclerViewBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final SwipeRefreshLayout refresh;

  public GridRecyclerViewBinding(View _root, DataBindingComponent _bindingComponent,
      RecyclerView listView, SwipeRefreshLayout refresh) {
    super((Object) _bindingComponent, _root, 0);
    this.listView = listView;
    this.refresh = refresh;
  }

  @NonNull
  public static GridRecyclerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates grid_recycler_view with the given parent and attach flag and casts the binding the
    // library builds; with attachToRoot false the parent only supplies layout params.
    return (GridRecyclerViewBinding)ViewDataBinding.<GridRecyclerViewBinding>inflateInternal(inflater, R.layout.grid_recycler_view, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
