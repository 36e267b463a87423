/*
 * Builds the photo grid binding from an inflated NestedScrollView root by mapping three ids into a
 * four-slot array. Slots 2, 3 and 1 go to the parent as the button, the footer and the list. The
 * dirty flag is set by invalidateAll, read by hasPendingBindings and cleared by executeBindings,
 * which changes no views.
 */
package com.rensavik.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.rensavik.android.R;

public class FragmentSettingsPhotoGridBindingImpl extends FragmentSettingsPhotoGridBinding {
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.list, 1);
        sViewsWithIds.put(R.id.addMorePhotosButton, 2);
        sViewsWithIds.put(R.id.footerTextView, 3);
    }

    public FragmentSettingsPhotoGridBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // The length of 4 is root slot 0 plus the ids in slots 1 to 3.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private FragmentSettingsPhotoGridBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (Button) bindings[2], (TextView) bindings[3], (RecyclerView) bindings[1]);
        // Starts with all bits set; invalidateAll below narrows the flag to 1, which still counts
        // as pending.
        this.mDirtyFlags = -1;
        ((NestedScrollView) bindings[0]).setTag(null);
        // The root's tag is cleared just above, then this binding is attached to the root view.
        setRootTag(root);
        invalidateAll();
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
        // Returns true for any id and discards the value.
        return true;
    }

    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so nothing here triggers a rebind.
        return false;
    }
}
