/*
 * Concrete binding for the live feed tabs layout that receives its views ready-made through the
 * constructor and keeps a single dirty flag. invalidateAll sets the flag to 1 and requests a
 * rebind. hasPendingBindings reads it under the instance lock, and executeBindings clears it
 * without changing any view.
 */
package com.rensavik.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.rensavik.android.R;

public class ActivityLiveFeedTabsBindingImpl extends ActivityLiveFeedTabsBinding {

    /**
     * Gives content slot 1 and progressBar slot 2. rootView has no id entry.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    public long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.content, 1);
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

    /**
     * Returns true for any id and stores nothing, so a variable has no effect on this layout's
     * views.
     */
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

    public ActivityLiveFeedTabsBindingImpl(DataBindingComponent bindingComponent, View root, FrameLayout content, ProgressBar progressBar, ConstraintLayout rootView) {
        super(bindingComponent, root, content, progressBar, rootView);
    }
}
