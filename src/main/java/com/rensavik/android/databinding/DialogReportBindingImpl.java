/*
 * Concrete report dialog binding with no bound expressions. invalidateAll raises a single dirty
 * bit, hasPendingBindings tests it and executeBindings clears it, each under the instance lock.
 * sViewsWithIds gives the spinner slot 1 and the description slot 2 in the array the library
 * builds from the view tree.
 */
package com.rensavik.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.rensavik.android.R;

public class DialogReportBindingImpl extends DialogReportBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.spinner, 1);
        sViewsWithIds.put(R.id.description, 2);
    }

    public DialogReportBindingImpl(DataBindingComponent bindingComponent, View root, EditText description,
            Spinner spinner) {
        super(bindingComponent, root, description, spinner);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings for later rather than running it inside this call.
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
            // Accepts any variable id and value and keeps neither.
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change is ever handled here.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Nothing else is applied, so resetting the bit to zero is the entire rebind.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
