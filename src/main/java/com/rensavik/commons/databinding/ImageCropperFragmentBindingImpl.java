/*
 * Concrete binding for the cropper layout with no data variables, so its dirty-flag cycle only
 * records that a rebind was requested and then clears it. invalidateAll sets the single bit and
 * asks for a rebind, hasPendingBindings reports whether the bit is still set, and executeBindings
 * clears it without touching any view.
 */
package com.rensavik.commons.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.rensavik.commons.R;
import com.rensavik.commons.feature.photo.component.PhotoCropperView;

public class ImageCropperFragmentBindingImpl extends ImageCropperFragmentBinding  {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each layout view id to the fixed slot number used for it when views are collected
        // by id.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.verticalAnchor, 1);
        sViewsWithIds.put(R.id.cropperView, 2);
        sViewsWithIds.put(R.id.headerTextView, 3);
        sViewsWithIds.put(R.id.cancelButton, 4);
        sViewsWithIds.put(R.id.continueButton, 5);
    }

    public ImageCropperFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Button cancelButton,
            Button continueButton, PhotoCropperView cropperView, TextView headerTextView, View verticalAnchor) {
        super(bindingComponent, root, cancelButton, continueButton, cropperView, headerTextView, verticalAnchor);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR is enough because 0x1 is the only flag this
                // binding has.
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
            // Returns true for any variable id even though nothing is stored, so callers never see
            // a variable as rejected.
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
