/*
 * Binds the profile hub screen, which has a content FrameLayout, a coordinator layout and an
 * included fading toolbar layout that carries its own nested binding. The only state is
 * mDirtyFlags, read and written while synchronized on this. Bit 0x1 records a change reported by
 * the toolbar binding, and bit 0x2 is what invalidateAll sets. Invalidation, pending-work checks,
 * the lifecycle owner and execution are passed on to the toolbar binding so the two stay in step.
 * executeBindings clears the bits before it runs the toolbar's bindings.
 */
package com.rensavik.android.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.FixedCoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class FragmentMyProfileHubBindingImpl extends FragmentMyProfileHubBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Three slots in all: the root at 0, the toolbar include at 1 and the content view at 2,
        // which the id table below assigns.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"layout_fading_toolbar"},
            new int[] {1},
            new int[] {com.rensavik.android.R.layout.layout_fading_toolbar});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.rensavik.android.R.id.content, 2);
    }

    public FragmentMyProfileHubBindingImpl(DataBindingComponent bindingComponent, View root, FrameLayout content,
            LayoutFadingToolbarBinding fadingToolbar, FixedCoordinatorLayout coordinatorLayout) {
        super(bindingComponent, root, content, fadingToolbar, coordinatorLayout);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so any earlier bit is replaced by the single 0x2 bit.
                mDirtyFlags = 0x2L;
        }
        fadingToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // With its own bits clear, work may still be pending inside the included toolbar.
        if (fadingToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public final void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        fadingToolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the included toolbar binding; any other id is not observed and
                // yields false.
                return onChangeFadingToolbar((com.rensavik.android.databinding.LayoutFadingToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFadingToolbar(LayoutFadingToolbarBinding FadingToolbar, int fieldId) {
        // field id 0 marks a change of the whole included binding
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Clearing before the toolbar runs means a change reported during the run sets a new
            // bit rather than being wiped.
            mDirtyFlags = 0;
        }
        executeBindingsOn(fadingToolbar);
    }
    // dirty flag
    public long mDirtyFlags;
    /* flag mapping
        flag 0 (0x1L): fadingToolbar
        flag 1 (0x2L): null
    flag mapping end*/
}
