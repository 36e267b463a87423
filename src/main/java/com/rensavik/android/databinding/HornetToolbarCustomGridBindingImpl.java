/*
 * Binds a layout given as an array of root views: mapBindings walks every root into a six-slot
 * array, the first root becomes the binding's root, and setRootTag tags each root with this
 * binding. Slots 1 to 5 come from sViewsWithIds, while slot 0, absent from that map, holds the app
 * bar layout. After setup only a dirty flag changes, set by invalidateAll and cleared by
 * executeBindings.
 */
package com.rensavik.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rensavik.android.R;

public class HornetToolbarCustomGridBindingImpl extends HornetToolbarCustomGridBinding {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.customBarLeftIcon, 1);
        sViewsWithIds.put(R.id.customBarTitle, 2);
        sViewsWithIds.put(R.id.customBarFirstButton, 3);
        sViewsWithIds.put(R.id.customBarSecondButton, 4);
        sViewsWithIds.put(R.id.line, 5);
    }

    /**
     * roots must hold at least one view, since roots[0] is read once mapping is done.
     */
    public HornetToolbarCustomGridBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] roots) {
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 6, null, sViewsWithIds));
    }
    private HornetToolbarCustomGridBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // Order follows the parent constructor, not the slots: slot 3 is customBarFirstButton and
        // slot 1 is customBarLeftIcon.
        super(bindingComponent, roots[0]
            , (com.google.android.material.appbar.AppBarLayout) bindings[0]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[5]
            );
        // Clears the app bar layout's plain tag, which mapBindings read to place it in slot 0.
        this.customAppBarLayout.setTag(null);
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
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
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
