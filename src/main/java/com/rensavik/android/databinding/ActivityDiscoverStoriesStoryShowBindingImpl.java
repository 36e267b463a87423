/*
 * Completes the story binding with an id-to-slot table for four views and a single dirty flag.
 * invalidateAll sets the flag and calls requestRebind, executeBindings clears it, and
 * hasPendingBindings returns true while it is nonzero. Each access holds the lock on this object,
 * so reads and writes from different threads do not interleave.
 */
package com.rensavik.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.FixedCoordinatorLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.rensavik.android.R;

public class ActivityDiscoverStoriesStoryShowBindingImpl extends ActivityDiscoverStoriesStoryShowBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 4 cover the refresh layout, list, progress bar and button. rootView has no
        // entry here, so it gets no slot in this table.
        sViewsWithIds.put(R.id.swipeRefreshLayout, 1);
        sViewsWithIds.put(R.id.storyContent, 2);
        sViewsWithIds.put(R.id.progressIndicatorView, 3);
        sViewsWithIds.put(R.id.followFab, 4);
    }

    public ActivityDiscoverStoriesStoryShowBindingImpl(@Nullable DataBindingComponent bindingComponent, View root, FloatingActionButton followFab
            , ContentLoadingProgressBar progressIndicatorView, FixedCoordinatorLayout rootView, RecyclerView storyContent
            , SwipeRefreshLayout swipeRefreshLayout) {
        super(bindingComponent, root, followFab
            , progressIndicatorView, rootView, storyContent
            , swipeRefreshLayout);
    }
    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag; it stays set until executeBindings resets it.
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
        // The layout has no variables, so the value is dropped and true is returned for any id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    public long mDirtyFlags;
}
