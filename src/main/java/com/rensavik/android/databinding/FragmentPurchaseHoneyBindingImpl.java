/*
 * Builds the honey purchase binding by finding six views by id, casting each to its expected type
 * and passing them to the parent constructor; the root linear layout sits in slot 0. There are no
 * variables, so it only tracks a dirty flag that invalidateAll sets and executeBindings clears.
 */
package com.rensavik.android.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentPurchaseHoneyBindingImpl extends FragmentPurchaseHoneyBinding  {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Ids occupy slots 1 to 6 of a seven-entry array. The avatar host is in slot 4 yet is the
        // first view passed up, because the parent lists its parameters in a different order from
        // the slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.rensavik.android.R.id.honeyBadge, 1);
        sViewsWithIds.put(com.rensavik.android.R.id.honeyBalance, 2);
        sViewsWithIds.put(com.rensavik.android.R.id.honeyBalanceText, 3);
        sViewsWithIds.put(com.rensavik.android.R.id.avatarComposeView, 4);
        sViewsWithIds.put(com.rensavik.android.R.id.honeyTabs, 5);
        sViewsWithIds.put(com.rensavik.android.R.id.honeyViewPager, 6);
    }

    public FragmentPurchaseHoneyBindingImpl(@NonNull android.view.View root, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }
    private FragmentPurchaseHoneyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root
            , (androidx.compose.ui.platform.ComposeView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (com.google.android.material.tabs.TabLayout) bindings[5]
            , (androidx.viewpager.widget.ViewPager) bindings[6]
            );
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        // Stores this binding on the root view so it can later be looked up from that view.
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
            // Nothing is bound to views, so running the bindings only marks them as up to date.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
