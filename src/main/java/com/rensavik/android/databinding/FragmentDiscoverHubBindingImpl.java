/*
 * Drives rebinding for the discover hub layout and passes each step on to the included toolbar
 * binding. invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings act on this
 * binding first and then on the toolbar, so the toolbar rebinds and reports pending work together
 * with its parent. A change that the toolbar reports through observed-field slot 0 marks this
 * binding dirty.
 */
package com.rensavik.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.FixedCoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.rensavik.android.R;

public class FragmentDiscoverHubBindingImpl extends FragmentDiscoverHubBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    // The include sits inside the view in slot 0 and its binding takes slot 1; together with the
    // views in slots 2 to 4, that makes the five slots declared here.
    sIncludes = new ViewDataBinding.IncludedLayouts(5);
    sIncludes.setIncludes(0, 
            new String[] {"hornet_toolbar_custom_grid"},
            new int[] {1},
            new int[] {R.layout.hornet_toolbar_custom_grid});
    // contentWrapper gets slot 2 but no field; only the pager and the tab strip are kept.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.contentWrapper, 2);
    sViewsWithIds.put(R.id.containerViewPager, 3);
    sViewsWithIds.put(R.id.discoverTabsLayout, 4);
  }

  public long mDirtyFlags;

  public FragmentDiscoverHubBindingImpl(DataBindingComponent _bindingComponent,
      View _root, ViewPager containerViewPager, TabLayout discoverTabsLayout,
      HornetToolbarCustomGridBinding includeToolbarCustomGrid, FixedCoordinatorLayout rootView) {
    super(_bindingComponent, _root, containerViewPager, discoverTabsLayout,
        includeToolbarCustomGrid, rootView);
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      // Sets 0x2, the full-invalidate bit, which is separate from the 0x1 that
      // onChangeIncludeToolbarCustomGrid sets when the toolbar itself changes.
      mDirtyFlags = 2L;
    }
    // Invalidating the toolbar as well keeps its dirty state in step with the parent's before the
    // single rebind is scheduled.
    includeToolbarCustomGrid.invalidateAll();
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in the toolbar counts as pending for the hub, so a caller that waits on
    // hasPendingBindings also waits for the include.
    if (includeToolbarCustomGrid.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        case 0 :
            // Slot 0 is the included toolbar binding; a change in any other slot is ignored and
            // returns false.
            return onChangeIncludeToolbarCustomGrid((com.rensavik.android.databinding.HornetToolbarCustomGridBinding) object, fieldId);
    }
    return false;
  }
  // field id 0 stands for a change of the whole included binding
  private boolean onChangeIncludeToolbarCustomGrid(HornetToolbarCustomGridBinding includeToolbarCustomGrid, int fieldId) {
    // On field id 0 the flag 0x1 is set and true is returned, so the next pass runs; any other
    // field id leaves the flags unchanged.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public final void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Passing the owner down lets the included toolbar observe lifecycle-aware data under the same
    // owner as its parent.
    includeToolbarCustomGrid.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public final boolean setVariable(int variableId, @Nullable Object variable)  {
    // Accepts any variable id without storing it, because the hub layout has no variables of its
    // own.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
    // The flags are cleared first and then the toolbar runs its own pending bindings inside this
    // same pass.
    executeBindingsOn(includeToolbarCustomGrid);
  }
}
