package com.rensavik.android.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingComponent;

import com.rensavik.android.R;

/**
 * Concrete binding for the single-ComposeView layout. With no variables, invalidateAll sets a
 * one-bit dirty flag and schedules a rebind, and executeBindings only clears that flag again.
 */
public class SheetDiscoverFilterBindingImpl extends SheetDiscoverFilterBinding  {

    /**
     * Maps the compose view id to slot 1.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.compose, 1);
    }

    /**
     * Starts at 0, so no rebind is reported as pending until invalidateAll is called.
     */
    public long mDirtyFlags;

    public SheetDiscoverFilterBindingImpl(DataBindingComponent bindingComponent, View root, ComposeView compose) {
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
        // Returns true for any id while storing nothing.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        // There is nothing to write into the view, so this only marks the binding clean.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
