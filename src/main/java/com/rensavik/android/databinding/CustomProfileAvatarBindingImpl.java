/*
 * Concrete avatar binding that forwards its three views to CustomProfileAvatarBinding and keeps
 * one dirty-flag word guarded by the instance lock. invalidateAll sets the flag and requests a
 * rebind, and executeBindings clears it without changing any view.
 */
package com.rensavik.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.rensavik.android.R;

public class CustomProfileAvatarBindingImpl extends CustomProfileAvatarBinding {

    /**
     * Maps five R.id values to indexes 1 to 5 in the order listed.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.primaryRing, 1);
        sViewsWithIds.put(R.id.profileImageView, 2);
        sViewsWithIds.put(R.id.profileLargeImageView, 3);
        sViewsWithIds.put(R.id.postVideoDisplay, 4);
        sViewsWithIds.put(R.id.liveStatusImage, 5);
    }

    public CustomProfileAvatarBindingImpl(DataBindingComponent bindingComponent, View root
            , ImageView liveStatusImage
            , ImageView postVideoDisplay
            , View primaryRing
    ) {
        super(bindingComponent, root, liveStatusImage, postVideoDisplay, primaryRing);
    }

    /**
     * Writes the flag under synchronized(this) so a concurrent hasPendingBindings sees it, then
     * calls requestRebind outside the lock.
     */
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Any non-zero flag counts as pending; a new instance starts at 0.
     */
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
     * Accepts any id and stores nothing; the result is always true.
     */
    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * Returns false: with zero tracked fields, no change can dirty this binding.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Clears the flag only; a value of 1 becomes 0, and hasPendingBindings then reports false.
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
