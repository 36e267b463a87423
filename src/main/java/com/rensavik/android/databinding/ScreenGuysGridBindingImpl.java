/*
 * Concrete binding for the single-ComposeView layout. It has no variables, so its rebind cycle
 * only sets, reports and clears one dirty flag under the object's lock.
 */
package com.rensavik.android.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingComponent;

import com.rensavik.android.R;

public class ScreenGuysGridBindingImpl extends ScreenGuysGridBinding  {

    /**
     * The compose view id gets slot 1.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.compose, 1);
    }

    /**
     * Starts at 0, so hasPendingBindings returns false until invalidateAll runs.
     */
    public long mDirtyFlags;

    public ScreenGuysGridBindingImpl(DataBindingComponent bindingComponent, View root, ComposeView compose) {
        super(bindingComponent, root, compose);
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
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        // Reports success for every variable id without storing anything.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change requests a rebind.
        return false;
    }

    @Override
    public final void executeBindings() {
        // There is no value to push into the ComposeView, so a rebind only clears the pending
        // flag.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
