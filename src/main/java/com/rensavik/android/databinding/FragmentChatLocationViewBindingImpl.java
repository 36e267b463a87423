/*
 * Concrete chat location binding that tracks only a single dirty bit. invalidateAll raises the bit
 * and requests a rebind, hasPendingBindings reports it, and executeBindings clears it under the
 * instance lock. Its one mapped id, open_in_maps, takes slot 1.
 */
package com.rensavik.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;

import com.rensavik.android.R;

public class FragmentChatLocationViewBindingImpl extends FragmentChatLocationViewBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.open_in_maps, 1);
    }

    public FragmentChatLocationViewBindingImpl(Object bindingComponent, View root, int localFieldCount) {
        // The local field count is passed as given, and onFieldChange still declines every change
        // whatever that count is.
        super(bindingComponent, root, localFieldCount);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // The rebind is requested outside the lock, after the bit is already visible to
        // hasPendingBindings.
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
        // Always false, so a change to an observed object never triggers a rebind through this
        // binding.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // No expressions exist, so clearing the bit completes the rebind.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
