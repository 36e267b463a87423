/*
 * Creates the login and sign-up binding from an inflated root. mapBindings resolves the root and
 * eight views into a nine-slot array once, and the private constructor casts them and passes them
 * to the base in its parameter order. The root is tagged with this binding before invalidateAll
 * schedules a rebind. With no variables or observed fields, each rebind only clears the dirty
 * flag.
 */
package com.rensavik.android.databinding;

import android.util.SparseIntArray;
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

import com.rensavik.android.R;

public class FragmentLoginAndSignupBindingImpl extends FragmentLoginAndSignupBinding  {

    /**
     * Gives each view a slot from 1 to 8 in layout order; slot 0 is reserved for the
     * ConstraintLayout root.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.buttonBack, 1);
        sViewsWithIds.put(R.id.logo, 2);
        sViewsWithIds.put(R.id.headerTextView, 3);
        sViewsWithIds.put(R.id.subHeaderTextView, 4);
        sViewsWithIds.put(R.id.buttonFacebookLogin, 5);
        sViewsWithIds.put(R.id.buttonGoogleLogin, 6);
        sViewsWithIds.put(R.id.buttonEmailLogin, 7);
        sViewsWithIds.put(R.id.footerTextView, 8);
    }

    /**
     * -1 marks every bit dirty until the constructor's invalidateAll sets the flag to 1;
     * executeBindings later resets it to 0.
     */
    public long mDirtyFlags = -1L;

    public FragmentLoginAndSignupBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    // Takes the views looked up once by mapBindings
    private FragmentLoginAndSignupBindingImpl(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        // Trace: buttonEmailLogin is second in the base's parameters but seventh in the layout, so
        // bindings[7] goes second, while the Facebook and Google buttons come from slots 5 and 6.
        super(bindingComponent, root, (ImageView) bindings[1]
            , (AppCompatButton) bindings[7]
            , (AppCompatButton) bindings[5]
            , (AppCompatButton) bindings[6]
            , (TextView) bindings[8]
            , (TextView) bindings[3]
            , (AppCompatImageView) bindings[2]
            , (TextView) bindings[4]
            );
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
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
}
