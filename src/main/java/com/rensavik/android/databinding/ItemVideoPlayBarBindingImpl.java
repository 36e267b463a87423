/*
 * Builds the play bar binding from an array of root views. mapBindings fills four slots: slot 0
 * holds the FrameLayout root, kept as mboundView0, and slots 1 to 3 hold the bars listed in
 * sViewsWithIds. The private constructor reorders those slots into the base constructor, clears
 * the root's tag, tags the roots with this binding and calls invalidateAll. Without variables or
 * observed fields, executeBindings only resets mDirtyFlags.
 */
package com.rensavik.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.rensavik.android.R;

public class ItemVideoPlayBarBindingImpl extends ItemVideoPlayBarBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;
    @NonNull
    public final FrameLayout mboundView0;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.fullBar, 1);
        sViewsWithIds.put(R.id.progressBar, 2);
        sViewsWithIds.put(R.id.deletedBar, 3);
    }

    public ItemVideoPlayBarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
        this(
                bindingComponent,
                roots,
                (Object[]) ViewDataBinding.mapBindings(bindingComponent, roots, 4, null, sViewsWithIds));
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

    public final boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    private ItemVideoPlayBarBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] objects) {
        // Slots are passed as 3, 1, 2 because the base expects deletedBar, fullBar and progressBar
        // in that order.
        super(bindingComponent, roots[0], (ImageView) objects[3], (ImageView) objects[1], (ImageView) objects[2]);
        // Set to -1 before invalidateAll narrows it to 1; either value counts as pending.
        this.mDirtyFlags = -1;
        FrameLayout frameLayout = (FrameLayout) objects[0];
        this.mboundView0 = frameLayout;
        frameLayout.setTag(null);
        setRootTag(roots);
        invalidateAll();
    }
}
