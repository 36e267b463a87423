/*
 * Keeps direct references to the views of a member grid cell. It has no variables or observed
 * fields, so rebinding only resets a dirty flag. The public constructor collects the views once
 * through mapBindings. invalidateAll then marks the binding dirty and schedules executeBindings,
 * which clears mDirtyFlags so hasPendingBindings turns false.
 */
package com.rensavik.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.rensavik.android.R;
import com.rensavik.android.widget.ForegroundAwareImageView;

public class ItemMemberOnGridBindingImpl extends ItemMemberOnGridBinding {

    /**
     * Views found only by id, with their slots in the bindings array: the indicator lands at 2 and
     * vlsIndicator at 3, matching the casts in the private constructor.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.indicator, 2);
        sViewsWithIds.put(R.id.vlsIndicator, 3);
    }

    /**
     * Starts at -1, with every bit set, so the binding counts as pending even before invalidateAll
     * narrows it to 1.
     */
    public long mDirtyFlags = -1;

    public ItemMemberOnGridBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
        this(bindingComponent, roots, ViewDataBinding.mapBindings(bindingComponent, roots, 4, null, sViewsWithIds));
    }

    private ItemMemberOnGridBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        super(bindingComponent, roots[0]
                , (ForegroundAwareImageView) bindings[0]
                , (ImageView) bindings[2]
                , (TextView) bindings[3]
        );
        // Clears the tags of the image and of the inner LinearLayout, slots 0 and 1, once both are
        // captured.
        this.image.setTag(null);
        ((LinearLayout) bindings[1]).setTag(null);
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
