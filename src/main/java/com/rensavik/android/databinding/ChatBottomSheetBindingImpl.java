/*
 * Concrete binding that passes a root view, a LinearLayout, a divider View and three TextViews to
 * ChatBottomSheetBinding and keeps one dirty-flag word of its own. invalidateAll raises the flag
 * and requests a rebind, hasPendingBindings reads it, and executeBindings clears it without
 * touching any view.
 */
package com.rensavik.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.rensavik.android.R;

public class ChatBottomSheetBindingImpl extends ChatBottomSheetBinding {

    /**
     * Maps four R.id values to indexes 1 through 4 in insertion order.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.sendPhotoTextView, 1);
        sViewsWithIds.put(R.id.sendExpriringPhotoTextView, 2);
        sViewsWithIds.put(R.id.expiringBottomDivider, 3);
        sViewsWithIds.put(R.id.sendLocationTextView, 4);
    }

    /**
     * Arguments go unchanged to the base constructor in the same order, so three same-typed
     * TextViews must be passed in matching positions.
     */
    public ChatBottomSheetBindingImpl(DataBindingComponent bindingComponent, View root
            , LinearLayout layout
            , View dividerView
            , TextView firstTextView
            , TextView secondTextView
            , TextView thirdTextView
    ) {
        super(bindingComponent, root, layout, dividerView, firstTextView, secondTextView, thirdTextView);
    }

    /**
     * Sets the dirty bit under the instance lock before requesting a rebind, so hasPendingBindings
     * already returns true while the rebind waits; the flag goes 0 to 1 here and back to 0 in
     * executeBindings.
     */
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
     * Returns true for any variableId and ignores variable, so every set looks accepted while
     * nothing is stored or rebound.
     */
    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * No observable field is tracked, because the base was built with a local field count of 0, so
     * no change can trigger a rebind.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Resets the flag to 0 under the lock and updates no view; hasPendingBindings then returns
     * false until the next invalidateAll.
     */
    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags;
}
