/*
 * Holds a layout of seven views that has no bound variables, so its update cycle only tracks one
 * dirty flag. invalidateAll sets the flag and schedules a rebind, and hasPendingBindings reports
 * it. executeBindings then clears the flag without touching any view.
 */
package com.rensavik.android.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;

import com.rensavik.android.R;

public class PremiumFeaturesBottomSheetActivityBindingImpl extends PremiumFeaturesBottomSheetActivityBinding  {

    /**
     * Maps each view id in the layout to its slot index, 1 through 7, in a bindings array.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.paddingView, 1);
        sViewsWithIds.put(R.id.halfView, 2);
        sViewsWithIds.put(R.id.webContentView, 3);
        sViewsWithIds.put(R.id.backNavButton, 4);
        sViewsWithIds.put(R.id.titleTextView, 5);
        sViewsWithIds.put(R.id.webView, 6);
        sViewsWithIds.put(R.id.progressBar, 7);
    }

    /**
     * Pending-change bits, where 0x1 means a rebind is due. No constructor here calls
     * invalidateAll, so the field starts at 0.
     */
    public long mDirtyFlags;

    public PremiumFeaturesBottomSheetActivityBindingImpl(DataBindingComponent bindingComponent, View root,
            AppCompatImageView backNavButton, View halfView, View paddingView, ProgressBar progressBar,
            AppCompatTextView titleTextView, WebView webView) {
        super(bindingComponent, root, backNavButton, halfView, paddingView, progressBar, titleTextView, webView);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // The write is made under the lock so that hasPendingBindings, which also locks,
                // sees it. requestRebind runs after the lock is released.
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
        // There is no variable to copy into a view, so a rebind only resets the flag to 0.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
