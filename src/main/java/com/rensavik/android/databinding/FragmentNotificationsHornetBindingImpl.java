/*
 * Concrete binding for the hornet notifications layout; its constructor takes the five views
 * directly and forwards them unchanged. With no variables and no observed fields, mDirtyFlags
 * holds one bit. invalidateAll sets it and executeBindings clears it, each under a lock on this.
 */
package com.rensavik.android.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.progressindicator.LinearProgressIndicator;

public class FragmentNotificationsHornetBindingImpl extends FragmentNotificationsHornetBinding {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Four child ids take slots 1 to 4; rootView has no entry.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.rensavik.android.R.id.initialLoader, 1);
        sViewsWithIds.put(com.rensavik.android.R.id.swipeRefreshLayout, 2);
        sViewsWithIds.put(com.rensavik.android.R.id.list, 3);
        sViewsWithIds.put(com.rensavik.android.R.id.emptyState, 4);
    }

    /**
     * Does not tag the root or call invalidateAll, so mDirtyFlags starts at 0 and no work is
     * pending until invalidateAll is called.
     */
    public FragmentNotificationsHornetBindingImpl(DataBindingComponent bindingComponent, View root,
            ComposeView emptyState, LinearProgressIndicator initialLoader, RecyclerView list,
            ConstraintLayout rootView, SwipeRefreshLayout swipeRefreshLayout) {
        super(bindingComponent, root, emptyState, initialLoader, list, rootView, swipeRefreshLayout);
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

    /**
     * Accepts any variableId, returns true and stores nothing.
     */
    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * Nothing is observed, so this always returns false.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        // Clearing the bit is the whole rebind, as no view receives bound values.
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
