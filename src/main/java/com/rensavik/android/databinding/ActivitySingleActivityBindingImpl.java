/*
 * Concrete binding for the same five-view layout that receives its views from the caller and
 * tracks only a dirty flag. invalidateAll sets the flag and requests a rebind, hasPendingBindings
 * reports it, and executeBindings clears it.
 */
package com.rensavik.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.FixedCoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.rensavik.android.R;
import com.rensavik.android.adapter.PausableRecyclerView;

public class ActivitySingleActivityBindingImpl extends ActivitySingleActivityBinding {

    /**
     * Slots start at 3: commentBar 3, swipeRefreshLayout 4 and list 5. Slots 0 to 2 have no id
     * entry here.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    /**
     * Left at its default of 0 by the constructor, so a new instance reports no pending bindings
     * until invalidateAll runs.
     */
    public long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.commentBar, 3);
        sViewsWithIds.put(R.id.swipeRefreshLayout, 4);
        sViewsWithIds.put(R.id.list, 5);
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true for any id and stores nothing, so no variable ever reaches these views.
     */
    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * Views go to the base constructor in its parameter order. newCommentsDisplay and rootView are
     * passed through even though neither has an id entry in the slot table.
     */
    public ActivitySingleActivityBindingImpl(DataBindingComponent bindingComponent, View root, View commentBar, PausableRecyclerView list, LinearLayout newCommentsDisplay, FixedCoordinatorLayout rootView, SwipeRefreshLayout swipeRefreshLayout) {
        super(bindingComponent, root, commentBar, list, newCommentsDisplay, rootView, swipeRefreshLayout);
    }
}
