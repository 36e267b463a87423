/*
 * Concrete empty-state binding built from an array of root views. The public constructor scans
 * those roots into a two-slot array. The private constructor casts the slots into the view fields,
 * tags the roots and raises the dirty bit so that a first rebind is pending.
 */
package com.rensavik.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.rensavik.android.R;

public class FragmentChatUserEmptyStateBindingImpl extends FragmentChatUserEmptyStateBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.emptyStateUnlockButton, 1);
    }

    public FragmentChatUserEmptyStateBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] root) {
        // mapBindings walks root with 2 slots and sViewsWithIds: the emptyStateUnlockButton id
        // fills slot 1, and slot 0 receives the other bound view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }
    private FragmentChatUserEmptyStateBindingImpl(DataBindingComponent bindingComponent, View[] root, Object[] bindings) {
        // root[0] becomes the superclass root, bindings[1] is cast to TextView and bindings[0] to
        // LinearLayout, so this order must match the slot numbers above.
        super(bindingComponent, root[0]
            , (TextView) bindings[1]
            , (LinearLayout) bindings[0]
            );
        // The tag is reset once the view has been picked up into bindings[0].
        this.readReceiptEmptyStateLayout.setTag(null);
        // Tags every view in the root array, not only root[0], so each root can be traced back to
        // this binding.
        setRootTag(root);
        // Field initializers have run by this point, so this replaces the initial all-ones value
        // with 0x1 and schedules the first rebind.
        invalidateAll();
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
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
