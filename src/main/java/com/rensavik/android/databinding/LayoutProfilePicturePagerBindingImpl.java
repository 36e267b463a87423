/*
 * Builds the profile picture pager binding straight from an inflated root view. The public
 * constructor has mapBindings collect the views listed in sViewsWithIds into one array. The
 * private constructor takes slots 6 and 10 for the parent's two fields and slot 0 as the
 * FrameLayout it keeps. It then invalidates the binding, so a first rebind is requested.
 */
package com.rensavik.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.rensavik.android.R;

public class LayoutProfilePicturePagerBindingImpl extends LayoutProfilePicturePagerBinding {
  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.photoGalleryRecyclerView, 1);
    sViewsWithIds.put(R.id.progressIndicatorView, 2);
    sViewsWithIds.put(R.id.photoIndicator, 3);
    sViewsWithIds.put(R.id.publicPhotoIndicator, 4);
    sViewsWithIds.put(R.id.privatePhotoIndicator, 5);
    sViewsWithIds.put(R.id.bottomScrimView, 6);
    sViewsWithIds.put(R.id.requestPrivateAccessTextView, 7);
    sViewsWithIds.put(R.id.gradientGuideline, 8);
    sViewsWithIds.put(R.id.privateGalleryButton, 9);
    sViewsWithIds.put(R.id.honeyButtonMargin, 10);
    sViewsWithIds.put(R.id.displayOverlay, 11);
    sViewsWithIds.put(R.id.stingFab, 12);
    sViewsWithIds.put(R.id.chatFab, 13);
    sViewsWithIds.put(R.id.lastOnline, 14);
  }
  // views
  @NonNull
  public final FrameLayout mboundView0;

  public LayoutProfilePicturePagerBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
    // The map's highest index is 14 and slot 0 is also read, so the array needs 15 entries. An ID
    // mapped to index 15 would fall outside an array of this size.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 15, null, sViewsWithIds));
  }
  private LayoutProfilePicturePagerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root
        , (View) bindings[6]
        , (View) bindings[10]
        );
    // The view in slot 0 must be a FrameLayout, or this cast throws ClassCastException.
    this.mboundView0 = (FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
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
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
