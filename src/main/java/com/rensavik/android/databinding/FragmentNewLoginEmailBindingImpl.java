/*
 * Locates the email login views in an inflated tree and passes them to the abstract binding. The
 * public constructor has mapBindings walk the tree from root into an 8-slot array, with slot 0 for
 * the root ConstraintLayout and slots 1 to 7 taken from the id table. The private constructor then
 * casts each slot to its view type. No variables or fields are bound, so a single dirty bit is the
 * whole state and executeBindings only clears it.
 */
package com.rensavik.android.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.rensavik.android.commons.components.legacy.CustomLoginEditText;

public class FragmentNewLoginEmailBindingImpl extends FragmentNewLoginEmailBinding {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Eight slots are requested because the highest slot here is 7 and slot 0 holds the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.rensavik.android.R.id.buttonBack, 1);
        sViewsWithIds.put(com.rensavik.android.R.id.headerTextView, 2);
        sViewsWithIds.put(com.rensavik.android.R.id.emailEditText, 3);
        sViewsWithIds.put(com.rensavik.android.R.id.passwordEditText, 4);
        sViewsWithIds.put(com.rensavik.android.R.id.continueButton, 5);
        sViewsWithIds.put(com.rensavik.android.R.id.footerImageView, 6);
        sViewsWithIds.put(com.rensavik.android.R.id.footerTextView, 7);
    }

    public FragmentNewLoginEmailBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // The null include table means no other binding is embedded in this layout.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }
    private FragmentNewLoginEmailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts go by slot position, not by name: bindings[5] becomes continueButton and
        // bindings[3] the email field, so the id table and these casts must be changed together.
        super(bindingComponent, root
            , (ImageView) bindings[1]
            , (Button) bindings[5]
            , (CustomLoginEditText) bindings[3]
            , (ImageView) bindings[6]
            , (TextView) bindings[2]
            , (CustomLoginEditText) bindings[4]
            );
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Tagging the root lets DataBindingUtil find this binding from the root view later.
        setRootTag(root);
        // Replaces the all-ones initial value of mDirtyFlags with 0x1 and requests the first
        // rebind.
        invalidateAll();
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
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
