/*
 * Binds the photos grid fragment layout. On construction it finds the swipe-refresh container and
 * the grid by resource id, hands them to the parent binding and marks the binding dirty. There are
 * no variables or observed fields, so mDirtyFlags is the only state: invalidateAll sets it,
 * hasPendingBindings reads it and executeBindings clears it.
 */
package com.rensavik.android.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentPhotosGridBindingImpl extends FragmentPhotosGridBinding  {

    /**
     * Maps each view resource id to its slot in the array that mapBindings fills. The root takes
     * slot 0, so slots 1 and 2 hold the refresh layout and the grid, and the array size passed
     * below is 3.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.rensavik.android.R.id.photoRefresh, 1);
        sViewsWithIds.put(com.rensavik.android.R.id.photos_grid, 2);
    }
    // views
    @NonNull
    public final android.widget.FrameLayout mboundView0;

    public FragmentPhotosGridBindingImpl(@NonNull android.view.View root, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    private FragmentPhotosGridBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(root, bindingComponent
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[1]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the tag that marked this view for binding lookup.
        this.mboundView0.setTag(null);
        setRootTag(root);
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
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
