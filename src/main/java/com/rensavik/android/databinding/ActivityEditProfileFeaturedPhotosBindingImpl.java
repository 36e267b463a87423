/*
 * Builds the featured-photos section from the root views of an included layout. The static id
 * table assigns slot numbers, mapBindings collects the views into a sixteen-slot array, and the
 * private constructor casts each slot into a parent field. No variables or observables exist, so
 * invalidateAll, hasPendingBindings and executeBindings only set, test and clear one dirty bit.
 */
package com.rensavik.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

@SuppressWarnings("deprecation")
public class ActivityEditProfileFeaturedPhotosBindingImpl extends ActivityEditProfileFeaturedPhotosBinding {

  /**
   * Slot 0 is the root LinearLayout, so the ids take slots 1 to 15, and the array passed to
   * mapBindings has 16 entries.
   */
  @Nullable
  public static final android.util.SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(com.rensavik.android.R.id.headerTextView, 1);
    sViewsWithIds.put(com.rensavik.android.R.id.mainPhotoImageView, 2);
    sViewsWithIds.put(com.rensavik.android.R.id.uploadPhotoTextView, 3);
    sViewsWithIds.put(com.rensavik.android.R.id.mainPhotoTextView, 4);
    sViewsWithIds.put(com.rensavik.android.R.id.fourFeaturePhotosLayout, 5);
    sViewsWithIds.put(com.rensavik.android.R.id.featuredPhotoOne, 6);
    sViewsWithIds.put(com.rensavik.android.R.id.featuredPhotoTwo, 7);
    sViewsWithIds.put(com.rensavik.android.R.id.featuredPhotoThree, 8);
    sViewsWithIds.put(com.rensavik.android.R.id.featuredPhotoFour, 9);
    sViewsWithIds.put(com.rensavik.android.R.id.premiumPhotosLayout, 10);
    sViewsWithIds.put(com.rensavik.android.R.id.featuredPhotoFive, 11);
    sViewsWithIds.put(com.rensavik.android.R.id.featuredPhotoSix, 12);
    sViewsWithIds.put(com.rensavik.android.R.id.featuredPhotoSeven, 13);
    sViewsWithIds.put(com.rensavik.android.R.id.featuredPhotoEight, 14);
    sViewsWithIds.put(com.rensavik.android.R.id.editPublicPhotoTextView, 15);
  }

  public ActivityEditProfileFeaturedPhotosBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] roots) {
    this(bindingComponent, roots, mapBindings(bindingComponent, roots, 16, null, sViewsWithIds));
  }
  private ActivityEditProfileFeaturedPhotosBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
    // Each cast pairs a slot from the static table with the parent's alphabetical parameter order.
    // For example, slot 15 becomes editPublicPhotoTextView, slot 2 becomes mainPhotoImageView, and
    // slot 10 becomes premiumPhotosLayout.
    super(bindingComponent, roots[0]
            , (android.widget.TextView) bindings[15]
            , (com.rensavik.android.views.BezelImageView) bindings[14]
            , (com.rensavik.android.views.BezelImageView) bindings[11]
            , (com.rensavik.android.views.BezelImageView) bindings[9]
            , (com.rensavik.android.views.BezelImageView) bindings[6]
            , (com.rensavik.android.views.BezelImageView) bindings[13]
            , (com.rensavik.android.views.BezelImageView) bindings[12]
            , (com.rensavik.android.views.BezelImageView) bindings[8]
            , (com.rensavik.android.views.BezelImageView) bindings[7]
            , (com.rensavik.android.views.BezelImageView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.TextView) bindings[3]
    );
    final androidx.constraintlayout.widget.ConstraintLayout fourFeaturePhotosLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[5];
    final android.widget.TextView headerTextView = (android.widget.TextView) bindings[1];
    ((android.widget.LinearLayout) bindings[0]).setTag(null);
    // Stores this binding on the roots; invalidateAll then schedules the first bind.
    setRootTag(roots);
    invalidateAll();
  }
  @Override
  public final boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 1;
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
  public final void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
}
