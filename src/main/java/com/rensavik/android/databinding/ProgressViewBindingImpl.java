/*
 * Concrete progress-view binding with no variables, so rebinding only sets and clears a one-bit
 * dirty flag. invalidateAll marks the flag and schedules a rebind, hasPendingBindings reports
 * whether it is set, and executeBindings resets it.
 */
package com.rensavik.android.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.rensavik.android.R;

public class ProgressViewBindingImpl extends ProgressViewBinding  {

    /**
     * Gives slot indices 1 to 4 to the content, icon, progress and text view ids.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.content, 1);
        sViewsWithIds.put(R.id.icon, 2);
        sViewsWithIds.put(R.id.progress, 3);
        sViewsWithIds.put(R.id.text, 4);
    }

    /**
     * A value of 0 means nothing is pending. It starts at 0 because no constructor in this class
     * calls invalidateAll.
     */
    public long mDirtyFlags;

    public ProgressViewBindingImpl(DataBindingComponent bindingComponent, View root, LinearLayout content,
            ImageView icon, ProgressBar progress, TextView text) {
        super(bindingComponent, root, content, icon, progress, text);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // The flag is set under the lock, and requestRebind is called outside it so the
                // scheduled rebind never waits on this monitor.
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
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        // Any variable id returns true, although nothing is kept.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero observed fields, no field change ever marks this binding dirty.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
