/*
 * Concrete binding for the grid screen: the caller passes every view in directly, and the class
 * keeps only a one-bit dirty flag. No variables or observable fields are bound. invalidateAll
 * marks the flag and asks the base to rebind, and executeBindings clears it without touching any
 * view. hasPendingBindings reports whether that clear has yet to run.
 */
package com.rensavik.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.rensavik.android.R;

public class FragmentGenericGridBindingImpl extends FragmentGenericGridBinding  {

    /**
     * Maps each view id to its slot in a bindings array. Slot 0 is left for the root, so the seven
     * ids take slots 1 to 7.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.gridView, 1);
        sViewsWithIds.put(R.id.sendStingContainer, 2);
        sViewsWithIds.put(R.id.userHasNotPosted, 3);
        sViewsWithIds.put(R.id.sendStingText, 4);
        sViewsWithIds.put(R.id.sendStingFab, 5);
        sViewsWithIds.put(R.id.postMomentButton, 6);
        sViewsWithIds.put(R.id.progressBar, 7);
    }

    /**
     * Starts at 0 because this constructor does not call invalidateAll, so hasPendingBindings is
     * false until something invalidates the binding.
     */
    public long mDirtyFlags;

    public FragmentGenericGridBindingImpl(DataBindingComponent bindingComponent, View root
            , RecyclerView gridView, TextView postMomentButton, ProgressBar progressBar, SwipeRefreshLayout rootView
            , LinearLayout sendStingContainer, FloatingActionButton sendStingFab, TextView sendStingText
            , TextView userHasNotPosted) {
        super(bindingComponent, root, gridView, postMomentButton, progressBar, rootView, sendStingContainer
            , sendStingFab, sendStingText, userHasNotPosted);
    }

    @Override
    public final void invalidateAll() {
        // The flag is written and read under this object's monitor, so a rebind on one thread and
        // a check on another see the same value.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Called after leaving the lock; the base schedules the actual executeBindings run.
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
        // This layout declares no variable ids, so any id is accepted and ignored and true is
        // returned.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, no change can dirty the binding, so false is returned.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole rebind, because there are no expressions to apply to
            // the views.
            mDirtyFlags = 0;
        }
    }
}
