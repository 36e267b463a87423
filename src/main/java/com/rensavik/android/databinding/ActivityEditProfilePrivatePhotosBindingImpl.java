/*
 * Builds the private-photos binding from inflated root views by mapping eight slots. It then casts
 * each slot to its widget type for the parent constructor. The lock-guarded mDirtyFlags records
 * whether a rebind is pending: invalidateAll sets it and requests a rebind, and executeBindings
 * clears it. There are no variables or observable fields, so a rebind updates nothing else.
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

import com.rensavik.android.R;
import com.rensavik.android.views.BezelImageView;

public class ActivityEditProfilePrivatePhotosBindingImpl extends ActivityEditProfilePrivatePhotosBinding {
    public long mDirtyFlags;
    /**
     * Slots follow layout order: photos one to four take 1 to 4, the edit text takes 5, the
     * premium row 6 and its image 7.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.privatePhotoOne, 1);
        sViewsWithIds.put(R.id.privatePhotoTwo, 2);
        sViewsWithIds.put(R.id.privatePhotoThree, 3);
        sViewsWithIds.put(R.id.privatePhotoFour, 4);
        sViewsWithIds.put(R.id.editPrivatePhotoTextView, 5);
        sViewsWithIds.put(R.id.premiumMorePrivatePhotosView, 6);
        sViewsWithIds.put(R.id.premium_image_view, 7);
    }

    public ActivityEditProfilePrivatePhotosBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // The count 8 is the root plus seven mapped ids, so every index read below is in range.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 8, null, sViewsWithIds));
    }

    private ActivityEditProfilePrivatePhotosBindingImpl(DataBindingComponent bindingComponent, View[] bindingRoots, Object[] bindings) {
        // Slots are reordered to match the parent's alphabetical parameters. For example, slot 4
        // (privatePhotoFour) comes before slot 1 (privatePhotoOne), and slot 7 (the premium image)
        // comes before slot 6 (the row).
        super(bindingComponent, bindingRoots[0], (TextView) bindings[5], (AppCompatImageView) bindings[7], (LinearLayout) bindings[6], (BezelImageView) bindings[4], (BezelImageView) bindings[1], (BezelImageView) bindings[3], (BezelImageView) bindings[2]);
        // -1 sets every dirty bit; invalidateAll below then narrows the value to 1.
        this.mDirtyFlags = -1L;
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(bindingRoots);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        // Reports every variable id as handled without storing anything, because this binding has
        // no variable fields.
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }
}
