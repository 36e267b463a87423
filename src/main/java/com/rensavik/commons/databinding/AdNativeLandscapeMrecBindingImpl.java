/*
 * Binds a NativeFullscreenAdBinding to the body, call-to-action, icon and primary views of the
 * MREC landscape ad layout. setVariable with id 1 stores the ad, raises dirty bit 0x1 and asks for
 * a rebind. executeBindings then snapshots and clears the flags under the lock. If any bit in 0x3
 * is set, it reads description, logo, call to action and headline from the wrapped ad and writes
 * them into the views.
 */
package com.rensavik.commons.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.imageview.ShapeableImageView;
import com.rensavik.commons.R;
import com.rensavik.commons.ads.google.NativeFullscreenAdBinding;

public class AdNativeLandscapeMrecBindingImpl extends AdNativeLandscapeMrecBinding {
  /**
   * Slots 5 to 13 in the found-view array, keyed by layout id, for views without binding
   * expressions.
   */
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.secondaryContainer, 5);
        sViewsWithIds.put(R.id.native_ad_view, 6);
        sViewsWithIds.put(R.id.background, 7);
        sViewsWithIds.put(R.id.media_view, 8);
        sViewsWithIds.put(R.id.rating_bar, 9);
        sViewsWithIds.put(R.id.info_view, 10);
        sViewsWithIds.put(R.id.top_bar, 11);
        sViewsWithIds.put(R.id.ad_notification_view, 12);
        sViewsWithIds.put(R.id.dismiss_ad, 13);
    }

  /**
   * Bit 0x1 records a new ad and bit 0x2 a full invalidation; it is read and written only inside
   * synchronized blocks.
   */
  public long mDirtyFlags;

  public AdNativeLandscapeMrecBindingImpl(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root, @NonNull TextView body, @NonNull RelativeLayout container,
      @NonNull TextView cta, @NonNull ShapeableImageView icon, @NonNull TextView primary) {
    super(bindingComponent, root, body, container, cta, icon, primary);
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and then zeroing under the lock keeps a bit set by a concurrent setVariable for
      // the following pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String nativeAdDescription = null;
    android.graphics.drawable.Drawable nativeAdLogo = null;
    java.lang.String nativeAdCta = null;
    java.lang.String nativeAdHeadline = null;
    com.rensavik.commons.ads.google.NativeFullscreenAdBinding mNativeAd = this.mNativeAd;
    com.rensavik.commons.ads.google.NativeAdWrapper androidxDatabindingViewDataBindingSafeUnboxMNativeAdNativeAd = null;

    // For example, flags of 0x2 from invalidateAll give 0x2 & 0x3 = 2, so the views are rewritten
    // even though no new ad was set.
    if ((dirtyFlags & 0x3L) != 0) {



        if (mNativeAd != null) {
          // read mNativeAd.nativeAd
          androidxDatabindingViewDataBindingSafeUnboxMNativeAdNativeAd = mNativeAd.nativeAd;
        }


        // With no ad, or no wrapped ad, the four locals stay null and the text and icon are
        // cleared.
        if (androidxDatabindingViewDataBindingSafeUnboxMNativeAdNativeAd != null) {
          // read mNativeAd.nativeAd.description
          nativeAdDescription = androidxDatabindingViewDataBindingSafeUnboxMNativeAdNativeAd.getDescription();
          // read mNativeAd.nativeAd.logo
          nativeAdLogo = androidxDatabindingViewDataBindingSafeUnboxMNativeAdNativeAd.getLogo();
          // read mNativeAd.nativeAd.cta
          nativeAdCta = androidxDatabindingViewDataBindingSafeUnboxMNativeAdNativeAd.getCta();
          // read mNativeAd.nativeAd.headline
          nativeAdHeadline = androidxDatabindingViewDataBindingSafeUnboxMNativeAdNativeAd.getHeadline();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.body, nativeAdDescription);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cta, nativeAdCta);
      androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.icon, nativeAdLogo);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.primary, nativeAdHeadline);
    }
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // Overwrites any pending bits, because 0x2 already covers everything bit 0x1 would
        // refresh.
        mDirtyFlags = 0x2L;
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
    // Id 1 is the only variable. The assignment, dirty bit, change notification and rebind request
    // happen inline in that order, so the pass that sees the bit reads the new ad.
    if (1 == variableId) {
      this.mNativeAd = (NativeFullscreenAdBinding) variable;
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      notifyPropertyChanged(1);
      super.requestRebind();
    }
    else {
      // Unknown ids are rejected, so the caller can tell the variable is not part of this layout.
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No fields are observed, so nothing here ever asks for a rebind.
    switch (localFieldId) {
      default: return false;
    }
  }
  // dirty flag
  /* flag mapping
        flag 0 (0x1L): nativeAd
        flag 1 (0x2L): null
    flag mapping end*/
}
