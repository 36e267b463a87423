/*
 * Binds a layout that includes a fading toolbar layout as a child binding. The dirty flag uses two
 * bits: 0x1 records a change reported by the toolbar, and 0x2 records a full invalidation.
 * invalidateAll, hasPendingBindings, executeBindings and setLifecycleOwner also act on the toolbar
 * binding, so the two behave as one unit.
 */
package com.rensavik.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.rensavik.android.R;
import com.rensavik.android.user_video.consume.VideoPlayBarView;
import com.rensavik.android.views.profile.AutoloadingViewPager;

public class ActivityDiscoverProfileBindingImpl extends ActivityDiscoverProfileBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Sized for 4 slots: the toolbar include named layout_fading_toolbar takes slot 1 and
        // inflates R.layout.layout_fading_toolbar. pager and adTimer take slots 2 and 3 below.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"layout_fading_toolbar"},
            new int[] {1},
            new int[] {R.layout.layout_fading_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.pager, 2);
        sViewsWithIds.put(R.id.adTimer, 3);
    }

    public ActivityDiscoverProfileBindingImpl(@Nullable DataBindingComponent bindingComponent, View root, VideoPlayBarView adTimer
            , LayoutFadingToolbarBinding fadingToolbar, AutoloadingViewPager pager, RelativeLayout rootView) {
        super(bindingComponent, root, adTimer
            , fadingToolbar, pager, rootView);
    }
    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs the toolbar's pending bindings after this binding's own, which are empty.
        executeBindingsOn(fadingToolbar);
    }
    // dirty flag
    public long mDirtyFlags;
    /* flag mapping
        flag 0 (0x1L): fadingToolbar
    flag mapping end*/

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x2 is kept apart from the toolbar-change bit 0x1. The toolbar is invalidated as
                // well, so both rebind together.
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
        // Pending work in the toolbar counts as pending here, even when this binding's own flags
        // are 0.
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
    public final void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the toolbar binding follows the same lifecycle as this one.
        fadingToolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeFadingToolbar((LayoutFadingToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFadingToolbar(LayoutFadingToolbarBinding FadingToolbar, int fieldId) {
        // field id 0 means "all properties changed"
        if (fieldId == 0) {
            synchronized(this) {
                    // A full-change notice (field id 0) sets bit 0x1 and returns true. Any other
                    // id, for example 5, leaves the flags unchanged and returns false.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
}
