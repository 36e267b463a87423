/*
 * Builds the full-screen Yandex ad binding from an inflated root by collecting its views into a
 * 15-slot array and handing the needed slots to the base constructor. The public constructor calls
 * mapBindings with sViewsWithIds. The private constructor then casts each slot to its view type,
 * keeps slot 0 as the top FrameLayout, tags the root with this binding and calls invalidateAll.
 * There are no variables, so later rebinds only clear the dirty bit.
 */
package com.rensavik.commons.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rensavik.commons.R;

public class YandexNativeFullScreenViewBindingImpl extends YandexNativeFullScreenViewBinding  {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Id-to-slot table read by mapBindings; slot 0 is not listed here and is read below as the
        // top FrameLayout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.yandex_native_ad_view, 1);
        sViewsWithIds.put(R.id.yandexHeader, 2);
        sViewsWithIds.put(R.id.yandexFavIcon, 3);
        sViewsWithIds.put(R.id.yandexDomain, 4);
        sViewsWithIds.put(R.id.yandexSponsored, 5);
        sViewsWithIds.put(R.id.yandexFeedBack, 6);
        sViewsWithIds.put(R.id.yandexMedia, 7);
        sViewsWithIds.put(R.id.yandexFooter, 8);
        sViewsWithIds.put(R.id.yandexIcon, 9);
        sViewsWithIds.put(R.id.yandexTitle, 10);
        sViewsWithIds.put(R.id.yandexPrice, 11);
        sViewsWithIds.put(R.id.buttonAndDisclaimer, 12);
        sViewsWithIds.put(R.id.yandexCallToAction, 13);
        sViewsWithIds.put(R.id.yandexDisclaimer, 14);
    }
    // views
    @NonNull
    public final android.widget.FrameLayout mboundView0;
    // dirty flag
    public long mDirtyFlags = -1;

    public YandexNativeFullScreenViewBindingImpl(@NonNull View root, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // 15 is the array size, one more than 14, the highest slot in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, null, sViewsWithIds));
    }
    private YandexNativeFullScreenViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the base constructor's parameter order, not numeric order; for
        // example, yandexCallToAction comes from slot 13 and yandexNativeAdView from slot 1.
        super(bindingComponent, root
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[4]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[3]
            , (android.widget.ImageView) bindings[6]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[9]
            , (com.yandex.mobile.ads.nativeads.MediaView) bindings[7]
            , (com.yandex.mobile.ads.nativeads.NativeAdView) bindings[1]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[10]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root so it can later be found from that view.
        setRootTag(root);
        // Schedules a first rebind, so hasPendingBindings is true right after construction.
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
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
            return true;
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
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
