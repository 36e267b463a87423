/*
 * Binds a layout with a FrameLayout root to typed view fields for a Yandex native ad, with no data
 * variables. The public constructor maps the view tree into a 17-slot array, and the private
 * constructor casts each slot to its view type and passes it to the superclass. mDirtyFlags,
 * guarded by synchronizing on this, tracks pending work: invalidateAll sets it and schedules a
 * rebind, and executeBindings clears it.
 */
package com.rensavik.commons.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.rensavik.commons.R;
import com.yandex.mobile.ads.nativeads.MediaView;
import com.yandex.mobile.ads.nativeads.NativeAdView;

public class YandexNativeViewBindingImpl extends YandexNativeViewBinding  {

    /**
     * Maps each view id to its slot in the bindings array; slot 0 is kept for the root, so the ids
     * fill slots 1 to 16.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.yandex_native_ad_view, 1);
        sViewsWithIds.put(R.id.header, 2);
        sViewsWithIds.put(R.id.ad_notification_view, 3);
        sViewsWithIds.put(R.id.remove_ads, 4);
        sViewsWithIds.put(R.id.yandexHeader, 5);
        sViewsWithIds.put(R.id.yandexFavIcon, 6);
        sViewsWithIds.put(R.id.yandexDomain, 7);
        sViewsWithIds.put(R.id.yandexSponsored, 8);
        sViewsWithIds.put(R.id.yandexFeedBack, 9);
        sViewsWithIds.put(R.id.yandexMedia, 10);
        sViewsWithIds.put(R.id.yandexFooter, 11);
        sViewsWithIds.put(R.id.yandexIcon, 12);
        sViewsWithIds.put(R.id.yandexTitle, 13);
        sViewsWithIds.put(R.id.yandexPrice, 14);
        sViewsWithIds.put(R.id.yandexCallToAction, 15);
        sViewsWithIds.put(R.id.yandexDisclaimer, 16);
    }
    // views
    @NonNull
    public final FrameLayout mboundView0;

    public YandexNativeViewBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // 17 is the slot count, the root at 0 plus the 16 ids above, so every index in
        // sViewsWithIds fits the array.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, null, sViewsWithIds));
    }
    private YandexNativeViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each index comes from sViewsWithIds, so bindings[3] is the view with id
        // ad_notification_view, cast to ImageView; the arguments follow the superclass
        // constructor's order, not slot order.
        super(bindingComponent, root
            , (ImageView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[15]
            , (TextView) bindings[16]
            , (TextView) bindings[7]
            , (ShapeableImageView) bindings[6]
            , (ImageView) bindings[9]
            , (ShapeableImageView) bindings[12]
            , (MediaView) bindings[10]
            , (NativeAdView) bindings[1]
            , (TextView) bindings[14]
            , (TextView) bindings[8]
            , (TextView) bindings[13]
            );
        this.mboundView0 = (FrameLayout) bindings[0];
        // Clears the root's tag after mapping; setRootTag then attaches this binding to root, and
        // invalidateAll schedules the first bind.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Bit 0x1 is the only flag this layout sets; any nonzero value makes
            // hasPendingBindings return true.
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
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // No expressions are bound, so running bindings only marks the state clean.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
