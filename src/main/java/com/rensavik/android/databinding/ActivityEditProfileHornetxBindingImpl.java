/*
 * Binds a layout with a link label and a link switch. The constructor maps the views by id, passes
 * only the switch to the abstract parent and treats the root as a LinearLayout. mDirtyFlags,
 * guarded by the object lock, records whether a rebind is pending. invalidateAll sets it and
 * executeBindings clears it. There are no variables or observable fields, so a rebind only resets
 * the flag.
 */
package com.rensavik.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;

import com.rensavik.android.R;

public class ActivityEditProfileHornetxBindingImpl extends ActivityEditProfileHornetxBinding {
    /**
     * Nonzero means a rebind is pending and zero means the bindings are current; every access is
     * synchronized on this.
     */
    public long mDirtyFlags;
    /**
     * Maps view ids to slots in the array that mapBindings fills. Slot 0 is the root, so the ids
     * start at 1.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.hornetXLinkLabel, 1);
        sViewsWithIds.put(R.id.hornetXLinkSwitch, 2);
    }

    public ActivityEditProfileHornetxBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // mapBindings fills a 3-slot array: 0 is the root, 1 is hornetXLinkLabel and 2 is
        // hornetXLinkSwitch. The null argument means no included layouts are mapped.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 3, null, sViewsWithIds));
    }

    private ActivityEditProfileHornetxBindingImpl(DataBindingComponent bindingComponent, View[] bindingRoots, Object[] bindings) {
        // Only slot 2 goes up, cast to SwitchCompat; the label in slot 1 gets no field.
        super(bindingComponent, bindingRoots[0], (SwitchCompat) bindings[2]);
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
        // requestRebind schedules executeBindings instead of running it at once, so
        // hasPendingBindings returns true until that run clears the flag.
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
