/*
 * Turns a NativeFullscreenAdBinding into text and an icon drawable for the landscape ad layout.
 * Setting the ad raises a dirty bit and requests a rebind. executeBindings later snapshots and
 * clears the bits under the object's lock and walks the null-guarded chain to the wrapped ad. It
 * then pushes the ad's values through the standard text and image adapters. invalidateAll and
 * hasPendingBindings share the same flag word.
 */
package com.rensavik.commons.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.material.imageview.ShapeableImageView;
import com.rensavik.commons.R;
import com.rensavik.commons.ads.google.NativeFullscreenAdBinding;
import com.rensavik.commons.ads.yandex.YandexNativeView;

public class AdNativeLandscapeBindingImpl extends AdNativeLandscapeBinding {
  /**
   * Maps view ids that carry no binding expression to fixed slots, 5 to 14, in the array of found
   * views.
   */
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.secondaryContainer, 5);
        sViewsWithIds.put(R.id.yandex_native_view, 6);
        sViewsWithIds.put(R.id.native_ad_view, 7);
        sViewsWithIds.put(R.id.background, 8);
        sViewsWithIds.put(R.id.media_view, 9);
        sViewsWithIds.put(R.id.rating_bar, 10);
        sViewsWithIds.put(R.id.info_view, 11);
        sViewsWithIds.put(R.id.top_bar, 12);
        sViewsWithIds.put(R.id.ad_notification_view, 13);
        sViewsWithIds.put(R.id.dismiss_ad, 14);
    }

  /**
   * Bit 0x1 marks a changed ad and bit 0x2 a full invalidation; every access synchronizes on this.
   */
  public long mDirtyFlags;

  public AdNativeLandscapeBindingImpl(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root, @NonNull TextView body, @NonNull RelativeLayout container,
      @NonNull TextView cta, @NonNull TextView dismissAd, @NonNull ShapeableImageView icon,
      @NonNull MediaView mediaView, @NonNull NativeAdView nativeAdView, @NonNull TextView primary,
      @NonNull LinearLayout secondaryContainer, @NonNull YandexNativeView yandexNativeView) {
    super(bindingComponent, root, body, container, cta, dismissAd, icon, mediaView, nativeAdView, primary, secondaryContainer, yandexNativeView);
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Taking and clearing the flags in one locked step means an ad set while binding runs raises
      // a fresh bit for the next pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String nativeAdDescription = null;
    android.graphics.drawable.Drawable nativeAdLogo = null;
    java.lang.String nativeAdCta = null;
    java.lang.String nativeAdHeadline = null;
    com.rensavik.commons.ads.google.NativeFullscreenAdBinding mNativeAd = this.mNativeAd;
    com.rensavik.commons.ads.google.NativeAdWrapper androidxDatabindingViewDataBindingSafeUnboxMNativeAdNativeAd = null;

    // Either bit triggers the same refresh. After setNativeAd the flags are 0x1, and 0x1 & 0x3 is
    // 1. After invalidateAll they are 0x2, and 0x2 & 0x3 is 2.
    if ((dirtyFlags & 0x3L) != 0) {



        // A null ad, or an ad whose nativeAd is null, leaves all four values null, so the views
        // are cleared rather than keeping stale content.
        if (mNativeAd != null) {
          // read mNativeAd.nativeAd
          androidxDatabindingViewDataBindingSafeUnboxMNativeAdNativeAd = mNativeAd.nativeAd;
        }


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

      // All four views are written together whenever either bit is set, since no per-field flags
      // exist.
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.body, nativeAdDescription);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cta, nativeAdCta);
      androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.icon, nativeAdLogo);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.primary, nativeAdHeadline);
    }
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs, since bit 0x2 alone already forces every view to be rewritten.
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

  /**
   * Variable id 1 is the native ad and goes through setNativeAd. Any other id returns false, so
   * callers know this layout does not declare it.
   */
  @Override
  public final boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      if (1 == variableId) {
        setNativeAd((com.rensavik.commons.ads.google.NativeFullscreenAdBinding) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  @Override
  public final void setNativeAd(@Nullable NativeFullscreenAdBinding NativeAd) {
    // The field is written before the dirty bit is raised, so the pass that sees the bit also
    // reads the new ad.
    this.mNativeAd = NativeAd;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Notifies observers of property 1 before scheduling the rebind that applies the new ad.
    notifyPropertyChanged(1);
    super.requestRebind();
  }
  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so every change callback reports that nothing needs
    // rebinding.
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
