/*
 * Concrete recycler-view binding that builds itself from an array of root views. mapBindings
 * locates two views, and the private constructor hands them to CustomRecyclerViewBinding, clears
 * their tags, tags the roots and marks everything dirty. The dirty-flag word then drives
 * hasPendingBindings and is cleared by executeBindings.
 */
package com.rensavik.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.rensavik.android.widget.ContentLoadingProgressView;

public class CustomRecyclerViewBindingImpl extends CustomRecyclerViewBinding {

    public CustomRecyclerViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] root) {
        // mapBindings is asked for 2 bindings with no include info and no id map, so only tagged
        // views are collected. Index 0 must hold the progress view and index 1 the RecyclerView,
        // or the casts in the next constructor throw ClassCastException.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
    }
    /**
     * Only root[0] becomes the binding's root view, but the whole array is still tagged below.
     */
    private CustomRecyclerViewBindingImpl(DataBindingComponent bindingComponent, View[] root, Object[] bindings) {
        super(bindingComponent, root[0]
            , (ContentLoadingProgressView) bindings[0]
            , (RecyclerView) bindings[1]
        );
        // Clears the tags that mapping relied on, now that the views are held in fields.
        this.contentLoadingProgressIndicatorView.setTag(null);
        this.rv.setTag(null);
        // Tags every view in root with this binding so the binding can be looked up from any of
        // them.
        setRootTag(root);
        // Field initializers run after super returns, so mDirtyFlags is all ones here;
        // invalidateAll narrows it to 1 and requests the first rebind.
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
        // Non-zero means pending; right after construction the flag is 1, so this returns true.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id; the value is dropped.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Resets the flag to 0, so after construction it goes from 1 to 0 on the first run, and no
     * view is touched.
     */
    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
