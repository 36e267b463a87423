/*
 * Concrete login-and-signup binding with no variables: invalidateAll sets the one dirty bit and
 * requests a rebind, hasPendingBindings reports that bit, and executeBindings only clears it.
 */
package com.rensavik.commons.databinding;

import android.view.View;

import androidx.annotation.Nullable;

public class ScreenLoginAndSignupBindingImpl extends ScreenLoginAndSignupBinding  {

    public ScreenLoginAndSignupBindingImpl(Object bindingComponent, View root, int localFieldCount) {
        // Forwards the local field count unchanged, although onFieldChange ignores every field.
        super(bindingComponent, root, localFieldCount);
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
        // Returning false means no field change ever schedules a rebind.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
