/*
 * Concrete search filter binding whose only runtime state is a single dirty bit; with no
 * expressions, a rebind has nothing to do beyond clearing that bit. invalidateAll sets the bit and
 * schedules the rebind, hasPendingBindings reports whether it is set, and executeBindings resets
 * it to zero, each under this instance's lock. sViewsWithIds numbers the thirteen ids 1 to 13 in
 * an order that differs from the alphabetical order of the constructor parameters.
 */
package com.rensavik.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingComponent;

import com.rensavik.android.R;
import com.rensavik.android.views.FilterItem;
import com.rensavik.android.widget.ContentLoadingProgressView;

public class FragmentDiscoverGuysSearchFiltersBindingImpl extends FragmentDiscoverGuysSearchFiltersBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Example: the loading indicator is slot 1 and ageFilterView is slot 2, although
        // ageFilterView comes first among the constructor parameters.
        sViewsWithIds.put(R.id.contentLoadingProgressIndicatorView, 1);
        sViewsWithIds.put(R.id.ageFilterView, 2);
        sViewsWithIds.put(R.id.ethnicityFilterView, 3);
        sViewsWithIds.put(R.id.verifiedOnlyFilterView, 4);
        sViewsWithIds.put(R.id.heightPremiumFilterView, 5);
        sViewsWithIds.put(R.id.weightPremiumFilterView, 6);
        sViewsWithIds.put(R.id.sexualPreferencePremiumFilterView, 7);
        sViewsWithIds.put(R.id.onlyPositiveKysFilterView, 8);
        sViewsWithIds.put(R.id.onlyOnlinePremiumFilterView, 9);
        sViewsWithIds.put(R.id.lookingForPremiumFilterView, 10);
        sViewsWithIds.put(R.id.relationshipPremiumFilterView, 11);
        sViewsWithIds.put(R.id.languageFilterView, 12);
        // dialogComposeView takes the last slot, 13.
        sViewsWithIds.put(R.id.dialogComposeView, 13);
    }

    public FragmentDiscoverGuysSearchFiltersBindingImpl(DataBindingComponent bindingComponent, View root,
            FilterItem ageFilterView, ContentLoadingProgressView contentLoadingProgressIndicatorView,
            ComposeView dialogComposeView, FilterItem ethnicityFilterView, FilterItem heightPremiumFilterView,
            FilterItem languageFilterView, FilterItem lookingForPremiumFilterView,
            FilterItem onlyOnlinePremiumFilterView, FilterItem onlyPositiveKysFilterView,
            FilterItem relationshipPremiumFilterView, FilterItem sexualPreferencePremiumFilterView,
            FilterItem verifiedOnlyFilterView, FilterItem weightPremiumFilterView) {
        // Arguments go to the superclass in the order received, so any reordering here would
        // mismatch the base constructor's same-typed FilterItem parameters.
        super(bindingComponent, root, ageFilterView, contentLoadingProgressIndicatorView, dialogComposeView,
                ethnicityFilterView, heightPremiumFilterView, languageFilterView, lookingForPremiumFilterView,
                onlyOnlinePremiumFilterView, onlyPositiveKysFilterView, relationshipPremiumFilterView,
                sexualPreferencePremiumFilterView, verifiedOnlyFilterView, weightPremiumFilterView);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Called after the lock is released, so the scheduled rebind can take the lock freely.
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // No variable is stored, and every id gets true.
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No object is observed, so a change is never handled.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Resetting to zero ends the rebind, and hasPendingBindings returns false until the
            // next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
