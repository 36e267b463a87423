/*
 * Binds the welcome screen by walking the inflated view tree once, handing the button_back,
 * button_signup and button_login views, the image and the text to its parent, then running an
 * empty binding pass. No variables or observable fields feed it. Its only state is the dirty flag,
 * which invalidateAll sets under the instance lock and executeBindings clears.
 */
package com.rensavik.android.databinding;

import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rensavik.android.R;

public class FragmentWelcomeBindingImpl extends FragmentWelcomeBinding {

    /**
     * Maps each layout id to its slot in the array mapBindings returns. Slot 0 has no entry
     * because mapBindings puts the root ScrollView there.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.welcomeImageView, 1);
        sViewsWithIds.put(R.id.button_back, 2);
        sViewsWithIds.put(R.id.button_signup, 3);
        sViewsWithIds.put(R.id.button_login, 4);
        sViewsWithIds.put(R.id.welcomeTextView, 5);
    }

    public FragmentWelcomeBindingImpl(@NonNull View root, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    private FragmentWelcomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor, not slot order: slot 2 (button_back) goes
        // first, then slot 4 (button_login), so a change to sViewsWithIds must be matched here.
        super(bindingComponent, root
            , (android.widget.ImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatButton) bindings[4]
            , (androidx.appcompat.widget.AppCompatButton) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[5]
            );
        ((ScrollView) bindings[0]).setTag(null);
        setRootTag(root);
        // Sets the flag and schedules a pass, so executeBindings runs once after construction even
        // though no caller has set anything.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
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
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
