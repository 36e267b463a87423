/*
 * Concrete binding for the onboarding photo layout that forwards its views to the base class and
 * tracks pending work in one dirty flag. invalidateAll sets the flag and calls requestRebind.
 * hasPendingBindings tests it, and executeBindings resets it to zero.
 */
package com.rensavik.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.rensavik.android.R;

public class ActivityOnboardingSelectPhotoBindingImpl extends ActivityOnboardingSelectPhotoBinding {

    /**
     * Gives cropContainer slot 1 and progressBar slot 2. mainLayout has no id entry.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    /**
     * Stays zero until invalidateAll runs, because the constructor here does not set it.
     */
    public long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cropContainer, 1);
        sViewsWithIds.put(R.id.progressBar, 2);
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    /**
     * Reports no change for any observed field, since nothing here is observed.
     */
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

    public ActivityOnboardingSelectPhotoBindingImpl(DataBindingComponent bindingComponent, View root, FrameLayout cropContainer, LinearLayout mainLayout, ProgressBar progressBar) {
        super(bindingComponent, root, cropContainer, mainLayout, progressBar);
    }
}
