/*
 * Binding subclass that receives already-found views and hands them straight to the parent.
 * Pending-rebind state is the lock-guarded mDirtyFlags: invalidateAll sets it to 1 and requests a
 * rebind, executeBindings clears it, and hasPendingBindings tests it for nonzero. No variables or
 * observable fields exist, so nothing else is refreshed.
 */
package com.rensavik.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;

import com.github.chrisbanes.photoview.PhotoView;
import com.rensavik.android.R;
import com.rensavik.android.widget.VerticalTextView;

public class ActivityFullscreenImageBindingImpl extends ActivityFullscreenImageBinding {
    public long mDirtyFlags;
    /**
     * Gives six ids slots 1 to 6 after the root, in layout order: image, toolbar, progress
     * indicator, reload button, logo, text.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.image, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.progressIndicatorView, 3);
        sViewsWithIds.put(R.id.reload_image_button, 4);
        sViewsWithIds.put(R.id.logo, 5);
        sViewsWithIds.put(R.id.text, 6);
    }

    public ActivityFullscreenImageBindingImpl(DataBindingComponent bindingComponent, View root, PhotoView image, LinearLayout logo, ProgressBar progressIndicatorView, ImageButton reloadImageButton, VerticalTextView text, Toolbar toolbar) {
        // The views are passed through in the parent's parameter order; mDirtyFlags stays 0 until
        // invalidateAll runs.
        super(bindingComponent, root, image, logo, progressIndicatorView, reloadImageButton, text, toolbar);
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        // Runs after the lock is released, so a rebind is scheduled while this object is not held.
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
        // Every id is reported as handled and nothing is stored.
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, so no field change ever triggers a rebind.
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        synchronized (this) {
            // Clears the pending flag; there are no bound expressions to evaluate.
            this.mDirtyFlags = 0L;
        }
    }
}
