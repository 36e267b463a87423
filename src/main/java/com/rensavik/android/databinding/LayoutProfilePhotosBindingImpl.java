/*
 * Concrete binding for the profile photo strip; with no variables and no observed fields, its
 * binding cycle reduces to setting and clearing one dirty flag. The map records slot indices 1
 * through 8 for the layout's identified views. featuredPhotosContainer takes slot 1, although no
 * field refers to it.
 */
package com.rensavik.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.rensavik.android.R;
import com.rensavik.android.views.BezelImageView;

public class LayoutProfilePhotosBindingImpl extends LayoutProfilePhotosBinding {
  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.featuredPhotosContainer, 1);
    sViewsWithIds.put(R.id.photoPreview1, 2);
    sViewsWithIds.put(R.id.photoPreview2, 3);
    sViewsWithIds.put(R.id.photoPreview3, 4);
    sViewsWithIds.put(R.id.photoPreview4, 5);
    sViewsWithIds.put(R.id.photoCountOverlay, 6);
    sViewsWithIds.put(R.id.photoCount, 7);
    sViewsWithIds.put(R.id.privateGalleryButton, 8);
  }

  public LayoutProfilePhotosBindingImpl(DataBindingComponent bindingComponent, View root,
      TextView photoCount, BezelImageView photoCountOverlay, LinearLayout photoLayout,
      BezelImageView photoPreview1, BezelImageView photoPreview2, BezelImageView photoPreview3,
      BezelImageView photoPreview4, TextView privateGalleryButton) {
    super(bindingComponent, root
        , photoCount
        , photoCountOverlay
        , photoLayout
        , photoPreview1
        , photoPreview2
        , photoPreview3
        , photoPreview4
        , privateGalleryButton
        );
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // Marks the binding as pending under the lock, then calls requestRebind outside it, so the
        // lock is not held during that call.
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
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, @Nullable Object variable)  {
    // Accepts any variableId by returning true; the value is dropped.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      // There are no expressions, so executing bindings only resets the flag that
      // hasPendingBindings reads.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  public long mDirtyFlags;
}
