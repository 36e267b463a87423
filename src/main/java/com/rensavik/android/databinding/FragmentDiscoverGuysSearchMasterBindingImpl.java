/*
 * Provides rebind behaviour for the search-master layout, which has no bound variables or
 * expressions. One dirty-flag word records whether a rebind is pending: invalidateAll sets it and
 * schedules a rebind, hasPendingBindings reads it, and executeBindings only clears it.
 */
package com.rensavik.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.rensavik.android.R;
import com.rensavik.android.widget.ContentLoadingProgressView;

public class FragmentDiscoverGuysSearchMasterBindingImpl extends FragmentDiscoverGuysSearchMasterBinding {
  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Gives the indicator slot 1 and the list slot 2 in the view lookup table that the base
    // binding reads.
    sViewsWithIds.put(R.id.contentLoadingProgressIndicatorView, 1);
    sViewsWithIds.put(R.id.searchMasterListView, 2);
  }

  /**
   * A nonzero value means a rebind is pending; each access in this class happens under the
   * instance lock.
   */
  public long mDirtyFlags;

  public FragmentDiscoverGuysSearchMasterBindingImpl(DataBindingComponent _bindingComponent,
      View _root, ContentLoadingProgressView contentLoadingProgressIndicatorView,
      RecyclerView searchMasterListView) {
    super(_bindingComponent, _root, contentLoadingProgressIndicatorView, searchMasterListView);
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      // Bit 0x1 is the only flag this layout uses, so setting it marks the whole layout dirty.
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
    // No observable fields are tracked, so a field change never calls for a rebind.
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, @Nullable Object variable)  {
    // Accepts any variable id and stores nothing, because the layout has no variables to update.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      // With no expressions to evaluate, a rebind only clears the flag, after which
      // hasPendingBindings returns false.
      mDirtyFlags = 0;
    }
  }
}
