/*
 * Concrete binding for the toolbar layout: with no variables or expressions, its binding state is
 * one dirty flag, set by invalidateAll and cleared by executeBindings.
 */
package com.rensavik.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;

import com.rensavik.android.R;

@SuppressWarnings("Unused")
public class ActivityBuyHoneyBindingImpl extends ActivityBuyHoneyBinding {
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // toolbar and contentWrapper get indices 1 and 2; contentWrapper has no field in the
        // binding.
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.contentWrapper, 2);
    }

    public ActivityBuyHoneyBindingImpl(DataBindingComponent bindingComponent, @NonNull View root,
            @NonNull LinearLayout rootView, @NonNull Toolbar toolbar) {
        super(bindingComponent, root, rootView, toolbar);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Every method that touches the flag locks on this instance, so its reads and writes
            // stay consistent across threads.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        // Runs after the flag is set, so a check made before the rebind completes still reports
        // pending work.
        requestRebind();
    }

    // Non-zero while a rebind is pending.
    public long mDirtyFlags;

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id without storing the value.
        boolean variableSet = true;
        return variableSet;
    }
}
