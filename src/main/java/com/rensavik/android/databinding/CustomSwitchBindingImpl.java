/*
 * Concrete switch binding that passes the icon, the title and subtitle TextViews and the
 * SwitchCompat to CustomSwitchBinding, keeping only a dirty-flag word of its own. The flag is
 * written and read under the instance lock: invalidateAll sets it and requests a rebind, and
 * executeBindings clears it without binding any data.
 */
package com.rensavik.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;

import com.rensavik.android.R;

public class CustomSwitchBindingImpl extends CustomSwitchBinding {

    /**
     * Four R.id values mapped to indexes 1 to 4 in insertion order.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.crownIcon, 1);
        sViewsWithIds.put(R.id.titleTextView, 2);
        sViewsWithIds.put(R.id.subTitleTextView, 3);
        sViewsWithIds.put(R.id.switchCompat, 4);
    }

    /**
     * The parameter order (icon, subtitle, switch, title) must match the base constructor's, since
     * two arguments share the TextView type and a swap would still compile.
     */
    public CustomSwitchBindingImpl(DataBindingComponent bindingComponent, View root
            , ImageView crownIcon
            , TextView subTitleTextView
            , SwitchCompat switchCompat
            , TextView titleTextView
    ) {
        super(bindingComponent, root, crownIcon, subTitleTextView, switchCompat, titleTextView);
    }

    /**
     * Flag then rebind: setting 0x1L first means a check between the two calls already sees the
     * pending work.
     */
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * A fresh instance starts at 0, so this returns false until invalidateAll runs.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true regardless of variableId; variable is dropped.
     */
    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * Nothing is observed, so this never asks for a rebind.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Lowers the flag to 0 under the lock and does no view work.
     */
    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags;
}
