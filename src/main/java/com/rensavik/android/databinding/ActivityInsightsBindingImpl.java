/*
 * Builds the insights layout binding from a single mapBindings pass over the root view. The public
 * constructor maps four slots and forwards the array to a private constructor. That constructor
 * gives slot 1 to the base class as contentWrapper and clears the tags on the wrapper and the root
 * FrameLayout. It then tags the root with this binding and calls invalidateAll to request a
 * rebind. executeBindings only clears the dirty flag.
 */
package com.rensavik.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.rensavik.android.R;

public class ActivityInsightsBindingImpl extends ActivityInsightsBinding {

    /**
     * Only slots 2 and 3 have id entries. Slot 0 (the root) and slot 1 (the content wrapper) are
     * still read by the constructor without an entry here.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    @NonNull
    public final FrameLayout mboundView0;

    /**
     * Nonzero from the start, and invalidateAll in the constructor replaces -1 with 1.
     */
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.insightsViewPager, 2);
        sViewsWithIds.put(R.id.insightsTabsLayout, 3);
    }

    public ActivityInsightsBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    // Views are mapped once so the content wrapper can be handed to the base constructor.
    private ActivityInsightsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (LinearLayout) bindings[1]);

        this.contentWrapper.setTag(null);
        // The tab layout and the pager are cast from slots 3 and 2 but kept only as locals.
        TabLayout insightsTabsLayout = (TabLayout) bindings[3];
        ViewPager insightsViewPager = (ViewPager) bindings[2];
        this.mboundView0 = (FrameLayout) bindings[0];
        mboundView0.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
