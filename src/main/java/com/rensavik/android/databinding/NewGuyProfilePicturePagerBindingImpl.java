/*
 * Concrete binding for the profile picture pager, built from a single inflated root. The public
 * constructor calls mapBindings to fill an 18-slot array and casts the slots to the parent's typed
 * fields. It also keeps the root FrameLayout in mboundView0, clears its tag, tags the root and
 * requests a first rebind. mDirtyFlags, shared under the object's lock by invalidateAll,
 * hasPendingBindings and executeBindings, tracks whether that rebind is still pending. With no
 * bound expressions, the rebind only resets it to 0.
 */
package com.rensavik.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.compose.ui.platform.ComposeView;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.DataBindingComponent;

import com.rensavik.android.R;
import com.rensavik.android.widget.VerticallySnappingRecyclerView;
import com.rd.PageIndicatorView;

public class NewGuyProfilePicturePagerBindingImpl extends NewGuyProfilePicturePagerBinding {

  /**
   * Slots 1 to 17 are found by view id; for example R.id.chatButton maps to 15, so bindings[15]
   * becomes chatButton. Slot 0, absent from this map, holds the root found by its tag.
   */
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.photoGalleryRecyclerView, 1);
    sViewsWithIds.put(R.id.progressIndicatorView, 2);
    sViewsWithIds.put(R.id.photoIndicator, 3);
    sViewsWithIds.put(R.id.publicPhotoIndicator, 4);
    sViewsWithIds.put(R.id.privateLockIndicator, 5);
    sViewsWithIds.put(R.id.bottomScrimView, 6);
    sViewsWithIds.put(R.id.gradientGuideline, 7);
    sViewsWithIds.put(R.id.privatePhotosButton, 8);
    sViewsWithIds.put(R.id.privatePhotosImageView, 9);
    sViewsWithIds.put(R.id.privatePhotosTextView, 10);
    sViewsWithIds.put(R.id.viewMorePublicPhotosButton, 11);
    sViewsWithIds.put(R.id.viewMorePublicPhotosTextView, 12);
    sViewsWithIds.put(R.id.fabOverlay, 13);
    sViewsWithIds.put(R.id.stingButton, 14);
    sViewsWithIds.put(R.id.chatButton, 15);
    sViewsWithIds.put(R.id.photoPlaceHolder, 16);
    sViewsWithIds.put(R.id.addProfilePhotoView, 17);
  }

  /**
   * The layout's root FrameLayout, taken from slot 0 of the mapped array.
   */
  @NonNull
  public final FrameLayout mboundView0;

  /**
   * Parameter order here is root first, then component, the reverse of the private constructor it
   * calls.
   */
  public NewGuyProfilePicturePagerBindingImpl(@NonNull View root,
      @Nullable DataBindingComponent bindingComponent) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 18, null, sViewsWithIds));
  }

  // Receives the views already mapped from the layout root.
  private NewGuyProfilePicturePagerBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root
        , (ComposeView) bindings[17]
        , (View) bindings[6]
        , (AppCompatImageView) bindings[15]
        , (LinearLayout) bindings[13]
        , (VerticallySnappingRecyclerView) bindings[1]
        , (LinearLayout) bindings[3]
        , (ImageView) bindings[16]
        , (ImageView) bindings[5]
        , (LinearLayout) bindings[8]
        , (ImageView) bindings[9]
        , (TextView) bindings[10]
        , (ContentLoadingProgressBar) bindings[2]
        , (PageIndicatorView) bindings[4]
        , (AppCompatImageView) bindings[14]
        , (LinearLayout) bindings[11]
        , (TextView) bindings[12]
        );
    this.mboundView0 = (FrameLayout) bindings[0];
    // The root's tag is cleared once it sits in the array.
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
  public final boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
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
