/*
 * Builds the progress layout's binding from its inflated roots. The public constructor collects
 * the two tagged views into an array, and the private one casts them into the parent's fields,
 * clears their tags, tags the roots and marks the binding dirty.
 */
package com.rensavik.android.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

@SuppressWarnings("unchecked")
public class AdapterProgressViewBindingImpl extends AdapterProgressViewBinding  {

    public AdapterProgressViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // Two slots are requested with no includes and no id table, so the views are found by
        // their binding tags alone. Slot 0 must hold the ImageView and slot 1 the ProgressBar, or
        // the casts below fail.
        this(bindingComponent, roots, ViewDataBinding.mapBindings(bindingComponent, roots, 2, null, null));
    }
    private AdapterProgressViewBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        super(bindingComponent, roots[0]
            , (ImageView) bindings[0]
            , (ProgressBar) bindings[1]
            );
        // Tags are cleared only after the parent constructor has stored the views, since the
        // lookup above depended on them.
        this.logo.setTag(null);
        this.progressIndicatorView.setTag(null);
        setRootTag(roots);
        // This runs after the field initializer below has set all 64 bits and overwrites them with
        // 1, so a new binding reports pending work until its first executeBindings.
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
    public long mDirtyFlags = 0xffffffffffffffffL;
}
