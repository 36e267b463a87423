/*
 * Tracks whether the splash layout's binding has work pending; the parent class holds its content
 * and loginBackground views. invalidateAll sets one dirty bit and asks the base class to rebind,
 * hasPendingBindings reports that bit, and executeBindings clears it without touching any view.
 * Each of these three methods reads or writes the bit inside a lock on the binding.
 */
package com.rensavik.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.rensavik.android.R;

@SuppressWarnings("unchecked")
public class ActivitySplashBindingImpl extends ActivitySplashBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.loginBackground, 1);
        sViewsWithIds.put(R.id.content, 2);
    }

    /**
     * The constructor does not mark the binding dirty, so the flag starts at 0 and
     * hasPendingBindings returns false until invalidateAll runs.
     */
    public ActivitySplashBindingImpl(DataBindingComponent bindingComponent, View root, FrameLayout content, ImageView loginBackground) {
        super(bindingComponent, root, content, loginBackground);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags;
}
