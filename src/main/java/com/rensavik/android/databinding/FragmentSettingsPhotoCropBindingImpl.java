/*
 * Creates the photo crop binding by scanning the inflated ConstraintLayout root once for five ids
 * and passing the views it finds to the parent. mapBindings fills a six-entry array, with slot 0
 * holding the root and slots 1 to 5 taken from the id table. The dirty flag follows the same cycle
 * as the other bindings: it is set, reported and cleared, and executeBindings does no view work.
 */
package com.rensavik.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.rensavik.android.R;
import com.rensavik.android.commons.photo_cropper.PhotoCropperView;

public class FragmentSettingsPhotoCropBindingImpl extends FragmentSettingsPhotoCropBinding {
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.verticalAnchor, 1);
        sViewsWithIds.put(R.id.cropperView, 2);
        sViewsWithIds.put(R.id.headerTextView, 3);
        sViewsWithIds.put(R.id.cancelButton, 4);
        sViewsWithIds.put(R.id.continueButton, 5);
    }

    public FragmentSettingsPhotoCropBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // The array length of 6 is the root slot plus the five listed ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private FragmentSettingsPhotoCropBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (AppCompatButton) bindings[4], (Button) bindings[5], (PhotoCropperView) bindings[2], (TextView) bindings[3], (View) bindings[1]);
        // All bits are set, then invalidateAll leaves 1, so bindings count as pending from the
        // start.
        this.mDirtyFlags = -1;
        ((ConstraintLayout) bindings[0]).setTag(null);
        // The root's tag is cleared above, and then this binding is stored on the root view.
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
        // Accepts any id and stores nothing, because the layout has no variables.
        return true;
    }

    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
