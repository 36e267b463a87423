/*
 * Builds the visibility binding by mapping eight slots from the root views. Four of those slots
 * are cast and handed to the parent. The constructor sets mDirtyFlags, tags the root and calls
 * invalidateAll, which sets the flag to 1 and requests a rebind. executeBindings only resets the
 * flag to 0, because no variables or observable fields exist.
 */
package com.rensavik.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingComponent;

import com.rensavik.android.R;

public class ActivityEditProfileProfileVisibilityBindingImpl extends ActivityEditProfileProfileVisibilityBinding {
    public long mDirtyFlags;
    /**
     * Seven ids fill slots 1 to 7. The two off-the-grid labels (3, 4) and the distance text view
     * (6) are mapped but not passed on, so only slots 1, 2, 5 and 7 become fields.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.profileInvisibleComposable, 1);
        sViewsWithIds.put(R.id.premiumCrown, 2);
        sViewsWithIds.put(R.id.offTheGridLabel, 3);
        sViewsWithIds.put(R.id.offTheGridLabelSubTextview, 4);
        sViewsWithIds.put(R.id.invisibleSwitch, 5);
        sViewsWithIds.put(R.id.showDistanceTextView, 6);
        sViewsWithIds.put(R.id.showDistanceSwitch, 7);
    }

    public ActivityEditProfileProfileVisibilityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // Eight slots: the root in slot 0 plus seven ids.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 8, null, sViewsWithIds));
    }

    private ActivityEditProfileProfileVisibilityBindingImpl(DataBindingComponent bindingComponent, View[] bindingRoots, Object[] bindings) {
        // Mapping in practice: invisibleSwitch comes from slot 5 and showDistanceSwitch from slot
        // 7, both cast to SwitchCompat. The crown is slot 2 and the ComposeView is slot 1.
        super(bindingComponent, bindingRoots[0], (SwitchCompat) bindings[5], (ImageView) bindings[2], (ComposeView) bindings[1], (SwitchCompat) bindings[7]);
        this.mDirtyFlags = -1L;
        ((LinearLayout) bindings[0]).setTag(null);
        // Links this binding to its root views so it can be looked up from them later.
        setRootTag(bindingRoots);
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
        // No observable fields are registered, so any change callback is ignored and causes no
        // rebind.
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }
}
