/*
 * Holds typed references to the pager, the tab strip, the included toolbar binding and the
 * coordinator root of the discover hub layout; the subclass ties the included toolbar into its own
 * rebind and change tracking.
 */
package com.rensavik.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.FixedCoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

public abstract class FragmentDiscoverHubBinding extends ViewDataBinding {
  @NonNull
  public final ViewPager containerViewPager;

  @NonNull
  public final TabLayout discoverTabsLayout;

  @NonNull
  public final HornetToolbarCustomGridBinding includeToolbarCustomGrid;

  @NonNull
  public final FixedCoordinatorLayout rootView;

  public FragmentDiscoverHubBinding(DataBindingComponent _bindingComponent, View _root,
      ViewPager containerViewPager, TabLayout discoverTabsLayout,
      HornetToolbarCustomGridBinding includeToolbarCustomGrid, FixedCoordinatorLayout rootView) {
    // The 1 reserves one observed-field slot, which the subclass uses to hear about changes in the
    // included toolbar binding.
    super((Object) _bindingComponent, _root, 1);
    this.containerViewPager = containerViewPager;
    this.discoverTabsLayout = discoverTabsLayout;
    this.includeToolbarCustomGrid = includeToolbarCustomGrid;
    this.rootView = rootView;
  }
}
