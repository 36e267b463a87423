/*
 * Concrete picker-activity binding with no variables and no bound expressions, so its rebind cycle
 * sets a single dirty bit, reports it as pending, and clears it in executeBindings without
 * changing any view.
 */
package com.rensavik.commons.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.rensavik.commons.R;

public class ImagePickerActivityBindingImpl extends ImagePickerActivityBinding  {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Lookup from view id to its fixed slot number, used when the layout's views are collected
        // into an array by id.
        sViewsWithIds.put(R.id.cropContainer, 1);
        sViewsWithIds.put(R.id.progressBar, 2);
    }

    public ImagePickerActivityBindingImpl(DataBindingComponent bindingComponent, View root, FrameLayout cropContainer,
            LinearLayout mainLayout) {
        super(bindingComponent, root, cropContainer, mainLayout);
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
            // Reads the flag under the same lock its writers use, so a bit set on another thread
            // is seen here.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
            // Stores nothing and still reports success for every variable id.
            return true;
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
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
