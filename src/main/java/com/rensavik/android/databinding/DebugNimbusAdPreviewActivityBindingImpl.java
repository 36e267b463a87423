/*
 * Concrete binding that forwards its FrameLayout and LinearLayout to
 * DebugNimbusAdPreviewActivityBinding and tracks pending work in one flag word guarded by the
 * instance lock. The flag starts at 0, invalidateAll sets it and requests a rebind, and
 * executeBindings resets it.
 */
package com.rensavik.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.rensavik.android.R;

public class DebugNimbusAdPreviewActivityBindingImpl extends DebugNimbusAdPreviewActivityBinding {

    /**
     * Two R.id values mapped to indexes 1 and 2.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.logger, 1);
        sViewsWithIds.put(R.id.nimbusContainer, 2);
    }

    public DebugNimbusAdPreviewActivityBindingImpl(DataBindingComponent bindingComponent, View root
            , FrameLayout nimbusContainer
            , LinearLayout nimbusLayout
    ) {
        super(bindingComponent, root, nimbusContainer, nimbusLayout);
    }

    /**
     * Sets the flag before requestRebind so the pending state is visible first.
     */
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Checks the flag under the lock; 0 means nothing is pending.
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
     * Returns true for every id without keeping the value.
     */
    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * Always false: nothing observable is tracked.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Clears the flag and does no other work.
     */
    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags;
}
