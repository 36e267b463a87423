/*
 * Concrete binding for the ad preview layout that tracks pending work in one dirty bit and has no
 * expressions to evaluate. invalidateAll raises the bit and asks for a rebind, hasPendingBindings
 * reads it, and executeBindings clears it, each under the instance lock. sViewsWithIds records the
 * slot each view id takes in the array the library fills when it scans the layout.
 */
package com.rensavik.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.rensavik.android.R;

public class DebugYandexNativeAdPreviewActivityBindingImpl extends DebugYandexNativeAdPreviewActivityBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Example: a view whose id is R.id.logger lands at index 1 of that array, and R.id.bannerb
        // at index 7.
        sViewsWithIds.put(R.id.logger, 1);
        sViewsWithIds.put(R.id.interstitialButton, 2);
        sViewsWithIds.put(R.id.native_banner, 3);
        sViewsWithIds.put(R.id.adv_container, 4);
        sViewsWithIds.put(R.id.bannerButton, 5);
        sViewsWithIds.put(R.id.banner, 6);
        sViewsWithIds.put(R.id.bannerb, 7);
    }

    public DebugYandexNativeAdPreviewActivityBindingImpl(DataBindingComponent bindingComponent, View root,
            FrameLayout advContainer, FrameLayout banner, Button bannerButton, Button interstitialButton,
            TextView logger) {
        super(bindingComponent, root, advContainer, banner, bannerButton, interstitialButton, logger);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Plain assignment replaces any earlier bits, and 0x1 is the only flag this
                // binding has.
                mDirtyFlags = 0x1L;
        }
        // Runs after the lock is released, so the scheduled executeBindings can take the same lock
        // without waiting on this call.
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending work, not only 0x1.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // No variable is kept; every id is answered with true.
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // With no expressions to apply, clearing the bit is the whole rebind, and
            // hasPendingBindings then returns false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
