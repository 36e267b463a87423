/*
 * Completes the profile editing binding with a seven-entry id-to-slot table and one dirty flag
 * guarded by the lock on this object. No data is bound, so invalidateAll sets the flag and
 * requests a rebind, executeBindings resets it, and hasPendingBindings reports it.
 */
package com.rensavik.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.textfield.TextInputEditText;
import com.rensavik.android.R;

public class ActivityEditProfileAboutYouBindingImpl extends ActivityEditProfileAboutYouBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The input layouts nameInputLayout (slot 1) and usernameInputLayout (slot 3) have no
        // constructor parameter. The five views passed in therefore take slots 2, 4, 5, 6 and 7.
        sViewsWithIds.put(R.id.nameInputLayout, 1);
        sViewsWithIds.put(R.id.nameEditText, 2);
        sViewsWithIds.put(R.id.usernameInputLayout, 3);
        sViewsWithIds.put(R.id.usernameEditText, 4);
        sViewsWithIds.put(R.id.guideline, 5);
        sViewsWithIds.put(R.id.redDotTextView, 6);
        sViewsWithIds.put(R.id.bioEditText, 7);
    }

    public ActivityEditProfileAboutYouBindingImpl(@Nullable DataBindingComponent bindingComponent, View root, TextInputEditText bioEditText
            , View guideline, TextInputEditText nameEditText, TextView redDotTextView
            , TextInputEditText usernameEditText) {
        super(bindingComponent, root, bioEditText
            , guideline, nameEditText, redDotTextView
            , usernameEditText);
    }
    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Setting 0x1 makes hasPendingBindings true until the next executeBindings.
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
        // Every variable id is accepted and its value is ignored, because nothing here holds
        // variables.
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    public long mDirtyFlags;
}
