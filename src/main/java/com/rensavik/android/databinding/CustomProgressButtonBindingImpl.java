/*
 * Concrete binding for the progress button that forwards its TextView, progress bar and
 * FrameLayout to CustomProgressButtonBinding. Its only state is one dirty-flag word: invalidateAll
 * raises it and requests a rebind, hasPendingBindings reports it, and executeBindings lowers it
 * without updating any view.
 */
package com.rensavik.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.DataBindingComponent;

import com.rensavik.android.R;

public class CustomProgressButtonBindingImpl extends CustomProgressButtonBinding {

    /**
     * Maps the button and progress bar ids to indexes 1 and 2; topView has no entry here.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.customButton, 1);
        sViewsWithIds.put(R.id.customProgressBar, 2);
    }

    public CustomProgressButtonBindingImpl(DataBindingComponent bindingComponent, View root
            , TextView customButton
            , ContentLoadingProgressBar customProgressBar
            , FrameLayout topView
    ) {
        super(bindingComponent, root, customButton, customProgressBar, topView);
    }

    /**
     * The flag is set before requestRebind so the pending state is visible first.
     */
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Reads the flag inside the same lock the writers use; any non-zero value means a rebind is
     * pending.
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
     * Ignores both arguments and reports success for every id.
     */
    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so a field change never needs a rebind.
        return false;
    }

    /**
     * Resets the flag to 0; the flag starts at 0 and only invalidateAll sets it, so a fresh
     * instance reports no pending bindings.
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
