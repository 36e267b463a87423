/*
 * Concrete notifications binding that receives its six views ready-made in the constructor and
 * passes them straight to the abstract binding. It binds no variables and observes no fields. Its
 * only state is mDirtyFlags, a single bit that invalidateAll sets and executeBindings clears, both
 * while synchronized on this.
 */
package com.rensavik.android.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.progressindicator.LinearProgressIndicator;

public class FragmentNotificationsBindingImpl extends FragmentNotificationsBinding {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Slots 1 to 5 go to the five child views listed here; rootView has no entry.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.rensavik.android.R.id.initialLoader, 1);
        sViewsWithIds.put(com.rensavik.android.R.id.emptyState, 2);
        sViewsWithIds.put(com.rensavik.android.R.id.swipeRefreshLayout, 3);
        sViewsWithIds.put(com.rensavik.android.R.id.list, 4);
        sViewsWithIds.put(com.rensavik.android.R.id.toolbar, 5);
    }

    /**
     * This constructor neither tags the root nor calls invalidateAll, so mDirtyFlags starts at 0
     * and hasPendingBindings reports false until invalidateAll runs.
     */
    public FragmentNotificationsBindingImpl(DataBindingComponent bindingComponent, View root, ImageView emptyState,
            LinearProgressIndicator initialLoader, RecyclerView list, ConstraintLayout rootView,
            SwipeRefreshLayout swipeRefreshLayout, Toolbar toolbar) {
        super(bindingComponent, root, emptyState, initialLoader, list, rootView, swipeRefreshLayout, toolbar);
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
     * Returns true for any variableId and keeps nothing.
     */
    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * No field is observed, so no change ever marks the binding dirty.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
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
