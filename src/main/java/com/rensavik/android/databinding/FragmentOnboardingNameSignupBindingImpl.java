/*
 * Turns an inflated name sign-up tree into its binding. mapBindings fills ten slots using the id
 * table, and seven of those slots are cast into the parent's fields. The root ConstraintLayout's
 * tag is cleared and the binding is stored on the root. State is one dirty-flag word under this
 * object's lock: invalidateAll marks it and requests a pass, and executeBindings just zeroes it
 * because the layout binds nothing.
 */
package com.rensavik.android.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.rensavik.android.R;

public class FragmentOnboardingNameSignupBindingImpl extends FragmentOnboardingNameSignupBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot numbers here index the mapBindings array, with slot 0 left for the root; ten slots
        // cover the root and nine ids.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.backButton, 1);
        sViewsWithIds.put(R.id.skipTextView, 2);
        sViewsWithIds.put(R.id.headerTextView, 3);
        sViewsWithIds.put(R.id.subHeaderTextView, 4);
        sViewsWithIds.put(R.id.nameEditText, 5);
        sViewsWithIds.put(R.id.continueButton, 6);
        sViewsWithIds.put(R.id.pronounsLayout, 7);
        sViewsWithIds.put(R.id.pronounsImageView, 8);
        sViewsWithIds.put(R.id.pronounsTextView, 9);
    }

    public FragmentOnboardingNameSignupBindingImpl(@NonNull android.view.View root, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentOnboardingNameSignupBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // Each cast picks a slot by number to match the parent's parameter order, so backButton is
        // slot 1 and continueButton slot 6; changing a number hands a different view to a field.
        super(bindingComponent, root
            , (android.widget.ImageView) bindings[1]
            , (com.rensavik.android.commons.components.legacy.CustomProgressButton) bindings[6]
            , (android.widget.EditText) bindings[5]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[2]
            );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        // Registers this binding on the root view for later lookup.
        setRootTag(root);
        // Triggers the first binding pass once construction is done.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // A single bit is enough, because only zero versus nonzero is ever checked.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag, including the all-ones starting value, means a pass is still due.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports true for any id without keeping the value.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed, so the answer is always no rebind.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // The pass only resets the flags, leaving hasPendingBindings false until the next
            // invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
