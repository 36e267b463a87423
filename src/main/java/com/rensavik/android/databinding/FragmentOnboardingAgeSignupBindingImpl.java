/*
 * Builds the age sign-up binding from an inflated view tree. A static table maps each view id to a
 * slot, the library's mapBindings fills an array of views by those slots, and the private
 * constructor casts chosen slots into the parent's fields. Binding state is one dirty-flag word
 * guarded by this object's lock: invalidateAll sets it and requests a rebind, and executeBindings
 * only clears it, since the layout binds no variables.
 */
package com.rensavik.android.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.rensavik.android.R;

public class FragmentOnboardingAgeSignupBindingImpl extends FragmentOnboardingAgeSignupBinding {
    /**
     * Null means this layout pulls in no included layouts, so mapBindings has no nested bindings
     * to create.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot numbers index the array from mapBindings, and slot 0 is the root, so nine ids plus
        // the root need ten slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.buttonBack, 1);
        sViewsWithIds.put(R.id.headerTextView, 2);
        sViewsWithIds.put(R.id.subHeaderTextView, 3);
        sViewsWithIds.put(R.id.ageEditText, 4);
        sViewsWithIds.put(R.id.ageRequirementTextView, 5);
        sViewsWithIds.put(R.id.checkBox, 6);
        sViewsWithIds.put(R.id.checkboxTermsTextView, 7);
        sViewsWithIds.put(R.id.continueButton, 8);
        sViewsWithIds.put(R.id.debugAgeTextView, 9);
    }

    public FragmentOnboardingAgeSignupBindingImpl(@NonNull android.view.View root, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentOnboardingAgeSignupBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // Slots are picked by number, not in order: the parent's first view parameter, the age
        // field, is slot 4, and the header is slot 2. Changing either the table or this list swaps
        // views or fails a cast.
        super(bindingComponent, root
            , (android.widget.EditText) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.CheckBox) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (com.rensavik.android.commons.components.legacy.CustomProgressButton) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[2]
            );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        // Tags the root with this binding so a later lookup on the same view finds it.
        setRootTag(root);
        // Schedules the first binding pass right after construction, overriding the all-ones
        // starting flags with a single bit.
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
            // Any nonzero flag word means a pass is still due; executeBindings is what returns it
            // to zero.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any variable id and value and reports success without storing anything.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false, so a change reported for any field never triggers a rebind.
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
}
