/*
 * Builds the fan demo binding from an inflated tree. The public constructor has mapBindings fill a
 * nine-slot array using sViewsWithIds. The private constructor passes six of those views to the
 * base class, clears the root's tag, tags the root with this binding and schedules a first rebind.
 * No variables or expressions are bound, so each rebind only resets the dirty flag.
 */
package com.rensavik.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.rensavik.android.R;

public class FragmentFanDemoBindingImpl extends FragmentFanDemoBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 8 are assigned here and slot 0 is the root, which gives the nine-entry array
        // built in the public constructor; header_layout and logTextView get slots but no fields.
        sViewsWithIds.put(R.id.header_layout, 1);
        sViewsWithIds.put(R.id.bannerButton, 2);
        sViewsWithIds.put(R.id.mrecButton, 3);
        sViewsWithIds.put(R.id.intersititalButton, 4);
        sViewsWithIds.put(R.id.halfButton, 5);
        sViewsWithIds.put(R.id.videoButton, 6);
        sViewsWithIds.put(R.id.logTextView, 7);
        sViewsWithIds.put(R.id.ad_layout, 8);
    }
    /**
     * All bits set means a rebind counts as pending from the moment of construction; invalidateAll
     * in the constructor then lowers this to 0x1.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentFanDemoBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // mapBindings fills each slot by walking the tree once; the null says there are no
        // includes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    private FragmentFanDemoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base class takes views in field order, not slot order: adLayout comes first from
        // slot 8, then the buttons from slots 2, 5, 4, 3 and 6.
        super(bindingComponent, root,
                // adLayout
                (FrameLayout) bindings[8],
                // bannerButton
                (Button) bindings[2],
                // halfButton
                (Button) bindings[5],
                // intersititalButton
                (Button) bindings[4],
                // mrecButton
                (Button) bindings[3],
                // videoButton
                (Button) bindings[6]);
        ((LinearLayout) bindings[0]).setTag(null);
        // Tagging the root with this binding lets a later bind on the same view return it instead
        // of mapping the tree again.
        setRootTag(root);
        // The constructor ends by scheduling a first rebind, so the binding starts dirty.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 0x1 is the single flag bit; setting it replaces the all-ones starting value.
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
        // Any variable id is accepted and ignored, since the layout binds no variables.
        boolean variableSet = true;

        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so a field change never requests a rebind.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // With nothing to evaluate, a rebind only clears the pending flag.
            mDirtyFlags = 0;
        }
    }
}
