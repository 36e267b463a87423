/*
 * Concrete inbox binding that accepts every view from its caller and tracks one dirty bit.
 * invalidateAll sets the bit and requests a rebind, executeBindings clears it, and
 * hasPendingBindings reads it. No variables or observed fields are stored, so a rebind does not
 * change the views.
 */
package com.rensavik.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.coordinatorlayout.widget.FixedCoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.rensavik.android.R;

public class FragmentInboxHubBindingImpl extends FragmentInboxHubBinding  {

    /**
     * Id-to-slot table with slot 0 reserved for the root, so eleven ids take slots 1 to 11. It
     * also lists contentWrapper and emptyText, which have no field in the base class.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.inboxToolbarComposable, 1);
        sViewsWithIds.put(R.id.contentWrapper, 2);
        sViewsWithIds.put(R.id.refreshLayout, 3);
        sViewsWithIds.put(R.id.gridView, 4);
        sViewsWithIds.put(R.id.emptyState, 5);
        sViewsWithIds.put(R.id.emptyText, 6);
        sViewsWithIds.put(R.id.emptyHeader, 7);
        sViewsWithIds.put(R.id.emptyBody, 8);
        sViewsWithIds.put(R.id.gridButton, 9);
        sViewsWithIds.put(R.id.buzzFab, 10);
        sViewsWithIds.put(R.id.paddingView, 11);
    }

    /**
     * Starts at 0 and becomes 1 only when invalidateAll runs, since this constructor does not call
     * it.
     */
    public long mDirtyFlags;

    public FragmentInboxHubBindingImpl(DataBindingComponent bindingComponent, View root
            , ComposeView buzzFab, TextView emptyBody, TextView emptyHeader, RelativeLayout emptyState
            , TextView gridButton, RecyclerView gridView, ComposeView inboxToolbarComposable, View paddingView
            , SwipeRefreshLayout refreshLayout, FixedCoordinatorLayout rootView) {
        super(bindingComponent, root, buzzFab, emptyBody, emptyHeader, emptyState, gridButton, gridView
            , inboxToolbarComposable, paddingView, refreshLayout, rootView);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Any invalidation collapses to the single bit 1, because there is only one thing
                // to rebind.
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
        // No variable ids are declared, so any id is accepted and ignored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // False for every call, because no observed field exists whose change could be reported.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
