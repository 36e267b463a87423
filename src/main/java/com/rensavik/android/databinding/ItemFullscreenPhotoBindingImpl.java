/*
 * Concrete fullscreen photo binding that forwards its constructor arguments to the parent. It
 * keeps a single dirty flag, set by invalidateAll and cleared by executeBindings under the
 * instance lock.
 */
package com.rensavik.android.databinding;

import android.view.View;

import androidx.annotation.Nullable;

import com.rensavik.android.R;

public class ItemFullscreenPhotoBindingImpl extends ItemFullscreenPhotoBinding {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.image, 1);
        sViewsWithIds.put(R.id.usernameTextView, 2);
        sViewsWithIds.put(R.id.progressIndicatorView, 3);
    }

    /**
     * Maps no views, tags no root and does not call invalidateAll, so no rebind is scheduled
     * during construction.
     */
    public ItemFullscreenPhotoBindingImpl(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * With mDirtyFlags starting at zero, this stays false until invalidateAll runs.
     */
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
     * Returns true for any id but keeps nothing, so no view changes.
     */
    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    public  long mDirtyFlags;
}
