/*
 * Binding subclass whose constructor takes views that are already found and forwards them
 * unchanged to the parent, instead of mapping them from ids. The dirty-flag methods share one
 * lock-guarded field: invalidateAll sets mDirtyFlags to 1 and requests a rebind, executeBindings
 * resets it to 0, and hasPendingBindings reports whether it is nonzero.
 */
package com.rensavik.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.rensavik.android.R;

public class ActivityFollowNearbyBindingImpl extends ActivityFollowNearbyBinding {
    public long mDirtyFlags;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.appBarLayout, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.nearby_list, 3);
        sViewsWithIds.put(R.id.update_layout, 4);
        sViewsWithIds.put(R.id.update_image, 5);
        sViewsWithIds.put(R.id.update_text, 6);
    }

    public ActivityFollowNearbyBindingImpl(DataBindingComponent bindingComponent, View root, RecyclerView nearbyList, RelativeLayout rootView, Toolbar toolbar, ImageView updateImage, LinearLayout updateLayout, TextView updateText) {
        // mDirtyFlags keeps Java's default of 0 after construction, so hasPendingBindings returns
        // false until invalidateAll is called.
        super(bindingComponent, root, nearbyList, rootView, toolbar, updateImage, updateLayout, updateText);
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        // Requested outside the lock, so the rebind scheduling never runs while this object is
        // held.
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
        // Accepts any variable id without storing it; there are no variables to assign.
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields exist, so change notifications never mark the binding dirty.
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        synchronized (this) {
            // Only resets the flag, because no view values depend on variables.
            this.mDirtyFlags = 0L;
        }
    }
}
