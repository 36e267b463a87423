/*
 * Builds the explore-map binding from an inflated view tree. The public constructor has
 * mapBindings collect views into an eight-slot array using sViewsWithIds; the private one hands
 * four of them to the base class, tags the root and marks the binding dirty. With no variables or
 * expressions, later rebinds only clear the dirty flag.
 */
package com.rensavik.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.rensavik.android.R;

public class FragmentExploreMapBindingImpl extends FragmentExploreMapBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 7 are assigned here and slot 0 holds the layout root, so the array passed to
        // mapBindings needs 8 entries.
        sViewsWithIds.put(R.id.header, 1);
        sViewsWithIds.put(R.id.locationSearchButton, 2);
        sViewsWithIds.put(R.id.locationSearchEditText, 3);
        sViewsWithIds.put(R.id.mapContainerLayout, 4);
        sViewsWithIds.put(R.id.mapContainer, 5);
        sViewsWithIds.put(R.id.explore_here, 6);
        sViewsWithIds.put(R.id.pointer, 7);
    }
    /**
     * Starts with every bit set, so hasPendingBindings is true from construction until the first
     * executeBindings; the constructor then narrows it to 0x1 through invalidateAll.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentExploreMapBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // mapBindings walks the view tree once and fills each slot from the id table; the null
        // means there are no includes to map.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private FragmentExploreMapBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 1, 4 and 6 (header, mapContainerLayout and explore_here) are filled but not kept
        // as fields; only slots 2, 3, 5 and 7 reach the base class.
        super(bindingComponent, root,
                // locationSearchButton
                (ImageView) bindings[2],
                // locationSearchEditText
                (EditText) bindings[3],
                // mapContainer
                (FrameLayout) bindings[5],
                // pointer
                (ImageView) bindings[7]);
        ((RelativeLayout) bindings[0]).setTag(null);
        // Tagging the root with this binding lets a later bind on the same view find it.
        setRootTag(root);
        // A first rebind is scheduled here, so the binding is dirty before any caller touches it.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Overwrites the initial all-ones value with the single bit this layout uses.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any variable id and stores nothing, since no variables are bound.
        boolean variableSet = true;

        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change leads to a rebind.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Clearing the flag is all a rebind does for this layout.
            mDirtyFlags = 0;
        }
    }
}
