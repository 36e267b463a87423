/*
 * Concrete discover grid binding with a single dirty bit and nothing to evaluate when it rebinds.
 * invalidateAll sets the bit and requests a rebind, hasPendingBindings reports it, and
 * executeBindings clears it, with the lock on this instance guarding each access.
 */
package com.rensavik.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.rensavik.android.R;

public class FragmentDiscoverGuysGridBindingImpl extends FragmentDiscoverGuysGridBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // swipeRefreshLayout takes slot 1 and gridView slot 2; rootView has no entry in this
        // table.
        sViewsWithIds.put(R.id.swipeRefreshLayout, 1);
        sViewsWithIds.put(R.id.gridView, 2);
    }

    public FragmentDiscoverGuysGridBindingImpl(DataBindingComponent bindingComponent, View root, RecyclerView gridView,
            FrameLayout rootView, SwipeRefreshLayout swipeRefreshLayout) {
        super(bindingComponent, root, gridView, rootView, swipeRefreshLayout);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Replaces the whole flag word with 0x1, the only bit this binding defines.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Returns from inside the lock, so the answer reflects the value at the moment it was
            // read.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Any id and value are accepted and discarded.
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because no fields are observed.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Clearing the bit is the whole rebind, since no expressions exist.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
