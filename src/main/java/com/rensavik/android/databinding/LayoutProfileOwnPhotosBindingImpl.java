/*
 * Concrete binding for the own-profile photo section; it binds no variables and observes no
 * fields, so a rebind only resets a dirty flag. The constructor forwards the views unchanged to
 * the parent. invalidateAll marks work as pending and asks for a rebind, hasPendingBindings
 * reports that mark, and executeBindings clears it. The static map from view IDs to slot indices
 * covers the layout's identified views, including titles and containers that have no field here.
 */
package com.rensavik.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.rensavik.android.R;
import com.rensavik.android.views.BezelImageView;

public class LayoutProfileOwnPhotosBindingImpl extends LayoutProfileOwnPhotosBinding {
  /**
   * Keys are view resource IDs and values are slot indices 1 through 18. The map is filled once
   * when the class loads and is shared by all instances.
   */
  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.profileFeaturedPhotosTitle, 1);
    sViewsWithIds.put(R.id.pubicPhotoEdit, 2);
    sViewsWithIds.put(R.id.featuredPhotosContainer, 3);
    sViewsWithIds.put(R.id.publicPhotoPreview1, 4);
    sViewsWithIds.put(R.id.publicPhotoPreview2, 5);
    sViewsWithIds.put(R.id.publicPhotoPreview3, 6);
    sViewsWithIds.put(R.id.publicPhotoPreview4, 7);
    sViewsWithIds.put(R.id.publicPhotoCountOverlay, 8);
    sViewsWithIds.put(R.id.publicPhotoCount, 9);
    sViewsWithIds.put(R.id.profilePrivatePhotosTitle, 10);
    sViewsWithIds.put(R.id.privatePhotoEdit, 11);
    sViewsWithIds.put(R.id.privatePhotoContainer, 12);
    sViewsWithIds.put(R.id.privatePhotoPreview1, 13);
    sViewsWithIds.put(R.id.privatePhotoPreview2, 14);
    sViewsWithIds.put(R.id.privatePhotoPreview3, 15);
    sViewsWithIds.put(R.id.privatePhotoPreview4, 16);
    sViewsWithIds.put(R.id.privatePhotoCountOverlay, 17);
    sViewsWithIds.put(R.id.privatePhotoCount, 18);
  }

  public LayoutProfileOwnPhotosBindingImpl(DataBindingComponent bindingComponent, View root,
      ConstraintLayout ownPhotoLayout, TextView privatePhotoCount,
      BezelImageView privatePhotoCountOverlay, TextView privatePhotoEdit,
      BezelImageView privatePhotoPreview1, BezelImageView privatePhotoPreview2,
      BezelImageView privatePhotoPreview3, BezelImageView privatePhotoPreview4,
      TextView pubicPhotoEdit, TextView publicPhotoCount, BezelImageView publicPhotoCountOverlay,
      BezelImageView publicPhotoPreview1, BezelImageView publicPhotoPreview2,
      BezelImageView publicPhotoPreview3, BezelImageView publicPhotoPreview4) {
    super(bindingComponent, root
        , ownPhotoLayout
        , privatePhotoCount
        , privatePhotoCountOverlay
        , privatePhotoEdit
        , privatePhotoPreview1
        , privatePhotoPreview2
        , privatePhotoPreview3
        , privatePhotoPreview4
        , pubicPhotoEdit
        , publicPhotoCount
        , publicPhotoCountOverlay
        , publicPhotoPreview1
        , publicPhotoPreview2
        , publicPhotoPreview3
        , publicPhotoPreview4
        );
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // Setting bit 0x1 under the lock makes hasPendingBindings return true until
        // executeBindings runs. requestRebind is called only after the lock is released.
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
    // With no observed fields, no field change ever triggers a rebind.
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, @Nullable Object variable)  {
    // Returns true for every variableId and ignores the value, because the binding has no
    // variables to store.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      // Clearing the flag is the whole rebind: no view is touched, so repeated calls leave the
      // views unchanged.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  public long mDirtyFlags;
}
