/*
 * Concrete binding that hands six views to DebugApplovinAdPreviewActivityBinding and adds a
 * dirty-flag word. invalidateAll sets the flag under the instance lock and then calls
 * requestRebind. hasPendingBindings reports any non-zero flag, and executeBindings clears the flag
 * and updates no view.
 */
package com.rensavik.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.rensavik.android.R;

public class DebugApplovinAdPreviewActivityBindingImpl extends DebugApplovinAdPreviewActivityBinding {

    /**
     * Six R.id values mapped to indexes 1 to 6 in the order added; R.id.logger has no matching
     * field in the base class.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mediationDebugger, 1);
        sViewsWithIds.put(R.id.logger, 2);
        sViewsWithIds.put(R.id.createAd, 3);
        sViewsWithIds.put(R.id.showAd, 4);
        sViewsWithIds.put(R.id.adContainer, 5);
        sViewsWithIds.put(R.id.mrecContainer, 6);
    }

    public DebugApplovinAdPreviewActivityBindingImpl(DataBindingComponent bindingComponent, View root
            , FrameLayout adContainer
            , Button createAd
            , LinearLayout layout
            , TextView mediationDebugger
            , FrameLayout mrecContainer
            , Button showAd
    ) {
        // Arguments go to the base constructor in its declared order.
        super(bindingComponent, root, adContainer, createAd, layout, mediationDebugger, mrecContainer, showAd);
    }

    /**
     * Sets bit 0x1 under the lock, then schedules the rebind outside it.
     */
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Returns true for any non-zero flag, such as 0x1 after invalidateAll, and false once
     * executeBindings has reset it.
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
     * Every id is reported as set; the value is discarded.
     */
    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * Returns false because no field is registered for observation.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only clears the flag; this class binds no data to its views.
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
