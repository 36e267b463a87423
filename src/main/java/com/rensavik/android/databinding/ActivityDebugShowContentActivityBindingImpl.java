/*
 * Completes the binding with a static id-to-slot table and a single dirty flag guarded by the lock
 * on this object. Nothing is bound to the views, so the only state is whether a rebind is due:
 * invalidateAll sets bit 0x1 and calls requestRebind, and executeBindings resets the flag to 0.
 */
package com.rensavik.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.rensavik.android.R;

public class ActivityDebugShowContentActivityBindingImpl extends ActivityDebugShowContentActivityBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots follow the order backAction 1, titleTextView 2, contentTextView 3. The constructor
        // instead takes the views sorted by name: backAction, contentTextView, titleTextView.
        sViewsWithIds.put(R.id.backAction, 1);
        sViewsWithIds.put(R.id.titleTextView, 2);
        sViewsWithIds.put(R.id.contentTextView, 3);
    }

    public ActivityDebugShowContentActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, View root, ImageView backAction
            , TextView contentTextView, TextView titleTextView) {
        super(bindingComponent, root, backAction
            , contentTextView, titleTextView);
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
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // A nonzero flag means invalidateAll ran after the last executeBindings.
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
        // No field is observed, so every change report returns false.
        return false;
    }
    // dirty flag
    public long mDirtyFlags;
}
