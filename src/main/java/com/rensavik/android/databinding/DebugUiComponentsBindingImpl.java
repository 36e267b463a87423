/*
 * Concrete binding that passes its eleven views straight to DebugUiComponentsBinding and adds a
 * single dirty-flag word. That flag, read and written under the instance lock, is the only state
 * here. invalidateAll sets it and requests a rebind, hasPendingBindings reports whether it is
 * non-zero, and executeBindings clears it. None of these methods updates a view.
 */
package com.rensavik.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingComponent;

import com.rensavik.android.R;
import com.rensavik.android.commons.components.legacy.CustomProgressButton;
import com.rensavik.commons.ui.HornetButton;

public class DebugUiComponentsBindingImpl extends DebugUiComponentsBinding {

    /**
     * Fourteen R.id values mapped to indexes 1 to 14; the map lists more ids than the base class
     * has fields, and R.id.button2 and R.id.sendStingFab, for instance, have no field.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.buyHoney, 2);
        sViewsWithIds.put(R.id.vlsBuyHoneyError, 3);
        sViewsWithIds.put(R.id.newEditAgeHelper, 4);
        sViewsWithIds.put(R.id.editAgeHelper, 5);
        sViewsWithIds.put(R.id.button, 6);
        sViewsWithIds.put(R.id.button2, 7);
        sViewsWithIds.put(R.id.datePicker, 8);
        sViewsWithIds.put(R.id.progressDialog, 9);
        sViewsWithIds.put(R.id.customProgressButton, 10);
        sViewsWithIds.put(R.id.progressBar, 11);
        sViewsWithIds.put(R.id.sendStingFab, 12);
        sViewsWithIds.put(R.id.composeView, 13);
        sViewsWithIds.put(R.id.content, 14);
    }

    /**
     * The parameter list mirrors the base constructor one for one; keep both in the same order
     * when adding or removing a view.
     */
    public DebugUiComponentsBindingImpl(DataBindingComponent bindingComponent, View root
            , HornetButton button
            , TextView buyHoney
            , ComposeView composeView
            , FrameLayout content
            , CustomProgressButton customProgressButton
            , TextView datePicker
            , TextView editAgeHelper
            , TextView newEditAgeHelper
            , TextView progressDialog
            , Toolbar toolbar
            , TextView vlsBuyHoneyError
    ) {
        // Forwards all eleven views in the base constructor's order.
        super(bindingComponent, root, button, buyHoney, composeView, content, customProgressButton, datePicker,
                editAgeHelper, newEditAgeHelper, progressDialog, toolbar, vlsBuyHoneyError);
    }

    /**
     * 0x1L marks the single dirty bit; requestRebind follows outside the lock.
     */
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * A new instance starts at 0, so it reports no pending bindings until invalidateAll runs.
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
     * Reports every id as set; variable is not stored.
     */
    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * No field was registered, so nothing here triggers a rebind.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Sets the flag back to 0, so 1 after invalidateAll becomes 0, and performs no view updates.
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
