/*
 * Binds a single-root layout by mapping a progress bar and a paywall container. It keeps the
 * FrameLayout root in mboundView0 and passes the paywall to the parent. Rebind state lives in the
 * lock-guarded mDirtyFlags, which invalidateAll sets and executeBindings clears. With no
 * variables, a rebind has nothing else to refresh.
 */
package com.rensavik.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.rensavik.android.R;

public class ActivityFeatureListBindingImpl extends ActivityFeatureListBinding {
    public long mDirtyFlags;
    /**
     * The root FrameLayout from slot 0; the constructor clears its tag.
     */
    @NonNull
    public final FrameLayout mboundView0;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.progressBar, 1);
        sViewsWithIds.put(R.id.paywall, 2);
    }

    public ActivityFeatureListBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // Takes a single root view rather than an array. progressBar lands in slot 1 but is not
        // kept, and the paywall in slot 2 is.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private ActivityFeatureListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (FrameLayout) bindings[2]);
        this.mDirtyFlags = -1L;
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Associates the binding with the root so it can later be retrieved from that view.
        setRootTag(root);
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
        // Read under the same lock as the writers, so a flag change made on another thread is
        // seen. Any nonzero value counts as pending.
        synchronized (this) {
            if (this.mDirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean setVariable(int variableId, @Nullable Object variable) {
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
