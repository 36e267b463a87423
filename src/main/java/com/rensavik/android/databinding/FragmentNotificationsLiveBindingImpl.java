/*
 * Concrete binding for the live notifications layout that takes its five views as constructor
 * arguments and hands them on unchanged. No variables are bound and no fields observed, so one
 * dirty bit is the entire state. invalidateAll sets it and executeBindings clears it, while
 * synchronized on this.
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

public class FragmentNotificationsLiveBindingImpl extends FragmentNotificationsLiveBinding {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Ids for four child views in slots 1 to 4; rootView is not listed.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.rensavik.android.R.id.initialLoader, 1);
        sViewsWithIds.put(com.rensavik.android.R.id.swipeRefreshLayout, 2);
        sViewsWithIds.put(com.rensavik.android.R.id.list, 3);
        sViewsWithIds.put(com.rensavik.android.R.id.emptyState, 4);
    }

    /**
     * No root tag and no invalidateAll call here, so mDirtyFlags begins at 0 and
     * hasPendingBindings is false until something invalidates.
     */
    public FragmentNotificationsLiveBindingImpl(DataBindingComponent bindingComponent, View root,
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
     * Any variableId yields true, with nothing stored.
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

    @Override
    public final void executeBindings() {
        // Nothing is applied to the views, so the rebind only resets the flag.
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
