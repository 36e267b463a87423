/*
 * Concrete premium features binding that takes the pager ready-made and forwards it to the base
 * class. It has no variables or observed fields, so executeBindings only clears mDirtyFlags and
 * hasPendingBindings reads it. invalidateAll sets the flag to 1 and requests a rebind.
 */
package com.rensavik.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.viewpager.widget.ViewPager;

import com.rensavik.android.R;

public class LayoutPremiumFeaturesBindingImpl extends LayoutPremiumFeaturesBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        // Two ids map to slots 1 and 2; the page indicator has a slot but no field in the base
        // class.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.premiumFeaturesViewPager, 1);
        sViewsWithIds.put(R.id.pageIndicator, 2);
    }

    public LayoutPremiumFeaturesBindingImpl(
            DataBindingComponent bindingComponent, View root, ViewPager premiumFeaturesViewPager) {
        super(bindingComponent, root, premiumFeaturesViewPager);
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
     * Every id is accepted and nothing is stored.
     */
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }
}
