/*
 * Holds final, typed references to the progress indicator and the list view of the search-master
 * layout, so callers reach both views without looking them up by id; the subclass supplies the
 * rebind logic.
 */
package com.rensavik.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.rensavik.android.widget.ContentLoadingProgressView;

public abstract class FragmentDiscoverGuysSearchMasterBinding extends ViewDataBinding {
  @NonNull
  public final ContentLoadingProgressView contentLoadingProgressIndicatorView;

  @NonNull
  public final RecyclerView searchMasterListView;

  public FragmentDiscoverGuysSearchMasterBinding(DataBindingComponent _bindingComponent, View _root,
      ContentLoadingProgressView contentLoadingProgressIndicatorView,
      RecyclerView searchMasterListView) {
    // The 0 tells the base binding that this layout observes no fields, so it registers no change
    // listeners.
    super((Object) _bindingComponent, _root, 0);
    this.contentLoadingProgressIndicatorView = contentLoadingProgressIndicatorView;
    this.searchMasterListView = searchMasterListView;
  }
}
