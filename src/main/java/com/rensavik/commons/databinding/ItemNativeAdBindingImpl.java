/*
 * Pushes data from a NativeFullscreenAdBinding into the ad item's views: description to body,
 * call-to-action text to cta, logo to icon and headline to primary. setNativeAd, or setVariable
 * with id 1, stores the value and sets bit 0x1, while invalidateAll sets bit 0x2. executeBindings
 * snapshots and clears the bits under the object's lock, then reads the ad and writes the views.
 */
package com.rensavik.commons.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.material.imageview.ShapeableImageView;
import com.rensavik.commons.R;
import com.rensavik.commons.ads.yandex.YandexNativeFullScreenView;

public class ItemNativeAdBindingImpl extends ItemNativeAdBinding  {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Gives each listed view id a fixed slot, numbered 5 to 15 in the order listed.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.header, 5);
        sViewsWithIds.put(R.id.ad_notification_view, 6);
        sViewsWithIds.put(R.id.remove_ads, 7);
        sViewsWithIds.put(R.id.yandex_container, 8);
        sViewsWithIds.put(R.id.yandex_native_banner, 9);
        sViewsWithIds.put(R.id.yandex_native_full_screen_view, 10);
        sViewsWithIds.put(R.id.native_ad_view, 11);
        sViewsWithIds.put(R.id.background, 12);
        sViewsWithIds.put(R.id.media_view, 13);
        sViewsWithIds.put(R.id.cardView, 14);
        sViewsWithIds.put(R.id.debug_id, 15);
    }

    public ItemNativeAdBindingImpl(DataBindingComponent bindingComponent, View root, TextView adNotificationView,
            TextView body, AppCompatButton cta, ShapeableImageView icon, MediaView mediaView,
            NativeAdView nativeAdView, TextView primary, TextView removeAds, LinearLayout yandexContainer,
            YandexNativeFullScreenView yandexNativeFullScreenView) {
        super(bindingComponent, root, adNotificationView, body, cta, icon, mediaView, nativeAdView, primary,
                removeAds, yandexContainer, yandexNativeFullScreenView);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Overwrites instead of OR-ing, which can drop a pending 0x1 bit; that does no
                // harm because executeBindings treats 0x1 and 0x2 alike through the 0x3 mask.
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
        // Id 1 is the nativeAd variable, the same id passed to notifyPropertyChanged; any other id
        // returns false. A non-null value of another type fails the cast with ClassCastException.
        if (1 == variableId) {
            setNativeAd((com.rensavik.commons.ads.google.NativeFullscreenAdBinding) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setNativeAd(@Nullable com.rensavik.commons.ads.google.NativeFullscreenAdBinding NativeAd) {
        // The value is stored before the dirty bit is set, so a rebind triggered by that bit reads
        // the new value.
        this.mNativeAd = NativeAd;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property listeners first; the views themselves change only when the scheduled
        // executeBindings runs.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags in one locked step, so bits set while the views are
            // being written are kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.rensavik.commons.ads.google.NativeFullscreenAdBinding nativeAd = mNativeAd;
        java.lang.String nativeAdCta = null;
        java.lang.String nativeAdDescription = null;
        java.lang.String nativeAdHeadline = null;
        com.rensavik.commons.ads.google.NativeAdWrapper nativeAdNativeAd = null;
        android.graphics.drawable.Drawable nativeAdLogo = null;

        // Either bit triggers a full refresh: after invalidateAll the flags are 0x2, and 0x2 & 0x3
        // = 0x2, which is non-zero; after setNativeAd they include 0x1. Both paths therefore read
        // and write all four views.
        if ((dirtyFlags & 0x3L) != 0) {

                if (nativeAd != null) {
                    // read nativeAd.nativeAd
                    nativeAdNativeAd = nativeAd.nativeAd;
                }

                // If nativeAd or its inner wrapper is null, all four values stay null and are
                // still written to the views below.
                if (nativeAdNativeAd != null) {
                    // read nativeAd.nativeAd.description
                    nativeAdDescription = nativeAdNativeAd.getDescription();
                    // read nativeAd.nativeAd.logo
                    nativeAdLogo = nativeAdNativeAd.getLogo();
                    // read nativeAd.nativeAd.cta
                    nativeAdCta = nativeAdNativeAd.getCta();
                    // read nativeAd.nativeAd.headline
                    nativeAdHeadline = nativeAdNativeAd.getHeadline();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.body, nativeAdDescription);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cta, nativeAdCta);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.icon, nativeAdLogo);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.primary, nativeAdHeadline);
        }
    }
    // dirty flag
    public long mDirtyFlags;
    /* flag mapping
        flag 0 (0x1L): nativeAd
        flag 1 (0x2L): null
    flag mapping end*/
}
