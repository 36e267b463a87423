/*
 * Completes the grid frame binding with a four-entry id-to-slot table and one dirty flag.
 * invalidateAll sets bit 0x1 and requests a rebind, executeBindings resets the flag to 0, and
 * hasPendingBindings reports whether it is nonzero. Every access holds the lock on this object.
 */
package com.rensavik.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.rensavik.android.R;
import com.rensavik.android.widget.ContentLoadingProgressView;

public class ActivityDiscoverStandaloneMembersGridFrameBindingImpl extends ActivityDiscoverStandaloneMembersGridFrameBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // contentWrapper takes slot 1 although the constructor has no parameter for it, so
        // adContainer, content and the progress view take slots 2 to 4.
        sViewsWithIds.put(R.id.contentWrapper, 1);
        sViewsWithIds.put(R.id.adContainer, 2);
        sViewsWithIds.put(R.id.content, 3);
        sViewsWithIds.put(R.id.contentLoadingProgressIndicatorView, 4);
    }

    public ActivityDiscoverStandaloneMembersGridFrameBindingImpl(@Nullable DataBindingComponent bindingComponent, View root, FrameLayout adContainer, FrameLayout content
            , ContentLoadingProgressView contentLoadingProgressIndicatorView
            ) {
        super(bindingComponent, root, adContainer, content
            , contentLoadingProgressIndicatorView);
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
                // Marks the binding stale; it stays that way until executeBindings runs.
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
        // No variables exist, so any id is accepted, its value is ignored and the result is true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so field changes never request a rebind.
        return false;
    }
    // dirty flag
    public long mDirtyFlags;
}
