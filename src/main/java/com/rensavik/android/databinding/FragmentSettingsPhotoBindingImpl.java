/*
 * Concrete binding for the photo settings screen; its constructor receives the ViewPager already
 * built by the caller and passes it up. invalidateAll sets the dirty flag and requests a rebind,
 * hasPendingBindings reports it, and executeBindings clears it.
 */
package com.rensavik.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.viewpager.widget.ViewPager;

import com.rensavik.android.R;

public class FragmentSettingsPhotoBindingImpl extends FragmentSettingsPhotoBinding {
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.tabs, 1);
    }

    /**
     * Unlike the constructors that scan a view tree, this one neither tags the root nor calls
     * invalidateAll, so mDirtyFlags stays 0 and hasPendingBindings returns false until
     * invalidateAll is called.
     */
    public FragmentSettingsPhotoBindingImpl(DataBindingComponent bindingComponent, View root, ViewPager pager) {
        super(bindingComponent, root, pager);
    }

    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public final boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id and stores nothing.
        return true;
    }

    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }
}
