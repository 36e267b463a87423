/*
 * Implements the pager layout's binding with one dirty bit and no variables. invalidateAll sets
 * the bit and requests a rebind, hasPendingBindings reports it and executeBindings clears it, and
 * all three go through the binding's own lock.
 */
package com.rensavik.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.rensavik.android.R;
import com.rensavik.android.views.profile.AutoloadingViewPager;

@SuppressWarnings("unchecked")
public class ActivityUserVideoPagerBindingImpl extends ActivityUserVideoPagerBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Only the pager id gets a slot here, number 1; rootView has no entry in this table.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.pager, 1);
    }

    public ActivityUserVideoPagerBindingImpl(DataBindingComponent bindingComponent, View root, AutoloadingViewPager pager,
            RelativeLayout rootView) {
        super(bindingComponent, root, pager, rootView);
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        // Every variable id is accepted and reported as set, yet the value is dropped, because
        // this binding declares no variables to store it in.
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
