/*
 * Finds the views of a badge screen layout with ViewDataBinding.mapBindings and keeps only the
 * root FrameLayout. The constructor fills a four-slot array and clears the root's tag. It then
 * tags the root as this binding and calls invalidateAll, which sets the dirty flag and requests a
 * rebind. executeBindings later just clears that flag.
 */
package com.rensavik.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.rensavik.android.R;

public class ActivityHornetBadgeBindingImpl extends ActivityHornetBadgeBinding {

    /**
     * Slot numbers for mapBindings are recyclerView 1, closeButton 2 and progressBar 3. Slot 0 is
     * the root FrameLayout read by the constructor.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    @NonNull
    public final FrameLayout mboundView0;

    /**
     * Starts at -1, which is nonzero, so hasPendingBindings is already true before the
     * constructor's invalidateAll sets it to 1.
     */
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recyclerView, 1);
        sViewsWithIds.put(R.id.closeButton, 2);
        sViewsWithIds.put(R.id.progressBar, 3);
    }

    public ActivityHornetBadgeBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        super(bindingComponent, root, 0);

        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds);

        // These three views are cast from their slots but kept only as locals, so this class holds
        // no reference to them.
        ImageButton closeButton = (ImageButton) bindings[2];
        ProgressBar progressBar = (ProgressBar) bindings[3];
        RecyclerView recyclerView = (RecyclerView) bindings[1];
        this.mboundView0 = (FrameLayout) bindings[0];
        mboundView0.setTag(null);

        setRootTag(root);
        invalidateAll();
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
