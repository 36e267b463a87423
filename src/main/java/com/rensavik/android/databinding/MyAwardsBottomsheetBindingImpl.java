/*
 * Binding implementation for the awards bottom sheet layout. It holds five views and binds no
 * expressions. invalidateAll marks the binding dirty and asks for a rebind. executeBindings then
 * only clears that flag, and hasPendingBindings reports whether the clearing has happened yet. All
 * three share mDirtyFlags under the object's lock.
 */
package com.rensavik.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.rensavik.android.R;

public class MyAwardsBottomsheetBindingImpl extends MyAwardsBottomsheetBinding {

    /**
     * Maps each of the five view ids to a slot number from 1 to 5, in the order the views appear
     * here.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bottomSheet, 1);
        sViewsWithIds.put(R.id.closeImageView, 2);
        sViewsWithIds.put(R.id.headerTextView, 3);
        sViewsWithIds.put(R.id.awardsRecyclerView, 4);
        sViewsWithIds.put(R.id.progressBar, 5);
    }

    /**
     * The views arrive already resolved and pass straight to the parent. mDirtyFlags keeps its
     * default of 0, so no rebind is pending until invalidateAll is called.
     */
    public MyAwardsBottomsheetBindingImpl(DataBindingComponent bindingComponent, View root,
            RecyclerView awardsRecyclerView, ImageView closeImageView, FrameLayout bottomSheet,
            TextView headerTextView, ProgressBar progressBar) {
        super(bindingComponent, root, awardsRecyclerView, closeImageView, bottomSheet, headerTextView,
                progressBar);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag set; any nonzero value counts as a pending rebind.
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
        boolean variableSet = true;
            return variableSet;
    }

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
}
