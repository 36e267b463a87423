/*
 * Builds the forgot-password binding from an inflated tree. The public constructor has mapBindings
 * collect views into a seven-slot array using sViewsWithIds; the private constructor passes five
 * of them to the base class, clears the root's tag, tags the root with this binding and marks the
 * binding dirty. With no bound variables, a rebind just clears the dirty flag.
 */
package com.rensavik.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.rensavik.android.R;
import com.rensavik.android.commons.components.legacy.CustomLoginEditText;
import com.rensavik.android.commons.components.legacy.CustomProgressButton;

public class FragmentForgotPasswordBindingImpl extends FragmentForgotPasswordBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 6 are assigned here and slot 0 is the root, which is why mapBindings is asked
        // for 7 entries.
        sViewsWithIds.put(R.id.buttonBack, 1);
        sViewsWithIds.put(R.id.headerTextView, 2);
        sViewsWithIds.put(R.id.emailEditText, 3);
        sViewsWithIds.put(R.id.sendButton, 4);
        sViewsWithIds.put(R.id.footerImageView, 5);
        sViewsWithIds.put(R.id.footerTextView, 6);
    }
    /**
     * Starting with every bit set makes hasPendingBindings true until the first executeBindings;
     * the constructor's invalidateAll then reduces it to 0x1.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentForgotPasswordBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // mapBindings walks the tree once to fill the slots; the null means there are no included
        // layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private FragmentForgotPasswordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order and argument order differ: buttonBack comes from slot 1, emailEditText from
        // 3, footerImageView from 5, headerTextView from 2 and sendButton from 4, while
        // footerTextView in slot 6 gets no field.
        super(bindingComponent, root,
                // buttonBack
                (ImageView) bindings[1],
                // emailEditText
                (CustomLoginEditText) bindings[3],
                // footerImageView
                (ImageView) bindings[5],
                // headerTextView
                (TextView) bindings[2],
                // sendButton
                (CustomProgressButton) bindings[4]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Tagging the root with this binding lets a later bind on the same view find this
        // instance.
        setRootTag(root);
        // Scheduling the first rebind here leaves the binding dirty until it runs.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only flag bit in use, and it replaces the all-ones starting value.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for every variable id and stores nothing, as the layout declares no
        // variables.
        boolean variableSet = true;

        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no change notification ever requests a rebind.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Clearing the flag is the entire rebind, since no expressions exist to evaluate.
            mDirtyFlags = 0;
        }
    }
}
