/*
 * Gives typed access to the photos grid screen's RecyclerView and SwipeRefreshLayout, stored as
 * final fields from the constructor, with zero observable fields passed to ViewDataBinding.
 */
package com.rensavik.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public abstract class FragmentPhotosGridBinding extends ViewDataBinding {
  @NonNull
  public final SwipeRefreshLayout photoRefresh;

  @NonNull
  public final RecyclerView photosGrid;

  /**
   * The root comes before the component here, the reverse of the constructors that pass the
   * component first, and the grid precedes the refresh layout, so arguments must be passed in
   * exactly this order.
   */
  public FragmentPhotosGridBinding(View _root, DataBindingComponent _bindingComponent,
      RecyclerView photosGrid, SwipeRefreshLayout photoRefresh) {
    super((Object) _bindingComponent, _root, 0);
    this.photoRefresh = photoRefresh;
    this.photosGrid = photosGrid;
  }
}
