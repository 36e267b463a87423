/*
 * Completes the compose preview binding with a one-entry id-to-slot table and a single dirty flag.
 * invalidateAll sets the flag and requests a rebind, executeBindings clears it, and
 * hasPendingBindings reports it; all three hold the lock on this object while touching the flag.
 */
package com.rensavik.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.rensavik.android.R;

public class ActivityDebugSettingsComposePreviewBindingImpl extends ActivityDebugSettingsComposePreviewBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // R.id.content takes slot 1, and no entry uses slot 0.
        sViewsWithIds.put(R.id.content, 1);
    }

    public ActivityDebugSettingsComposePreviewBindingImpl(@Nullable DataBindingComponent bindingComponent, View root, FrameLayout content
            ) {
        super(bindingComponent, root, content
            );
    }
    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 marks the binding stale until the next executeBindings.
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
        // Returns true for any variable id without storing the value, because the layout has no
        // variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    public long mDirtyFlags;
}
