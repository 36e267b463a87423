/*
 * Fills the photo grid binding by mapping one root view into five slots: slot 0 is the
 * SquareLayout root, and slots 1 to 4 are found by id through sViewsWithIds. The public
 * constructor takes the root first and the component second. It forwards to a private constructor
 * that casts each slot, tags the root with this binding and calls invalidateAll. With no variables
 * or observed fields, executeBindings only zeroes mDirtyFlags, and hasPendingBindings reads that
 * flag under the same lock.
 */
package com.rensavik.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.rensavik.android.R;
import com.rensavik.android.views.BezelImageView;
import com.rensavik.android.widget.SquareLayout;

public class ItemPhotoGridBindingImpl extends ItemPhotoGridBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    /**
     * Pending-work flag: -1 during construction, 1 after invalidateAll and 0 after
     * executeBindings.
     */
    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.image, 1);
        sViewsWithIds.put(R.id.deleteImageView, 2);
        sViewsWithIds.put(R.id.layout_add_photo, 3);
        sViewsWithIds.put(R.id.text_main, 4);
    }

    /**
     * Five is the slot count, one more than the highest id slot, because the root sits at 0.
     */
    public ItemPhotoGridBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(
                bindingComponent,
                root,
                (Object[]) ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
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
     * Accepts every variable id and discards the value, so the call reports true for any input.
     */
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    private ItemPhotoGridBindingImpl(
            DataBindingComponent bindingComponent, View root, Object[] objects) {
        super(
                bindingComponent,
                root,
                (AppCompatImageView) objects[2],
                (BezelImageView) objects[1],
                (LinearLayout) objects[3],
                (TextView) objects[4]);
        // Any nonzero value counts as pending, and invalidateAll replaces this with 1 a few lines
        // later.
        this.mDirtyFlags = -1;
        ((SquareLayout) objects[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
