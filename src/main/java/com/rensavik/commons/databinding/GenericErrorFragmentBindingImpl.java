/*
 * Concrete binding for the generic error layout with no bound data: invalidateAll sets the one
 * dirty flag and executeBindings simply clears it.
 */
package com.rensavik.commons.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.rensavik.commons.R;

public class GenericErrorFragmentBindingImpl extends GenericErrorFragmentBinding {
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
        sViewsWithIds = new SparseIntArray();
        // The close button's layout id maps to slot 1 in the found-view array.
        sViewsWithIds.put(R.id.closeButton, 1);
    }

  /**
   * 0x1 while a pass is pending, and 0 once executeBindings has run.
   */
  public long mDirtyFlags;

  public GenericErrorFragmentBindingImpl(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root, @NonNull ImageView closeButton) {
    super(bindingComponent, root, closeButton);
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // Any invalidation sets the one flag, since there is nothing finer to track.
        mDirtyFlags = 0x1L;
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
  public final boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No fields are observed, so every change callback returns false.
    switch (localFieldId) {
      default: return false;
    }
  }
  // dirty flag
  /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
