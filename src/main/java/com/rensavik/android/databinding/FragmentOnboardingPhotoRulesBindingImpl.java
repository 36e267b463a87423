/*
 * Creates the photo rules binding from an inflated tree. A static table gives thirteen view ids
 * their slots, mapBindings fills a fourteen-slot array, and six slots are cast into the parent's
 * icon and button fields. The root LinearLayout's tag is cleared and replaced by this binding. One
 * dirty-flag word, locked on this object, is set by invalidateAll and cleared by executeBindings,
 * which has nothing else to apply.
 */
package com.rensavik.android.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.rensavik.android.R;

public class FragmentOnboardingPhotoRulesBindingImpl extends FragmentOnboardingPhotoRulesBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Thirteen ids take slots 1 to 13; mapBindings is asked for fourteen so that slot 0 can
        // hold the root LinearLayout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.backButton, 1);
        sViewsWithIds.put(R.id.headerTextView, 2);
        sViewsWithIds.put(R.id.keepIcon, 3);
        sViewsWithIds.put(R.id.firstHeaderTextView, 4);
        sViewsWithIds.put(R.id.firstSubHeaderTextView, 5);
        sViewsWithIds.put(R.id.yourIcon, 6);
        sViewsWithIds.put(R.id.secondHeaderTextView, 7);
        sViewsWithIds.put(R.id.secondSubHeaderTextView, 8);
        sViewsWithIds.put(R.id.ageIcon, 9);
        sViewsWithIds.put(R.id.thirdHeaderTextView, 10);
        sViewsWithIds.put(R.id.thirdSubHeaderTextView, 11);
        sViewsWithIds.put(R.id.okButton, 12);
        sViewsWithIds.put(R.id.readButton, 13);
    }

    public FragmentOnboardingPhotoRulesBindingImpl(@NonNull android.view.View root, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentOnboardingPhotoRulesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // For example, ageIcon, first in the parent's parameters, comes from slot 9 and okButton
        // from slot 12; the text views in slots 2, 4, 5, 7, 8, 10 and 11 get no field.
        super(bindingComponent, root
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatButton) bindings[12]
            , (androidx.appcompat.widget.AppCompatButton) bindings[13]
            , (android.widget.ImageView) bindings[6]
            );
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        // Stores this binding on the root view so it can be looked up from the view later.
        setRootTag(root);
        // Starts the first binding pass.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Marks work pending; the exact bit value does not matter, only that the word is
                // nonzero.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Reads the flags under the same lock that invalidateAll and executeBindings use.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports true for every id and value and keeps nothing.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false, so a field change here never requests a rebind.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Clearing the word to zero is the whole pass; hasPendingBindings then returns false
            // until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
