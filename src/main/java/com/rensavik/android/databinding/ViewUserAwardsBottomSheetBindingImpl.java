/*
 * Concrete user awards sheet binding with no variables. Its only state is a dirty flag that
 * invalidateAll sets to 1 before requesting a rebind and that executeBindings resets to 0;
 * hasPendingBindings reads it under the instance lock.
 */
package com.rensavik.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;

import com.rensavik.android.R;

public class ViewUserAwardsBottomSheetBindingImpl extends ViewUserAwardsBottomSheetBinding {
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // The awards count and list views get slots 1 and 2, although the base class exposes no
        // fields for either.
        sparseIntArray.put(R.id.awardsCount, 1);
        sViewsWithIds.put(R.id.awardsList, 2);
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so a change notification never marks this binding dirty.
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for every id and keeps nothing.
        return true;
    }

    public ViewUserAwardsBottomSheetBindingImpl(Object obj, View view, int i) {
        // Unlike the text-with-image and overflow bindings, this constructor takes the local field
        // count from its caller rather than fixing it at 0.
        super(obj, view, i);
    }
}
