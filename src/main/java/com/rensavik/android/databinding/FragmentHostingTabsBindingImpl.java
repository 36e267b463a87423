/*
 * Binds the tabbed host layout by looking its views up once with mapBindings, keeping only the
 * root FrameLayout as a field. It then marks itself dirty. No variables or observable fields
 * exist, so a rebind just clears the flag.
 */
package com.rensavik.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.rensavik.android.R;

public class FragmentHostingTabsBindingImpl extends FragmentHostingTabsBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.viewPager, 1);
        sViewsWithIds.put(R.id.tabs, 2);
    }
    @NonNull
    public final FrameLayout mboundView0;

    /**
     * Starts at -1, with all bits set, so the binding counts as pending even before the
     * constructor's invalidateAll narrows it to 1.
     */
    public long mDirtyFlags = -1L;

    public FragmentHostingTabsBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        super(bindingComponent, root, 0);
        // Searches the root's hierarchy into an array of 3: slot 0 is the root, and the ids in
        // sViewsWithIds fill slot 1 (viewPager) and slot 2 (tabs).
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds);
        final TabLayout tabs = (TabLayout) bindings[2];
        final ViewPager viewPager = (ViewPager) bindings[1];
        mboundView0 = (FrameLayout) bindings[0];
        // Clears the root's tag before setRootTag stores this binding on the root view.
        mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and requests the first rebind.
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
