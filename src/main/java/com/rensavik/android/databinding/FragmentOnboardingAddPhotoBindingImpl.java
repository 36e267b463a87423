/*
 * Finds the add-photo views in an inflated tree and hands them to the abstract binding. The public
 * constructor has mapBindings fill a 12-slot array from the root, slot 0 being the root
 * ConstraintLayout and slots 1 to 11 coming from the id table. The private constructor casts the
 * slots and passes them in the parent's parameter order. No variables or fields are bound, so the
 * single dirty bit is the only state and executeBindings just clears it.
 */
package com.rensavik.android.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.rensavik.android.commons.components.legacy.CustomProgressButton;
import com.rensavik.android.views.BezelImageView;

public class FragmentOnboardingAddPhotoBindingImpl extends FragmentOnboardingAddPhotoBinding {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Twelve slots are needed: 11 is the highest here and 0 belongs to the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.rensavik.android.R.id.backButton, 1);
        sViewsWithIds.put(com.rensavik.android.R.id.skipButton, 2);
        sViewsWithIds.put(com.rensavik.android.R.id.photoImageView, 3);
        sViewsWithIds.put(com.rensavik.android.R.id.removeImageView, 4);
        sViewsWithIds.put(com.rensavik.android.R.id.nameTextView, 5);
        sViewsWithIds.put(com.rensavik.android.R.id.ageTextView, 6);
        sViewsWithIds.put(com.rensavik.android.R.id.emailTextView, 7);
        sViewsWithIds.put(com.rensavik.android.R.id.primaryButton, 8);
        sViewsWithIds.put(com.rensavik.android.R.id.secondaryButton, 9);
        sViewsWithIds.put(com.rensavik.android.R.id.footerTextView, 10);
        sViewsWithIds.put(com.rensavik.android.R.id.footerLinkTextView, 11);
    }

    public FragmentOnboardingAddPhotoBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // The null include table means no nested binding is embedded.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }
    private FragmentOnboardingAddPhotoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from parameter order: the first argument, ageTextView, comes from
        // bindings[6] and the second, backButton, from bindings[1]. Several slots are TextView, so
        // a mismatch here compiles but wires the wrong view.
        super(bindingComponent, root
            , (TextView) bindings[6]
            , (ImageView) bindings[1]
            , (TextView) bindings[7]
            , (TextView) bindings[11]
            , (TextView) bindings[5]
            , (BezelImageView) bindings[3]
            , (CustomProgressButton) bindings[8]
            , (AppCompatImageView) bindings[4]
            , (AppCompatButton) bindings[9]
            , (TextView) bindings[2]
            );
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Tags the root with this binding so it can be looked up from that view.
        setRootTag(root);
        // Overwrites the all-ones initial mDirtyFlags with 0x1 and schedules the first rebind.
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
