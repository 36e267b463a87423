/*
 * Binds the pager layout with no variables. The single dirty bit set by invalidateAll is the only
 * state; hasPendingBindings reads it and executeBindings clears it without changing the pager.
 */
package com.rensavik.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.rensavik.android.R;
import com.rensavik.android.views.profile.AutoloadingViewPager;

@SuppressWarnings("unchecked")
public class ActivityStoryShowPagerBindingImpl extends ActivityStoryShowPagerBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.pager, 1);
    }

    public ActivityStoryShowPagerBindingImpl(DataBindingComponent bindingComponent, View root, AutoloadingViewPager pager) {
        super(bindingComponent, root, pager);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // The flag is overwritten with 1 rather than OR-ed in, since only one bit is ever
                // used. requestRebind runs after the lock is released, so the lock covers only the
                // flag write.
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
        // No fields are observed, so no change notice can mark this binding dirty.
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
