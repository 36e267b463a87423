/*
 * Concrete sticker binding that receives its image view ready-made and passes it straight to the
 * base class. It has no variables or observed fields, so executeBindings only resets mDirtyFlags
 * and hasPendingBindings reads that flag. invalidateAll sets the flag to 1 and asks for a rebind.
 */
package com.rensavik.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.rensavik.android.R;
import com.rensavik.android.widget.SquareImageView;

public class ItemStickerBindingImpl extends ItemStickerBinding {

    /**
     * Maps the image's view id to slot 1.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.image, 1);
    }

    public ItemStickerBindingImpl(DataBindingComponent bindingComponent, View root, SquareImageView image) {
        super(bindingComponent, root, image);
    }

    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Every variable id is accepted and ignored.
     */
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }
}
