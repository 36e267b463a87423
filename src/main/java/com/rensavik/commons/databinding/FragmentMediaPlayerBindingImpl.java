/*
 * Concrete binding for the media player layout. It binds no data, so its methods only manage the
 * single dirty flag that invalidateAll raises and executeBindings clears.
 */
package com.rensavik.commons.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.media3.ui.PlayerView;

import com.rensavik.commons.R;

public class FragmentMediaPlayerBindingImpl extends FragmentMediaPlayerBinding {
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
        // The player view takes slot 1 and its container slot 2 in the found-view array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mediaPlayer, 1);
        sViewsWithIds.put(R.id.mediaBack, 2);
    }

  /**
   * Holds 0x1 after invalidateAll and 0 after a binding pass.
   */
  public long mDirtyFlags;

  public FragmentMediaPlayerBindingImpl(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root, @NonNull RelativeLayout mediaBack, @NonNull PlayerView mediaPlayer) {
    super(bindingComponent, root, mediaBack, mediaPlayer);
  }

  @Override
  public final void executeBindings() {
    // No expressions exist, so a pass only marks the binding clean.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    // Reports pending work exactly while the flag set by invalidateAll has not yet been cleared.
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
    // No fields are observed, so callbacks always return false.
    switch (localFieldId) {
      default: return false;
    }
  }
  // dirty flag
  /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
