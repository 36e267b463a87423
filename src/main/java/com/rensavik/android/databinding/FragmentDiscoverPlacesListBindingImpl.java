/*
 * Implements the places-list binding as a bare dirty-flag switch with no variables or expressions:
 * invalidateAll sets the flag and schedules a rebind, hasPendingBindings reads it, and
 * executeBindings clears it.
 */
package com.rensavik.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.rensavik.android.R;

public class FragmentDiscoverPlacesListBindingImpl extends FragmentDiscoverPlacesListBinding {
  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Only the list gets a lookup slot; the refresh layout reaches the base class solely through
    // the constructor argument.
    sViewsWithIds.put(R.id.placesListRecyclerView, 1);
  }

  public long mDirtyFlags;

  public FragmentDiscoverPlacesListBindingImpl(View _root,
      DataBindingComponent _bindingComponent, RecyclerView placesListRecyclerView,
      SwipeRefreshLayout swipeRefreshLayout) {
    super(_root, _bindingComponent, placesListRecyclerView, swipeRefreshLayout);
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      // Bit 0x1 on its own stands for the whole layout being dirty.
      mDirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing is observed, so field changes never trigger a rebind.
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, @Nullable Object variable)  {
    // Any variable id is accepted and ignored, since no variables are bound here.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      // Clearing the flag is the whole of a rebind for this layout.
      mDirtyFlags = 0;
    }
  }
}
